package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Holds the MIDlet's display, the theme and the screen that is shown.
 */
public final class ScreenManager {
	private static MIDlet midlet;
	private static Theme theme;
	private static Screen current;

	public static void setMidlet(MIDlet m) {
		midlet = m;
	}

	public static Display getDisplay() {
		return Display.getDisplay(midlet);
	}

	public static void setTheme(Theme t) {
		theme = t;
	}

	public static Theme getTheme() {
		return theme;
	}

	// The screen becomes current before its onShow runs.
	public static void show(Screen screen, ScreenCanvas canvas) {
		current = screen;
		screen.onShow();
		getDisplay().setCurrent(canvas);
		canvas.repaint();
	}

	public static Screen getCurrent() {
		return current;
	}
}
