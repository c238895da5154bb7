/*
 * Names the two halves of a door for block state serialisation, with HEAD as a second name for
 * UPPER.
 */
package unnamed;

import java.util.Locale;

/**
 * The half of a two-block door: the lower one holds the facing and whether it is open, the upper one
 * the hinge and whether it is powered.
 */
public enum DoorHalf implements Named {
    UPPER,
    LOWER;

    public static final DoorHalf HEAD = UPPER;

    public String getName() {
        // Locale.ROOT keeps the serialised names "upper" and "lower" the same under any default
        // locale.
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
