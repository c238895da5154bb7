/*
 * Lists four variants, each with a fixed metadata number from 0 to 3. Every name getter returns
 * the lower-case constant name. The by-metadata lookup falls back to the first variant, so any int
 * maps to some value.
 */
package unnamed;

import java.util.Locale;

/**
 * The stone brick variants, in metadata order; FIRST to FOURTH name them by position.
 */
public enum ToolNameProvider implements Named {
    DEFAULT(0),
    MOSSY(1),
    CRACKED(2),
    CHISELED(3);

    public static final ToolNameProvider FIRST = DEFAULT;
    public static final ToolNameProvider SECOND = MOSSY;
    public static final ToolNameProvider THIRD = CRACKED;
    public static final ToolNameProvider FOURTH = CHISELED;
    /**
     * Its length of 4 must cover every meta given to a constant. A meta of 4 or more would make
     * the static block throw when the enum loads.
     */
    private static final ToolNameProvider[] BY_METADATA = new ToolNameProvider[4];

    private final int meta;

    ToolNameProvider(int meta) {
        this.meta = meta;
    }

    static {
        for (ToolNameProvider value : values()) {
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
        // Locale.ROOT keeps the lower-casing independent of the default locale, so MOSSY always
        // gives "mossy".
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
    public static ToolNameProvider byMetadata(int meta) {
        // For example, byMetadata(7) and byMetadata(-1) both give DEFAULT, while byMetadata(2)
        // gives CRACKED.
        if (meta < 0 || meta >= BY_METADATA.length || BY_METADATA[meta] == null) {
            meta = 0;
        }
        return BY_METADATA[meta];
    }

    public static ToolNameProvider fromMeta(int meta) {
        return byMetadata(meta);
    }

    public static ToolNameProvider byMeta(int meta) {
        return byMetadata(meta);
    }
}
