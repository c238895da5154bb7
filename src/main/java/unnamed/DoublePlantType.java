/*
 * Defines three variants, each with a metadata number and a map colour, and maps metadata back to
 * a variant through a static table. All the name accessors return the same lower-case constant
 * name. The three static lookups share one fallback rule, so bad input never yields null.
 */
package unnamed;

import java.util.Locale;

/**
 * The prismarine variants, in metadata order.
 */
public enum DoublePlantType implements Named {
    LOWER(0, MapColor.CYAN),
    UPPER(1, MapColor.DIAMOND),
    TOP(2, MapColor.DIAMOND);

    /**
     * Sized 3 to fit metas 0 to 2; a value with meta 3 or more would make the static block throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final DoublePlantType[] BY_METADATA = new DoublePlantType[3];

    private final int meta;
    private final MapColor mapColor;

    DoublePlantType(int meta, MapColor mapColor) {
        this.meta = meta;
        this.mapColor = mapColor;
    }

    static {
        for (DoublePlantType value : values()) {
            // This static block runs after the constants are built, so values() is complete here.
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
    public static DoublePlantType byMetadata(int meta) {
        // Meta 2 gives TOP; meta 3 or -1 falls back to LOWER.
        if (meta < 0 || meta >= BY_METADATA.length || BY_METADATA[meta] == null) {
            meta = 0;
        }
        return BY_METADATA[meta];
    }

    public static DoublePlantType fromMeta(int meta) {
        return byMetadata(meta);
    }

    public static DoublePlantType byMeta(int meta) {
        return byMetadata(meta);
    }
}
