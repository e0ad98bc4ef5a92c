/*
 * Keeps the latest 25 log messages in a fixed array used as a ring and also prints each accepted
 * message to standard error. The public methods drop messages below the static level, which starts
 * at INFO, and pass the rest to the synchronized write. The static initializer runs reset first,
 * so the array and the two -1 indices exist before any write.
 */
package unnamed;

/**
 * A small in-memory ring buffer used to log debug and error messages.
 */
public final class AppLog {
    private static LogEntry[] entries;
    private static int oldest;
    private static int newest;
    private static LogLevel level = LogLevel.INFO;

    static {
        reset();
    }

    public static void debug(String msg) {
        if (level.value <= LogLevel.DEBUG.value) write(msg, LogLevel.DEBUG, null);
    }

    public static void warn(String msg, Throwable t) {
        if (level.value <= LogLevel.WARN.value) write(msg, LogLevel.WARN, t);
    }

    public static void error(String msg, Throwable t) {
        if (level.value <= LogLevel.ERROR.value) write(msg, LogLevel.ERROR, t);
    }

    public static boolean isDebugEnabled() {
        return level.value <= LogLevel.DEBUG.value;
    }

    private static synchronized void write(String msg, LogLevel level, Throwable t) {
        if (msg == null) {
            msg = "";
        }
        String stack = msg;
        if (t != null) {
            stack = new StringBuffer().append(stack).append("\n").append(t.toString()).toString();
        }
        System.err.print("[");
        System.err.print(level);
        System.err.print("] ");
        System.err.println(msg);
        if (t != null) {
            t.printStackTrace();
        }
        // With both indices at -1, the first write lands in slot 0 and sets oldest to 0. Once
        // newest wraps from 24 back to 0 and meets oldest, slot 0 is overwritten in place and
        // oldest moves on to 1.
        newest = (newest + 1) % 25;
        if (newest == oldest) {
            // the buffer is full: reuse the oldest entry
            entries[newest].set(level, stack);
            oldest = (oldest + 1) % 25;
        } else {
            entries[newest] = new LogEntry(level, stack);
            if (oldest < 0) {
                oldest = 0;
            }
        }
    }

    private static synchronized void reset() {
        oldest = -1;
        newest = -1;
        entries = new LogEntry[25];
    }
}
