/*
 * Integration tests of play on one shared portrait phone with sound off. Before each test the game
 * is parked in the pause menu (state 11), and the egg and banana lists, the egg count, the lives
 * and the komodo position are reset there. A test then places eggs or bananas with Phone.drop and
 * switches to state 1 so they move. Results are read from canvas fields and, in one case, from a
 * pixel of the off-screen image.
 */
import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Play on the 240x320 phone. Each test sets play up while the pause menu holds it still. */
public class PlayIT {
    private static Phone phone;

    @BeforeClass
    public static void start() throws Exception {
        phone = Phone.inSoundMenu(Phone.PORTRAIT);
        phone.set("isSound", false);
    }

    @Before
    public void stillAndEmpty() {
        // Two whole frames in the pause menu come first, so play is held still while the lists are
        // emptied.
        phone.go(11);
        ((Vector) phone.get("activeBullets")).removeAllElements();
        ((Vector) phone.get("activeBanana")).removeAllElements();
        phone.set("TheEggs", 0);
        phone.set("livCurStatus", 3);
        phone.set("posisiKomodoX", 120);
    }

    @Test
    public void storyPagesLeadIntoPlay() {
        phone.set("goingTo", 1);
        phone.set("cursorY", 155);
        phone.go(3);
        // From the first front-menu item, FIRE moves through story states 4 and 5; states 6, 7 and
        // then play (1) follow without any key.
        phone.hold(Phone.FIRE, () -> phone.getInt("stateGame") == 4);
        phone.hold(Phone.FIRE, () -> phone.getInt("stateGame") == 5);
        Phone.waitFor(() -> phone.getInt("stateGame") == 6);
        Phone.waitFor(() -> phone.getInt("stateGame") == 7);
        Phone.waitFor(() -> phone.getInt("stateGame") == 1);
    }

    @Test
    public void komodoWalksStopsAtTheEdgesAndLandsFromAJump() {
        phone.go(1);
        phone.tap(Phone.RIGHT);
        // One tap moves the komodo 10 px, from 120 to 130, and LEFT brings it back.
        Phone.waitFor(() -> phone.getInt("posisiKomodoX") == 130);
        phone.tap(Phone.LEFT);
        Phone.waitFor(() -> phone.getInt("posisiKomodoX") == 120);

        phone.set("posisiKomodoX", 20);
        // Holding LEFT from x 20 stops at 16, and two more frames show that it stays there.
        phone.hold(Phone.LEFT, () -> phone.getInt("posisiKomodoX") < 16);
        phone.frames(2);
        assertEquals(16, phone.getInt("posisiKomodoX"));

        // Keeps the lowest y seen during the jump. The jump must rise at least 20 px above row 310
        // and end back on it.
        int[] highest = {310};
        phone.tap(Phone.UP);
        Phone.waitFor(() -> (Boolean) phone.get("komodoJump"));
        Phone.waitFor(() -> {
            highest[0] = Math.min(highest[0], phone.getInt("posisiKomodoY"));
            return !(Boolean) phone.get("komodoJump");
        });
        assertTrue(highest[0] <= 290);
        assertEquals(310, phone.getInt("posisiKomodoY"));
    }

    @Test
    public void monkeyTurnsAtTheEdgeAndThrowsEggs() {
        // With the monkey at 220, speed 10 and facing 2, its first step both turns it to face 1
        // and moves it back to 210.
        phone.set("posisiMonkeyX", 220);
        phone.set("MonkeyVel", 10);
        phone.set("hadapM", 2);
        phone.set("stateGame", 1);
        Phone.waitFor(() -> phone.getInt("posisiMonkeyX") != 220);
        assertEquals(210, phone.getInt("posisiMonkeyX"));
        assertEquals(1, phone.getInt("hadapM"));

        // Waits until the monkey has been seen in stateM 2 and the egg count is above zero, then
        // expects an egg in the list.
        boolean[] thrown = {false};
        Phone.waitFor(() -> {
            thrown[0] |= phone.getInt("stateM") == 2;
            return phone.getInt("TheEggs") > 0 && thrown[0];
        });
        assertFalse(((Vector) phone.get("activeBullets")).isEmpty());
    }

    @Test
    public void caughtEggIsRemovedAndBrokenEggCostsALife() throws Exception {
        // The egg at x 120, above the komodo at 120, is caught. The egg at x 20 breaks and takes
        // lives from 3 to 2.
        Object caught = phone.drop("Bullet", 120, 250);
        Object broken = phone.drop("Bullet", 20, 300);
        Vector eggs = (Vector) phone.get("activeBullets");
        phone.go(1);
        Phone.waitFor(() -> !eggs.contains(caught) && !eggs.contains(broken));
        assertTrue((Boolean) Phone.field(caught, "save"));
        assertTrue((Boolean) Phone.field(broken, "crash"));
        assertEquals(2, phone.getInt("livCurStatus"));

        // Polls the pixel at (225, 85) of the off-screen buffer until its RGB part equals
        // 0xffc800, from loose1.png.
        Image screen = (Image) phone.get("offscreenBuffer");
        int[] pixel = new int[1];
        Phone.waitFor(() -> {
            screen.getRGB(pixel, 0, 1, 225, 85, 1, 1);
            return (pixel[0] & 0xffffff) == 0xffc800; // loose1.png
        });
    }

    @Test
    public void bananaKnocksTheKomodoDownForAWhile() throws Exception {
        // A banana at x 125 on row 300 falls onto the komodo at 120 and knocks it down.
        Object banana = phone.drop("Banana", 125, 300);
        phone.go(1);
        Phone.waitFor(() -> (Boolean) phone.get("komodoDown"));
        // While the komodo is down, holding RIGHT until stillDown reaches 4 and tapping UP leave
        // it at x 120 and not jumping. Once it is up, the banana is gone from the list.
        phone.hold(Phone.RIGHT, () -> phone.getInt("stillDown") >= 4);
        phone.tap(Phone.UP);
        Phone.waitFor(() -> !(Boolean) phone.get("komodoDown"));
        assertEquals(120, phone.getInt("posisiKomodoX"));
        assertFalse((Boolean) phone.get("komodoJump"));
        assertFalse(((Vector) phone.get("activeBanana")).contains(banana));
    }

    @Test
    public void levelCompleteAfterFifteenEggs() {
        // Fifteen eggs end the level (state 0) and reset the count. The right soft key goes on
        // with play; the left soft key goes to the front menu.
        phone.set("TheEggs", 15);
        phone.go(1);
        Phone.waitFor(() -> phone.getInt("stateGame") == 0);
        assertEquals(0, phone.getInt("TheEggs"));
        phone.tap(Phone.RIGHT_SOFT);
        Phone.waitFor(() -> phone.getInt("stateGame") == 1);

        phone.set("TheEggs", 15);
        Phone.waitFor(() -> phone.getInt("stateGame") == 0);
        phone.tap(Phone.LEFT_SOFT);
        Phone.waitFor(() -> phone.getInt("stateGame") == 3);
    }

    @Test
    public void gameOverWhenTheLastLifeIsLost() throws Exception {
        // With one life, a breaking egg brings game over (state 2). The right soft key restarts
        // play with three lives; the left soft key goes to the front menu.
        phone.set("livCurStatus", 1);
        phone.drop("Bullet", 20, 300);
        phone.go(1);
        Phone.waitFor(() -> phone.getInt("stateGame") == 2);
        phone.tap(Phone.RIGHT_SOFT);
        Phone.waitFor(() -> phone.getInt("stateGame") == 1);
        assertEquals(3, phone.getInt("livCurStatus"));

        // Setting lives straight to 0 during play also brings game over.
        phone.set("livCurStatus", 0);
        Phone.waitFor(() -> phone.getInt("stateGame") == 2);
        phone.tap(Phone.LEFT_SOFT);
        Phone.waitFor(() -> phone.getInt("stateGame") == 3);
    }

    @Test
    public void eggInTheAirStaysThereOverAPause() throws Exception {
        // The egg starts high at y 100. After 3 s in the pause menu, FIRE on item 1 resumes play
        // with the egg still in the list and above y 200, and no life is lost.
        Object egg = phone.drop("Bullet", 20, 100);
        phone.go(1);
        phone.tap(Phone.RIGHT_SOFT);
        Phone.waitFor(() -> phone.getInt("stateGame") == 11);
        phone.set("goingTo", 1);
        phone.set("cursorY", 155);
        Thread.sleep(3000);
        phone.hold(Phone.FIRE, () -> phone.getInt("stateGame") == 1);
        assertTrue(((Vector) phone.get("activeBullets")).contains(egg));
        assertTrue(((Number) Phone.field(egg, "y")).intValue() < 200);
        assertEquals(3, phone.getInt("livCurStatus"));
    }
}
