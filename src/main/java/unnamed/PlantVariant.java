/*
 * Maps the two sand kinds to metadata 0 and 1, each with a map colour. A lookup array filled in
 * the static block turns metadata back into a constant through byMetadata and its aliases, and the
 * name getters all give the lower-case constant name.
 */
package unnamed;

import java.util.Locale;

/**
 * The sand variants, in metadata order.
 */
public enum PlantVariant implements Named {
    SAND(0, MapColor.SAND),
    RED_SAND(1, MapColor.ORANGE);

    /**
     * Indexed by metadata; its length of 2 covers metas 0 and 1.
     */
    private static final PlantVariant[] BY_METADATA = new PlantVariant[2];

    private final int meta;
    /**
     * The colour returned by getMapColor for this variant: SAND for SAND, ORANGE for RED_SAND.
     */
    private final MapColor mapColor;

    PlantVariant(int meta, MapColor mapColor) {
        this.meta = meta;
        this.mapColor = mapColor;
    }

    static {
        // Runs after both constants exist, so each meta slot gets its constant.
        for (PlantVariant value : values()) {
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
    public static PlantVariant byMetadata(int meta) {
        // So byMetadata(2) or byMetadata(-1) gives SAND.
        if (meta < 0 || meta >= BY_METADATA.length || BY_METADATA[meta] == null) {
            meta = 0;
        }
        return BY_METADATA[meta];
    }

    public static PlantVariant fromMeta(int meta) {
        return byMetadata(meta);
    }

    public static PlantVariant byMeta(int meta) {
        return byMetadata(meta);
    }
}
