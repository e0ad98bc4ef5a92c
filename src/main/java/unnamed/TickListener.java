package unnamed;

/**
 * Receives the ticks of a PollTask.
 */
public interface TickListener {
	public void tick(int elapsed);
}
