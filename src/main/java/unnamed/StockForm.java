/*
 * Menu for one selected ticker with three entries: open its details, remove it from the selected
 * tickers and go back, or just go back. Every entry reads the ticker from the constructor's
 * symbol.
 */
package unnamed;

import java.util.Vector;

public final class StockForm extends MenuScreen {
	private Screen parent;
	public Settings settings;
	public StockStore store;
	public QuoteStore quotes;
	private String symbol;
	public StockForm(
		final String symbol, 
		final Screen parent, 
		final Settings settings, 
		final StockStore store,
		final QuoteStore quotes)
	{
		this.settings = settings;
		this.store = store;
		this.quotes = quotes;
		this.symbol = symbol;
		this.parent = parent;
		setTitle("Vrijednosnica");
		setSoftLabels("Nazad", "OK");
		addEntry(new Selectable() {
			public final String getLabel() {
				return "Detalji " + symbol;
			}
			public final void activate() {
				// Hands the details screen this menu's parent rather than the menu itself.
				StockDetailScreen details = new StockDetailScreen(
					symbol, 
					parent, 
					StockForm.this.settings, 
					StockForm.this.store, 
					StockForm.this.quotes);
				details.show();
			}
		});
		addEntry(new Selectable() {
			public final String getLabel() {
				return "Obri\u0161i " + symbol;
			}
			public final void activate() {
				// setSelectedTickers saves the shorter list at once.
				Vector tickers = StockForm.this.settings.getSelectedTickers();
				tickers.removeElement(symbol);
				StockForm.this.settings.setSelectedTickers(tickers);
				parent.show();
			}
		});
		addEntry(new Selectable() {
			public final String getLabel() {
				return "Nazad";
			}
			public final void activate() {
				parent.show();
			}
		});
	}
	/**
	 * Backing out goes to the parent, the same place delete leads after removing the ticker.
	 */
	public final void onHide() {
		parent.show();
	}
}
