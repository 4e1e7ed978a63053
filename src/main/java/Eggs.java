/*
 * Loads a whole egg and a broken egg as 20x20 sprite sheets and paints the one chosen by a state
 * code at a given point, mirrored or not by a facing code. Each call moves on to the next frame of
 * that sprite. If an image fails to load, the stack trace is printed and that sprite stays null.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Eggs {

    private Image image, image2;
    public Sprite eggs, eggsPecah;
    public static final int lebarFrameDrop = 20;
    public static final int tinggiFrameDrop = 20;
    public static final int lebarFramePecah = 20;
    public static final int tinggiFramePecah = 20;

    public Eggs() {
        try {
            image = Image.createImage("/egg.png");
            eggs = new Sprite(image, lebarFrameDrop, tinggiFrameDrop);
            // The reference pixel is bottom-centre, so the x and y passed to draw mark where the
            // egg's base sits.
            eggs.defineReferencePixel(lebarFrameDrop/2, tinggiFrameDrop);

            image2 = Image.createImage("/broken-egg.png");
            eggsPecah = new Sprite(image2, lebarFramePecah, tinggiFramePecah);
            eggsPecah.defineReferencePixel(lebarFramePecah/2, tinggiFramePecah);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void animasi(Graphics g, int x, int y, int hadapE, int stateE) {
        // State 1 draws the falling egg and 2 the broken one; any other value draws nothing.
        if (stateE == 1) {
            drop(g, x, y, hadapE);
        } else if (stateE == 2){
            crash(g, x, y, hadapE);
        }
    }

    public void drop(Graphics g, int x, int y, int hadapE) {
        // A facing value other than 1 or 2 keeps whatever transform was set last.
        if (hadapE == 1) {
            eggs.setTransform(Sprite.TRANS_MIRROR);
        } else if (hadapE == 2) {
            eggs.setTransform(Sprite.TRANS_NONE);
        }
        eggs.setRefPixelPosition(x, y);
        eggs.nextFrame();
        eggs.paint(g);
    }

    public void crash(Graphics g, int x, int y, int hadapE) {
        if (hadapE == 1) {
            eggsPecah.setTransform(Sprite.TRANS_MIRROR);
        } else if (hadapE == 2) {
            eggsPecah.setTransform(Sprite.TRANS_NONE);
        }
        eggsPecah.setRefPixelPosition(x, y);
        eggsPecah.nextFrame();
        eggsPecah.paint(g);
    }

    public void bucket() {
        // Sprite.paint skips an invisible sprite, and nothing here makes it visible again, so drop
        // draws nothing after this call.
        eggs.setVisible(false);
    }


}
