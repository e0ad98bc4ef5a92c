/*
 * Selects every ticker so that the live screen has more rows than fit. It checks that keys move
 * the selection one row at a time with wrap-around while the smooth scroll follows. It also checks
 * that a drag which would pull the first row down is refused and springs back on release, and that
 * one tap selects a row and a second tap opens it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import com.solvotra.ZSEMobile.ZSEMobileMidlet;

public class LiveNavigationTest {
	private static int intField(Object o, String name) throws Exception {
		return ((Integer) Phone.field(o, name)).intValue();
	}

	/** The painted offset once the smooth scroll has reached its target. */
	private static int settledOffset(Screen live) throws Exception {
		// Polls for at most 50 × 100 ms, or five seconds, for the scroll to reach its target.
		for (int i = 0; i < 50 && intField(live, "scrollOffset") != intField(live, "targetOffset"); i++)
			Thread.sleep(100);
		return intField(live, "scrollOffset");
	}

	@Test
	public void keysMoveOneRowWithWrapScrollingAndTapsOpenRows() throws Exception {
		QuoteServer server = new QuoteServer();
		try {
			ZSEMobileMidlet midlet = Phone.startAndRegister();
			Vector all = new Vector();
			for (int i = 0; i < midlet.tickerList.records.size(); i++)
				all.addElement(((String[]) midlet.tickerList.records.elementAt(i))[0]);
			midlet.configuration.setSelectedTickers(all);
			Phone.press(Phone.FIRE);
			Screen live = Phone.waitFor("Burza LIVE");
			int h = StockRow.getRowHeight();
			assertTrue("8 rows need scrolling", 8 * h > live.getContentHeight());

			Phone.press(Phone.DOWN);
			assertEquals(1, intField(live, "selectedIndex"));
			// '8' steps down like DOWN, and '2' below steps up.
			Phone.press('8');
			assertEquals(2, intField(live, "selectedIndex"));
			Phone.press('2');
			Phone.press(Phone.UP);
			Phone.press(Phone.UP);
			assertEquals("wraps to dodaj simbol", 7, intField(live, "selectedIndex"));
			// Showing the last row puts the offset at the content height minus all the rows. For
			// example, 200 pixels of content and rows of 30 give 200 − 240 = −40.
			assertEquals(live.getContentHeight() - 8 * h, settledOffset(live));
			Phone.press(Phone.DOWN);
			assertEquals(0, intField(live, "selectedIndex"));
			assertEquals(0, settledOffset(live));

			// a fast swipe that would push the first row below the view is refused, and the drag goes on
			int top = ScreenManager.getTheme().getTitleHeight();
			int bottom = top + live.getContentHeight() - 1;
			Phone.display().pointerPressed(20, top + h / 2);
			Phone.display().pointerDragged(20, bottom);
			Thread.sleep(150);
			Phone.display().pointerDragged(20, bottom - 20);
			Thread.sleep(150);
			assertEquals(-20, intField(live, "scrollOffset"));
			Phone.display().pointerReleased(20, bottom);
			Thread.sleep(150);
			assertEquals(0, intField(live, "scrollOffset"));

			Phone.press('6');
			Phone.waitFor("Vrijednosnica");
			Phone.press(Phone.LEFT_SOFT);
			Phone.waitFor("Burza LIVE");

			Phone.drag(20, top + 2 * h, top + 2 * h - 20);
			assertEquals(-20, intField(live, "scrollOffset"));
			Thread.sleep(600);
			// With the list moved 20 pixels up, this point falls in the middle of row 1: top + h +
			// h/2 − 20 on screen, plus the 20 pixels of scroll.
			Phone.tap(20, top + h + h / 2 - 20);
			assertEquals(1, intField(live, "selectedIndex"));
			Phone.tap(20, top + h + h / 2 - 20);
			assertEquals("Detalji DALM-R-A", ((ChoiceItem) ((ListScreen) Phone.waitFor("Vrijednosnica")).getItem(0)).getText());
		} finally {
			server.stop();
		}
	}
}
