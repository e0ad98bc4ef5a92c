package unnamed;

import java.lang.reflect.Method;

import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

import com.solvotra.ZSEMobile.ZSEMobileMidlet;

/**
 * Drives the real MIDlet under MicroEmulator's headless device, with an in-memory record store.
 */
public final class Phone {
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	/** Starts the MIDlet; a second call starts it again on the same record store. */
	public static ZSEMobileMidlet start() throws Exception {
		if (MIDletBridge.getMicroEmulator() == null) {
			Headless.main(new String[] {"--appclassloader", "system", ZSEMobileMidlet.class.getName()});
		} else {
			Method m = Common.class.getDeclaredMethod("getInstance");
			m.setAccessible(true);
			((Common) m.invoke(null)).initMIDlet(true);
		}
		for (int i = 0; i < 100; i++) {
			MIDlet midlet = MIDletBridge.getCurrentMIDlet();
			if (midlet instanceof ZSEMobileMidlet)
				return (ZSEMobileMidlet) midlet;
			Thread.sleep(50);
		}
		throw new AssertionError("MIDlet did not start");
	}

	/** Starts the MIDlet and registers it with the server: the main menu is up. */
	public static ZSEMobileMidlet startAndRegister() throws Exception {
		ZSEMobileMidlet midlet = start();
		waitFor("Upozorenje");
		press(RIGHT_SOFT);
		waitFor("Main Menu");
		return midlet;
	}

	/** From the main menu's first entry: Konfiguracija, Socket, Spremi. */
	public static void chooseSocket() throws Exception {
		press(DOWN);
		press(FIRE);
		waitFor("Konfiguracija");
		press(RIGHT);
		press(RIGHT_SOFT);
		waitFor("Main Menu");
	}

	/** Waits until the screen with this title is on the display, and gives it. */
	public static Screen waitFor(String title) throws Exception {
		for (int i = 0; i < 400; i++) {
			Screen s = ScreenManager.getCurrent();
			MIDletAccess a = MIDletBridge.getMIDletAccess();
			if (s != null && title.equals(s.title) && running() && a != null && a.getDisplayAccess().getCurrent() == field(s, "canvas"))
				return s;
			Thread.sleep(50);
		}
		throw new AssertionError("no screen " + title + ", current: " + ScreenManager.getCurrent());
	}

	/** A private field of the app's own code, read as a user sees its effect. */
	public static Object field(Object o, String name) throws Exception {
		for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** The texts of a list screen's text items. */
	public static String texts(Screen s) {
		StringBuffer b = new StringBuffer();
		ListScreen list = (ListScreen) s;
		for (int i = 0; i < list.size(); i++)
			if (list.getItem(i) instanceof TextItem)
				b.append(((TextItem) list.getItem(i)).text).append('\n');
		return b.toString();
	}

	/** True while the MIDlet, not the launcher, is running. */
	public static boolean running() {
		return MIDletBridge.getCurrentMIDlet() instanceof ZSEMobileMidlet;
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/** Presses and releases a key, then lets the events run. */
	public static void press(int keyCode) throws InterruptedException {
		DisplayAccess d = display();
		d.keyPressed(keyCode);
		d.keyReleased(keyCode);
		Thread.sleep(150);
	}

	/** Types into the phone's text editor that a TextInput opened, and confirms with OK. */
	public static void type(TextInput input, String text) throws Exception {
		Thread.sleep(150);
		javax.microedition.lcdui.TextBox box = (javax.microedition.lcdui.TextBox) display().getCurrent();
		box.setString(text);
		display().commandAction((javax.microedition.lcdui.Command) field(input, "ok"), box);
		Thread.sleep(150);
	}

	public static void drag(int x, int fromY, int toY) throws InterruptedException {
		DisplayAccess d = display();
		d.pointerPressed(x, fromY);
		for (int y = fromY; y != toY; y += fromY < toY ? 1 : -1)
			d.pointerDragged(x, y);
		d.pointerReleased(x, toY);
		Thread.sleep(150);
	}

	public static void tap(int x, int y) throws InterruptedException {
		DisplayAccess d = display();
		d.pointerPressed(x, y);
		d.pointerReleased(x, y);
		Thread.sleep(150);
	}
}
