/*
 * Opens the details of the first live row and checks the placeholders and colour shown before any
 * quote is fetched. It then refreshes twice with the right soft key, the second time after
 * changing that row's price on the server, and checks the figures and the colour of the change
 * item each time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DetailsTest {
	private static int changeColor(Screen details) {
		return ((TextItem) ((ListScreen) details).getItem(2)).color;
	}

	@Test
	public void detailsShowFetchedFiguresColouredBySign() throws Exception {
		QuoteServer server = new QuoteServer();
		try {
			Phone.startAndRegister();
			Phone.press(Phone.FIRE);
			Phone.waitFor("Burza LIVE");
			Phone.press(Phone.FIRE);
			Phone.waitFor("Vrijednosnica");
			Phone.press(Phone.FIRE);
			Screen details = Phone.waitFor("Detalji ADRI-R-A");
			assertTrue(Phone.texts(details).contains("Zadnja cijena: -- (--%)"));
			assertEquals(0xCCCC22, changeColor(details));

			Phone.press(Phone.RIGHT_SOFT);
			// Gives the refresh time to finish before the texts are read.
			Thread.sleep(500);
			String texts = Phone.texts(details);
			assertTrue(texts, texts.startsWith("Adriatic Shipping d.d.\nZadnja cijena: 245.50 (2.29%)\nNajniža: 238.10\nNajviša: 247.00\n"));
			assertTrue(texts, texts.contains("Kupnja: 245.00\nProdaja: 246.00\n"));
			assertEquals(0x22BB22, changeColor(details));

			server.edit("1;245.50;", "1;230.00;");
			Phone.press(Phone.RIGHT_SOFT);
			Thread.sleep(500);
			assertTrue(Phone.texts(details).contains("Zadnja cijena: 230.00 (4.17%)"));
			assertEquals(0xE64C4C, changeColor(details));
		} finally {
			server.stop();
		}
	}
}
