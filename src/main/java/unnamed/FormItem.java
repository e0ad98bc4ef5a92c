/*
 * Base for form rows. paintAt records where a row was last drawn and sets up a translated, clipped
 * Graphics with the theme colour, font and a solid stroke. It then calls the subclass's
 * paintContent in row-local coordinates and restores all of that state afterwards. Sizing goes
 * through getPreferredSize, which insists that computeSize returns {width, height}. Visibility
 * changes trigger onShown and onHidden, and repaintParent uses the recorded position and owner to
 * ask the screen to redraw just this row.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public abstract class FormItem {
	public int x;
	public int y;
	private int width;
	private int height;
	public Screen owner;
	public boolean visible;
	public int alignment = Graphics.LEFT;	
	public FormItem() {
	}
	public final void paintAt(
		final Graphics graphics, 
		final Theme cfg, 
		final Screen owner, 
		final int x, 
		final int y, 
		final int width,
		final int height, 
		final boolean selected) 
	{
		// Only visible items paint; a hidden item keeps the position and size from its last
		// paint.
		if (!visible) return;
		this.owner = owner;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		// The caller's clip is saved here and restored after translating back, because clipRect
		// below only narrows it.
		int clipX = graphics.getClipX();
		int clipY = graphics.getClipY();
		int clipWidth = graphics.getClipWidth();
		int clipHeight = graphics.getClipHeight();
		graphics.translate(x, y);
		// Intersects with the existing clip after the translate, so the row cannot draw outside
		// its own box or outside what the caller allowed.
		graphics.clipRect(0, 0, width, height);
		int oldColor = graphics.getColor();
		graphics.setColor(cfg.getForegroundColor());
		Font oldFont = graphics.getFont();
		graphics.setFont(cfg.font);
		int oldStrokeStyle = graphics.getStrokeStyle();
		graphics.setStrokeStyle(Graphics.SOLID);
		this.paintContent(
			graphics, 
			cfg, 
			width,
			height,
			selected);
		graphics.translate(-x, -y);
		graphics.setClip(clipX, clipY, clipWidth, clipHeight);
		graphics.setColor(oldColor);
		graphics.setFont(oldFont);
		graphics.setStrokeStyle(oldStrokeStyle);
	}

	public abstract void paintContent(
		final Graphics g,
		final Theme cfg,
		final int width,
		final int height,
		final boolean selected);

	public final int[] getPreferredSize(
		final Theme cfg,
		final int maxWidth,
		final int maxHeight) 
	{
		int[] a = null;
		if ((a = computeSize(cfg, maxWidth, maxHeight)) != null && a.length == 2)
			return a;
		
		throw new RuntimeException(
			this.getClass().getName()
			+ ".computeSize must return an array of length 2");
	}

	public abstract int[] computeSize(
		final Theme cfg, 
		final int maxWidth,
		final int maxHeight);

	public boolean isFocusable() {
		return false;
	}

	public int getHeight() {
		return this.height;
	}

	public final void setHorizontalAlignment(final int horizontalAlignment) {
		if (horizontalAlignment != Graphics.LEFT
			&& horizontalAlignment != Graphics.HCENTER
			&& horizontalAlignment != Graphics.RIGHT)
			throw new IllegalArgumentException(
				"setHorizontalAlignment only takes Graphics.LEFT, HCENTER, or RIGHT");
		this.alignment = horizontalAlignment;
	}

	public final void setVisible(final boolean b) {
		// Callbacks fire only on a real change, so onShown and onHidden run once per transition.
		if (this.visible == b) return;
		this.visible = b;
		if (b)
			this.onShown();
		else
			this.onHidden();
	}

	public void onShown() {}

	public void onHidden() {}

	public final void repaintParent() {
		// An item that was never painted has no owner and is skipped. Its coordinates are relative
		// to the content area, and the screen adds the title bar height.
		if (this.visible && this.owner != null)
			this.owner.repaintRegion(this.x, this.y, this.width, this.height);
	}

	public void onKeyPressed(final int code) {}

	public void onPointerPressed(final int x, final int y) {}

	public static int drawBox(
		final Graphics g,
		final Theme cfg,
		final int y,
		final int width,
		final int height,
		final boolean selected)
	{
		// Example: height 20 gives corner radius 5 and inset c = 2, so the inner background starts
		// 2 pixels in. The inset is returned so callers can place content inside the border.
		int d = height / 4;
		int c;
		if (selected) {
			g.setColor(cfg.getHighlightColor());
			g.fillRoundRect(0, y, width, height, d, d);
		}
		g.setColor(cfg.getBorderColor());
		g.fillRect(1, y + 1, width - 2, height - 2);
		g.setColor(cfg.getBackgroundColor());
		c = Math.max(2, d / 2);
		g.fillRect(c, y + c, width - 2 * c, height - 2 * c);
		return c;
	}
}
