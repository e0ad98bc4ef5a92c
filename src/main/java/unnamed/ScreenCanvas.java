package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The canvas of one Screen. It draws the title bar, the body and the soft-label bar itself, and
 * turns the device's keys into the codes the screens test.
 */
public final class ScreenCanvas extends Canvas {
	private final Screen screen;
	private String title, leftLabel, rightLabel;

	public ScreenCanvas(Screen screen) {
		this.screen = screen;
		setFullScreenMode(true);
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setSoftLabels(String leftLabel, String rightLabel) {
		this.leftLabel = leftLabel;
		this.rightLabel = rightLabel;
	}

	public static boolean hasTitleBar() {
		return true;
	}

	public static boolean hasSoftLabelBar() {
		return true;
	}

	// Height of the title bar above the body, 0 without one.
	private int bodyTop() {
		return screen.hasTitle() ? ScreenManager.getTheme().getTitleHeight() : 0;
	}

	protected final void paint(Graphics g) {
		Theme theme = ScreenManager.getTheme();
		int w = getWidth(), h = getHeight();
		screen.paintChrome(g);
		int top = bodyTop();
		g.setClip(0, top, w, screen.getContentHeight());
		g.translate(0, top);
		screen.paintBody(g);
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		// The bars are drawn last, over any row that a screen's own clip let out of the body.
		if (top > 0) {
			g.setClip(0, 0, w, top);
			Screen.drawText(g, title, w, top);
		}
		if (screen.hasSoftLabels()) {
			g.setClip(0, h - theme.getSoftLabelHeight(), w, theme.getSoftLabelHeight());
			Screen.drawSoftLabels(g, leftLabel, false, rightLabel, false, w, h);
		}
	}

	/**
	 * The device sends -2 for down and -5 for fire; the screens know them as -6 and -8. Returns 0
	 * for the soft keys, which are not passed on.
	 */
	private static int toScreenCode(int keyCode) {
		if (keyCode == -2)
			return -6;
		if (keyCode == -5)
			return -8;
		if (keyCode == -6 || keyCode == -7)
			return 0;
		return keyCode;
	}

	protected final void keyPressed(int keyCode) {
		if (keyCode == -6) {
			screen.onHide();
		} else if (keyCode == -7) {
			screen.onUpdate();
		} else {
			screen.onKeyPressed(toScreenCode(keyCode));
		}
	}

	protected final void keyReleased(int keyCode) {
		int code = toScreenCode(keyCode);
		if (code != 0)
			screen.onKeyReleased(code);
	}

	protected final void keyRepeated(int keyCode) {
		int code = toScreenCode(keyCode);
		if (code != 0)
			screen.onKeyRepeated(code);
	}

	// A tap on the soft-label bar is the soft key of that half.
	protected final void pointerPressed(int x, int y) {
		if (screen.hasSoftLabels() && y >= getHeight() - ScreenManager.getTheme().getSoftLabelHeight()) {
			if (x < getWidth() / 2)
				screen.onHide();
			else
				screen.onUpdate();
			return;
		}
		screen.onPointerPressed(x, y - bodyTop());
	}

	protected final void pointerDragged(int x, int y) {
		screen.onPointerDragged(x, y - bodyTop());
	}

	protected final void pointerReleased(int x, int y) {
		screen.onPointerReleased(x, y - bodyTop());
	}
}
