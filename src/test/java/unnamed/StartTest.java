/*
 * Follows a first start on an empty record store. The splash holds for at least five seconds, and
 * a pause and resume during it keeps the same splash thread. Then the Upozorenje prompt appears
 * with the configuration and ticker stores filled from defaults, and Odustani ends the MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

import com.solvotra.ZSEMobile.ZSEMobileMidlet;

public class StartTest {
	@Test
	public void firstStartFillsStoresFromDefaultsAndAsksToRegister() throws Exception {
		long started = System.currentTimeMillis();
		ZSEMobileMidlet midlet = Phone.start();
		// Waits until the splash thread exists, so that the pause and resume below happen during
		// the splash.
		while (midlet.splashThread == null)
			Thread.sleep(10);
		Object splash = midlet.splashThread;
		midlet.pauseApp();
		midlet.startApp();
		assertSame("a resume during the splash starts nothing twice", splash, midlet.splashThread);
		ListScreen prompt = (ListScreen) Phone.waitFor("Upozorenje");
		assertTrue("splash stays 5 s", System.currentTimeMillis() - started >= 5000);
		// The prompt text must match the bundled resource file exactly.
		assertEquals(new ResourceReader("/data/upozorenje-internet.txt").readText(), ((TextItem) prompt.getItem(0)).text);
		assertEquals(0, midlet.configuration.getUserId());
		assertEquals("Nastavak", prompt.rightLabel);
		// Opening with false fails if the store was not created, so these counts also prove that
		// both stores exist.
		assertEquals(3, RecordStore.openRecordStore("Configuration", false).getNumRecords());
		assertEquals(7, RecordStore.openRecordStore("TickerList", false).getNumRecords());
		assertEquals("Dalmacija Vino d.d.", midlet.tickerList.getTicker("DALM-R-A"));
		Phone.press(Phone.LEFT_SOFT);
		Thread.sleep(500);
		assertFalse("Odustani ends the MIDlet", Phone.running());
		// the host may pause or destroy a MIDlet before its stores exist
		ZSEMobileMidlet fresh = new ZSEMobileMidlet();
		// Pausing and destroying an instance that never started must not throw, since any
		// exception fails the test.
		fresh.pauseApp();
		fresh.destroyApp(true);
	}
}
