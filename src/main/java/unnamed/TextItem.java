package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Multi-line text element. Wraps automatically at spaces, hyphens and slashes.
 */
public final class TextItem extends FormItem {
	public String text;         // the raw text to wrap
	private String[] lines;		// the lines to display
	private int lastWidth;		// width the lines were wrapped for
	private int contentHeight;	// height of the wrapped text
	private Font font;			// own font; the theme's font if null
	/**
	 * -1 means use the theme's border colour; any value of 0 or more, including 0, is used as is.
	 */
	public int color = -1;

	public TextItem() {
	}

	public TextItem(String text) {
		setText(text);
	}

	// Sets the text and drops the wrapped lines.
	public final synchronized void setText(String text) {
		this.text = text;
		lines = null;
	}

	// Own font, else the theme's.
	private Font resolveFont(Theme t) {
		return font != null ? font : t.font;
	}

	// Own colour, else the theme's.
	private int resolveColor(Theme t) {
		return color >= 0 ? color : t.getBorderColor();
	}

	// Draws the wrapped lines that lie inside the clip.
	public final synchronized void paintContent(Graphics g, Theme t, int w, int h, boolean selected) {
		if (text == null)
			return;
		Font f = resolveFont(t);
		g.setFont(f);
		g.setColor(resolveColor(t));
		int fH = f.getHeight();
		// Height of a null entry, e.g. a 16 px font gives an 8 px gap.
		int gap = fH / 2;
		int y = 0;
		int x = 0;
		int anchor = alignment | Graphics.TOP;

		if (alignment == Graphics.LEFT) {
			x = 0;
		} else if (alignment == Graphics.HCENTER) {
			x = w / 2;
		} else {
			x = w;
		}

		// re-wrap when the width changed
		if (lines == null || lastWidth != w) {
			lines = wrapText(f, text, w);
			lastWidth = w;
		}

		// Lines wholly outside the clip are skipped but still advance y, so the layout stays the
		// same.
		int clipTop = g.getClipY();
		int clipBottom = clipTop + g.getClipHeight();

		for (int i = 0; i < lines.length; i++) {
			if (lines[i] == null) {
				y += gap; // an empty, non-wrapped line
			} else {
				// skip text that isn't currently visible
				if ((y + fH >= clipTop) && (y <= clipBottom)) {
					g.drawString(lines[i], x, y, anchor);
				}
				y += fH;
			}
		}
		// Set here and in computeSize; getHeight returns it only once lines exist.
		contentHeight = y;
	}

	// Measures the widest line and the total height.
	public final int[] computeSize(Theme t, int availWidth, int availHeight) {
		int maxW = 0, maxH = 0;
		contentHeight = 0;
		if (text == null)
			return new int[]{maxW, maxH};

		Font f = resolveFont(t);
		if (lines == null || lastWidth != availWidth) {
			lines = wrapText(f, text, availWidth);
			lastWidth = availWidth;
		}

		int fontHeight = f.getHeight();
		int halfHeight = fontHeight / 2;

		for (int i = 0; i < lines.length; i++) {
			if (lines[i] == null) {
				maxH += halfHeight;
			} else {
				int width = f.stringWidth(lines[i]);
				if (width > maxW)
					maxW = width;
				maxH += fontHeight;
			}
		}
		contentHeight = maxH;
		return new int[]{maxW, maxH};
	}

	/**
	 * Before the first wrap, the parent's height is used.
	 */
	public final int getHeight() {
		if (lines == null)
			return super.getHeight();
		return contentHeight;
	}

	// Splits the text into lines that fit maxWidth; a null entry marks a half-line gap after a newline.
	private static String[] wrapText(Font font, String text, int maxWidth) {
		String lines[] = null;
		if (text == null)
			return null;

		Vector vec = new Vector();
		int lastBreakPos = 0;
		int lastLineBreakPos = 0;
		int lastPos = 0;
		// One 'O' width is kept free as a margin, so lines break a little before maxWidth.
		int wrapWidth = maxWidth - font.charWidth('O');
		char[] arr = text.toCharArray();

		for (int pos = 0; pos < arr.length; pos++) {
			final boolean isBreak = ((arr[pos] == '-') || (arr[pos] == '/'));
			final boolean isSpace = (arr[pos] == ' ');
			final boolean isLineBreak = (arr[pos] == '\n');
			// A \r just before a \n leaves the break to the \n, so "\r\n" breaks once.
			final boolean isCarriageReturn = (arr[pos] == '\r') && (pos + 1 == arr.length || arr[pos + 1] != '\n');
			final boolean hardBreak = isLineBreak || isCarriageReturn;
			// Width of the characters from lastPos up to, not including, pos.
			int width = font.charsWidth(arr, lastPos, pos - lastPos);
			if (hardBreak || (width > wrapWidth)) {
				int safeBreak = pos;
				if (!hardBreak) {
					// Prefer the last hyphen, slash or space break inside the current line;
					// otherwise cut just before the overflowing point.
					if (lastLineBreakPos > lastPos) {
						safeBreak = lastLineBreakPos;
					} else {
						safeBreak = pos - 1;
					}
				}
				// the line up to the break
				vec.addElement(text.substring(lastPos, safeBreak).trim());
				// The \r or \n itself is dropped; only \n adds a null gap marker, e.g. "ab\ncd"
				// gives ["ab", null, "cd"].
				if (hardBreak) {
					lastPos = safeBreak + 1;
					if (isLineBreak)
						vec.addElement(null);
				} else {
					lastPos = safeBreak;
				}
			}
			// A break is allowed just after a hyphen or slash.
			if (isBreak)
				lastLineBreakPos = pos + 1;
			if (isSpace) {
				// lastBreakPos tracks the last non-space character, so a run of spaces sets the
				// break just after the preceding word.
				lastLineBreakPos = lastBreakPos + 1;
			} else {
				lastBreakPos = pos;
			}
		}

		// the rest of the text
		vec.addElement(text.substring(lastPos).trim());

		// put each line in the return array
		lines = new String[vec.size()];
		int i = 0;
		for (Enumeration rows = vec.elements(); rows.hasMoreElements();)
			lines[i++] = (String) rows.nextElement();
		return lines;
	}

}
