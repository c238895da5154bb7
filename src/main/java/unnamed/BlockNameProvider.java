/*
 * Maps the three dirt variants to metadata 0 to 2 and to lower-case names. byMetadata looks
 * variants up through a table filled from each constant's meta.
 */
package unnamed;

import java.util.Locale;

/**
 * The dirt variants, in metadata order.
 */
public enum BlockNameProvider implements Named {
    DIRT(0, MapColor.DIRT),
    COARSE_DIRT(1, MapColor.DIRT),
    PODZOL(2, MapColor.PODZOL);

    /**
     * An alias of DIRT, not a fourth value.
     */
    public static final BlockNameProvider PLAIN = DIRT;
    private static final BlockNameProvider[] BY_METADATA = new BlockNameProvider[3];

    private final int meta;
    private final MapColor mapColor;

    BlockNameProvider(int meta, MapColor mapColor) {
        this.meta = meta;
        this.mapColor = mapColor;
    }

    static {
        // Runs after the constants exist and fills slot meta for each one, so the table size of 3
        // must cover every meta.
        for (BlockNameProvider value : values()) {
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
        // Locale.ROOT keeps the lower-casing the same in every default locale; for example,
        // COARSE_DIRT becomes coarse_dirt.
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
    public static BlockNameProvider byMetadata(int meta) {
        // Out-of-range or unset metas fall back to slot 0, so byMetadata(5) and byMetadata(-1)
        // both give DIRT.
        if (meta < 0 || meta >= BY_METADATA.length || BY_METADATA[meta] == null) {
            meta = 0;
        }
        return BY_METADATA[meta];
    }

    public static BlockNameProvider fromMeta(int meta) {
        return byMetadata(meta);
    }

    public static BlockNameProvider byMeta(int meta) {
        return byMetadata(meta);
    }
}
