/*
 * Config entry that adds nothing to the base index, label and enabled flag.
 */
package unnamed;

public class SimpleConfigEntry extends ConfigEntry2 {
	public SimpleConfigEntry(int index, String label, boolean enabled) {
		super(index, label, enabled);
	}
}
