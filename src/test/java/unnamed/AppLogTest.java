/*
 * Captures System.err while logging, checks what was printed, then reads the private ring array by
 * reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import org.junit.Test;

public class AppLogTest {
	@Test
	public void warnAndErrorPrintDebugDoesNotAndTheRingKeepsTheLast25() throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			AppLog.debug("d");
			AppLog.warn("w", null);
			AppLog.error("e", new IllegalStateException("x"));
			for (int i = 0; i < 30; i++)
				AppLog.warn("m" + i, null);
		} finally {
			System.setErr(err);
		}
		String printed = out.toString();
		assertEquals(0, printed.indexOf("[Warn] w\n[Error] e\njava.lang.IllegalStateException: x\n"));
		assertEquals(-1, printed.indexOf("[Debug]"));
		Field ring = AppLog.class.getDeclaredField("entries");
		ring.setAccessible(true);
		StringBuffer kept = new StringBuffer();
		LogEntry[] entries = (LogEntry[]) ring.get(null);
		for (int i = 0; i < entries.length; i++)
			kept.append(entries[(i + 7) % 25].message).append(' ');
		assertEquals("m5 m6 m7 m8 m9 m10 m11 m12 m13 m14 m15 m16 m17 m18 m19 m20 m21 m22 m23 m24 m25 m26 m27 m28 m29 ", kept.toString());
	}
}
