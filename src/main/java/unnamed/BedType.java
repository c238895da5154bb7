/*
 * Maps the double plant kinds to and from metadata numbers 0 to 5. A table indexed by meta is
 * filled once when the class loads, so a lookup is a single array read. Every name getter returns
 * the lower-case constant name.
 */
package unnamed;

import java.util.Locale;

/**
 * The double plant kinds, in metadata order: sunflower, lilac, double grass (EMPTY), large fern (SPECIAL), rose bush, peony.
 */
public enum BedType implements Named {
    NORMAL(0),
    LILAC(1),
    EMPTY(2),
    SPECIAL(3),
    ROSE(4),
    PEONY(5);

    /**
     * Sized to the highest meta plus one. Each constant's meta must be unique and below 6, or the
     * static block overwrites an entry or throws.
     */
    private static final BedType[] BY_METADATA = new BedType[6];

    private final int meta;

    BedType(int meta) {
        this.meta = meta;
    }

    static {
        for (BedType value : values()) {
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
    public static BedType byMetadata(int meta) {
        // For example, byMetadata(9) and byMetadata(-1) both take this branch and return NORMAL.
        // fromMeta and byMeta delegate here.
        if (meta < 0 || meta >= BY_METADATA.length || BY_METADATA[meta] == null) {
            meta = 0;
        }
        return BY_METADATA[meta];
    }

    public static BedType fromMeta(int meta) {
        return byMetadata(meta);
    }

    public static BedType byMeta(int meta) {
        return byMetadata(meta);
    }
}
