package unnamed;

import java.util.Locale;

/**
 * The flowers, each with its meta on its own flower block: DANDELION on the yellow flower, the others on the red flower.
 */
public enum FlowerType implements Named {
    DANDELION(0),
    POPPY(1),
    BLUE_ORCHID(2),
    ALLIUM(3),
    HOUSTONIA(4),
    RED_TULIP(5),
    ORANGE_TULIP(6),
    WHITE_TULIP(7),
    PINK_TULIP(8),
    OXEYE_DAISY(9);

    private static final FlowerType[] BY_METADATA = new FlowerType[10];

    private final int meta;

    FlowerType(int meta) {
        this.meta = meta;
    }

    static {
        for (FlowerType value : values()) {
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
    public static FlowerType byMetadata(int meta) {
        if (meta < 0 || meta >= BY_METADATA.length || BY_METADATA[meta] == null) {
            meta = 0;
        }
        return BY_METADATA[meta];
    }

    public static FlowerType fromMeta(int meta) {
        return byMetadata(meta);
    }

    public static FlowerType byMeta(int meta) {
        return byMetadata(meta);
    }
}
