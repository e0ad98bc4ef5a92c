/*
 * Checks the messages of the ticker-list refresh. It reports none new at first, a count of 8 once
 * the server lists one more ticker, and none again on the next refresh. An error screen appears
 * once the server is down.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TickerListTest {
	/**
	 * FIRE runs the refresh on the selected entry, the result screen's text items are read, and
	 * the right soft key returns to Nova vrijednosnica, ready for the next call.
	 */
	private static String refreshList(String title) throws Exception {
		Phone.press(Phone.FIRE);
		String text = Phone.texts(Phone.waitFor(title));
		Phone.press(Phone.RIGHT_SOFT);
		Phone.waitFor("Nova vrijednosnica");
		return text;
	}

	@Test
	public void listRefreshReportsNewTickersNoneOrError() throws Exception {
		QuoteServer server = new QuoteServer();
		try {
			Phone.startAndRegister();
			Phone.press(Phone.FIRE);
			Phone.waitFor("Burza LIVE");
			Phone.press(Phone.UP);
			Phone.press(Phone.FIRE);
			Phone.waitFor("Nova vrijednosnica");
			Phone.press(Phone.DOWN);
			assertEquals("Nema novih vrijednosnica.\n", refreshList("Lista vrijednosnica"));

			// Inserting OSIJ-R-A raises the server's list to 8 tickers, and a repeat refresh finds
			// none new.
			server.edit("ZAGR-R-A;", "OSIJ-R-A;Osijek Trg d.d.;8;10.00;10.00;10;10;10;1;10;10;10\nZAGR-R-A;");
			assertEquals("Novi broj vrijednosnica: 8\n", refreshList("Lista vrijednosnica"));
			assertEquals("Nema novih vrijednosnica.\n", refreshList("Lista vrijednosnica"));

			// With the server stopped, the refresh fails and shows Greška; the finally block calls
			// stop again.
			server.stop();
			assertEquals("Greška prilikom dohvaćanje popisa vrijednosnica.\n", refreshList("Greška"));
		} finally {
			server.stop();
		}
	}
}
