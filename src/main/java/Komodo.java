/*
 * Loads idle and down sprite sheets for the player figure and paints one of them from a state
 * code, advancing its frame on each call. Three sprites are built: two from the same idle image,
 * each with its own Image and frame counter, and a larger one for the down pose. Each uses a
 * bottom-centre reference pixel, so switching poses keeps the figure standing on the same point.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Komodo {

    private Image image, image2, image3;
    public Sprite komodo, komodoWalk, komodoDown;
    /**
     * Starts at 2, the value the other sprite classes here treat as unmirrored.
     */
    public int hadapK = 2;

    public static final int lebarFrameWalk = 37;
    public static final int tinggiFrameWalk = 56;
    public static final int lebarFrameIdle = 37;
    public static final int tinggiFrameIdle = 56;
    public static final int lebarFrameDown = 40;
    public static final int tinggiFrameDown = 60;

    public Komodo() {
        try {
            image = Image.createImage("/komo-idle.png");
            // The same file is loaded twice, so komodo and komodoWalk step through their frames on
            // their own.
            image2 = Image.createImage("/komo-idle.png");
            image3 = Image.createImage("/komo-down.png");

            komodo = new Sprite(image, lebarFrameIdle, tinggiFrameIdle);
            komodoWalk = new Sprite(image2, lebarFrameWalk, tinggiFrameWalk);
            komodoDown = new Sprite(image3, lebarFrameDown, tinggiFrameDown);

            komodo.defineReferencePixel(lebarFrameIdle/2, tinggiFrameIdle);
            komodoWalk.defineReferencePixel(lebarFrameWalk/2, tinggiFrameWalk);
            // The down frame is 40x60 rather than 37x56; anchoring at bottom-centre stops the
            // taller frame from shifting the feet.
            komodoDown.defineReferencePixel(lebarFrameDown/2, tinggiFrameDown);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void animasi(Graphics g, int x, int y, int hadap, int state) {
        // States 1, 3 and 4 all draw the idle sprite, 2 the walk copy and 5 the down pose; any
        // other value draws nothing.
        if (state == 1) {
            idle(g, x, y, hadap);
        } else if (state == 2) {
            walk(g, x, y, hadap);
        } else if (state == 3) {
            run(g, x, y, hadap);
        } else if (state == 4) {
            jump(g, x, y, hadap);
        } else if (state == 5) {
            down(g, x, y, hadap);
        }
    }

    public void idle(Graphics g, int x, int y, int hadap) {
        komodo.setRefPixelPosition(x, y);
        komodo.nextFrame();
        komodo.paint(g);
    }

    public void walk(Graphics g, int x, int y, int hadap) {
        komodoWalk.setRefPixelPosition(x, y);
        komodoWalk.nextFrame();
        komodoWalk.paint(g);
    }

    public void run(Graphics g, int x, int y, int hadap) {
        komodo.setRefPixelPosition(x, y);
        komodo.nextFrame();
        komodo.paint(g);
    }

    public void jump(Graphics g, int x, int y, int hadap) {
        komodo.setRefPixelPosition(x, y);
        komodo.nextFrame();
        komodo.paint(g);
    }

    public void down(Graphics g, int x, int y, int hadap) {
        komodoDown.setRefPixelPosition(x, y);
        komodoDown.nextFrame();
        komodoDown.paint(g);
    }
}
