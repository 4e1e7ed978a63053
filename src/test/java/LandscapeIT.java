/*
 * Boots the game on a 320x240 device and checks its landscape values: the screen width, the sound
 * cursor row, the fifth pause-menu row and the komodo's ground row.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The stand-in 320x240 phone in stubs/ gives the game its landscape layout. */
public class LandscapeIT {

    @Test
    public void landscapeRowsForTheMenusAndTheKomodo() throws Exception {
        Phone phone = Phone.inSoundMenu("landscape/device.xml");
        assertEquals(320, phone.getInt("widthScreen"));
        assertEquals(150, phone.getInt("cursorYSound"));

        phone.set("goingTo", 1);
        phone.set("cursorY", 75);
        phone.go(11);
        // From item 1 at row 75, UP wraps to item 5 at 75 + 4 × 25 = 175.
        phone.hold(Phone.UP, () -> phone.getInt("goingTo") == 5);
        assertEquals(175, phone.getInt("cursorY"));

        phone.go(1);
        assertEquals(228, phone.getInt("posisiKomodoY"));
    }
}
