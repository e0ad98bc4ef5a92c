/*
 * Form row that shows a text and, when selected by the device key or a tap, either runs a
 * Selectable's activate or shows a sub-screen, depending on which constructor built it. The text
 * is laid out in an inner TextItem whose visibility follows the row's own. Both sizing and
 * painting reserve room on the right for an arrow sized from the theme font, using the same
 * spacing, so the painted text width matches the measured one.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ChoiceItem extends FormItem {
	/**
	 * When set, overrides the label taken from the Selectable or from the sub-screen title.
	 */
	public String text;
	private final Selectable choice;
	private final Screen subScreen;
	private final TextItem block = new TextItem();
	private boolean mark = false;
	
	public ChoiceItem(final Selectable choice) {
		if (choice == null)
			throw new IllegalArgumentException("choice cannot be null");
		if (choice.getLabel() == null)
			throw new IllegalArgumentException("choice text cannot be null");
		this.choice = choice;
		this.subScreen = null;
	}
	public ChoiceItem(final Screen subScreen) {
		if (subScreen == null)
			throw new IllegalArgumentException("choice cannot be null");
		this.choice = null;
		this.subScreen = subScreen;
	}
	/**
	 * Falls back to an empty string when the source label or title is null.
	 */
	public final String getText() {
		if (this.text != null)
			return this.text;
		String t = choice != null ? choice.getLabel() : subScreen.title;
		if (t == null) t = "";
		return t;
	}

	public void select() {
		if (choice != null)
			choice.activate();
		else
			subScreen.show();
	}

	public final void onShown() {
		block.setVisible(true);
		super.onShown();
	}

	public final void onHidden() {
		block.setVisible(false);
		super.onHidden();
	}

	public final void paintContent(
		final Graphics g,
		final Theme cfg,
		final int width,
		final int height,
		final boolean selected)
	{
		g.setColor(selected ? cfg.getHighlightColor() : cfg.getBackgroundColor());
		g.fillRect(0, 0, width, height);
		final int space = 3;
		final int arrowGap = 3;
		int[] arrow = getArrowSize(cfg);
		int arrowWidth = arrow[0];
		// Example: width 176 with font height 16 gives an arrow width of 5, so the text gets 176 -
		// 6 - 3 - 5 = 162 pixels.
		int maxTextWidth = width - space*2 - arrowGap - arrowWidth;
		int[] b = measureText(cfg, maxTextWidth, height);
		int textHeight = b[1];
		drawFrame(g
		, cfg
		, space
		,(height - textHeight)/2
		, maxTextWidth
		, textHeight
		, selected);
		if (mark) {
			int arrowHeight = arrow[1];
			if (arrowHeight % 2 == 0) arrowHeight--;
			int ax = width - space - arrowWidth;
			int ay = (height - arrowHeight)/2;
			g.setColor(selected ? cfg.getHighlightForegroundColor() : cfg.getForegroundColor());
			g.fillTriangle(ax, ay, ax, ay + arrowHeight, ax + arrowWidth, ay + arrowHeight/2 + 1);
		}
	}
	public final void drawFrame(
		final Graphics g, 
		final Theme cfg, 
		final int x,
		final int y,
		final int width, 
		final int height,
		final boolean selected)
	{
		// The text colour is the inverse of the row fill: background colour on a highlighted row,
		// foreground colour otherwise.
		int c = selected ? cfg.getBackgroundColor() : cfg.getForegroundColor();
		block.color = c;
		block.paintAt(g, cfg, this.owner, x, y, width, height, selected);
	}

	public final int[] computeSize(final Theme cfg, final int maxWidth, final int maxHeight) {
		final int space = 3;
		final int arrowGap = 3;
		int[] arrow = getArrowSize(cfg);
		int arrowWidth = arrow[0];
		int maxTextWidth = maxWidth - space*2 - arrowGap - arrowWidth;
		int[] b = measureText(cfg, maxTextWidth, maxHeight);
		int textHeight = b[1];
		// The row is tall enough for the taller of the text and the arrow, plus the 3-pixel margin
		// above and below.
		final int height = Math.max(textHeight , arrow[1]) + space*2;
		return new int[] {maxWidth, height};
	}

	public final int[] measureText(final Theme cfg, final int maxWidth, final int maxHeight) {
		block.setText(getText());
		return block.getPreferredSize(cfg, maxWidth, maxHeight);
	}

	public static int[] getArrowSize(final Theme cfg) {
		// The arrow height is four fifths of the font height, forced odd, and its width is half of
		// that; for example, font height 16 gives 12, then 11, so {5, 11}.
		int height = (cfg.font.getHeight() * 4) / 5;
		if (height % 2 == 0) height--;
		return new int[] {height / 2, height};
	}

	public final boolean isFocusable() {
		return true;
	}

	public final void onKeyPressed(final int code) {
		// device-specific key code that selects the item
		if (code == -8) this.select();
		super.onKeyPressed(code);
	}

	public final void onPointerPressed(final int x, final int y) {
		this.select();
		super.onPointerPressed(x, y);
	}
}
