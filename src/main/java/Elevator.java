/*
 * Runs one elevator as a thread that repeatedly asks its Strategy for the next Action and carries
 * it out: stepping one floor, flipping direction, sleeping on the request queue, or opening the
 * door. Floors are the indexes 1 to 11 from Utils, and riders aboard are grouped by destination
 * index, so unloading a floor takes one lookup. The RequestQueue is shared with InputHandler,
 * which fills it, while Strategy reads this elevator's state through needInOut, isEmpty, isFull,
 * sameDir and needRev. Consecutive ARRIVE, OPEN and CLOSE lines are spaced at least 400 ms apart.
 */
import com.oocourse.elevator1.PersonRequest;

import java.util.HashMap;
import java.util.HashSet;

public class Elevator extends Thread {
    private final int id;
    private final RequestQueue requestQueue;
    private String dir;
    private int floor;
    private final Utils utils;
    /**
     * Destination floor index to the riders bound there; openAndClose removes a floor's whole
     * entry when it unloads that floor.
     */
    private final HashMap<Integer, HashSet<Person>> personMap;
    private int num; //number of people in the elevator
    private final int max; //max number of people in the elevator
    private final Strategy strategy;
    private final OutputHandler outputHandler;
    /**
     * Time in milliseconds of the last ARRIVE, OPEN or CLOSE line; starting at 0 lets the first
     * move run without sleeping.
     */
    private long preTime;

    public Elevator(int id, RequestQueue requestQueue, OutputHandler outputHandler) {
        //initialize
        this.id = id;
        this.utils = new Utils();

        this.requestQueue = requestQueue;
        this.dir = "up";
        this.floor = this.utils.floor("F1");

        this.personMap = new HashMap<>();
        this.num = 0;
        this.max = 6;

        this.strategy = new Strategy(requestQueue, this, outputHandler);

        this.outputHandler = outputHandler;

        this.preTime = 0;
    }

    @Override
    public void run() {
        while (true) {
            Action action = this.strategy.look();
            if (action == Action.OVER) {
                return;
            }
            if (action == Action.MOVE) {
                move();
            } else if (action == Action.REVERSE) {
                // Only the direction flips; the floor stays and the next look decides again from
                // the new direction.
                this.dir = this.dir.equals("up") ? "down" : "up";
            } else if (action == Action.WAIT) {
                // Sleeps on the queue monitor; InputHandler calls notifyAll on it after adding a
                // request or marking input over. Checked again under the monitor, so input that
                // lands after look chose WAIT is not missed.
                synchronized (this.requestQueue) {
                    if (this.requestQueue.isEmpty() && !this.requestQueue.isOver()) {
                        try {
                            this.requestQueue.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (action == Action.OPEN) {
                openAndClose();
            }
        }
    }

    // move elevator to the next floor
    private void move() {
        // Waits out the rest of 400 ms since the last event: if the door closed at t=1000 and this
        // runs at t=1100, it sleeps 300 ms and arrives near t=1400.
        long curTime = System.currentTimeMillis();
        if (curTime - this.preTime < 400) {
            try {
                sleep(400 - curTime + this.preTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // The index changes by one in the current direction; the checks below print a message when
        // it leaves 1 to 11 but keep the new value.
        if (this.dir.equals("up")) {
            this.floor += 1;
            if (this.floor > 11) {
                System.out.println("Error: Elevator.moveUp");
            }
        } else if (this.dir.equals("down")) {
            this.floor -= 1;
            if (this.floor < 1) {
                System.out.println("Error: Elevator.moveDown");
            }
        } else {
            System.out.println("Error: Elevator.moveUnknown");
        }
        this.outputHandler.println(String.format("ARRIVE-%s-%d", this.utils.floor(this.floor),
                this.id));
        this.preTime = System.currentTimeMillis();
    }

    // Open the door. Those who want to get off and those who want to get on can do it. Close the
    // door
    private synchronized void openAndClose() {
        this.outputHandler.println(String.format("OPEN-%s-%d",
                this.utils.floor(this.floor), this.id));
        // The door's 400 ms is counted from OPEN; unloading and boarding below do not reset it.
        this.preTime = System.currentTimeMillis();

        // Everyone bound for this floor leaves at once, and num drops by the set size.
        if (this.personMap.containsKey(this.floor)) {
            HashSet<Person> personSet = this.personMap.get(this.floor);
            this.num -= personSet.size();
            for (Person person : personSet) {
                this.outputHandler.println(String.format("OUT-%d-%s-%d", person.getId(),
                        this.utils.floor(this.floor), this.id));
            }
            this.personMap.remove(this.floor);
        }

        // Free seats bound the boarding loop, e.g. 4 aboard of 6 allows at most 2 dequeues; it
        // also stops early once nobody waits here.
        int maxIn = this.max - this.num;
        for (int i = 0; i < maxIn; i++) {
            // dequeue prefers requests heading the current way but falls back to any direction, so
            // a rider may board against the travel direction.
            PersonRequest request = this.requestQueue.dequeue(this.floor, this.dir);
            if (request == null) {
                break;
            }
            Person person = new Person(this.utils.floor(request.getFromFloor()),
                    this.utils.floor(request.getToFloor()),
                    request.getPersonId(), request.getPriority());
            if (this.personMap.containsKey(this.utils.floor(request.getToFloor()))) {
                HashSet<Person> peopleSet = this.personMap.get(this.utils.floor(
                            request.getToFloor()));
                peopleSet.add(person);
            } else {
                HashSet<Person> peopleSet = new HashSet<>();
                peopleSet.add(person);
                this.personMap.put(this.utils.floor(request.getToFloor()), peopleSet);
            }
            this.num += 1;
            this.outputHandler.println(String.format("IN-%d-%s-%d", person.getId(),
                    this.utils.floor(this.floor), this.id));
        }

        // Keeps the door open until 400 ms after OPEN, e.g. OPEN at t=2000 and boarding done at
        // t=2010 means a 390 ms sleep.
        long curTime = System.currentTimeMillis();
        if (curTime - this.preTime < 400) {
            try {
                sleep(400 - curTime + this.preTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        this.outputHandler.println(String.format("CLOSE-%s-%d",
                this.utils.floor(this.floor), this.id));
        this.preTime = System.currentTimeMillis();
        notifyAll();
    }

    public boolean isFull() {
        // Boarding is capped by maxIn, so num never passes max and equality marks a full cabin.
        return this.num == this.max;
    }

    /*
    Determine whether people in or out is needed on the level
     */
    public boolean needInOut() {
        // The door is needed when a rider is bound for this floor, or when a seat is free and
        // anyone waits here, whatever direction they want.
        if (this.personMap.containsKey(this.floor)) {
            if (!this.personMap.get(this.floor).isEmpty()) {
                return true;
            }
        }
        if (!this.isFull() && this.requestQueue.needIn(this.floor)) {
            return true;
        }
        return false;
    }

    public boolean isEmpty() {
        return this.num == 0;
    }

    /*
    check if having requests in the same direction
     */
    public boolean sameDir() {
        return this.requestQueue.sameDir(this.dir, this.floor);
    }

    /*
    check that no passenger inside needs to go further in the current direction
     */
    public boolean needRev() {
        // Scans only indexes beyond the current floor in the travel direction; riders for the
        // current floor never reach this check, because Strategy opens the door for them first.
        if (this.dir.equals("up")) {
            for (int i = this.floor + 1; i <= 11; i++) {
                if (this.personMap.containsKey(i)) {
                    if (!this.personMap.get(i).isEmpty()) {
                        return false;
                    }
                }
            }
            return true;
        } else if (this.dir.equals("down")) {
            for (int i = this.floor - 1; i >= 1; i--) {
                if (this.personMap.containsKey(i)) {
                    if (!this.personMap.get(i).isEmpty()) {
                        return false;
                    }
                }
            }
            return true;
        }
        System.out.println("Error: Elevator.needRev");
        return true;
    }
}
