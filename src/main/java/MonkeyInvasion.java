import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MonkeyInvasion extends MIDlet {

    private gameCanvas canvas;
    private Display display;

    /**
     * The canvas is started before it becomes the current screen; startApp does nothing.
     */
    public MonkeyInvasion() {
        canvas = new gameCanvas(this);
        display = Display.getDisplay(this);
        canvas.start();

        display.setCurrent(canvas);
    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    protected void pauseApp() {

    }

    protected void startApp() {

    }



}
