/*
 * Starts a fresh portrait phone and checks the boot: the splash state 9, the loaded sprites, at
 * least 3 s before the sound menu (state 10), and the monkey moving once state 1 is forced.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartIT {

    @Test
    public void splashThenSoundMenuWithEverySpriteLoaded() throws Exception {
        Phone phone = new Phone(Phone.PORTRAIT);
        assertEquals(9, phone.getInt("stateGame"));
        // The clock starts only after state 9 has been read, so the 3 s bound below is a lower
        // limit on how long the splash lasts.
        long splash = System.currentTimeMillis();
        Phone.waitFor(() -> phone.get("eggs") != null);
        assertNotNull(Phone.field(phone.get("komodo"), "komodo"));
        assertNotNull(Phone.field(phone.get("monkey"), "monkey"));

        Phone.waitFor(() -> phone.getInt("stateGame") == 10);
        assertTrue(System.currentTimeMillis() - splash >= 3000);

        phone.set("stateGame", 1);
        int monkeyX = phone.getInt("posisiMonkeyX");
        // Forcing play straight from the sound menu must still move the monkey and keep the game
        // in state 1.
        Phone.waitFor(() -> phone.getInt("posisiMonkeyX") != monkeyX);
        assertEquals(1, phone.getInt("stateGame"));
    }
}
