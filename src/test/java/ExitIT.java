/*
 * With the cursor forced onto the fifth front-menu item at row 255, a single FIRE press makes the
 * emulator drop the MIDlet.
 */
import org.microemu.MIDletBridge;
import org.junit.Test;

public class ExitIT {

    @Test
    public void fifthFrontMenuItemEndsTheMidlet() throws Exception {
        Phone phone = Phone.inSoundMenu(Phone.PORTRAIT);
        phone.set("goingTo", 5);
        phone.set("cursorY", 255);
        phone.go(3);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(Phone.FIRE);
        Phone.waitFor(() -> Phone.midlet() == null);
    }
}
