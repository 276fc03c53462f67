/*
 * Checks that Utils numbers floors 1 to 11 from B4 upward with no floor zero, so B1 is 4 and F1 is
 * 5, and that the two floor overloads invert each other.
 */
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class UtilsTest {
    @Test
    void floorNamesAreOneToElevenFromB4AndBack() {
        Utils utils = new Utils();
        String[] names = {"B4", "B3", "B2", "B1", "F1", "F2", "F3", "F4", "F5", "F6", "F7"};
        for (int floor = 1; floor <= 11; floor++) {
            assertEquals(floor, utils.floor(names[floor - 1]));
            assertEquals(names[floor - 1], utils.floor(floor));
        }
    }
}
