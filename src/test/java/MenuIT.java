/*
 * Integration tests of the menus on one phone shared by the whole class. Each test forces
 * stateGame and cursor fields through reflection, then holds keys until the game's own fields
 * change. State such as fromPause and isSound carries over from test to test, so tests reset what
 * they change.
 */
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The menus on the 240x320 phone. */
public class MenuIT {
    private static Phone phone;

    @BeforeClass
    public static void start() throws Exception {
        phone = Phone.inSoundMenu(Phone.PORTRAIT);
    }

    /**
     * Holds the key until the item index reaches goingTo, then checks the cursor row for that
     * item.
     */
    private void move(int key, int goingTo, int cursorY) {
        phone.hold(key, () -> phone.getInt("goingTo") == goingTo);
        assertEquals(cursorY, phone.getInt("cursorY"));
    }

    private void choose(int stateGame) {
        phone.hold(Phone.FIRE, () -> phone.getInt("stateGame") == stateGame);
    }

    private void back(int stateGame) {
        phone.tap(Phone.RIGHT_SOFT);
        Phone.waitFor(() -> phone.getInt("stateGame") == stateGame);
    }

    /**
     * The sound menu has two rows: sound on at 205 and off at 230. The calls below show that UP
     * and DOWN both wrap between them.
     */
    private void sound(int key, boolean isSound, int cursorYSound) {
        phone.hold(key, () -> (Boolean) phone.get("isSound") == isSound);
        assertEquals(cursorYSound, phone.getInt("cursorYSound"));
    }

    @Test
    public void soundMenuWrapsAndGoesToTheFrontMenu() {
        phone.set("fromPause", false);
        phone.go(10);
        sound(Phone.DOWN, false, 230);
        sound(Phone.DOWN, true, 205);
        sound(Phone.UP, false, 230);
        sound(Phone.UP, true, 205);
        // With fromPause false, FIRE in the sound menu leads to state 3, the front menu.
        choose(3);
    }

    /** Five items 25 px apart from row 155, wrapping; items 2 to 4 open sound, credit and help. */
    private void wrapsAndOpensItsScreens(int menu, boolean fromPause) {
        phone.set("goingTo", 1);
        phone.set("cursorY", 155);
        phone.go(menu);
        // Rows follow 155 + 25 × (item − 1), so item 5 sits at 255 and UP from item 1 wraps there.
        move(Phone.UP, 5, 255);
        move(Phone.DOWN, 1, 155);
        move(Phone.DOWN, 2, 180);
        // Item 2 opens the sound menu (state 10), which records whether it was opened from the
        // pause menu; FIRE there returns to the menu that opened it.
        choose(10);
        assertEquals(fromPause, phone.get("fromPause"));
        choose(menu);
        move(Phone.DOWN, 3, 205);
        choose(8);
        back(menu);
        move(Phone.DOWN, 4, 230);
        choose(12);
        back(menu);
    }

    @Test
    public void frontMenuWrapsAndOpensSoundCreditAndHelp() {
        wrapsAndOpensItsScreens(3, false);
    }

    @Test
    public void pauseMenuWrapsInPortraitAndItsScreensComeBackToIt() {
        wrapsAndOpensItsScreens(11, true);
        // Clears fromPause again because the next test runs on the same phone.
        phone.set("fromPause", false);
    }

    /** No audio line here: the laser's player fails as it opens, so only the music can be seen. */
    @Test
    public void soundOnPlaysTheMusicAndSoundOffClosesIt() {
        phone.set("isSound", true);
        phone.go(3);
        // Waits until the music flag is on and player1 exists; turning sound off must then close
        // that same player.
        Phone.waitFor(() -> (Boolean) phone.get("musicPlay") && phone.get("player1") != null);
        phone.set("isSound", false);
        Phone.waitFor(() -> !(Boolean) phone.get("musicPlay"));
        assertEquals(Player.CLOSED, ((Player) phone.get("player1")).getState());
        // Turns sound back on for the tests that follow on the shared phone.
        phone.set("isSound", true);
    }
}
