package unnamed;

public class ActionScreen extends ListScreen {
	private Screen okScreen, backScreen;

	public ActionScreen(String title, String message, Screen okScreen, Screen backScreen) {
		super();
		
		this.okScreen = okScreen;
		this.backScreen = backScreen;
		
		setTitle(title);
		setMessage(message);
		
		// Without a back screen the left soft label stays blank.
		if (this.backScreen == null) {
			setSoftLabels("", "OK");
		} else {
			setSoftLabels("Nazad", "OK");
		}
	}
	
	/**
	 * OK shows the OK screen, if any.
	 */
	public void onUpdate() {
		if (okScreen != null) {
			okScreen.show();
		}
	}
	
	public void onKeyPressed(int key) {
		// Key -8 goes straight to the OK screen. All other keys get list handling.
		if (key == -8) {
			if (okScreen != null) {
				okScreen.show();
			}
		} else {
			super.onKeyPressed(key);
		}
	}
	
	/**
	 * Nazad shows the back screen, if any.
	 */
	public void onHide() {
		if (backScreen != null) {
			backScreen.show();
		}
	}
	
	public final void setMessage(String text) {
		clearItems();
		addItem(new TextItem(text));
	}
}
