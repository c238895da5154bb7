/*
 * Holds one constant, with metadata 0 and an orange map color, looked up by metadata through a
 * one-slot table. All the name-returning methods give the lower-cased constant name. The three
 * lookup methods share one fallback.
 */
package unnamed;

import java.util.Locale;

/**
 * The variants of the second stone slab: only red sandstone.
 */
public enum TypedVariant implements Named {
    DEFAULT(0, MapColor.ORANGE);

    /**
     * Sized 1, one slot for each metadata value in use.
     */
    private static final TypedVariant[] BY_METADATA = new TypedVariant[1];

    private final int meta;
    private final MapColor mapColor;

    TypedVariant(int meta, MapColor mapColor) {
        this.meta = meta;
        this.mapColor = mapColor;
    }

    static {
        // Filled here rather than in the constructor, because enum constants are built before this
        // static field is assigned.
        for (TypedVariant value : values()) {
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
        // Locale.ROOT keeps the lower-casing the same in every locale, giving "default".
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
    public static TypedVariant byMetadata(int meta) {
        // Negative, too large or unset metadata falls back to 0; byMetadata(5) gives DEFAULT.
        if (meta < 0 || meta >= BY_METADATA.length || BY_METADATA[meta] == null) {
            meta = 0;
        }
        return BY_METADATA[meta];
    }

    public static TypedVariant fromMeta(int meta) {
        return byMetadata(meta);
    }

    public static TypedVariant byMeta(int meta) {
        return byMetadata(meta);
    }
}
