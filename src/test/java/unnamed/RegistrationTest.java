/*
 * Starts with no quote server, so the registration request fails and a new Upozorenje prompt
 * appears. Once the server runs, the same key registers and the server's positive id is shown in
 * Konfiguracija. The id is also kept across a restart.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.solvotra.ZSEMobile.ZSEMobileMidlet;

public class RegistrationTest {
	@Test
	public void failedRequestAsksAgainThenServerIdIsStoredAndKept() throws Exception {
		ZSEMobileMidlet midlet = Phone.start();
		Screen first = Phone.waitFor("Upozorenje");
		Phone.press(Phone.RIGHT_SOFT);
		Thread.sleep(1000);
		// assertNotSame on the screen objects proves the prompt was built again rather than left
		// on the display.
		assertNotSame("no server: the prompt again", first, Phone.waitFor("Upozorenje"));

		QuoteServer server = new QuoteServer();
		try {
			Phone.press(Phone.RIGHT_SOFT);
			Phone.waitFor("Main Menu");
			int id = midlet.configuration.getUserId();
			assertTrue(id > 0);
			Phone.press(Phone.DOWN);
			Phone.press(Phone.FIRE);
			assertTrue(Phone.texts(Phone.waitFor("Konfiguracija")).contains("User ID: " + id));
			Phone.press(Phone.LEFT_SOFT);
			Phone.waitFor("Main Menu");
			Phone.press(Phone.LEFT_SOFT);
			Thread.sleep(500);
			assertTrue(!Phone.running());

			midlet = Phone.start();
			Phone.waitFor("Main Menu");
			assertEquals(id, midlet.configuration.getUserId());
		} finally {
			server.stop();
		}
	}
}
