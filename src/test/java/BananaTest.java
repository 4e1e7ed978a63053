/*
 * Unit tests that drive a Banana on its own, without the emulator: its hit test against the
 * komodo's position, its landing on row 310, and its death ten pixels past an edge. Each result is
 * read back from the public save, y, crash and dead fields.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A banana peel on a 240x320 screen; the komodo stands on row 310. */
public class BananaTest {

    private static Banana banana(int x, int y) {
        return new Banana(x, y, 0.3f, -0.1f, true, false);
    }

    /**
     * Places the banana on row 310 and tests it against a komodo at x 120 with the given y. The
     * cases below bound a hit to banana x 120 to 135; komodo y 294 still hits at x 135, while 293
     * misses at x 125.
     */
    private static boolean hits(int bananaX, int komodoY) {
        Banana banana = banana(bananaX, 310);
        banana.isBananaKomodo(120, komodoY);
        return banana.save;
    }

    @Test
    public void knocksTheKomodoOnlyAtItsFeetAndNotInAJump() {
        assertTrue(hits(120, 310));
        assertTrue(hits(135, 310));
        assertTrue(hits(135, 294));
        assertFalse(hits(119, 310));
        assertFalse(hits(136, 310));
        assertFalse(hits(125, 293));
    }

    @Test
    public void lyingOnTheGroundKeepsItOnRowThreeHundredTen() {
        Banana banana = banana(120, 300);
        banana.update(100, false, true);
        assertEquals(310, banana.y);
        assertTrue(banana.crash);
        banana.update(100, true, true);
        assertEquals(310, banana.y);
        assertTrue(banana.crash);
        assertFalse(banana.dead);
    }

    @Test
    public void deadTenPastAnEdge() {
        // 250 is exactly ten past the 240 px right edge, so the banana stays alive; one pixel
        // more, at 251, makes it dead.
        Banana banana = banana(250, 100);
        banana.update(0, false, true);
        assertFalse(banana.dead);
        banana = banana(251, 100);
        banana.update(0, false, true);
        assertTrue(banana.dead);
    }
}
