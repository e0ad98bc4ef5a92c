package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Quote rows by symbol: symbol, time, time of the last change, last price, change %, sign, low,
 * high, average, volume, turnover, bid, ask.
 */
public final class QuoteStore extends RecordStoreList {
	/**
	 * Goes up with each refresh that changed a stored row.
	 */
	private int version = 0;

	public QuoteStore(final String storeName) {
		super(0, storeName);
	}

	public final int getVersion() {
		return version;
	}

	public final String[] findRow(final String symbol) {
		Enumeration e = records.elements();
		while (e.hasMoreElements()) {
			String[] r = (String[]) e.nextElement();
			if (r[0].equals(symbol))
				return r;
		}
		return null;
	}

	public final boolean refresh(final String symbol, final int userId, final boolean useSocket) {
		Vector symbols = new Vector();
		symbols.addElement(symbol);
		return refresh(symbols, userId, useSocket);
	}

	/**
	 * Asks for QUOTE(userId,symbol,...) and stores the rows of the answer; a failed request
	 * changes nothing.
	 */
	public final boolean refresh(final Vector symbols, final int userId, final boolean useSocket) {
		Vector input = new Vector();
		input.addElement(new Integer(userId));
		for (Enumeration e = symbols.elements(); e.hasMoreElements();)
			input.addElement(e.nextElement());
		Vector output = new Vector();
		if (!new Fetcher(useSocket).request("Quote", input, output))
			return false;
		boolean changed = false;
		for (Enumeration e = output.elements(); e.hasMoreElements();) {
			String line = e.nextElement().toString();
			String[] old = findRow(line.substring(0, Math.max(0, line.indexOf(';'))));
			if (old != null && StringUtil.join(old, ";").equals(line))
				continue;
			records.removeElement(old);
			addRecord(line);
			changed = true;
		}
		if (changed) {
			version++;
			save();
		}
		return true;
	}
}
