/*
 * Numbers five quartz variants with metadata 0 to 4, builds a reverse table once when the class
 * loads, and offers several aliases for the one lower-case name and for the metadata lookup.
 */
package unnamed;

import java.util.Locale;

/**
 * The quartz block variants: plain, chiseled, and the pillar along each axis.
 */
public enum FacingVariant implements Named {
    DEFAULT(0),
    ALTERNATE(1),
    AXIS_Y(2),
    AXIS_X(3),
    AXIS_Z(4);

    /**
     * Sized to the metas, so each meta must be unique and below 5: a larger one would throw in the
     * static block, and a repeated one would overwrite its twin.
     */
    private static final FacingVariant[] BY_METADATA = new FacingVariant[5];

    private final int meta;

    FacingVariant(int meta) {
        this.meta = meta;
    }

    static {
        for (FacingVariant value : values()) {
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
        // Locale.ROOT keeps the result the same in every locale, so AXIS_Y always becomes
        // "axis_y".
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
    public static FacingVariant byMetadata(int meta) {
        // Out-of-range or unfilled metas, such as 7 or -1, give DEFAULT, so the lookup never
        // returns null or throws.
        if (meta < 0 || meta >= BY_METADATA.length || BY_METADATA[meta] == null) {
            meta = 0;
        }
        return BY_METADATA[meta];
    }

    public static FacingVariant fromMeta(int meta) {
        return byMetadata(meta);
    }

    public static FacingVariant byMeta(int meta) {
        return byMetadata(meta);
    }
}
