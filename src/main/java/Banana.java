/*
 * Moves a falling object along y each tick and sets public flags the caller reads: dead once it is
 * more than 10 pixels off screen, crash near the bottom edge, and save while it lies inside a box
 * the caller passes in. The caller supplies the sprite for drawing.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Banana {
    public int x, y, pKotakX, pKotakY;
    public float vx, vy;
    public boolean dead = false, save = false, crash = false;
    /**
     * These are static, so one portrait constructor switches them to 240x320 for every Banana, and
     * nothing switches them back.
     */
    private static int SCREEN_WIDTH = 320;
    private static int SCREEN_HEIGHT = 240;

    public Banana(int xpos, int ypos, float xvelocity, float yvelocity, boolean isPotrait, boolean isSound) {
        if(isPotrait){
            SCREEN_WIDTH = 240;
            SCREEN_HEIGHT = 320;
        }
        x = xpos;
        y = ypos;
        vx = xvelocity;
        vy = yvelocity;
    }

    public void draw(Graphics g, Sprite s , int l, int t) {
        s.defineReferencePixel(l, t);
        s.setRefPixelPosition(x, y);
        s.nextFrame();
        s.paint(g);
    }

    public void update(long millisecond, boolean isCrash, boolean isPotrait) {
        if(isPotrait) {
            if (isCrash) {
                // Landscape uses 228 here: both values reach SCREEN_HEIGHT-15 (305 or 225), so
                // isBananaCrash then sets crash.
                y = 310;
            } else {
                // Truncated to int: with y=100, vy=0.05 and millisecond=30, 98.5 is stored as 98.
                y -= vy * millisecond;
            }
        } else {
            if (isCrash) {
                y = 228;
            } else {
                y -= vy * millisecond;
            }
        }
        
        isBananaDead();
        isBananaCrash();
    }

    private void isBananaDead() {
        if (x < -10 || x > SCREEN_WIDTH + 10) {
            dead = true;
        }
        if (y < -10 || y > SCREEN_HEIGHT + 10) {
            dead = true;
        }
    }

    private void isBananaCrash() {
        if (y >= SCREEN_HEIGHT-15) {
            crash = true;
        } else {
            crash = false;
        }
    }

    public void isBananaKomodo(int kotakX, int kotakY) {
        pKotakX = kotakX;
        pKotakY = kotakY;
        // The box is inclusive, 15 wide and 16 tall from the given corner.
        if (y >= pKotakY && y <= (pKotakY + 16) 
            && x >= pKotakX && x <= (pKotakX + 15)) {
                save = true;
        } else {
            save = false;
        }
    }
}
