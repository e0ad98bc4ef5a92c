package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer task that ticks its target at a fixed rate.
 */
public final class PollTask extends TimerTask {
	private TickListener target;
	private int period;
	private Timer timer;

	// Starts ticking at once, every period milliseconds.
	public PollTask(int period, TickListener target) {
		this.period = period;
		this.target = target;
		timer = new Timer();
		// First tick at once with no delay. A TimerTask can be scheduled only once, so each
		// instance is single-use and has its own Timer.
		timer.scheduleAtFixedRate(this, 0, period);
	}

	// Passes the period to the target.
	public final void run() {
		// Passes the nominal period, not the measured time since the last tick.
		target.tick(period);
	}

	// Stops the ticks and ends the Timer's thread.
	public final boolean cancel() {
		timer.cancel();
		return super.cancel();
	}
}
