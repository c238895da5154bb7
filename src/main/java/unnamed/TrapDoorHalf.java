/*
 * Names the two halves a closed trapdoor can sit in; each value gives its lowercase constant name
 * as both its serialized form and its string.
 */
package unnamed;

import java.util.Locale;

/**
 * The half of its block a closed trapdoor lies in.
 */
public enum TrapDoorHalf implements Named {
    TOP,
    BOTTOM;

    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String getSerializedName() {
        return this.getName();
    }

    @Override
    public String toString() {
        return this.getName();
    }
}
