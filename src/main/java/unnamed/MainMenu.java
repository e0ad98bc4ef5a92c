/*
 * Builds the root menu with four entries in this order: the live quote list, settings, help and
 * exit. Choosing an entry opens its screen or runs its action. Both the exit entry and going back
 * end the MIDlet.
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

/**
 * Main menu screen
 */
public final class MainMenu extends MenuScreen {
	public LiveExchangeScreen stocksList;
	public MIDlet midlet;
	public Settings settings;

	public MainMenu(final MIDlet app, Settings settings, StockStore storage, QuoteStore repository) {
		// With a null parent, MenuScreen paints the theme background and has no screen to return
		// to.
		super("Main Menu", null);
		this.settings = settings;
		this.midlet = app;
		setSoftLabels("Izlaz", "OK");

		stocksList = new LiveExchangeScreen(this, settings, storage, repository);
		addItem(stocksList);

		addEntry(new Selectable() {
			public final String getLabel() {
				return "Konfiguracija";
			}

			public final void activate() {
				// A new settings screen is built on each activation, so it rereads the stored
				// values.
				new SettingsScreen(MainMenu.this, MainMenu.this.settings).show();
			}
		});

		addItem(new HelpScreen(this));

		addEntry(new Selectable() {
			public final String getLabel() {
				return "Izlaz";
			}

			public final void activate() {
				midlet.notifyDestroyed();
			}
		});
	}

	// Going back from the main menu exits the application.
	public final void onHide() {
		midlet.notifyDestroyed();
	}
}
