package unnamed;

import java.util.Locale;

/**
 * The stone slab variants, in metadata order. WOOD (HIDDEN) is the old wooden stone slab, listed in no creative tab.
 */
public enum Registry implements Named {
    STONE(0, MapColor.STONE),
    SAND(1, MapColor.SAND),
    WOOD(2, MapColor.WOOD),
    COBBLESTONE(3, MapColor.STONE),
    BRICK(4, MapColor.RED),
    SMOOTHBRICK(5, MapColor.STONE),
    NETHERBRICK(6, MapColor.NETHER),
    QUARTZ(7, MapColor.QUARTZ);

    public static final Registry DEFAULT = STONE;
    public static final Registry HIDDEN = WOOD;
    public static final Registry STONE_BRICK = SMOOTHBRICK;
    private static final Registry[] BY_METADATA = new Registry[8];

    private final int meta;
    private final MapColor mapColor;

    Registry(int meta, MapColor mapColor) {
        this.meta = meta;
        this.mapColor = mapColor;
    }

    static {
        for (Registry value : values()) {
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
    public static Registry byMetadata(int meta) {
        if (meta < 0 || meta >= BY_METADATA.length || BY_METADATA[meta] == null) {
            meta = 0;
        }
        return BY_METADATA[meta];
    }

    public static Registry fromMeta(int meta) {
        return byMetadata(meta);
    }

    public static Registry byMeta(int meta) {
        return byMetadata(meta);
    }
}
