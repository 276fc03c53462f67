/*
 * Runs a single Elevator thread against a hand-filled RequestQueue whose input has already ended,
 * then checks the order of the events it logs. The first test covers capacity, priority and
 * freeing seats before boarding. The second covers a rider and the end of input that land just as
 * the car decides to wait, which must not leave it asleep.
 */
import com.oocourse.elevator1.PersonRequest;
import org.junit.jupiter.api.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ElevatorTest {
    @Test
    void sixBoardTheLowestPriorityWaitsAndLeaversFreeTheirSeatsBeforeBoarding() throws Exception {
        RequestQueue requestQueue = new RequestQueue(1);
        for (int id = 1; id <= 7; id++) {
            // Priority equals id, so rider 1 ranks lowest. With six seats, rider 1 is the one left
            // at F1.
            requestQueue.addRequest(new PersonRequest(id, id, "F1", "F2", 1));
        }
        requestQueue.addRequest(new PersonRequest(8, 1, "F2", "F3", 1));
        // Ending input before the start lets the car stop once everyone is served, so join
        // returns.
        requestQueue.over();
        List<String> events = Log.capture(() -> {
            Elevator elevator = new Elevator(1, requestQueue, new OutputHandler());
            elevator.start();
            elevator.join(20000);
        }).stream().map(Log::event).toList();

        // Door cycles: the first at F1, the second at F2.
        int firstClose = events.indexOf("CLOSE-F1-1");
        // Compared as a set, because only who boards at F1 matters, not the order.
        Set<String> boarded = new HashSet<>(events.subList(1, firstClose));
        assertEquals("OPEN-F1-1", events.get(0));
        assertEquals(Set.of("IN-2-F1-1", "IN-3-F1-1", "IN-4-F1-1", "IN-5-F1-1", "IN-6-F1-1",
                "IN-7-F1-1"), boarded);
        int secondOpen = events.indexOf("OPEN-F2-1");
        // The six events right after the door opens at F2 must all be leavers, and rider 8 boards
        // only after them, at index secondOpen + 7.
        Set<String> left = new HashSet<>(events.subList(secondOpen + 1, secondOpen + 7));
        assertEquals(Set.of("OUT-2-F2-1", "OUT-3-F2-1", "OUT-4-F2-1", "OUT-5-F2-1", "OUT-6-F2-1",
                "OUT-7-F2-1"), left);
        assertEquals("IN-8-F2-1", events.get(secondOpen + 7));
        // Rider 1 boards only after the door has opened at F2, so the car had to come back down
        // for it.
        assertTrue(events.indexOf("IN-1-F1-1") > secondOpen, events.toString());
        assertTrue(events.contains("OUT-1-F2-1") && events.contains("OUT-8-F3-1"));
    }

    @Test
    void aCarStillSeesARiderAndTheEndOfInputThatLandWhileItChoosesToWait() throws Exception {
        // Input lands after look finds the queue empty and before the car goes to sleep.
        RequestQueue requestQueue = new RequestQueue(1) {
            private boolean first = true;

            @Override
            public boolean isOver() {
                boolean over = super.isOver();
                if (this.first) {
                    this.first = false;
                    synchronized (this) {
                        addRequest(new PersonRequest(1, 1, "F2", "F3", 1));
                        over();
                        notifyAll();
                    }
                }
                return over;
            }
        };
        List<String> events = Log.capture(() -> {
            Elevator elevator = new Elevator(1, requestQueue, new OutputHandler());
            // As a daemon, a car that sleeps forever cannot keep the JVM alive. The assert below
            // fails if it is still running after 5 s.
            elevator.setDaemon(true);
            elevator.start();
            elevator.join(5000);
            assertFalse(elevator.isAlive());
        }).stream().map(Log::event).toList();
        assertTrue(events.contains("OUT-1-F3-1"), events.toString());
    }
}
