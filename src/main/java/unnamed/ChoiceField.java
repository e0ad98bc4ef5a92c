/*
 * A form item that steps through a list of strings and repaints its parent on each change. It
 * paints its label, then a box with the chosen string shown between angle marks, and asks for the
 * full width and two font lines plus 8 pixels.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A labelled choice. Left, right, select or a tap moves to the next choice.
 */
public final class ChoiceField extends FormItem {
	public int selectedIndex = 0;
	private String label = "";
	private final Vector choices = new Vector();

	public final void setLabel(String label) {
		this.label = label;
	}

	public final void addChoice(String choice) {
		choices.addElement(choice);
	}

	public final void setSelectedIndex(int index) {
		selectedIndex = index;
		repaintParent();
	}

	public final boolean isFocusable() {
		return true;
	}

	public final void onKeyPressed(int code) {
		// -3 steps back; the size is added before the modulo so that index 0 wraps to the last
		// choice, e.g. 0 of 3 gives (0+3-1)%3 = 2. -4 and -8 step forward, so 2 of 3 wraps to 0.
		// At least one choice must have been added, since the modulo divides by the size.
		if (code == -3)
			setSelectedIndex((selectedIndex + choices.size() - 1) % choices.size());
		else if (code == -4 || code == -8)
			setSelectedIndex((selectedIndex + 1) % choices.size());
	}

	public final void onPointerPressed(int x, int y) {
		setSelectedIndex((selectedIndex + 1) % choices.size());
	}

	public final void paintContent(Graphics g, Theme t, int width, int height, boolean selected) {
		int fh = t.font.getHeight();
		g.setColor(t.getBorderColor());
		g.drawString(label, 0, 0, Graphics.LEFT | Graphics.TOP);
		int c = drawBox(g, t, fh, width, height - fh, selected);
		g.setColor(t.getForegroundColor());
		g.drawString("< " + choices.elementAt(selectedIndex) + " >", width / 2, fh + c, Graphics.HCENTER | Graphics.TOP);
	}

	public final int[] computeSize(Theme t, int maxWidth, int maxHeight) {
		return new int[] {maxWidth, t.font.getHeight() * 2 + 8};
	}
}
