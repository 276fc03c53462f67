/*
 * Sets up the whole program and then returns, leaving the work to the threads it starts. It resets
 * the output clock, makes one RequestQueue and one Elevator thread for each car id from 1 to 6,
 * and has all cars share a single OutputHandler. The reader thread starts last, once every queue
 * is in the list.
 */
import com.oocourse.elevator1.ElevatorInput;
import com.oocourse.elevator1.TimableOutput;

import java.util.ArrayList;

/**
 * Starts six cars, each on its own RequestQueue, and the InputHandler that feeds them from
 * standard input.
 */
public class MainClass {
    public static void main(String[] args) {
        // This runs before any car exists, so every printed time counts from this point.
        TimableOutput.initStartTimestamp();
        OutputHandler outputHandler = new OutputHandler();
        // InputHandler takes car id's queue at index id - 1.
        ArrayList<RequestQueue> requestQueues = new ArrayList<>();
        for (int id = 1; id <= 6; id++) {
            RequestQueue requestQueue = new RequestQueue(id);
            requestQueues.add(requestQueue);
            new Elevator(id, requestQueue, outputHandler).start();
        }
        new InputHandler(requestQueues, new ElevatorInput(System.in)).start();
    }
}
