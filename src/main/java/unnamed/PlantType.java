/*
 * Maps the three tall grass kinds to metadata 0, 1 and 2 and back, through a lookup array filled
 * once in the static block. The getters are aliases: one group returns the meta, the other returns
 * the lower-case constant name.
 */
package unnamed;

import java.util.Locale;

/**
 * The tall grass variants, in metadata order.
 */
public enum PlantType implements Named {
    DEAD_BUSH(0),
    GRASS(1),
    FERN(2);

    public static final PlantType DEFAULT = DEAD_BUSH;
    public static final PlantType VARIANT_B = FERN;
    /**
     * Indexed by metadata; its length of 3 covers metas 0 to 2.
     */
    private static final PlantType[] BY_METADATA = new PlantType[3];

    private final int meta;

    PlantType(int meta) {
        this.meta = meta;
    }

    static {
        // The static block runs after all constants exist, so values() is complete here. If two
        // constants shared a meta, the later one would take the slot.
        for (PlantType value : values()) {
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
    public static PlantType byMetadata(int meta) {
        // Anything outside 0 to 2, or an unfilled slot, falls back to index 0, so byMetadata(5)
        // and byMetadata(-1) both give DEAD_BUSH.
        if (meta < 0 || meta >= BY_METADATA.length || BY_METADATA[meta] == null) {
            meta = 0;
        }
        return BY_METADATA[meta];
    }

    public static PlantType fromMeta(int meta) {
        return byMetadata(meta);
    }

    public static PlantType byMeta(int meta) {
        return byMetadata(meta);
    }
}
