/*
 * Moves an object along y each tick and keeps dead, crash and save flags for the caller to read,
 * as Banana does. The differences are the crash target, the catch box size and the sprite's
 * reference x.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Bullet {
    public int x, y, pKotakX, pKotakY;
    public float vx, vy;
    public boolean dead = false, save = false, crash = false;
    /**
     * These are static and shared by all Bullets; a portrait constructor switches them to 240x320
     * for good.
     */
    private static int SCREEN_WIDTH = 320;
    private static int SCREEN_HEIGHT = 240;

    public Bullet(int xpos, int ypos, float xvelocity, float yvelocity, boolean isPotrait, boolean isSound) {
        if (isPotrait) {
            SCREEN_WIDTH = 240;
            SCREEN_HEIGHT = 320;
        }

        x = xpos;
        y = ypos;
        vx = xvelocity;
        vy = yvelocity;
    }

    public void draw(Graphics g, Sprite s , int l, int t) {
        // Only the horizontal reference is halved, so the sprite is anchored at the middle of l.
        s.defineReferencePixel(l/2, t);
        s.setRefPixelPosition(x, y);
        s.nextFrame();
        s.paint(g);
    }

    public void update(long millisecond, boolean isCrash) {
        if(isCrash) {
            // Placing it exactly at SCREEN_HEIGHT-15 makes isBulletCrash set crash on this same
            // call.
            y = SCREEN_HEIGHT - 15;
        } else {
            y -= vy * millisecond;
        }
        
        isBulletDead();
        isBulletCrash();
    }

    private void isBulletDead() {
        if (x < -10 || x > SCREEN_WIDTH + 10) {
            dead = true;
        }
        if (y < -10 || y > SCREEN_HEIGHT + 10) {
            dead = true;
        }
    }

    private void isBulletCrash() {
        if (y >= SCREEN_HEIGHT-15) {
            crash = true;
        } else {
            crash = false;
        }
    }

    public void isBulletSave(int kotakX, int kotakY) {
        pKotakX = kotakX;
        pKotakY = kotakY;
        // The box is inclusive, 25 wide and 20 tall.
        if (y >= pKotakY && y <= (pKotakY + 20) 
            && x >= pKotakX && x <= (pKotakX + 25)) {
                save = true;
        } else {
            save = false;
        }
    }
}
