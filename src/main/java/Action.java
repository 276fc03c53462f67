/**
 * One step chosen by Strategy.look and carried out in Elevator.run.
 */
public enum Action {
    OVER, // end
    MOVE, // elevator move onto LOOK direction
    REVERSE, // change direction
    OPEN, // open the door to take in or take out
    WAIT //wait for request
}
