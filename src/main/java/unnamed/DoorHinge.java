/*
 * Gives the two hinge sides lower-case names, used both for serialisation and for toString.
 */
package unnamed;

import java.util.Locale;

/**
 * The side of a door its hinge is on.
 */
public enum DoorHinge implements Named {
    LEFT,
    RIGHT;

    public String getName() {
        // Locale.ROOT keeps "left" and "right" fixed.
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
