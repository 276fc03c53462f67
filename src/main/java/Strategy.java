/**
 * Picks the elevator's next Action by fixed-order checks. The door opens first when a rider gets
 * off here or a free seat meets a waiting request. With riders aboard and the cabin full or
 * nothing waiting, it moves while a rider's destination lies ahead, else reverses; if requests
 * wait, it moves only when one waits beyond the current floor that way. An empty cabin ends once
 * input is over and nothing waits, waits while input continues, and otherwise heads toward waiting
 * requests.
 */
public class Strategy {
    private final RequestQueue requestQueue;
    private final Elevator elevator;
    private final OutputHandler outputHandler;
    private final Utils utils;

    public Strategy(RequestQueue requestQueue, Elevator elevator, OutputHandler outputHandler) {
        this.requestQueue = requestQueue;
        this.elevator = elevator;
        this.outputHandler = outputHandler;
        this.utils = new Utils();
    }

    public synchronized Action look() {
        if (this.elevator.needInOut()) {
            notifyAll();
            return Action.OPEN;
        }
        if (!this.elevator.isEmpty()) {
            if (this.elevator.isFull() || this.requestQueue.isEmpty()) {
                if (this.elevator.needRev()) {
                    notifyAll();
                    return Action.REVERSE;
                } else {
                    notifyAll();
                    return Action.MOVE;
                }
            } else {
                if (this.elevator.sameDir()) {
                    notifyAll();
                    return Action.MOVE;
                } else {
                    notifyAll();
                    return Action.REVERSE;
                }
            }
        } else {
            if (this.requestQueue.isEmpty()) {
                if (this.requestQueue.isOver()) {
                    notifyAll();
                    return Action.OVER;
                } else {
                    notifyAll();
                    return Action.WAIT;
                }
            } else {
                if (this.elevator.sameDir()) {
                    notifyAll();
                    return Action.MOVE;
                } else {
                    notifyAll();
                    return Action.REVERSE;
                }
            }
        }
    }
}
