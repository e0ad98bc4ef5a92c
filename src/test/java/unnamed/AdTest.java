/*
 * Edits the server data from "# AD;" to "AD;", opens the live screen and refreshes it. It then
 * checks that the notice which appears stays current through the right soft key and fire, and
 * leaves for the live screen only after a three-second wait.
 */
package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AdTest {
	@Test
	public void adFromQuoteAnswerHoldsUntilItsTimeout() throws Exception {
		QuoteServer server = new QuoteServer();
		try {
			server.edit("# AD;", "AD;");
			Phone.startAndRegister();
			Phone.press(Phone.FIRE);
			Phone.waitFor("Burza LIVE");
			Phone.press(Phone.RIGHT_SOFT);
			Screen notice = Phone.waitFor("Obavijest");
			assertTrue(Phone.texts(notice).startsWith("Trgujte dionicama uz niže naknade\nwww.quotes.example\n"));
			Phone.press(Phone.RIGHT_SOFT);
			Phone.press(Phone.FIRE);
			assertSame(notice, ScreenManager.getCurrent());

			Thread.sleep(3000);
			Phone.press(Phone.RIGHT_SOFT);
			Phone.waitFor("Burza LIVE");
		} finally {
			server.stop();
		}
	}
}
