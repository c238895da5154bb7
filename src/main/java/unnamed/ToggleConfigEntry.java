/*
 * Holds one fixed on/off value beside the index, label and enabled flag kept by ConfigEntry2. The
 * value is set at construction and never changes.
 */
package unnamed;

/**
 * An on/off entry of an option page; OptionPageList makes a ToggleOptionButton from it.
 */
public class ToggleConfigEntry extends ConfigEntry2 {
    private final boolean value;

    public ToggleConfigEntry(int index, String label, boolean enabled, boolean value) {
        super(index, label, enabled);
        this.value = value;
    }

    public boolean getValue() {
        return this.value;
    }
}
