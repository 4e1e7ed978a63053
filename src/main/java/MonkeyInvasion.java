import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MonkeyInvasion extends MIDlet {

    private gameCanvas canvas;
    private Display display;

    /**
     * The canvas is made here; startApp starts its thread once and makes it the current screen.
     */
    public MonkeyInvasion() {
        canvas = new gameCanvas(this);
        display = Display.getDisplay(this);
    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    protected void pauseApp() {

    }

    protected void startApp() {
        if (!canvas.thread.isAlive()) {
            canvas.start();
        }
        display.setCurrent(canvas);
    }



}
