package unnamed;

import java.util.Locale;

/**
 * The red sandstone variants, in metadata order.
 */
public enum EffectNameProvider implements Named {
    DEFAULT(0),
    CHISELED(1),
    SMOOTH(2);

    private static final EffectNameProvider[] BY_METADATA = new EffectNameProvider[3];

    private final int meta;

    EffectNameProvider(int meta) {
        this.meta = meta;
    }

    static {
        for (EffectNameProvider value : values()) {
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
    public static EffectNameProvider byMetadata(int meta) {
        if (meta < 0 || meta >= BY_METADATA.length || BY_METADATA[meta] == null) {
            meta = 0;
        }
        return BY_METADATA[meta];
    }

    public static EffectNameProvider fromMeta(int meta) {
        return byMetadata(meta);
    }

    public static EffectNameProvider byMeta(int meta) {
        return byMetadata(meta);
    }
}
