package unnamed;

public class ActionScreen extends ListScreen {
	private Screen leftAction, rightAction;

	public ActionScreen(String title, String message, Screen leftAction, Screen rightAction) {
		super();
		
		this.leftAction = leftAction;
		this.rightAction = rightAction;
		
		setTitle(title);
		setMessage(message);
		
		// Without a right action the left soft label stays blank.
		if (this.rightAction == null) {
			setSoftLabels("", "OK");
		} else {
			setSoftLabels("Nazad", "OK");
		}
	}
	
	/**
	 * An update shows the left action, if any.
	 */
	public void onUpdate() {
		if (leftAction != null) {
			leftAction.show();
		}
	}
	
	public void onKeyPressed(int key) {
		// Key -8 goes straight to the left action. All other keys get list handling.
		if (key == -8) {
			if (leftAction != null) {
				leftAction.show();
			}
		} else {
			super.onKeyPressed(key);
		}
	}
	
	/**
	 * Hiding the screen shows the right action, if any.
	 */
	public void onHide() {
		if (rightAction != null) {
			rightAction.show();
		}
	}
	
	public final void setMessage(String text) {
		clearItems();
		addItem(new TextItem(text));
	}
}
