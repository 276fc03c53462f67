/*
 * Checks the order in which RequestQueue.dequeue takes riders at one floor. With the car at floor
 * 5 (F1) going up, riders 1 and 2 go up and riders 3 and 4 go down. The expected order 2, 1, 3, 4
 * means riders going the car's way come first, highest priority first (30 before 10), and then the
 * others (90 before 50).
 */
import com.oocourse.elevator1.PersonRequest;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RequestQueueTest {
    @Test
    void dequeueTakesTheCarsWayFirstByPriorityThenTheOthersAndDropsTheEmptiedFloor() {
        RequestQueue requestQueue = new RequestQueue(1);
        requestQueue.addRequest(new PersonRequest(1, 10, "F1", "F3", 1));
        requestQueue.addRequest(new PersonRequest(2, 30, "F1", "F2", 1));
        requestQueue.addRequest(new PersonRequest(3, 90, "F1", "B1", 1));
        requestQueue.addRequest(new PersonRequest(4, 50, "F1", "B4", 1));
        requestQueue.addRequest(new PersonRequest(5, 99, "F4", "F1", 1));

        ArrayList<Integer> taken = new ArrayList<>();
        for (PersonRequest request = requestQueue.dequeue(5, "up"); request != null;
                request = requestQueue.dequeue(5, "up")) {
            taken.add(request.getPersonId());
        }
        assertEquals(List.of(2, 1, 3, 4), taken);
        // With F1 emptied, needIn(5) is false, while rider 5 waiting at F4 (floor 8) keeps the
        // queue non-empty.
        assertFalse(requestQueue.needIn(5));
        assertFalse(requestQueue.isEmpty());

        assertEquals(5, requestQueue.dequeue(8, "up").getPersonId());
        assertTrue(requestQueue.isEmpty());
        // Once the queue is empty, dequeue gives null.
        assertNull(requestQueue.dequeue(8, "up"));
    }
}
