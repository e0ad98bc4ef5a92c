/*
 * Formats a calendar time as text; the epoch constructor takes seconds and multiplies them by 1000
 * for Date. format walks a pattern one character at a time, replacing letter codes with calendar
 * fields passed through StringUtil.padLeft and copying everything else.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public final class DateFormatter {
	public Calendar calendar;
	
	public DateFormatter() {
		calendar = Calendar.getInstance();
	}
	
	public DateFormatter(long epoch) {
		this();
		calendar.setTime(new Date(epoch * 1000));
	}
	
	private String format(String format) {
		String result = "";
		
		for (int i = 0; i < format.length(); i++) {
			char c = format.charAt(i);
			
			switch (c) {
			case 'd':
				result += StringUtil.padLeft(calendar.get(Calendar.DAY_OF_MONTH), 2);
				break;
			case 'm':
				// Calendar months are zero-based
				result += StringUtil.padLeft(calendar.get(Calendar.MONTH) + 1, 2);
				break;
			case 'Y':
				result += StringUtil.padLeft(calendar.get(Calendar.YEAR), 4);
				break;
			// y passes the full year with width 2, the same value Y uses with width 4.
			case 'y':
				result += StringUtil.padLeft(calendar.get(Calendar.YEAR), 2);
				break;
			case 'H':
				result += StringUtil.padLeft(calendar.get(Calendar.HOUR_OF_DAY), 2);
				break;
			// h reads the 12-hour Calendar.HOUR field, H the 24-hour one.
			case 'h':
				result += StringUtil.padLeft(calendar.get(Calendar.HOUR), 2);
				break;
			case 'i':
				result += StringUtil.padLeft(calendar.get(Calendar.MINUTE), 2);
				break;
			case 's':
				result += StringUtil.padLeft(calendar.get(Calendar.SECOND), 2);
				break;
			// There is no escaping: any other character, including other letters, is copied as is.
			default:
				result += String.valueOf(c);
				break;
			}
		}
		
		return result;
	}
	
	public final String toString() {
		return format("d.m.Y H:i:s");
	}
	
	public final String formatTime() {
		return format("H:i:s");
	}
}
