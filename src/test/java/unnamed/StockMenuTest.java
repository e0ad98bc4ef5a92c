/*
 * Opens the Vrijednosnica menu for the top Burza LIVE row three times. Nazad returns, UP then FIRE
 * returns, and DOWN then the right soft key removes the ticker. The removal must reach both the
 * screen and the saved configuration.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.solvotra.ZSEMobile.ZSEMobileMidlet;

public class StockMenuTest {
	@Test
	public void obrisiRemovesTheTickerAndNazadReturns() throws Exception {
		QuoteServer server = new QuoteServer();
		try {
			ZSEMobileMidlet midlet = Phone.startAndRegister();
			Phone.press(Phone.FIRE);
			Screen live = Phone.waitFor("Burza LIVE");
			Phone.press(Phone.FIRE);
			Phone.waitFor("Vrijednosnica");
			Phone.press(Phone.LEFT_SOFT);
			Phone.waitFor("Burza LIVE");
			Phone.press(Phone.FIRE);
			Phone.waitFor("Vrijednosnica");
			Phone.press(Phone.UP);
			Phone.press(Phone.FIRE);
			Phone.waitFor("Burza LIVE");
			Phone.press(Phone.FIRE);
			Phone.waitFor("Vrijednosnica");
			Phone.press(Phone.DOWN);
			Phone.press(Phone.RIGHT_SOFT);
			Phone.waitFor("Burza LIVE");
			// Two of the three starting tickers remain, and Burza LIVE shows three rows.
			assertEquals("[DALM-R-A, KVAR-R-A]", midlet.configuration.getSelectedTickers().toString());
			assertEquals(3, ((Overlay[]) Phone.field(live, "rows")).length);
			// Reloading from the record store proves the removal was written, not only held in
			// memory.
			midlet.configuration.load();
			assertEquals("saved", "[DALM-R-A, KVAR-R-A]", midlet.configuration.getSelectedTickers().toString());
		} finally {
			server.stop();
		}
	}
}
