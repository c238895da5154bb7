/*
 * Two variants keyed by a metadata number. A static block fills a lookup table from each
 * constant's meta. The getters all return that meta or the same lower-case name.
 */
package unnamed;

import java.util.Locale;

/**
 * The cobblestone wall variants, in metadata order.
 */
public enum ArmorNameProvider implements Named {
    DEFAULT(0),
    MOSSY(1);

    /**
     * Sized by hand to 2; a constant with meta 2 or more would throw while the static block runs.
     */
    private static final ArmorNameProvider[] BY_METADATA = new ArmorNameProvider[2];

    private final int meta;

    ArmorNameProvider(int meta) {
        this.meta = meta;
    }

    static {
        // Static initialisers run in textual order, so the constants and the array both exist by
        // now.
        for (ArmorNameProvider value : values()) {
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
        // MOSSY gives mossy; every name getter below returns this same string.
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
    public static ArmorNameProvider byMetadata(int meta) {
        // Negative, too large or unfilled metas fall back to 0, so -1 and 7 both give DEFAULT.
        if (meta < 0 || meta >= BY_METADATA.length || BY_METADATA[meta] == null) {
            meta = 0;
        }
        return BY_METADATA[meta];
    }

    public static ArmorNameProvider fromMeta(int meta) {
        return byMetadata(meta);
    }

    public static ArmorNameProvider byMeta(int meta) {
        return byMetadata(meta);
    }
}
