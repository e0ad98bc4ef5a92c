/*
 * Supplies a fixed palette: every colour getter returns a constant RGB value, and the two paint
 * methods pass pairs of those getters, with a ratio, to the inherited drawGradient. Panels and the
 * full-screen frame therefore change whenever the colours they read change. Several getters share
 * one value, so editing one getter does not update the others that match it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Fixed colour theme.
 */
public final class LightTheme extends Theme {

	public final int getBackgroundColor() {
		return 0x00FFFFFF;
	}

	/**
	 * Returns the same value as getForegroundColor and getShadowColor.
	 */
	public final int getBorderColor() {
		return 0x00702486;
	}

	public final int getHighlightColor() {
		return 0x00FFCC99;
	}

	public final int getAccentColor() {
		return 0x00FF9900;
	}

	public final int getForegroundColor() {
		return 0x00702486;
	}

	/**
	 * The muted, separator and track getters return one shared value.
	 */
	public final int getMutedColor() {
		return 0x00C68ED7;
	}

	public final int getHighlightForegroundColor() {
		return 0x00FFFFFF;
	}

	public final int getLabelColor() {
		return 0x00FFFFFF;
	}

	public final int getSeparatorColor() {
		return 0x00C68ED7;
	}

	public final int getShadowColor() {
		return 0x00702486;
	}

	public final int getTrackColor() {
		return 0x00C68ED7;
	}

	public final int getIconColor() {
		return 0x00FFFFFF;
	}

	public final int getCaptionColor() {
		return 0x00FFFFFF;
	}

	public final int getSelectionColor() {
		return 0x00FFCC99;
	}

	public final int getFocusColor() {
		return 0x00FFCC99;
	}

	public final int getWarningColor() {
		return 0x00FF9900;
	}

	public final int getAlertColor() {
		return 0x00FF9900;
	}

	// Paints a panel background gradient.
	public final void paintPanel(Graphics g, int x, int y, int width, int height) {
		// The foreground and muted getters are read here, not literals, so edits to them change
		// every panel.
		drawGradient(g, x, y, width, height, true, getForegroundColor(), getMutedColor(), 0.2);
	}

	// Paints the full-screen background gradient.
	public final void paintFrame(Graphics g, int width, int height) {
		// The shadow and track getters set the frame gradient's ends, so edits to them change
		// every frame.
		drawGradient(g, 0, 0, width, height, true, getShadowColor(), getTrackColor(), 0.8);
	}

}
