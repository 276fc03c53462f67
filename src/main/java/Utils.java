/*
 * Converts between floor names and the indexes 1 to 11 used for arithmetic and map keys, and tells
 * whether a request travels the given way.
 */
import com.oocourse.elevator1.PersonRequest;

public class Utils {
    /*
    B4 -> 1, B1 -> 4, F1 -> 5, F7 -> 11
     */
    public int floor(String floor) {
        if (floor.charAt(0) == 'B') {
            // Character subtraction turns the digit into its index: B2 gives '5' - '2' = 3, and F3
            // gives 3 + 4 = 7.
            return '5' - floor.charAt(1);
        } else if (floor.charAt(0) == 'F') {
            return floor.charAt(1) - '0' + 4;
        } else {
            System.out.println("Error: Utils.floor->int");
            return 0;
        }
    }

    /**
     * Inverse of the String form: 3 gives B2 and 7 gives F3; an index outside 1 to 11 prints a
     * message and yields null.
     */
    public String floor(int floor) {
        if (1 <= floor && floor <= 4) {
            return String.format("B%d", 5 - floor);
        } else if (5 <= floor && floor <= 11) {
            return String.format("F%d", floor - 4);
        } else {
            System.out.println("Error: Utils.floor->String");
            return null;
        }
    }

    /*
    return is or isn't in the same direction
     */
    public boolean sameDir(PersonRequest personRequest, String dir) {
        int fromFloor = this.floor(personRequest.getFromFloor());
        int toFloor = this.floor(personRequest.getToFloor());
        // Only a strictly higher destination counts as up; any other request counts as down, e.g.
        // F3 to B2 is 7 to 3, matching "down".
        if (toFloor > fromFloor) {
            if (dir.equals("up")) {
                return true;
            } else if (dir.equals("down")) {
                return false;
            }
            System.out.println("Error: Utils.sameDir");
            return false;
        } else {
            if (dir.equals("up")) {
                return false;
            } else if (dir.equals("down")) {
                return true;
            }
            System.out.println("Error: Utils.sameDir");
            return false;
        }
    }
}
