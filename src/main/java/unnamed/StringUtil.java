/*
 * String helpers for splitting on a separator, joining arrays or vectors, and zero-padding
 * integers; RecordStoreList uses join to store rows.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class StringUtil {
	public static String[] split(String input, String separator) {
		Vector vector = splitToVector(input, separator);
		String[] result = new String[vector.size()];
		if (vector.size() > 0)
			for (int i = 0; i < vector.size(); i++)
				result[i] = (String) vector.elementAt(i);
		return result;
	}

	public static Vector splitToVector(String input, String separator) {
		Vector result = new Vector();
		int pos = input.indexOf(separator);
		// Items before each separator are trimmed and blanks are dropped, but the tail after the
		// last separator is kept as is, so "a; ;b " gives "a" and "b ".
		while (pos >= 0) {
			String item = input.substring(0, pos).trim();
			if (item.length() > 0)
				result.addElement(item);
			input = input.substring(pos + separator.length());
			pos = input.indexOf(separator);
		}
		if (input.length() > 0)
			result.addElement(input);
		return result;
	}

	public static String join(Object[] input, String separator) {
		String result = new String();
		// The separator follows each item but the last, so {"a","b","c"} gives "a;b;c" and an
		// empty array gives "".
		for (int i = 0; i < input.length - 1; i++) {
			String item = input[i].toString();
			result += item + separator;
		}
		if (input.length > 0) {
			String item = String.valueOf(input[input.length - 1]);
			result += item;
		}
		return result;
	}
	
	public static String joinVector(Vector input, String separator) {
		String result = new String();
		Enumeration e = input.elements();
		while (e.hasMoreElements()) {
			String item = e.nextElement().toString();
			result += item;
			if (e.hasMoreElements())
				result += separator;
		}
		return result;
	}

	public static String padLeft(int value, int pad) {
		String result = String.valueOf(value);
		// Values already at least pad digits long are unchanged; 7 with pad 3 gives "007".
		while (result.length() < pad)
			result = "0" + result;
		return result;
	}
}
