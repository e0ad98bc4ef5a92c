/*
 * Switches to the socket transport and refreshes Burza LIVE from the quote server, checking the
 * prices stored in tickerPrices. After the server's data changes, a second refresh must update the
 * price and make only the changed row pulse.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.solvotra.ZSEMobile.ZSEMobileMidlet;

public class QuotesTest {
	@Test
	public void refreshOverSocketFillsRowsAndPulsesTheChangedOne() throws Exception {
		QuoteServer server = new QuoteServer();
		try {
			ZSEMobileMidlet midlet = Phone.startAndRegister();
			Phone.chooseSocket();
			assertTrue(midlet.configuration.isUseSocket());

			Phone.press(Phone.UP);
			Phone.press(Phone.FIRE);
			Screen live = Phone.waitFor("Burza LIVE");
			Phone.press(Phone.RIGHT_SOFT);
			Thread.sleep(500);
			// Column 3 of a found row holds the price string as the server sent it.
			assertEquals("245.50", midlet.tickerPrices.findRow("ADRI-R-A")[3]);
			assertEquals("-", midlet.tickerPrices.findRow("DALM-R-A")[5]);

			Thread.sleep(4100);
			// Only ADRI-R-A's price changes, from 245.50 to 250.00, so row 0 pulses and row 1 does
			// not.
			server.edit("1;245.50;", "1;250.00;");
			Phone.press(Phone.RIGHT_SOFT);
			Thread.sleep(500);
			Overlay[] rows = (Overlay[]) Phone.field(live, "rows");
			assertTrue(rows[0].pulsing);
			assertFalse(rows[1].pulsing);
			assertEquals("250.00", midlet.tickerPrices.findRow("ADRI-R-A")[3]);
		} finally {
			server.stop();
		}
	}
}
