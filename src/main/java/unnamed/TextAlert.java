package unnamed;

public class TextAlert extends ActionScreen {
	/**
	 * Creates a new TextAlert.
	 * @param title The title of the message as shown to the user
	 * @param resource The name of the resource containing the message text
	 * @param leftAction The screen shown by the left action
	 * @param rightAction The screen shown by the right action; when given, the left softkey reads "Nazad"
	 */
	public TextAlert(String title, String resource, Screen leftAction, Screen rightAction) {
		// The empty message is a placeholder. setMessage clears it and shows the resource text
		// instead.
		super(title, "", leftAction, rightAction);
		ResourceReader r = new ResourceReader(resource);
		setMessage(r.readText());
	}
}
