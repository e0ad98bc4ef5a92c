/*
 * Base for full-screen views, each backed by its own ScreenCanvas, which ScreenManager displays on
 * show. The title and soft-key labels are kept here and pushed to the canvas with a repaint.
 * Whether their bars take space depends on paused, on the label values and on the canvas
 * supporting the bar. Subclasses paint the body and receive key, pointer and lifecycle callbacks,
 * all empty by default.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Screen {
	public String title;
	public String leftLabel;
	public String rightLabel;
	private ScreenCanvas canvas;
	/**
	 * While true, hasTitle and hasSoftLabels report no bars, so the content height grows to the
	 * full canvas height.
	 */
	public boolean paused = false;

	public Screen() {
		this.canvas = new ScreenCanvas(this);
	}

	public void show() {
		ScreenManager.show(this, this.canvas);
	}

	public final boolean isCurrent() {
		return ScreenManager.getCurrent() == this;
	}

	public void onShow() {}

	public final void setTitle(final String title) {
		this.title = title;
		canvas.setTitle(title);
		canvas.repaint();
	}

	public final boolean hasTitle() {
		return !paused && title != null && ScreenCanvas.hasTitleBar();
	}

	public String toString() {
		return title == null ? "" : title;
	}

	public final void setSoftLabels(
		final String leftLabel, 
		final String rightLabel) 
	{
		this.leftLabel = leftLabel;
		this.rightLabel = rightLabel;
		canvas.setSoftLabels(leftLabel, rightLabel);
		canvas.repaint();
	}

	public final boolean hasSoftLabels() {
		return !paused && (leftLabel != null || rightLabel != null) && ScreenCanvas.hasSoftLabelBar();
	}

	/**
	 * Overridable, unlike getWidth, which always reports the canvas width.
	 */
	public int getCanvasWidth() {
		return canvas.getWidth();
	}

	/**
	 * Example: a canvas height of 320 with a 20-pixel title bar and a 24-pixel soft label bar
	 * leaves 276 for content.
	 */
	public final int getContentHeight() {
		Theme theme = ScreenManager.getTheme();
		int y = this.getHeight();
		if (this.hasTitle())
			y -= theme.getTitleHeight();
		if (this.hasSoftLabels())
			y -= theme.getSoftLabelHeight();
		return y;
	}

	public final int getWidth() {
		return this.canvas.getWidth();
	}

	public final int getHeight() {
		return this.canvas.getHeight();
	}

	public void onHide() {
	}

	public void onUpdate() {
	}

	public void onKeyPressed(final int code) {
	}

	public void onKeyReleased(final int code) {
	}

	public void onKeyRepeated(final int code) {
	}

	public void onPointerPressed(final int x, final int y) {
	}

	public void onPointerDragged(final int x, final int y) {
	}

	public void onPointerReleased(final int x, final int y) {
	}

	public final void setFullScreen() {
		canvas.setFullScreenMode(true);
		canvas.repaint();
	}

	public final void repaintRegion(
		final int x, 
		int y, 
		final int width, 
		final int height ) 
	{
		// Callers pass content-relative coordinates; the title bar height is added to reach canvas
		// coordinates.
		if (hasTitle()) {
			Theme theme = ScreenManager.getTheme();
			y += theme.getTitleHeight();
		}
		canvas.repaint(x, y, width, height);
	}

	public abstract void paintBody(Graphics g);

	/**
	 * The default chrome paints only the theme background.
	 */
	public void paintChrome(Graphics g) {
		ScreenManager.getTheme().paintBackground(g);
	}

	public static void drawText(
		final Graphics g, 
		final String text, 
		final int width, 
		final int height)
	{
		// The static drawing helpers delegate to the theme currently set on ScreenManager.
		ScreenManager.getTheme().drawText(g, text, width, height);
	}

	public static void drawSoftLabels(
		final Graphics g, 
		final String leftText, 
		final boolean isLeftPressed, 
		final String rightText, 
		final boolean isRightPressed, 
		final int width, 
		final int height)
	{
		ScreenManager.getTheme().drawSoftLabels(
			g, leftText, isLeftPressed, 
			rightText, isRightPressed, 
			width, height);
	}

	public static boolean isOutsideClip(
		final Graphics g, 
		final int x, 
		final int y, 
		final int width, 
		final int height)
	{
		int rx1 = g.getClipX(), ry1 = g.getClipY();
		int cw = g.getClipWidth(), ch = g.getClipHeight();
		int rx2 = rx1 + cw, ry2 = ry1 + ch;
		int x2 = x + width, y2 = y + height;
		return (
			((x2 < x) || (x2 > rx1)) 
			&& ((y2 < y) || (y2 > ry1)) 
			&& ((rx2 < rx1) || (rx2 > x)) 
			&& ((ry2 < ry1) || (ry2 > y))); 
	}
}
