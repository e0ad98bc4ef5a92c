/*
 * From the main menu, two DOWN presses and fire open the help list. Each of its two entries is
 * opened, compared with its resource text, scrolled to the end and closed with OK. The left soft
 * key then leads back to the main menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HelpTest {
	/** Opens the selected help text, reads it to its end and goes back with OK. */
	private static void read(String title, String resource) throws Exception {
		Phone.press(Phone.FIRE);
		ListScreen text = (ListScreen) Phone.waitFor(title);
		assertEquals(new ResourceReader(resource).readText() + "\n", Phone.texts(text));
		int[] tops = (int[]) Phone.field(text, "itemTops");
		// The last entry of itemTops is taken as the full content height, so end is the largest
		// scroll offset.
		int end = tops[tops.length - 1] - text.getContentHeight();
		assertTrue("longer than the screen", end > 0);
		for (int i = 0; i < 10; i++)
			Phone.press(Phone.DOWN);
		assertEquals("scrolled to the end", end, ((Integer) Phone.field(text, "scrollOffset")).intValue());
		Phone.press(Phone.RIGHT_SOFT);
		Phone.waitFor("Pomoć");
	}

	@Test
	public void bothTextsOpenReadInFullAndReturn() throws Exception {
		QuoteServer server = new QuoteServer();
		try {
			Phone.startAndRegister();
			Phone.press(Phone.DOWN);
			Phone.press(Phone.DOWN);
			Phone.press(Phone.FIRE);
			Phone.waitFor("Pomoć");
			read("Privatnost", "/data/help-privatnost.txt");
			Phone.press(Phone.DOWN);
			read("O programu", "/data/help-oprogramu.txt");
			Phone.press(Phone.LEFT_SOFT);
			assertTrue(Phone.waitFor("Main Menu") instanceof MainMenu);
		} finally {
			server.stop();
		}
	}
}
