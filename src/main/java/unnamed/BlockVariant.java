/*
 * Maps huge mushroom face layouts to metadata 0 to 10, 14 and 15, with lower-case names. Lookups
 * go through a 16-slot table filled from each constant's meta.
 */
package unnamed;

import java.util.Locale;

/**
 * Which faces of a huge mushroom block show cap, pore or stem, by metadata.
 */
public enum BlockVariant implements Named {
    ALL_INSIDE(0),
    NORTH_WEST(1),
    NORTH(2),
    NORTH_EAST(3),
    WEST(4),
    CENTER(5),
    EAST(6),
    SOUTH_WEST(7),
    SOUTH(8),
    SOUTH_EAST(9),
    STEM(10),
    ALL_OUTSIDE(14),
    ALL_STEM(15);

    /**
     * Sixteen slots cover every 4-bit meta, and slots 11 to 13 stay null.
     */
    private static final BlockVariant[] BY_METADATA = new BlockVariant[16];

    private final int meta;

    BlockVariant(int meta) {
        this.meta = meta;
    }

    static {
        for (BlockVariant value : values()) {
            BY_METADATA[value.meta] = value;
        }
    }

    public int getMetadata() {
        return this.meta;
    }

    public int getMeta() {
        return this.meta;
    }

    public String getName() {
        // Locale.ROOT keeps the names the same in every locale; for example, NORTH_WEST gives
        // north_west.
        return this.name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String getSerializedName() {
        return this.getName();
    }

    public String getUnlocalizedName() {
        return this.getName();
    }

    public String getTranslationKey() {
        return this.getName();
    }

    public String getVariantName() {
        return this.getName();
    }

    /** A meta with no value gives the first one. */
    public static BlockVariant byMetadata(int meta) {
        // Unset or out-of-range metas give ALL_INSIDE, so 12 and 16 both return it, while 14
        // returns ALL_OUTSIDE.
        if (meta < 0 || meta >= BY_METADATA.length || BY_METADATA[meta] == null) {
            meta = 0;
        }
        return BY_METADATA[meta];
    }

    public static BlockVariant fromMeta(int meta) {
        return byMetadata(meta);
    }

    public static BlockVariant byMeta(int meta) {
        return byMetadata(meta);
    }
}
