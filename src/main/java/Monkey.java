/*
 * Loads idle and throwing sprite sheets for the enemy figure and paints one of them from a state
 * code, mirrored when the facing code is 1 and unmirrored when it is 2. Each draw call advances
 * that sprite to its next frame. Both sprites are anchored at bottom-centre, so switching from the
 * 45x45 idle frame to the 40x40 throw frame keeps the figure's base at the same point.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Monkey {

    private Image image, image2;
    public Sprite monkey, monkeyDrop;
    /**
     * The drawing methods take their own hadapM parameter, which hides this field, so they follow
     * the caller's value.
     */
    public int hadapM = 2;

    public static final int lebarFrameIdle = 45;
    public static final int tinggiFrameIdle = 45;

    public static final int lebarFrameDrop = 40;
    public static final int tinggiFrameDrop = 40;

    public Monkey() {
        try {
            image2 = Image.createImage("/monkeyThrowing.png");
            image = Image.createImage("/monkey-idle.png");

            monkey = new Sprite(image, lebarFrameIdle, tinggiFrameIdle);
            monkeyDrop = new Sprite(image2, lebarFrameDrop, tinggiFrameDrop);

            monkey.defineReferencePixel(lebarFrameIdle/2, tinggiFrameIdle);
            monkeyDrop.defineReferencePixel(lebarFrameDrop/2, tinggiFrameDrop);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void animasi(Graphics g, int x, int y, int hadapM, int stateM) {
        // State 1 draws idle and 2 the throw; any other value draws nothing.
        if (stateM == 1) {
            idle(g, x, y, hadapM);
        } else if (stateM == 2) {
            drop(g, x, y, hadapM);
        }
    }

    public void idle(Graphics g, int x, int y, int hadapM) {
        if(hadapM == 1) {
            monkey.setTransform(Sprite.TRANS_MIRROR);
        } else if (hadapM == 2) {
            monkey.setTransform(Sprite.TRANS_NONE);
        }
        monkey.setRefPixelPosition(x, y);
        monkey.nextFrame();
        monkey.paint(g);
    }

    public void drop(Graphics g, int x, int y, int hadapM) {

        // A facing value other than 1 or 2 keeps the previous transform.
        if (hadapM == 1) {
            monkeyDrop.setTransform(Sprite.TRANS_MIRROR);
        } else if (hadapM == 2) {
            monkeyDrop.setTransform(Sprite.TRANS_NONE);
        }
        monkeyDrop.setRefPixelPosition(x, y);
        monkeyDrop.nextFrame();
        monkeyDrop.paint(g);
    }

    public void dropEgg() {
        
    }


}
