/*
 * Holds the requests still waiting for one elevator, grouped by origin floor index, and hands them
 * out one at a time as the elevator stops at a floor. InputHandler adds requests and sets the over
 * flag while holding this object's monitor, and the elevator thread waits on that same monitor. A
 * floor's set is dropped from the map when its last request is taken, so an empty map means
 * nothing is waiting.
 */
import com.oocourse.elevator1.PersonRequest;

import java.util.HashMap;
import java.util.HashSet;

public class RequestQueue {
    private final int id;
    private final HashMap<Integer, HashSet<PersonRequest>> requestMap;
    private final Utils utils;
    private boolean over;

    public RequestQueue(int id) {
        this.id = id;
        this.requestMap = new HashMap<>();
        this.utils = new Utils();
        this.over = false;
    }

    /**
     * An existing set is reused and the put merely re-inserts it; a new set is stored only once it
     * holds a request, so no empty set is added here.
     */
    public synchronized void addRequest(PersonRequest personRequest) {
        int fromFloor = this.utils.floor(personRequest.getFromFloor());
        HashSet<PersonRequest> requestSet;
        if (this.requestMap.containsKey(fromFloor)) {
            requestSet = this.requestMap.get(fromFloor);
        } else {
            requestSet = new HashSet<>();
        }
        requestSet.add(personRequest);
        this.requestMap.put(fromFloor, requestSet);
    }

    public synchronized boolean isEmpty() {
        return this.requestMap.isEmpty();
    }

    public synchronized boolean needIn(int floor) {
        if (this.requestMap.containsKey(floor)) {
            return !this.requestMap.get(floor).isEmpty();
        } else {
            return false;
        }
    }

    public void over() {
        this.over = true;
    }

    public boolean isOver() {
        return this.over;
    }

    /*
    check if having requests in the same direction
     */
    public synchronized boolean sameDir(String dir, int floor) {
        if (dir.equals("up")) {
            for (int i = floor + 1; i <= 11; i++) {
                if (this.requestMap.containsKey(i)) {
                    if (!this.requestMap.get(i).isEmpty()) {
                        return true;
                    }
                }
            }
            return false;
        } else if (dir.equals("down")) {
            for (int i = floor - 1; i >= 1; i--) {
                if (this.requestMap.containsKey(i)) {
                    if (!this.requestMap.get(i).isEmpty()) {
                        return true;
                    }
                }
            }
            return false;
        }
        System.out.println("Error: RequestQueue.sameDir");
        return false;
    }

    /*
    remove and return the request with the highest priority from the given floor,
    preferring requests going in the given direction.
     */
    public synchronized PersonRequest dequeue(int floor, String dir) {
        if (this.requestMap.containsKey(floor)) {
            if (!this.requestMap.get(floor).isEmpty()) {
                HashSet<PersonRequest> requests = this.requestMap.get(floor);
                // -1 means nothing matched yet; it survives the first pass only when no request
                // here shares the direction.
                int maxPriority = -1;
                PersonRequest maxRequest = null;
                // Strict comparison keeps the first request met at the top priority, in HashSet
                // order. Example at index 5 going up: an upward request with priority 20 beats a
                // downward one with 90; if only the downward one waits, the fallback picks it.
                for (PersonRequest personRequest : requests) {
                    //good request for this elevator
                    if (this.utils.sameDir(personRequest, dir) && personRequest.getPriority()
                            > maxPriority) {
                        maxPriority = personRequest.getPriority();
                        maxRequest = personRequest;
                    }
                }
                // no request in this direction: take the highest priority of any direction
                if (maxPriority == -1) {
                    for (PersonRequest personRequest : requests) {
                        if (personRequest.getPriority() > maxPriority) {
                            maxPriority = personRequest.getPriority();
                            maxRequest = personRequest;
                        }
                    }
                }
                requests.remove(maxRequest);
                // Dropping the emptied set keeps isEmpty, needIn and sameDir in step with what is
                // waiting.
                if (requests.isEmpty()) {
                    this.requestMap.remove(floor);
                }
                return maxRequest;
            }
        }
        return null;
    }
}
