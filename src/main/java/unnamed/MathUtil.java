/*
 * Rounds halves upward, so 2.5 gives 3 and -2.5 gives -2.
 */
package unnamed;

public final class MathUtil {
	public static long round(double value) {
		return (long) Math.floor(value + 0.5);
	}
}
