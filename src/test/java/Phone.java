import java.lang.reflect.Field;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.fail;

/**
 * Starts the built MIDlet jar in MicroEmulator's headless runner and reaches the game through the
 * MIDlet it started: keys go in through the emulator's display, state is read from gameCanvas.
 */
class Phone {
    static final String PORTRAIT = "org/microemu/device/large/device.xml";
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    final Object canvas;

    Phone(String device) throws Exception {
        Headless.main(new String[] {"--device", device, System.getProperty("midlet.jar")});
        waitFor(() -> midlet() != null);
        canvas = field(midlet(), "canvas");
    }

    /** A phone whose game has shown its splash and stands in the sound menu. */
    static Phone inSoundMenu(String device) throws Exception {
        Phone phone = new Phone(device);
        waitFor(() -> phone.getInt("stateGame") == 10);
        return phone;
    }

    static MIDlet midlet() {
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        return midlet != null && midlet.getClass().getName().equals("MonkeyInvasion") ? midlet : null;
    }

    static Object field(Object owner, String name) {
        try {
            return find(owner.getClass(), name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field find(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    Object get(String name) {
        return field(canvas, name);
    }

    int getInt(String name) {
        return ((Number) get(name)).intValue();
    }

    void set(String name, Object value) {
        try {
            find(canvas.getClass(), name).set(canvas, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Sets the game's state and waits until it has run two whole frames in it. */
    void go(int stateGame) {
        set("stateGame", stateGame);
        frames(2);
    }

    /** Waits for the loop to start a frame count times: each frame begins with a new Random. */
    void frames(int count) {
        for (int n = 0; n < count; n++) {
            Object random = get("random");
            waitFor(() -> get("random") != random);
        }
    }

    void tap(int key) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(key);
    }

    /**
     * Holds a key until the game shows that it acted on it, since menus ignore keys for two
     * frames; then lets the game read the released key once more, where it does nothing.
     */
    void hold(int key, BooleanSupplier until) {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        display.keyPressed(key);
        try {
            waitFor(until);
        } finally {
            display.keyReleased(key);
        }
        frames(2);
    }

    /** Puts an egg ("Bullet") or a banana ("Banana") of the game's own class in the air. */
    @SuppressWarnings("unchecked")
    Object drop(String kind, int x, int y) throws Exception {
        Object drop = canvas.getClass().getClassLoader().loadClass(kind)
                .getConstructor(int.class, int.class, float.class, float.class, boolean.class, boolean.class)
                .newInstance(x, y, 0.3f, -0.1f, get("isPotrait"), false);
        ((Vector) get(kind.equals("Bullet") ? "activeBullets" : "activeBanana")).addElement(drop);
        return drop;
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("the game did not get there in 30 s");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
