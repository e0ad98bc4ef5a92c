package unnamed;

/**
 * One entry of the AppLog ring.
 */
public final class LogEntry {
	public LogLevel level;
	public String message;

	public LogEntry(LogLevel level, String message) {
		set(level, message);
	}

	public final void set(LogLevel level, String message) {
		this.level = level;
		this.message = message;
	}
}
