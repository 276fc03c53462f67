/*
 * Sends every event line from the elevators to TimableOutput.println.
 */
import com.oocourse.elevator1.TimableOutput;

public class OutputHandler {
    public void println(String string) {
        TimableOutput.println(string);
    }
}
