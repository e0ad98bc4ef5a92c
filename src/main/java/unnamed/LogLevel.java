/*
 * Fixed set of log levels with display names and ascending severity values, from DEBUG at 1 to
 * ERROR at 4. The private constructor keeps other classes from adding levels.
 */
package unnamed;

public final class LogLevel {
	public static final LogLevel DEBUG = new LogLevel("Debug", 1);
	public static final LogLevel INFO = new LogLevel("Info", 2);
	public static final LogLevel WARN = new LogLevel("Warn", 3);
	public static final LogLevel ERROR = new LogLevel("Error", 4);
	private String name;
	public final int value;

	static {
		new LogLevel("Off", 5);
	}

	private LogLevel(final String name, final int value) {
		this.name = name;
		this.value = value;	
	}

	public final String toString() {
		return this.name;
	}
}
