package unnamed;

import java.lang.reflect.Method;

import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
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

	/** Waits for the screen with this title and gives it. */
	public static Screen waitFor(String title) throws InterruptedException {
		for (int i = 0; i < 400; i++) {
			Screen s = Display2.getCurrent();
			if (s != null && title.equals(s.title) && running())
				return s;
			Thread.sleep(50);
		}
		throw new AssertionError("no screen " + title + ", current: " + Display2.getCurrent());
	}

	/** True while the MIDlet, not the launcher, is running. */
	public static boolean running() {
		return MIDletBridge.getCurrentMIDlet() instanceof ZSEMobileMidlet;
	}

	private static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/** Presses and releases a key, then lets the events run. */
	public static void press(int keyCode) throws InterruptedException {
		display().keyPressed(keyCode);
		display().keyReleased(keyCode);
		Thread.sleep(150);
	}

	public static void tap(int x, int y) throws InterruptedException {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
		Thread.sleep(150);
	}
}
