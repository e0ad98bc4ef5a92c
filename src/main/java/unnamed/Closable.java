package unnamed;

/**
 * Receives the ticks of a PollTask.
 */
public interface Closable {
	public void tick(int elapsed);
}
