package unnamed;

/**
 * Menu built on a ListScreen. Entries are Selectables or sub-screens; choosing one invokes it.
 */
public class MenuScreen extends ListScreen {
	/**
	 * Screen shown again when this menu is hidden; null means there is none.
	 */
	public Screen parent;

	// Empty menu without gap, using the default theme.
	public MenuScreen() {
		super();
		setGap(0);
		attach(null, Theme.getDefault());
	}

	// Menu with a title and the screen to return to.
	public MenuScreen(String title, Screen parent) {
		// this() runs first, so the zero gap and default theme are set before the title and parent
		// are applied.
		this();
		this.parent = parent;
		setTitle(title);
		setParent(parent);
	}

	// Sets the screen to return to and the matching themes.
	public final void setParent(Screen parent) {
		this.parent = parent;
		// A parent screen adds the focused theme as background; without one, no background theme
		// is attached.
		Theme background = parent == null ? null : Theme.getFocused();
		attach(background, Theme.getDefault());
	}

	// Adds an entry that runs its own action when chosen.
	public final void addEntry(Selectable entry) {
		addItem(new ChoiceItem(entry));
	}

	// Adds an entry that opens a sub-screen.
	public final void addItem(Screen item) {
		addItem(new ChoiceItem(item));
	}

	/**
	 * A menu with a background theme paints that theme's frame behind its entries.
	 */
	private Theme background, theme;

	private void attach(Theme background, Theme theme) {
		this.background = background;
		this.theme = theme;
	}

	public void paintChrome(javax.microedition.lcdui.Graphics g) {
		if (background != null)
			background.paintFrame(g, getWidth(), getHeight());
		else
			theme.paintBackground(g);
	}

	// Returns to the parent screen, if any.
	public void onHide() {
		if (parent != null)
			parent.show();
		super.onHide();
	}

	// Wraps the selection around at both ends of the list.
	public final void onKeyPressed(int keyCode) {
		final int KEY_DOWN = -6;
		final int KEY_UP = -1;
		// The wrap decision is taken before super handles the key, because super moves the
		// selection and the old index would be lost.
		boolean top = false, bottom = false;
		if (keyCode == KEY_DOWN) {
			if (getSelected() == size() - 1)
				top = true;
		} else if (keyCode == KEY_UP) {
			// With a single entry there is nothing to wrap to.
			if ((getSelected() == 0) && (size() > 1))
				bottom = true;
		}
		super.onKeyPressed(keyCode);
		if (top) {
			setSelected(0);
			return;
		}
		if (bottom) {
			setSelected(size() - 1);
			return;
		}
	}

	// Activates the selected entry.
	public final void onUpdate() {
		// Activation happens before super.onUpdate() runs.
		activateAt(getSelected());
		super.onUpdate();
	}

	// Selects the entry at the given index and activates it.
	private void activateAt(int i) {
		FormItem item = getItem(i);
		// Entries that are not ChoiceItems are ignored on activation.
		if (item instanceof ChoiceItem) {
			ChoiceItem choice = (ChoiceItem) item;
			setSelected(i);
			choice.select();
		}
	}

}
