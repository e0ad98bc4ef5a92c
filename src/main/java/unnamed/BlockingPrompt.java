package unnamed;

/**
 * Alert that blocks the caller until the user confirms or cancels.
 */
public final class BlockingPrompt extends TextAlert {
	private volatile boolean finished = false;
	private volatile boolean succeeded = false;

	public BlockingPrompt(String title, String btn1, String btn2, String message) {
		super(title, message, null, null);
		// Labels are passed in reverse parameter order: btn2 first, btn1 second.
		setSoftLabels(btn2, btn1);
	}

	// Confirmed.
	public final void onUpdate() {
		succeeded = true;
		finished = true;
	}

	// Cancelled.
	public final void onHide() {
		succeeded = false;
		finished = true;
	}

	// Key code -8 confirms the prompt as well.
	public final void onKeyPressed(int keyCode) {
		// All other keys are ignored; super's handler is not called.
		if (keyCode == -8)
			onUpdate();
	}

	/** Waits for this prompt to be dismissed. 
	 * @return True if the user confirmed the dialog, false if the user cancelled (back), */
	public final boolean waitForResult() {
		// Spins until onUpdate or onHide runs, so it must not be called on the thread that
		// delivers those events. finished is never reset, so a later call returns at once.
		while (!finished)
			Thread.yield();
		return succeeded;
	}
}
