/*
 * Feeds the elevators from the input stream on its own thread: each PersonRequest goes to the
 * queue at list index elevatorId - 1, so elevator ids start at 1, and requests of other types are
 * dropped. Each addition is made under the queue's monitor and followed by notifyAll, which wakes
 * an elevator sleeping in WAIT. When nextRequest returns null the input is over: every queue is
 * marked over and notified so idle elevators can end, then the input is closed.
 */
import com.oocourse.elevator1.ElevatorInput;
import com.oocourse.elevator1.PersonRequest;
import com.oocourse.elevator1.Request;

import java.io.IOException;
import java.util.ArrayList;

public class InputHandler extends Thread {
    private final ArrayList<RequestQueue> requestQueues;
    private final ElevatorInput elevatorInput;

    public InputHandler(ArrayList<RequestQueue> requestQueues, ElevatorInput elevatorInput) {
        this.requestQueues = requestQueues;
        this.elevatorInput = elevatorInput;
    }

    @Override
    public void run() {
        while (true) {
            Request request = this.elevatorInput.nextRequest();
            if (request == null) {
                for (RequestQueue requestQueue : this.requestQueues) {
                    synchronized (requestQueue) {
                        requestQueue.over();
                        requestQueue.notifyAll();
                    }
                }
                try {
                    this.elevatorInput.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                return;
            } else {
                if (request instanceof PersonRequest personRequest) {
                    int elevatorId = personRequest.getElevatorId();
                    RequestQueue targetQueue = this.requestQueues.get(elevatorId - 1);
                    synchronized (targetQueue) {
                        targetQueue.addRequest(personRequest);
                        targetQueue.notifyAll();
                    }
                }
            }
        }
    }
}
