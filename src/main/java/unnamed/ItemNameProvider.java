/*
 * Gives each of the seven stone variants a metadata value and a map colour, and maps metadata back
 * to a variant through an array filled in the static block. Every name accessor returns the
 * lowercase constant name. Every by-meta lookup goes through byMetadata, which falls back instead
 * of throwing.
 */
package unnamed;

import java.util.Locale;

/**
 * The stone variants, in metadata order.
 */
public enum ItemNameProvider implements Named {
    STONE(0, MapColor.STONE),
    GRANITE(1, MapColor.DIRT),
    SMOOTH_GRANITE(2, MapColor.DIRT),
    DIORITE(3, MapColor.QUARTZ),
    SMOOTH_DIORITE(4, MapColor.QUARTZ),
    ANDESITE(5, MapColor.STONE),
    SMOOTH_ANDESITE(6, MapColor.STONE);

    public static final ItemNameProvider DEFAULT = STONE;
    /**
     * Sized to the highest meta plus one, so every constant's meta must be unique and below 7, or
     * the static block overwrites an entry or fails.
     */
    private static final ItemNameProvider[] BY_METADATA = new ItemNameProvider[7];

    private final int meta;
    private final MapColor mapColor;

    ItemNameProvider(int meta, MapColor mapColor) {
        this.meta = meta;
        this.mapColor = mapColor;
    }

    static {
        // Enum constants are created before this block runs, so values() already holds all seven.
        for (ItemNameProvider value : values()) {
            BY_METADATA[value.meta] = value;
        }
    }

    public int getMetadata() {
        return this.meta;
    }

    public int getMeta() {
        return this.meta;
    }

    public MapColor getMapColor() {
        return this.mapColor;
    }

    public String getName() {
        // Locale.ROOT makes the lowercasing the same under every default locale, so SMOOTH_GRANITE
        // always gives smooth_granite.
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
    public static ItemNameProvider byMetadata(int meta) {
        // For example, meta 7 or −1 is reset to 0 and returns STONE.
        if (meta < 0 || meta >= BY_METADATA.length || BY_METADATA[meta] == null) {
            meta = 0;
        }
        return BY_METADATA[meta];
    }

    public static ItemNameProvider fromMeta(int meta) {
        return byMetadata(meta);
    }

    public static ItemNameProvider byMeta(int meta) {
        return byMetadata(meta);
    }
}
