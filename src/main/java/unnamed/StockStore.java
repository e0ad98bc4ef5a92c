/*
 * Locally stored ticker list of rows whose column 1 is read as the ticker and column 2 as a
 * numeric id. fetch sends the user id and the highest id held to the server's List request. When
 * rows come back, it replaces the stored list with them and saves it.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class StockStore extends RecordStoreList {
	public StockStore(final String storeName) {
		super(0, storeName);
	}

	public final String getTicker(final String symbol) {
		return getValue(symbol, 1);
	}

	private int getMaxId() {
		// An empty store yields -1, and a non-numeric id makes parseInt throw
		// NumberFormatException.
		int result = -1;
		Enumeration e = records.elements();
		while (e.hasMoreElements()) {
			String[] r = (String[]) e.nextElement();
			int id = Integer.parseInt(r[2]);
			if (id > result)
				result = id;
		}
		return result;
	}

	public final boolean fetch(final int userId, final boolean useSocket) {
		Vector input = new Vector();
		input.addElement(new Integer(userId));
		int maxId = getMaxId();
		input.addElement(new Integer (maxId));
		Fetcher fetcher = new Fetcher(useSocket);
		Vector output = new Vector();
		if (!fetcher.request("List", input, output)) {
			return false;
		}
		// An empty reply keeps the current rows and still counts as success.
		if (output.size() > 0) {
			super.clear();
			Enumeration e = output.elements();
			while (e.hasMoreElements()) {
				String element = e.nextElement().toString();
				super.addRecord(element);
			}
			this.save();
		}
		return true;
	}
}
