/*
 * Steps a Strategy and an Elevator by hand, with no thread started, and checks which Action look
 * returns in each case. It expects WAIT while input may still come and OVER once input has ended
 * with nothing left. It expects REVERSE when the only work lies behind, OPEN at a floor with
 * riders to take or drop, and MOVE toward riders ahead. Strategy and car share one queue, so each
 * action changes what the next look sees.
 */
import com.oocourse.elevator1.PersonRequest;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Method;

import static org.junit.jupiter.api.Assertions.assertEquals;

class StrategyTest {
    /**
     * JUnit makes a new instance for each test by default, so every test starts with a fresh car
     * and an empty queue.
     */
    private final OutputHandler outputHandler = new OutputHandler();
    private final RequestQueue requestQueue = new RequestQueue(1);
    // Starts at F1 going up.
    private final Elevator elevator = new Elevator(1, this.requestQueue, this.outputHandler);
    private final Strategy strategy = new Strategy(this.requestQueue, this.elevator,
            this.outputHandler);

    // Carries out an action as Elevator.run does, through the car's own private method.
    private void act(String name) throws Exception {
        // The method is found by name at run time, so renaming the car's private methods breaks
        // these tests only when they run.
        Method method = Elevator.class.getDeclaredMethod(name);
        method.setAccessible(true);
        method.invoke(this.elevator);
    }

    @Test
    void waitsWhileInputGoesOnAndIsOverOnceInputEndsWithTheCarEmpty() {
        assertEquals(Action.WAIT, this.strategy.look());
        this.requestQueue.over();
        assertEquals(Action.OVER, this.strategy.look());
    }

    @Test
    void reversesWhenTheOnlyRequestLiesBehind() {
        // B2 lies below F1, behind a car going up.
        this.requestQueue.addRequest(new PersonRequest(1, 10, "B2", "F3", 1));
        assertEquals(Action.REVERSE, this.strategy.look());
    }

    @Test
    void opensForRidersWaitingOrLeavingAndMovesTowardThoseAhead() throws Exception {
        this.requestQueue.addRequest(new PersonRequest(1, 10, "F1", "F3", 1));
        this.requestQueue.addRequest(new PersonRequest(2, 10, "F2", "F1", 1));
        // Rider 1 waits on the car's own floor, F1.
        assertEquals(Action.OPEN, this.strategy.look());
        act("openAndClose");
        // Rider 2 waits ahead.
        assertEquals(Action.MOVE, this.strategy.look());
        act("move");
        // One move brings the car to F2, where rider 2 boards.
        assertEquals(Action.OPEN, this.strategy.look());
        act("openAndClose");
        // Nobody waits; rider 1 goes on up.
        assertEquals(Action.MOVE, this.strategy.look());
        act("move");
        // At F3, rider 1 leaves.
        assertEquals(Action.OPEN, this.strategy.look());
        act("openAndClose");
        // Rider 2 goes down, and nothing lies ahead.
        assertEquals(Action.REVERSE, this.strategy.look());
    }
}
