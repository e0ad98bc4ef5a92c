package unnamed;

import java.util.Vector;

public final class StockForm extends MenuScreen {
	private Screen parent;
	public Settings stockData;
	public StockStore store;
	public QuoteStore settings;
	private String symbol;
	public StockForm(
		final String symbol, 
		final Screen parent, 
		final Settings stockData, 
		final StockStore store,
		final QuoteStore settings)
	{
		this.stockData = stockData;
		this.store = store;
		this.settings = settings;
		this.symbol = symbol;
		this.parent = parent;
		setTitle("Vrijednosnica");
		setSoftLabels("Nazad", "OK");
		addEntry(new Selectable() {
			public final String getLabel() {
				return "Detalji " + symbol;
			}
			public final void activate() {
				// Details get this form's parent, so going back from details skips this form.
				StockDetailScreen details = new StockDetailScreen(
					symbol, 
					parent, 
					StockForm.this.stockData, 
					StockForm.this.store, 
					StockForm.this.settings);
				details.show();
			}
		});
		addEntry(new Selectable() {
			public final String getLabel() {
				return "Obri\u0161i " + symbol;
			}
			public final void activate() {
				// Only changes the tickers in memory; this form calls no save.
				Vector tickers = StockForm.this.stockData.getSelectedTickers();
				tickers.removeElement(symbol);
				StockForm.this.stockData.setSelectedTickers(tickers);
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
	 * Leaving the form always returns to the parent screen.
	 */
	public final void onHide() {
		parent.show();
	}
}
