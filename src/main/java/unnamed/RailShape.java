/*
 * Metadata is just the ordinal, so the order of the constants is the stored format. The extra
 * static fields are aliases for existing constants, not new values.
 */
package unnamed;

import java.util.Locale;

/**
 * How a rail lies, in metadata order: straight, ascending towards a side, or curved between two sides.
 */
public enum RailShape implements Named {
    NORTH_SOUTH,
    EAST_WEST,
    ASCENDING_EAST,
    ASCENDING_WEST,
    ASCENDING_NORTH,
    ASCENDING_SOUTH,
    SOUTH_EAST,
    SOUTH_WEST,
    NORTH_WEST,
    NORTH_EAST;

    public static final RailShape DEFAULT = NORTH_SOUTH;
    /** The names the plain rail and the rail base use: FLAT is the default straight rail; in the rail base up()/down() stand for west/north (see RedstoneWireState). */
    public static final RailShape FLAT = NORTH_SOUTH;
    /**
     * ASCENDING_DOWN is the same object as ASCENDING_NORTH, and ASCENDING_UP the same as
     * ASCENDING_WEST, so == between an alias and its constant is true.
     */
    public static final RailShape ASCENDING_DOWN = ASCENDING_NORTH;
    public static final RailShape ASCENDING_UP = ASCENDING_WEST;

    public int getMetadata() {
        return this.ordinal();
    }

    /** A meta out of range gives the first value. */
    public static RailShape fromMeta(int meta) {
        RailShape[] values = values();
        // Meta 3 gives ASCENDING_WEST; meta 10 or -1 gives NORTH_SOUTH.
        return meta >= 0 && meta < values.length ? values[meta] : values[0];
    }

    public static RailShape byMetadata(int meta) {
        return fromMeta(meta);
    }

    public boolean isAscending() {
        return this == ASCENDING_EAST || this == ASCENDING_WEST || this == ASCENDING_NORTH || this == ASCENDING_SOUTH;
    }

    /** The same as isAscending (the rail base's name). */
    public boolean isActive() {
        return this.isAscending();
    }

    public int getMeta() {
        return this.getMetadata();
    }

    public String getName() {
        // Locale.ROOT keeps the lower-casing independent of the default locale: ASCENDING_EAST
        // gives ascending_east. getSerializedName and toString both return this.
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
