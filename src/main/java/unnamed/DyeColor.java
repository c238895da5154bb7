/*
 * Maps sixteen colours between two numberings and to a map colour. Metadata is the ordinal, and
 * dye damage is 15 minus the ordinal. Several accessors are aliases for these two numberings or
 * for the lower-case name.
 */
package unnamed;

import java.util.Locale;

/**
 * The sixteen colours. The metadata (0..15, WHITE first) is the wool, carpet, stained glass and
 * stained clay meta; the dye damage runs the other way (15 - metadata), so bone meal (WHITE) is
 * dye 15 and the ink sac (BLACK) dye 0.
 */
public enum DyeColor implements Named {
    WHITE(MapColor.SNOW),
    ORANGE(MapColor.ORANGE),
    MAGENTA(MapColor.MAGENTA),
    LIGHT_BLUE(MapColor.LIGHT_BLUE),
    YELLOW(MapColor.YELLOW),
    LIME(MapColor.LIME),
    PINK(MapColor.PINK),
    GRAY(MapColor.GRAY),
    LIGHT_GRAY(MapColor.LIGHT_GRAY),
    CYAN(MapColor.CYAN),
    PURPLE(MapColor.PURPLE),
    BLUE(MapColor.BLUE),
    BROWN(MapColor.BROWN),
    GREEN(MapColor.GREEN),
    RED(MapColor.RED),
    BLACK(MapColor.BLACK);

    /** The colour a new coloured block starts with. */
    public static final DyeColor DEFAULT = WHITE;
    /**
     * Indexed by metadata, which relies on the constants being declared WHITE first and BLACK
     * last.
     */
    private static final DyeColor[] BY_METADATA = values();

    private final MapColor mapColor;

    DyeColor(MapColor mapColor) {
        this.mapColor = mapColor;
    }

    public int getMetadata() {
        return this.ordinal();
    }

    public int getMeta() {
        return this.getMetadata();
    }

    public int getDyeDamage() {
        // WHITE gives 15, ORANGE 14 and BLACK 0.
        return 15 - this.ordinal();
    }

    /** The dye damage, the index byId reads back. */
    public int getId() {
        return this.getDyeDamage();
    }

    /** The metadata, the index byMetadata reads back. */
    public int getColorIndex() {
        return this.getMetadata();
    }

    public MapColor getMapColor() {
        return this.mapColor;
    }

    public MapColor getColor() {
        return this.getMapColor();
    }

    public String getName() {
        // Locale.ROOT keeps names such as "light_blue" the same under any default locale.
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

    /** Any value is taken as its low four bits. */
    public static DyeColor byMetadata(int meta) {
        // 17 gives ORANGE (1) and -1 gives BLACK (15), so no index can fall outside the table.
        return BY_METADATA[meta & 15];
    }

    public static DyeColor fromMetadata(int meta) {
        return byMetadata(meta);
    }

    public static DyeColor fromMeta(int meta) {
        return byMetadata(meta);
    }

    public static DyeColor byDyeDamage(int damage) {
        // Damage 15 gives index 0, WHITE; damage 4 gives 11, BLUE; damage 20 keeps 4 and also
        // gives BLUE.
        return BY_METADATA[15 - (damage & 15)];
    }

    /** Dye items index their colour by dye damage. */
    public static DyeColor byId(int damage) {
        return byDyeDamage(damage);
    }
}
