/*
 * Draws a one-pixel horizontal separator 90% of the given width, placed by the item's alignment,
 * in the theme's separator colour.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BarSpacer extends FormItem {
	private double widthRatio = 0.9;

	public BarSpacer() {
		super();
		
		setHorizontalAlignment(Graphics.HCENTER);
	}
	
	public final void paintContent(javax.microedition.lcdui.Graphics g, Theme theme, int width, int height, boolean selected) {
		int truncatedWidth = (int)(width * widthRatio);
		int x;
		switch (alignment) {
		case Graphics.HCENTER:
			x = (width - truncatedWidth) / 2;
			break;
		case Graphics.LEFT:
			x = 0;
			break;
		// Any alignment other than centre or left puts the line against the right edge; width 200
		// gives a 180-pixel line at x 20.
		default:
			x = width - truncatedWidth;
			break;
		}
		g.setColor(theme.getSeparatorColor());
		g.drawLine(x, 0, x + truncatedWidth, 0);
	}

	public final int[] computeSize(Theme theme, int maxWidth, int maxHeight) {
		return new int[] {maxWidth, 1};
	}
}
