/*
 * Typed accessors over a record-store list for the connection mode, the user id and a
 * comma-separated list of selected tickers. setSelectedTickers saves immediately, while the other
 * setters leave saving to the caller.
 */
package unnamed;

import java.util.Vector;

public final class Settings extends RecordStoreList {
	public Settings(String name) {
		super(0, name);
	}

	public final boolean isUseSocket() {
		return getBoolean("UseSocket", 1);
	}

	public final boolean setUseSocket(boolean m) {
		return setBoolean("UseSocket", 1, m);
	}

	public final int getUserId() {
		return getInt("UserId", 1);
	}
	
	public final boolean setUserId(int id) {
		return setInt("UserId", 1, id);
	}
	
	public final Vector getSelectedTickers() {
		String tickers = getString("SelectedTickers", 1);
		return StringUtil.splitToVector(tickers, ",");
	}

	public final void setSelectedTickers(Vector selectedTickers) {
		setString("SelectedTickers", 1, StringUtil.joinVector(selectedTickers, ","));
		save();
	}	
}
