/*
 * Form where the user types a ticker symbol to add to the saved selection, plus a choice that
 * refreshes the known ticker list from the server. The symbol is checked against the store and
 * against the settings' selected tickers before it is saved. Both backing out and a successful add
 * return to the parent screen. The info line shows the store's record count; it is set during
 * construction and again after a refresh that changed the count.
 */
package unnamed;

import java.util.Vector;

public final class AddStockForm extends ListScreen {
	private final Settings settings;
	private final StockStore store;
	private final Screen parent;
	private TextInput symbolInput;
	private TextItem infoBlock = new TextItem();
	public AddStockForm(
		final Screen parent,
		final StockStore store, 
		final Settings settings)
	{
		this.store = store;
		this.settings = settings;
		this.parent = parent;
		setTitle("Nova vrijednosnica");
		setSoftLabels("Nazad", "Dodaj");
		symbolInput = new TextInput();
		symbolInput.setLabel("Unesite simbol vrijednosnice: ");
		symbolInput.setMaxLength(15);
		addItem(symbolInput);
		invalidate();
		addItem(infoBlock);
		// Passes the form itself as sub-screen only to satisfy the constructor. select is
		// overridden, so the form is never shown through it, and the label comes from the text
		// field set in the initializer.
		addItem(new ChoiceItem(this) {
				{
					text = "Osvje\u017ei";
				}
				public final void select() {
					// The counts before and after fetch decide which popup appears. fetch replaces
					// the whole list, so equal counts are reported as no new tickers.
					int oldRecords = store.records.size();
					if (!store.fetch(settings.getUserId(), settings.isUseSocket())) {
						ActionScreen failPopup = new ActionScreen(
							"Gre\u0161ka",
							"Gre\u0161ka prilikom dohva\u0107anje popisa vrijednosnica.",
							this.owner,
							null);
						failPopup.show();
						return;
					}
					int newRecords = store.records.size();
					if (newRecords == oldRecords) {
						ActionScreen nonePopup = new ActionScreen(
							"Lista vrijednosnica",
							"Nema novih vrijednosnica.",
							this.owner,
							null);
						nonePopup.show();
						return;
					}
					ActionScreen gotPopup = new ActionScreen(
						"Lista vrijednosnica",
						"Novi broj vrijednosnica: " + newRecords,
						this.owner,
						null);
					invalidate();
					gotPopup.show();
				}
			}
		);
	}
	public final void onUpdate() {
		// Writes the normalized symbol back into the field, so " aapl " is both shown and checked
		// as "AAPL".
		String symbol = symbolInput.getText().trim().toUpperCase();
		symbolInput.text = symbol;
		if (symbol.equals("")) {
			ActionScreen error = new ActionScreen(
				"Gre\u0161ka",
				"Niste unijeli simbol vrijednosnice koju \u017eelite dodati",
				this,
				null);
			error.show();
		} else if (!store.containsKey(symbol)) {
			ActionScreen error = new ActionScreen(
				"Gre\u0161ka",
				"Ticker " + symbol + " ne postoji u bazi. Ponovo unesite ticker ili poku\u0161ajte osvje\u017eiti listu raspolo\u017eivih vrijednosnica sa servera.",
				this,
				null);
			error.show();
		} else {
			Vector selectedTickers = settings.getSelectedTickers();
			if (selectedTickers.contains(symbol)) {
				ActionScreen alert = new ActionScreen(
					"Gre\u0161ka",
					"Ticker " + symbol + " se ve\u0107 nalazi na popisu.",
					this,
					null);
				alert.show();
				return;
			}
			selectedTickers.addElement(symbol);
			settings.setSelectedTickers(selectedTickers);
			settings.save();
			parent.show();
		}
	}
	public final void onHide() {
		parent.show();
	}
	private void invalidate() {
		infoBlock.setText("\nU bazi se trenutno nalazi " 
			+ store.records.size() + " vrijednosnica.");
	}
}
