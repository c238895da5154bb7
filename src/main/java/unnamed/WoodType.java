/*
 * Lists the wood kinds, each with one map colour. Metadata is simply the ordinal, so the
 * declaration order is the stored order and a new kind can only be added at the end. Names are the
 * constant names in lower case, and the several getters for meta, colour and name all return the
 * same values.
 */
package unnamed;

import java.util.Locale;

/**
 * The six kinds of wood, in metadata order. Planks, saplings, slabs, fences, gates and doors take
 * their map colour from it; logs and leaves split the first four (meta 0..3) from the last two,
 * which the second log and leaves blocks hold at meta 0..1.
 */
public enum WoodType implements Named {
    OAK(MapColor.WOOD),
    SPRUCE(MapColor.PODZOL),
    BIRCH(MapColor.SAND),
    JUNGLE(MapColor.DIRT),
    ACACIA(MapColor.ORANGE),
    DARK_OAK(MapColor.BROWN);

    public static final WoodType DEFAULT = OAK;
    /**
     * values() makes a new array on every call, so one copy is kept for byMetadata.
     */
    private static final WoodType[] BY_METADATA = values();

    private final MapColor mapColor;

    WoodType(MapColor mapColor) {
        this.mapColor = mapColor;
    }

    public int getMetadata() {
        // OAK is 0 and DARK_OAK 5; reordering the constants would change stored values.
        return this.ordinal();
    }

    public int getMeta() {
        return this.getMetadata();
    }

    public MapColor getMapColor() {
        return this.mapColor;
    }

    /** The same as getMapColor (the planks block's name for it). */
    public MapColor getColor() {
        return this.getMapColor();
    }

    public String getName() {
        // Locale.ROOT keeps the lowering the same in every locale; DARK_OAK becomes dark_oak.
        return this.name().toLowerCase(Locale.ROOT);
    }

    public String getUnlocalizedName() {
        return this.getName();
    }

    @Override
    public String getSerializedName() {
        return this.getName();
    }

    /** An out-of-range meta gives OAK. */
    public static WoodType byMetadata(int meta) {
        // For example, 5 gives DARK_OAK, while 6 or -1 gives OAK.
        return meta >= 0 && meta < BY_METADATA.length ? BY_METADATA[meta] : OAK;
    }

    public static WoodType fromMeta(int meta) {
        return byMetadata(meta);
    }
}
