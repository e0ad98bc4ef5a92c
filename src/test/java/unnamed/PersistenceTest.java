/*
 * Checks that a restart on the same record store keeps the user id, the socket transport, an
 * emptied ticker selection and a ticker list grown from the server. The first run changes each of
 * these through the screens and then ends the MIDlet from the main menu. The second run reads them
 * back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.solvotra.ZSEMobile.ZSEMobileMidlet;

public class PersistenceTest {
	@Test
	public void restartKeepsIdTransportEmptyTickerChoiceAndTickerList() throws Exception {
		QuoteServer server = new QuoteServer();
		try {
			ZSEMobileMidlet midlet = Phone.startAndRegister();
			int id = midlet.configuration.getUserId();
			Phone.chooseSocket();
			Phone.press(Phone.UP);
			Phone.press(Phone.FIRE);
			Phone.waitFor("Burza LIVE");
			// Each pass opens the top row's Vrijednosnica menu and takes the entry below its
			// first. Three passes leave the selection empty, as the size check of 0 after the
			// restart shows.
			for (int i = 0; i < 3; i++) {
				Phone.press(Phone.FIRE);
				Phone.waitFor("Vrijednosnica");
				Phone.press(Phone.DOWN);
				Phone.press(Phone.FIRE);
				Phone.waitFor("Burza LIVE");
			}
			// A line inserted before ZAGR-R-A makes the server list OSIJ-R-A, so the list refresh
			// below stores 8 tickers.
			server.edit("ZAGR-R-A;", "OSIJ-R-A;Osijek Trg d.d.;8;10.00;10.00;10;10;10;1;10;10;10\nZAGR-R-A;");
			// With no tickers left, FIRE opens Nova vrijednosnica; DOWN then FIRE runs the list
			// refresh and shows its result.
			Phone.press(Phone.FIRE);
			Phone.waitFor("Nova vrijednosnica");
			Phone.press(Phone.DOWN);
			Phone.press(Phone.FIRE);
			Phone.waitFor("Lista vrijednosnica");
			// The right soft key goes back to Nova vrijednosnica, two left soft presses step back
			// to the main menu, and the left soft key there ends the MIDlet.
			Phone.press(Phone.RIGHT_SOFT);
			Phone.press(Phone.LEFT_SOFT);
			Phone.press(Phone.LEFT_SOFT);
			Phone.waitFor("Main Menu");
			Phone.press(Phone.LEFT_SOFT);
			Thread.sleep(500);
			assertFalse(Phone.running());

			// Starting again reuses the same in-memory record store, so the checks below see only
			// what was saved.
			midlet = Phone.start();
			Phone.waitFor("Main Menu");
			assertEquals(id, midlet.configuration.getUserId());
			assertTrue(midlet.configuration.isUseSocket());
			assertEquals(0, midlet.configuration.getSelectedTickers().size());
			assertEquals(8, midlet.tickerList.records.size());
			Phone.press(Phone.FIRE);
			// With no selected tickers, Burza LIVE shows a single row.
			assertEquals(1, ((Overlay[]) Phone.field(Phone.waitFor("Burza LIVE"), "rows")).length);
		} finally {
			server.stop();
		}
	}
}
