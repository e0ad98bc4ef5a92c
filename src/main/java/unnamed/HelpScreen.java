/*
 * Builds a help menu whose two items show bundled text resources, and sets its soft-key labels.
 */
package unnamed;

public final class HelpScreen extends MenuScreen {
    public HelpScreen(MenuScreen parent) {
        super("Pomoć", parent);
        addItem(new TextAlert("Privatnost", "/data/help-privatnost.txt", this, null));
        addItem(new TextAlert("O programu", "/data/help-oprogramu.txt", this, null));
        setSoftLabels("Nazad", "OK");
    }
}
