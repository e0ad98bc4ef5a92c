/*
 * A labelled item that does something when activated.
 */
package unnamed;

public interface Selectable {
	public String getLabel();
	public void activate();
}
