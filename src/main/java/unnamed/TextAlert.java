package unnamed;

public class TextAlert extends ActionScreen {
	/**
	 * Creates a new TextAlert.
	 * @param title The title of the message as shown to the user
	 * @param resource The name of the resource containing the message text
	 * @param okScreen The screen shown by OK (the right soft key)
	 * @param backScreen The screen shown by the left soft key; when given, that key reads "Nazad"
	 */
	public TextAlert(String title, String resource, Screen okScreen, Screen backScreen) {
		// The empty message is a placeholder. setMessage clears it and shows the resource text
		// instead.
		super(title, "", okScreen, backScreen);
		ResourceReader r = new ResourceReader(resource);
		setMessage(r.readText());
	}
}
