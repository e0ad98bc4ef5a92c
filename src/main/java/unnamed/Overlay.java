/*
 * Holds shared drawing helpers and a time-based pulse. startPulse records a start time, and
 * getPulse, polled by callers, returns the level that drawButton passes to the palette colours.
 * paint, activate and needsRefresh do nothing here.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Overlay {
	public boolean pulsing = false;
	private long shownAt = 0;
	
	/**
	 * Pulse is a triangle wave over 0..256 with a one-second period. It lasts 4 seconds after
	 * startPulse and then stops. 250 ms after the start gives 128, and 500 ms gives 256.
	 */
	public final int getPulse() {
		if (!pulsing) {
			return 0;
		}
		long now = System.currentTimeMillis();
		if (now - shownAt > 4000) {
			pulsing = false;
			return 0;
		}
		// pos is the time left before the 4-second end, modulo one second, folded at 500; 700 ms
		// left gives pos 300 and pulse 153.
		long pos = (shownAt + 4000L - now) % 1000;
		if (pos > 500) {
			pos = 1000 - pos;
		}
		return (int)(256 * pos / 500);
	}

	public final void startPulse() {
		pulsing = true;
		shownAt = System.currentTimeMillis();
	}
	
	public static final Font titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	public static final Font textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	
	public static int rowHeight() {
		// Row height is both font heights plus 4 pixels of padding.
		return 1 + titleFont.getHeight() + textFont.getHeight() + 1 + 2;
	}
	
	public void paint(Graphics g, int x, int y, int width, int height, boolean selected) {
	}
	
	public void activate(Screen parent) {
	}
	
	public boolean needsRefresh(int version) {
		return false;
	}
	
	public static final ThemeColors palette = new ThemeColors();

	public void drawButton(Graphics g, int x, int y, int width, int height, boolean highlight, int pulse) {
		// The drawn shape is one pixel narrower and three shorter than the given box.
		int w = width - 1;
		int h = height - 3;
		
		g.setColor(palette.getFillColor(highlight, pulse));
		g.fillRoundRect(x, y, w, h, 5, 5);
		g.setColor(palette.getBorderColor(highlight, pulse));
		g.drawRoundRect(x, y, w, h, 5, 5);
	}
}
