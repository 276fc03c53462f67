/**
 * Rider aboard an elevator, built with origin and destination floor indexes, id and priority;
 * direction is derived from the floors, and only id is read back.
 */
public class Person {
    private final int fromFloor;
    private final int toFloor;
    private final int id;
    private final int priority;
    private final String dir;

    public Person(int fromFloor, int toFloor, int id, int priority) {
        this.fromFloor = fromFloor;
        this.toFloor = toFloor;
        this.id = id;
        this.priority = priority;
        this.dir = this.toFloor > this.fromFloor ? "up" : "down";
    }

    public int getId() {
        return id;
    }
}
