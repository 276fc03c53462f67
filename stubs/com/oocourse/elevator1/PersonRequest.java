// Stand-in for the input/output library com.oocourse.elevator1, which no registry here serves.
package com.oocourse.elevator1;

/**
 * One rider: who, with what priority, from and to which floor ("B4".."B1", "F1".."F7"), by which
 * car (1 to 6).
 */
public class PersonRequest extends Request {
    private final int personId;
    private final int priority;
    private final String fromFloor;
    private final String toFloor;
    private final int elevatorId;

    public PersonRequest(int personId, int priority, String fromFloor, String toFloor,
                         int elevatorId) {
        this.personId = personId;
        this.priority = priority;
        this.fromFloor = fromFloor;
        this.toFloor = toFloor;
        this.elevatorId = elevatorId;
    }

    public int getPersonId() {
        return this.personId;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getFromFloor() {
        return this.fromFloor;
    }

    public String getToFloor() {
        return this.toFloor;
    }

    public int getElevatorId() {
        return this.elevatorId;
    }
}
