/*
 * Each constant pairs a Color with a meta unique within that colour, and the lower-case constant
 * name serves as its serialized and unlocalized name.
 */
package unnamed;

import java.util.Locale;

/**
 * The flowers. Each belongs to one of the two flower blocks (YELLOW: the yellow flower, RED: the
 * red flower) and has its metadata on that block.
 */
public enum FlowerType implements Named {
    DANDELION(Color.YELLOW, 0),
    POPPY(Color.RED, 0),
    BLUE_ORCHID(Color.RED, 1),
    ALLIUM(Color.RED, 2),
    HOUSTONIA(Color.RED, 3),
    RED_TULIP(Color.RED, 4),
    ORANGE_TULIP(Color.RED, 5),
    WHITE_TULIP(Color.RED, 6),
    PINK_TULIP(Color.RED, 7),
    OXEYE_DAISY(Color.RED, 8);

    /** The two flower blocks. */
    public enum Color {
        YELLOW,
        RED
    }

    private final Color color;
    private final int meta;

    FlowerType(Color color, int meta) {
        this.color = color;
        this.meta = meta;
    }

    public Color getColor() {
        return this.color;
    }

    public int getMeta() {
        return this.meta;
    }

    public String getName() {
        // Locale.ROOT keeps the lower-casing independent of the default locale: BLUE_ORCHID
        // becomes blue_orchid.
        return this.name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String getSerializedName() {
        return this.getName();
    }

    public String getUnlocalizedName() {
        return this.getName();
    }

    /** The flower of that block at that meta; an unknown meta gives the block's first flower. */
    public static FlowerType byMetadata(Color color, int meta) {
        // Scans in declaration order, keeping the colour's first flower as the fallback: RED with
        // meta 9 finds no match and returns POPPY, and a null colour matches nothing and returns
        // null.
        FlowerType first = null;
        for (FlowerType type : values()) {
            if (type.color == color) {
                if (type.meta == meta) {
                    return type;
                }
                if (first == null) {
                    first = type;
                }
            }
        }
        return first;
    }
}
