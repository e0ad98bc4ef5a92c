package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Colours, font and the drawing of the title bar, soft labels and scroll bar.
 */
public abstract class Theme {
	public Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

	public static String getLeftLabel() {
		return "Nazad";
	}

	public static String getRightLabel() {
		return "OK";
	}

	public static int getScrollBarWidth() {
		return 4;
	}

	public static Theme getDefault() {
		return ScreenManager.getTheme();
	}

	public static Theme getFocused() {
		return ScreenManager.getTheme();
	}

	public abstract int getForegroundColor();

	public abstract int getBackgroundColor();

	public abstract int getHighlightColor();

	public abstract int getHighlightForegroundColor();

	public abstract int getBorderColor();

	public abstract int getSeparatorColor();

	public abstract int getAccentColor();

	public abstract int getLabelColor();

	public abstract int getCaptionColor();

	public abstract int getTrackColor();

	public abstract void paintPanel(Graphics g, int x, int y, int width, int height);

	public abstract void paintFrame(Graphics g, int width, int height);

	public int getTitleHeight() {
		return font.getHeight() + 4;
	}

	public int getSoftLabelHeight() {
		return font.getHeight() + 4;
	}

	public void paintBackground(Graphics g) {
		g.setColor(getBackgroundColor());
		g.fillRect(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
	}

	// The title bar, width by height at the top.
	public void drawText(Graphics g, String text, int width, int height) {
		paintPanel(g, 0, 0, width, height);
		g.setFont(font);
		g.setColor(getCaptionColor());
		g.drawString(text, width / 2, (height - font.getHeight()) / 2, Graphics.HCENTER | Graphics.TOP);
	}

	// The soft-label bar at the bottom of a screen width by height.
	public void drawSoftLabels(Graphics g, String leftText, boolean isLeftPressed, String rightText, boolean isRightPressed, int width, int height) {
		int h = getSoftLabelHeight();
		int y = height - h + 2;
		paintPanel(g, 0, height - h, width, h);
		g.setFont(font);
		if (leftText != null) {
			g.setColor(isLeftPressed ? getAccentColor() : getLabelColor());
			g.drawString(leftText, 3, y, Graphics.LEFT | Graphics.TOP);
		}
		if (rightText != null) {
			g.setColor(isRightPressed ? getAccentColor() : getLabelColor());
			g.drawString(rightText, width - 3, y, Graphics.RIGHT | Graphics.TOP);
		}
	}

	/**
	 * The bar sits at the right edge of the area; the thumb is as tall as the visible share, at
	 * least twice the bar width.
	 */
	public void drawScrollBar(Graphics g, int x, int y, int width, int height, int offset, int trueHeight) {
		int w = getScrollBarWidth();
		int bx = x + width - w;
		g.setColor(getTrackColor());
		g.fillRect(bx, y, w, height);
		int thumbH = Math.max(height * height / trueHeight, 2 * w);
		int max = trueHeight - height;
		int thumbY = max <= 0 ? 0 : offset * (height - thumbH) / max;
		g.setColor(getAccentColor());
		g.fillRect(bx, y + thumbY, w, thumbH);
	}

	/**
	 * Blends from one colour towards the other across the area; factor is how far it gets, 1
	 * reaching the second colour at the far edge.
	 */
	public void drawGradient(Graphics g, int x, int y, int width, int height, boolean vertical, int from, int to, double factor) {
		int steps = vertical ? height : width;
		for (int i = 0; i < steps; i++) {
			int ratio = steps > 1 ? (int) (256 * factor * i / (steps - 1)) : 0;
			int c = 0;
			for (int shift = 0; shift < 24; shift += 8) {
				int a = (from >> shift) & 0xff;
				int b = (to >> shift) & 0xff;
				c |= (a + (b - a) * ratio / 256) << shift;
			}
			g.setColor(c);
			if (vertical)
				g.drawLine(x, y + i, x + width - 1, y + i);
			else
				g.drawLine(x + i, y, x + i, y + height - 1);
		}
	}
}
