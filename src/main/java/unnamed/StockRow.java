/*
 * Paints one ticker as a button: the symbol and last price on the first line, and the StockStore
 * name and signed change on the second, all read from the stores at paint time. It keeps a key of
 * the price and change. needsRefresh uses it to report a change only when the store's version
 * differs from the one passed in and those figures moved. Activating the row opens a StockForm.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The row of one chosen ticker on the live screen.
 */
public final class StockRow extends Overlay {
	private final String symbol;
	private final QuoteStore quotes;
	private final Settings settings;
	private final StockStore stocks;
	/**
	 * Last price and change as last painted; a refresh that alters them makes the row pulse.
	 */
	private String seen;

	public StockRow(String symbol, QuoteStore quotes, Settings settings, StockStore stocks) {
		this.symbol = symbol;
		this.quotes = quotes;
		this.settings = settings;
		this.stocks = stocks;
		this.seen = quoteKey();
	}

	public static int getRowHeight() {
		return rowHeight();
	}

	private String quoteKey() {
		String[] q = quotes.findRow(symbol);
		// For example, price 245.50, change 2.29 and sign + give "245.50;2.29+". A missing or
		// short row gives an empty key.
		return q == null || q.length < 6 ? "" : q[3] + ";" + q[4] + q[5];
	}

	public final boolean needsRefresh(int version) {
		if (quotes.getVersion() == version)
			return false;
		String now = quoteKey();
		boolean changed = !now.equals(seen);
		seen = now;
		return changed;
	}

	public final void paint(Graphics g, int x, int y, int width, int height, boolean selected) {
		drawButton(g, x, y, width, height, selected, getPulse());
		String[] q = quotes.findRow(symbol);
		String name = stocks.getTicker(symbol);
		String price = "--", change = "", sign = "0";
		if (q != null && q.length >= 6) {
			price = q[3];
			sign = q[5];
			// A + or - sign is written before the percentage and any other sign is not; every
			// sign, including the default 0, still chooses the colour.
			change = (sign.equals("-") || sign.equals("+") ? sign : "") + q[4] + "%";
		}
		int right = x + width - 4;
		g.setColor(palette.getTextColor(selected, 0));
		g.setFont(titleFont);
		g.drawString(symbol, x + 3, y + 1, Graphics.LEFT | Graphics.TOP);
		g.drawString(price, right, y + 1, Graphics.RIGHT | Graphics.TOP);
		g.setFont(textFont);
		int y2 = y + 1 + titleFont.getHeight();
		g.setColor(palette.changeColor(selected, 0, sign));
		g.drawString(change, right, y2, Graphics.RIGHT | Graphics.TOP);
		g.setColor(palette.dimTextColor(selected, 0));
		g.drawString(name == null ? "" : name, x + 3, y2, Graphics.LEFT | Graphics.TOP);
	}

	public final void activate(Screen parent) {
		new StockForm(symbol, parent, settings, stocks, quotes).show();
	}
}
