/*
 * Names the two halves of a two-block piece, and renders each as its lower-case constant name for
 * both serialization and toString.
 */
package unnamed;

import java.util.Locale;

/**
 * The part of a two-block plant or bed: FOOT below, HEAD above.
 */
public enum BedPart implements Named {
    HEAD,
    FOOT;

    public String getName() {
        // Locale.ROOT keeps the lowercasing the same under any default locale.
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
