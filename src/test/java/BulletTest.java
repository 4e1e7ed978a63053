/*
 * Unit tests that drive an egg on its own: its catch box against a catcher at (100, 200), its
 * crash line near the bottom of the screen, and its death margin ten pixels beyond each edge.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An egg on a 240x320 screen. */
public class BulletTest {

    private static Bullet egg(int x, int y) {
        return new Bullet(x, y, 0.3f, -0.1f, true, false);
    }

    /**
     * Asks whether an egg at (x, y) is caught by a catcher at (100, 200). The cases below bound
     * the box to x 100..125 and y 200..220, both ends included.
     */
    private static boolean caught(int x, int y) {
        Bullet egg = egg(x, y);
        egg.isBulletSave(100, 200);
        return egg.save;
    }

    @Test
    public void catchBoxIsTwentyFiveWideAndTwentyTallEdgesIncluded() {
        assertTrue(caught(100, 200));
        assertTrue(caught(125, 220));
        assertFalse(caught(99, 210));
        assertFalse(caught(126, 210));
        assertFalse(caught(110, 199));
        assertFalse(caught(110, 221));
    }

    @Test
    public void crashesFifteenAboveTheBottomAndStaysOnTheLine() {
        // From 294, one 100 ms update brings the egg to 304 without a crash. The next update marks
        // the crash, and a later update with true leaves it at 305, which is 320 - 15.
        Bullet egg = egg(100, 294);
        egg.update(100, false);
        assertEquals(304, egg.y);
        assertFalse(egg.crash);
        egg.update(100, false);
        assertTrue(egg.crash);
        egg.update(100, true);
        assertEquals(305, egg.y);
        assertTrue(egg.crash);
    }

    @Test
    public void deadTenPastAnEdge() {
        // x -10 is exactly ten past the left edge and y 330 ten past the bottom, and the egg still
        // lives; x -11, or falling on from y 321, makes it dead.
        Bullet egg = egg(-10, 330);
        egg.update(0, false);
        assertFalse(egg.dead);
        egg = egg(-11, 100);
        egg.update(0, false);
        assertTrue(egg.dead);
        egg = egg(100, 321);
        egg.update(100, false);
        assertTrue(egg.dead);
    }
}
