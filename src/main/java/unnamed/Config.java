package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Records of ";"-separated fields held in memory. The field at keyColumn is the key of a row.
 */
public class Config {
	public Vector records = new Vector();
	public boolean dirty = false;
	private int keyColumn;

	public Config(int keyColumn) {
		this.keyColumn = keyColumn;
	}

	public final void clear() {
		records.removeAllElements();
		dirty = true;
	}

	/**
	 * Empty fields are kept, so "SelectedTickers;" gives a row with an empty value.
	 */
	public final void addRecord(String line) {
		Vector fields = new Vector();
		int pos;
		while ((pos = line.indexOf(';')) >= 0) {
			fields.addElement(line.substring(0, pos));
			line = line.substring(pos + 1);
		}
		fields.addElement(line);
		String[] row = new String[fields.size()];
		fields.copyInto(row);
		records.addElement(row);
		dirty = true;
	}

	public final boolean isEmpty() {
		return records.size() == 0;
	}

	// One record a line; blank lines are skipped.
	public final void parse(String text) {
		Enumeration e = StringUtil.splitToVector(text, "\n").elements();
		while (e.hasMoreElements()) {
			String line = e.nextElement().toString().trim();
			if (line.length() > 0)
				addRecord(line);
		}
	}

	public final void load(Config other) {
		clear();
		Enumeration e = other.records.elements();
		while (e.hasMoreElements())
			records.addElement(e.nextElement());
	}

	private String[] findRow(String key) {
		Enumeration e = records.elements();
		while (e.hasMoreElements()) {
			String[] row = (String[]) e.nextElement();
			if (row.length > keyColumn && row[keyColumn].equals(key))
				return row;
		}
		return null;
	}

	public final String getValue(String key, int column) {
		String[] row = findRow(key);
		if (row == null || column >= row.length)
			return null;
		return row[column];
	}

	public final boolean containsKey(String key) {
		return findRow(key) != null;
	}

	public final String getString(String key, int column) {
		return getValue(key, column);
	}

	/**
	 * A missing row is added, a short one lengthened. Returns true when the value changed.
	 */
	public final boolean setString(String key, int column, String value) {
		String[] row = findRow(key);
		if (row == null) {
			row = new String[] {key};
			records.addElement(row);
		}
		if (column >= row.length) {
			String[] longer = new String[column + 1];
			for (int i = 0; i < longer.length; i++)
				longer[i] = i < row.length ? row[i] : "";
			records.setElementAt(longer, records.indexOf(row));
			row = longer;
		} else if (value.equals(row[column])) {
			return false;
		}
		row[column] = value;
		dirty = true;
		return true;
	}

	// A missing or non-numeric value reads as 0.
	public final int getInt(String key, int column) {
		try {
			return Integer.parseInt(getValue(key, column));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public final boolean setInt(String key, int column, int value) {
		return setString(key, column, String.valueOf(value));
	}

	public final boolean getBoolean(String key, int column) {
		return "1".equals(getValue(key, column));
	}

	public final boolean setBoolean(String key, int column, boolean value) {
		return setString(key, column, value ? "1" : "0");
	}

	// Adds the row only when its key is missing.
	public final void setDefaults(String[] row) {
		if (!containsKey(row[keyColumn])) {
			records.addElement(row);
			dirty = true;
		}
	}
}
