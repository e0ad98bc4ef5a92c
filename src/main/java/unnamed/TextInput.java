/*
 * A form item whose text is edited in a full-screen TextBox. Select (-8) or a tap replaces the
 * display with an editor built from the label, the current text and maxLength, and the item
 * listens for the editor's two commands. OK copies the editor's string into text, while the back
 * command keeps the old text. Either way the editor is dropped and the screen that was current
 * when editing began is shown again.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * A labelled text field. Select or a tap opens the phone's text editor; OK brings the text back.
 */
public final class TextInput extends FormItem implements CommandListener {
	public String text = "";
	private String label = "";
	private int maxLength = 32;
	private TextBox editor;
	private final Command ok = new Command("OK", Command.OK, 1);
	private final Command back = new Command("Nazad", Command.BACK, 1);

	public final void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Must be positive and at least the current text length, or the TextBox constructor in edit
	 * throws IllegalArgumentException.
	 */
	public final void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public final String getText() {
		return text;
	}

	public final boolean isFocusable() {
		return true;
	}

	private void edit() {
		Screen form = ScreenManager.getCurrent();
		editor = new TextBox(label, text, maxLength, TextField.ANY);
		editor.addCommand(ok);
		editor.addCommand(back);
		editor.setCommandListener(this);
		// Kept so that commandAction can return to this form once the editor has taken its place.
		owner = form;
		ScreenManager.getDisplay().setCurrent(editor);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == ok)
			text = editor.getString();
		editor = null;
		owner.show();
	}

	public final void onKeyPressed(int code) {
		if (code == -8)
			edit();
	}

	public final void onPointerPressed(int x, int y) {
		edit();
	}

	public final void paintContent(Graphics g, Theme t, int width, int height, boolean selected) {
		int fh = t.font.getHeight();
		g.setColor(t.getBorderColor());
		g.drawString(label, 0, 0, Graphics.LEFT | Graphics.TOP);
		int c = drawBox(g, t, fh, width, height - fh, selected);
		g.setColor(t.getForegroundColor());
		g.drawString(text, c + 1, fh + c, Graphics.LEFT | Graphics.TOP);
	}

	public final int[] computeSize(Theme t, int maxWidth, int maxHeight) {
		return new int[] {maxWidth, t.font.getHeight() * 2 + 8};
	}
}
