/*
 * Checks the transport choice on Konfiguracija: a key or a tap changes it, Nazad discards the
 * change, and Spremi stores it as the socket setting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.solvotra.ZSEMobile.ZSEMobileMidlet;

public class SettingsTest {
	/**
	 * Expects the main menu's Konfiguracija entry already selected; returns the screen's first
	 * item, the transport choice.
	 */
	private static ChoiceField openSettings() throws Exception {
		Phone.press(Phone.FIRE);
		return (ChoiceField) ((ListScreen) Phone.waitFor("Konfiguracija")).getItem(0);
	}

	@Test
	public void choiceChangesByKeyAndTapSpremiKeepsItNazadDropsIt() throws Exception {
		QuoteServer server = new QuoteServer();
		try {
			ZSEMobileMidlet midlet = Phone.startAndRegister();
			Phone.press(Phone.DOWN);
			ChoiceField choice = openSettings();
			assertEquals(0, choice.selectedIndex);
			// RIGHT moves the choice from index 0 to 1.
			Phone.press(Phone.RIGHT);
			assertEquals(1, choice.selectedIndex);
			Phone.press(Phone.LEFT_SOFT);
			Phone.waitFor("Main Menu");
			assertEquals("Nazad drops it", 0, openSettings().selectedIndex);

			// The tap lands 10 pixels below the title bar on the first item and changes the choice
			// to 1 without a key.
			int top = ScreenManager.getTheme().getTitleHeight();
			Phone.tap(20, top + 10);
			assertEquals(1, ((ChoiceField) ((ListScreen) Phone.waitFor("Konfiguracija")).getItem(0)).selectedIndex);
			Phone.press(Phone.RIGHT_SOFT);
			Phone.waitFor("Main Menu");
			// Index 1 is the socket choice, so saving it makes isUseSocket true.
			assertEquals(true, midlet.configuration.isUseSocket());
			assertEquals("Spremi keeps it", 1, openSettings().selectedIndex);
		} finally {
			server.stop();
		}
	}
}
