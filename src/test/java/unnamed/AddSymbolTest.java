/*
 * Opens the add form from the live screen and tries inputs it must refuse: blank, unknown and
 * already listed. It then adds a lower-case symbol with spaces around it and checks that the saved
 * selection, reloaded from the configuration, ends with that symbol upper-cased.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.solvotra.ZSEMobile.ZSEMobileMidlet;

public class AddSymbolTest {
	/**
	 * Static so that the refused helper can reach the form's text item.
	 */
	private static ListScreen form;

	/** Types a symbol, presses Dodaj and gives the text of the error it shows, OK taking it back. */
	private static String refused(String symbol) throws Exception {
		Phone.press(Phone.FIRE);
		Phone.type((TextInput) form.getItem(0), symbol);
		Phone.waitFor("Nova vrijednosnica");
		Phone.press(Phone.RIGHT_SOFT);
		String text = Phone.texts(Phone.waitFor("Greška"));
		Phone.press(Phone.RIGHT_SOFT);
		Phone.waitFor("Nova vrijednosnica");
		return text;
	}

	@Test
	public void typedSymbolIsCheckedThenAddedUpperCasedAndSaved() throws Exception {
		QuoteServer server = new QuoteServer();
		try {
			ZSEMobileMidlet midlet = Phone.startAndRegister();
			Phone.press(Phone.FIRE);
			Phone.waitFor("Burza LIVE");
			// UP from the first row wraps to the last entry, which opens the add form.
			Phone.press(Phone.UP);
			Phone.press(Phone.FIRE);
			form = (ListScreen) Phone.waitFor("Nova vrijednosnica");
			assertTrue(Phone.texts(form).contains("U bazi se trenutno nalazi 7 vrijednosnica."));

			assertEquals("Niste unijeli simbol vrijednosnice koju želite dodati\n", refused("   "));
			assertTrue(refused("xyz").startsWith("Ticker XYZ ne postoji u bazi."));
			assertEquals("Ticker DALM-R-A se već nalazi na popisu.\n", refused("dalm-r-a"));

			Phone.press(Phone.FIRE);
			Phone.type((TextInput) form.getItem(0), "  lika-r-a ");
			Phone.waitFor("Nova vrijednosnica");
			Phone.press(Phone.RIGHT_SOFT);
			Phone.waitFor("Burza LIVE");
			// Reloading proves the new ticker was saved, not only held in memory.
			midlet.configuration.load();
			assertEquals("[ADRI-R-A, DALM-R-A, KVAR-R-A, LIKA-R-A]", midlet.configuration.getSelectedTickers().toString());
		} finally {
			server.stop();
		}
	}
}
