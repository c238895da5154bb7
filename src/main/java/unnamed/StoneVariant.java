/*
 * Three variants, each with a fixed meta, looked up through BY_METADATA, which the static block
 * fills once the constants exist. Every name accessor returns the lowercase constant name, and
 * fromMeta and byMeta both defer to byMetadata.
 */
package unnamed;

import java.util.Locale;

/**
 * The sandstone variants, in metadata order.
 */
public enum StoneVariant implements Named {
    DEFAULT(0),
    CHISELED(1),
    SMOOTH(2);

    /**
     * The size must exceed every meta in use: a constant with meta 3 would throw while the static
     * block runs.
     */
    private static final StoneVariant[] BY_METADATA = new StoneVariant[3];

    private final int meta;

    StoneVariant(int meta) {
        this.meta = meta;
    }

    static {
        for (StoneVariant value : values()) {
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
    public static StoneVariant byMetadata(int meta) {
        // An out-of-range or unfilled meta falls back to index 0, so -1 or 7 both give DEFAULT.
        if (meta < 0 || meta >= BY_METADATA.length || BY_METADATA[meta] == null) {
            meta = 0;
        }
        return BY_METADATA[meta];
    }

    public static StoneVariant fromMeta(int meta) {
        return byMetadata(meta);
    }

    public static StoneVariant byMeta(int meta) {
        return byMetadata(meta);
    }
}
