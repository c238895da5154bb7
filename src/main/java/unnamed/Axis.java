/*
 * Names the three coordinate axes, ties each to its plane, and converts between an axis and its
 * lower-case name for serialization and lookup.
 */
package unnamed;

import java.util.Locale;

/**
 * The three axes a face lies along; X and Z are horizontal, Y is vertical.
 */
public enum Axis implements Named {
    X(Plane.HORIZONTAL),
    Y(Plane.VERTICAL),
    Z(Plane.HORIZONTAL);

    private final Plane plane;

    Axis(Plane plane) {
        this.plane = plane;
    }

    public Plane getPlane() {
        return this.plane;
    }

    public boolean isHorizontal() {
        return this.plane == Plane.HORIZONTAL;
    }

    public boolean isVertical() {
        return this.plane == Plane.VERTICAL;
    }

    public String getName() {
        // Locale.ROOT keeps the name the same under any default locale, so byName can always match
        // what getName returns.
        return this.name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String getSerializedName() {
        return this.getName();
    }

    /** Null when no axis has that name. */
    public static Axis byName(String name) {
        // Scans linearly over the three values and matches case by case, so "X" or null finds
        // nothing and returns null.
        for (Axis axis : values()) {
            if (axis.getName().equals(name)) {
                return axis;
            }
        }
        return null;
    }
}
