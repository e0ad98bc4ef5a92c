/*
 * Overlay button that paints a rounded box with an add icon and a label. On activation it opens
 * the add-ticker form for its settings and store. The icon image is static, so once it loads
 * successfully every instance shares it.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AddSymbolButton extends Overlay {
	public Settings settings;
	public StockStore store;
	private static Image addIcon;
	/**
	 * Stays false after a failed load, so the next construction tries again.
	 */
	private static boolean iconLoaded = false;
	public AddSymbolButton(final Settings settings, final StockStore store) {
		this.settings = settings;
		this.store = store;
		if (!iconLoaded) {
			try {
				addIcon = Image.createImage("/img/addticker.png");
				iconLoaded = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	public final void paint(
		final Graphics g, 
		final int x, 
		final int y, 
		final int w, 
		final int h, 
		final boolean selected) 
	{
		int r = h;
		drawButton(g, x, y, w, h, selected, r);
		int oldColor = g.getColor();
		String label = "dodaj simbol";
		final int space = 3;
		int lx = space;
		int iconWidth = addIcon.getWidth();
		g.drawImage(addIcon, x + lx, y + h / 2, Graphics.LEFT | Graphics.VCENTER);
		g.setColor(palette.getTextColor(selected, 0));
		g.setFont(titleFont);
		// The top edge is placed so the font's height is centred on the button's midline; for
		// example, h 30 and font height 14 give y + 8.
		g.drawString(
			label, 
			x + lx + iconWidth + space, 
			y + h / 2 - titleFont.getHeight() / 2, 
			Graphics.LEFT | Graphics.TOP);
		g.setColor(oldColor);
	}

	public final void drawButton(
		final Graphics g, 
		final int x, 
		final int y, 
		final int w, 
		final int h, 
		final boolean selected, 
		final int r) 
	{
		g.setColor(palette.getFillColor(selected, r));
		// The box is one pixel narrower and three pixels shorter than its slot, which leaves a gap
		// under each button.
		g.fillRoundRect(x, y, w - 1, h - 3, 5, 5);
		g.setColor(palette.getBorderColor(selected, r));
		g.drawRoundRect(x, y, w - 1, h - 3, 5, 5);
	}

	public final void activate(final Screen parent) {
		AddStockForm addStockForm = new AddStockForm (
			parent, store, settings );
		addStockForm.show();
	}
}
