/*
 * Shows one symbol's quote details. invalidate reads the symbol's stored row from the QuoteStore
 * and its name from the StockStore, then rebuilds every item. The refresh key first fetches the
 * row again using the stored user ID and connection mode, then rebuilds, and shows a notice screen
 * if Fetcher has one pending. Back returns to the parent.
 */
package unnamed;

public final class StockDetailScreen extends ListScreen {
	private Screen parent;
	public StockStore storage;
	public QuoteStore repository;
	public Settings settings;
	private String symbol;

	public StockDetailScreen(String symbol, Screen parent, Settings settings, StockStore storage, QuoteStore repository) {
		this.settings = settings;
		this.storage = storage;
		this.repository = repository;
		this.symbol = symbol;
		this.parent = parent;
		setTitle("Detalji " + symbol);
		setSoftLabels("Nazad", "Osvježi");
		// Builds the items from whatever row is already stored, without fetching.
		invalidate();
	}

	// Reloads the quote, rebuilds the items and shows a pending notice, if any.
	public final void onUpdate() {
		// Must run before invalidate so the rebuilt items show the fetched row.
		this.repository.refresh(this.symbol, this.settings.getUserId(), this.settings.isUseSocket());
		invalidate();
		ThemeData ad = Fetcher.takePendingAd();
		if (ad != null) {
			new NoticeScreen(ad, this).show();
		}
		setFullScreen();
	}

	// Returns to the previous screen.
	public final void onHide() {
		parent.show();
	}

	// Rebuilds the detail items from the stored quote.
	private void invalidate() {
		// the first timestamp is parsed but not shown
		DateFormatter now = new DateFormatter(0L);
		DateFormatter last = new DateFormatter(0L);
		// Every field defaults to "--", so a symbol with no row still renders; signStr "0" matches
		// neither sign.
		String name = "--", lastStr = "--", changeStr = "--", signStr = "0", minStr = "--", maxStr = "--", avgStr = "--", volStr = "--", turnStr = "--", bidStr = "--", askStr = "--";
		// Fields are read by position: 1 and 2 are timestamps, and 3 to 12 are the values in
		// display order.
		String[] quote = repository.findRow(this.symbol);
		if (quote != null) {
			// A non-numeric timestamp makes parseInt throw NumberFormatException, which leaves
			// invalidate.
			now = new DateFormatter(Integer.parseInt(quote[1]));
			last = new DateFormatter(Integer.parseInt(quote[2]));
			lastStr = quote[3];
			changeStr = quote[4];
			signStr = quote[5];
			minStr = quote[6];
			maxStr = quote[7];
			avgStr = quote[8];
			volStr = quote[9];
			turnStr = quote[10];
			bidStr = quote[11];
			askStr = quote[12];
		}

		if ((name = storage.getTicker(symbol)) == null)
			name = "Error";
		// A "+" sign picks one colour and "-" another; any other sign, including the default "0",
		// keeps this one.
		int color = 0xCCCC22;
		if (signStr.equals("+"))
			color = 0x22BB22;
		else if (signStr.equals("-"))
			color = 0xE64C4C;

		// Clearing first makes each refresh replace the items instead of adding to them.
		clearItems();

		TextItem changeItem = new TextItem("Zadnja cijena: " + lastStr + " (" + changeStr + "%)");
		changeItem.color = color;
		addItem(new TextItem(name));
		addItem(new BarSpacer());
		addItem(changeItem);
		addItem(new TextItem("Najniža: " + minStr));
		addItem(new TextItem("Najviša: " + maxStr));
		addItem(new TextItem("Prosječna: " + avgStr));
		addItem(new BarSpacer());
		addItem(new TextItem("Količina: " + volStr));
		addItem(new TextItem("Promet: " + turnStr));
		addItem(new BarSpacer());
		addItem(new TextItem("Kupnja: " + bidStr));
		addItem(new TextItem("Prodaja: " + askStr));
		addItem(new TextItem("Zadnja promjena: " + last));
	}
}
