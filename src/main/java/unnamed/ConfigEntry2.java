/*
 * Immutable holder for a config option's index, label and enabled flag; subclasses either add
 * slider settings or add nothing.
 */
package unnamed;

public class ConfigEntry2 {
	private final boolean enabled;
	private final String label;
	private final int index;

	public ConfigEntry2(int index, String label, boolean enabled) {
		this.index = index;
		this.label = label;
		this.enabled = enabled;
	}

	public String getLabel() {
		return label;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public int getIndex() {
		return index;
	}
}
