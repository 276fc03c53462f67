/*
 * Test helper that runs code with System.out sent to a buffer and returns the lines printed. It
 * also splits each timed line into its seconds and its event text.
 */
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Captures the timed log that the cars print.
 */
final class Log {
    interface Task {
        void run() throws Exception;
    }

    // Runs the task with standard output captured, and returns what it printed, a line each.
    static List<String> capture(Task task) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush sends each println into the buffer as it is printed.
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            task.run();
        } finally {
            // Restoring in finally keeps later tests printing to the real stream even when the
            // task throws.
            System.setOut(out);
        }
        // Anything printed after the task returns goes to the real stream and is missed, which is
        // why tasks join their threads first.
        return buffer.toString(StandardCharsets.UTF_8).lines().toList();
    }

    // "[   0.4310]ARRIVE-F3-2" gives 0.431
    static double time(String line) {
        return Double.parseDouble(line.substring(1, line.indexOf(']')).strip());
    }

    // "[   0.4310]ARRIVE-F3-2" gives "ARRIVE-F3-2"
    static String event(String line) {
        return line.substring(line.indexOf(']') + 1);
    }
}
