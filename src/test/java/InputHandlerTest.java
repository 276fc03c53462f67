/*
 * Sends one request line naming car 2 through an InputHandler over six queues. It checks that only
 * the queue at index 1 gets the rider, that every queue is marked over once input ends, and that
 * the thread has finished.
 */
import com.oocourse.elevator1.ElevatorInput;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class InputHandlerTest {
    @Test
    void requestGoesToItsCarsQueueOnlyAndEveryQueueIsOverAtTheEnd() throws Exception {
        ArrayList<RequestQueue> requestQueues = new ArrayList<>();
        for (int id = 1; id <= 6; id++) {
            requestQueues.add(new RequestQueue(id));
        }
        InputHandler inputHandler = new InputHandler(requestQueues, new ElevatorInput(
                new ByteArrayInputStream("7-PRI-5-FROM-F3-TO-F1-BY-2\n"
                        .getBytes(StandardCharsets.UTF_8))));
        inputHandler.start();
        inputHandler.join(5000);

        for (int index = 0; index < 6; index++) {
            RequestQueue requestQueue = requestQueues.get(index);
            assertTrue(requestQueue.isOver());
            // Index 1 holds car 2's queue, the only one that should be non-empty.
            assertEquals(index != 1, requestQueue.isEmpty(), "queue of car " + (index + 1));
        }
        // Floor 7 is F3 (B4 is 1, F1 is 5), the rider's starting floor.
        assertEquals(7, requestQueues.get(1).dequeue(7, "up").getPersonId());
        assertFalse(inputHandler.isAlive());
    }
}
