/*
 * Edits the connection mode. The choice starts from the stored socket flag. Spremi writes the
 * selection back and saves before returning to the parent, and Nazad returns without saving. The
 * user ID is only displayed.
 */
package unnamed;

public final class SettingsScreen extends ListScreen {
	private Screen parent;
	private Settings settings;
	
	private ChoiceField connectionChoice = new ChoiceField();
	private TextItem userIdItem = new TextItem();

	public SettingsScreen(Screen parent, Settings settings) {
		this.parent = parent;
		this.settings = settings;
		String [] entry = {"UserId" ,"0"};
		// Registers a default for UserId before the user ID is read below.
		this.settings.setDefaults(entry);
		
		setTitle("Konfiguracija");
		setSoftLabels("Nazad", "Spremi");

		connectionChoice.setLabel("Način spajanja");
		connectionChoice.addChoice("HTTP");
		connectionChoice.addChoice("Socket");
		
		userIdItem.setText("User ID: " + this.settings.getUserId());

		invalidate();
		addItem(connectionChoice);
		addItem(userIdItem);
	}

	// Saves the settings and goes back.
	public final void onUpdate() {
		saveSettings();
		parent.show();
	}

	// Goes back without saving.
	public final void onHide() {
		parent.show();
	}

	// Shows the stored values.
	private void invalidate() {
		userIdItem.setText("User ID: " + settings.getUserId());
		// Index 1 is Socket, the second choice added, and index 0 is HTTP.
		connectionChoice.setSelectedIndex(settings.isUseSocket() ? 1 : 0);
	}

	private void saveSettings() {
		// Only the connection mode is written back; the user ID item is display-only.
		settings.setUseSocket(connectionChoice.selectedIndex == 1);
		settings.save();
	}
}
