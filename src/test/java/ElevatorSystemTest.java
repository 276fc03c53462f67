/*
 * Runs the whole program end to end, once for all tests, through @BeforeAll. Three fixed request
 * lines go in through a swapped standard input, and MainClass.main runs with output captured. The
 * test then waits for the car and reader threads, and both tests read the one shared log. The
 * first test checks where each rider boards and leaves and that every thread ends. The second
 * checks door and travel timing for each car.
 */
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * MainClass runs a request stream to its end.
 */
class ElevatorSystemTest {
    /**
     * Only cars 1 and 3 are named, so cars 2, 4, 5 and 6 must log nothing.
     */
    private static final String INPUT = "1-PRI-10-FROM-F1-TO-F3-BY-1\n"
            + "2-PRI-20-FROM-F2-TO-B1-BY-3\n"
            + "3-PRI-30-FROM-B1-TO-F1-BY-3\n";
    private static List<String> log;

    // The cars and the InputHandler that MainClass started and that still run.
    private static List<Thread> running() {
        // getAllStackTraces holds only live threads, so a car or reader that has ended drops out
        // of this list.
        return Thread.getAllStackTraces().keySet().stream().filter(thread ->
                thread instanceof Elevator || thread instanceof InputHandler).toList();
    }

    @BeforeAll
    static void run() throws Exception {
        InputStream in = System.in;
        log = Log.capture(() -> {
            System.setIn(new ByteArrayInputStream(INPUT.getBytes(StandardCharsets.UTF_8)));
            MainClass.main(new String[0]);
            // Inside main, ElevatorInput was built on the swapped stream, so putting the real
            // input back here does not cut off the reader.
            System.setIn(in);
            for (Thread thread : running()) {
                // Each join waits at most 20 s. A thread still alive after that stays in running()
                // and fails the check at the end of the first test.
                thread.join(20000);
            }
        });
    }

    @Test
    void everyRiderIsCarriedByTheNamedCarAndEveryThreadEnds() {
        List<String> events = log.stream().map(Log::event).toList();
        String[][] riders = {{"1", "F1", "F3", "1"}, {"2", "F2", "B1", "3"},
            {"3", "B1", "F1", "3"}};
        for (String[] rider : riders) {
            // Events read as IN-id-floor-car. indexOf takes the first match, and out > in requires
            // leaving after boarding, so a missing event gives -1 and fails.
            int in = events.indexOf("IN-" + rider[0] + "-" + rider[1] + "-" + rider[3]);
            int out = events.indexOf("OUT-" + rider[0] + "-" + rider[2] + "-" + rider[3]);
            assertTrue(in >= 0 && out > in, "rider " + rider[0] + " in " + events);
        }
        assertTrue(events.stream().allMatch(event -> event.endsWith("-1")
                || event.endsWith("-3")), events.toString());
        assertTrue(running().isEmpty());
    }

    @Test
    void doorStaysOpenAndEachFloorTakesAtLeast400Ms() {
        HashMap<String, String> lastLine = new HashMap<>();
        HashMap<String, Double> opened = new HashMap<>();
        for (String line : log) {
            String event = Log.event(line);
            // The car id is the text after the last '-', so "ARRIVE-F3-2" gives "2".
            String car = event.substring(event.lastIndexOf('-') + 1);
            double time = Log.time(line);
            if (event.startsWith("OPEN")) {
                opened.put(car, time);
            } else if (event.startsWith("CLOSE")) {
                // The margin below 0.4 allows for printed times being rounded to four decimals.
                assertTrue(time - opened.get(car) >= 0.3999, line);
            } else if (event.startsWith("ARRIVE") && lastLine.containsKey(car)) {
                // An arrival is timed from that car's previous log line of any kind. The car's
                // first line is skipped because it has nothing before it.
                assertTrue(time - Log.time(lastLine.get(car)) >= 0.3999, line);
            }
            lastLine.put(car, line);
        }
        // This stops the test from passing with nothing checked if no door ever opened.
        assertFalse(opened.isEmpty());
    }
}
