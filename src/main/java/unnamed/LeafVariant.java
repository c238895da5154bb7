/*
 * Converts a log's lying direction between Axis, the two meta bits and a lowercase name. fromMeta
 * and getMetaBits are inverses over the four values.
 */
package unnamed;

import java.util.Locale;

/**
 * Which way a log lies: along an axis, or NONE for the bark-only block. Meta bits 4 and 8 hold it.
 */
public enum LeafVariant implements Named {
    X,
    Y,
    Z,
    NONE;

    public String getName() {
        // Locale.ROOT keeps the name the same under every default locale, so NONE becomes none.
        return this.name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String getSerializedName() {
        return this.getName();
    }

    public static LeafVariant fromAxis(Axis axis) {
        // A null axis throws NullPointerException from the switch, and any Axis constant not
        // listed maps to NONE.
        switch (axis) {
            case X:
                return X;
            case Y:
                return Y;
            case Z:
                return Z;
            default:
                return NONE;
        }
    }

    /** The two axis bits of a log meta (4 and 8): 0 Y, 4 X, 8 Z, 12 NONE. */
    public static LeafVariant fromMeta(int meta) {
        // Other bits are ignored: meta 13 masks to 12, giving NONE, and meta 6 masks to 4, giving
        // X.
        switch (meta & 12) {
            case 4:
                return X;
            case 8:
                return Z;
            case 12:
                return NONE;
            default:
                return Y;
        }
    }

    public int getMetaBits() {
        switch (this) {
            case X:
                return 4;
            case Z:
                return 8;
            case NONE:
                return 12;
            default:
                return 0;
        }
    }
}
