/*
 * Drives the main menu by keys against a running quote server. It checks that the selection wraps
 * both ways across four entries and that the entries open Pomoć and Konfiguracija, with the left
 * soft key returning from each. It also checks that the last entry ends the MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class MainMenuTest {
	@Test
	public void keysWrapAtBothEndsOpenEntriesAndIzlazEnds() throws Exception {
		QuoteServer server = new QuoteServer();
		try {
			Phone.startAndRegister();
			MenuScreen menu = (MenuScreen) Phone.waitFor("Main Menu");
			// Three presses from the first entry reach index 3, so the next DOWN wraps to 0 and
			// the UP after it wraps back to 3.
			for (int i = 0; i < 3; i++)
				Phone.press(Phone.DOWN);
			assertEquals(3, menu.getSelected());
			Phone.press(Phone.DOWN);
			assertEquals(0, menu.getSelected());
			Phone.press(Phone.UP);
			assertEquals(3, menu.getSelected());
			Phone.press(Phone.UP);
			// From index 3, UP lands on index 2 and FIRE opens it.
			Phone.press(Phone.FIRE);
			Phone.waitFor("Pomoć");
			Phone.press(Phone.LEFT_SOFT);
			Phone.waitFor("Main Menu");
			Phone.press(Phone.UP);
			// The right soft key also opens the selected entry, here index 1.
			Phone.press(Phone.RIGHT_SOFT);
			Phone.waitFor("Konfiguracija");
			Phone.press(Phone.LEFT_SOFT);
			Phone.waitFor("Main Menu");
			// Two DOWNs from index 1 reach index 3, the last entry; the sleep gives the MIDlet
			// time to end before the check.
			Phone.press(Phone.DOWN);
			Phone.press(Phone.DOWN);
			Phone.press(Phone.FIRE);
			Thread.sleep(500);
			assertFalse(Phone.running());
		} finally {
			// Stopped in finally so the server process does not outlive a failed assertion.
			server.stop();
		}
	}
}
