/*
 * Lists the banner layer patterns. Each holds a stored id plus three dye rows, or one ingredient
 * stack, or neither, as BASE alone does. Most ids and rows are read by index from a shared string
 * table while the enum initializes, so that table must already be filled. byHash turns a stored id
 * back into a constant for tooltips. isCraftable and hasCraftingStack tell a recipe which of the
 * two crafting forms applies.
 */
package unnamed;

import java.util.Locale;

/**
 * The patterns a banner layer can show. Most are crafted by placing dye in the grid shape their
 * three layers give (a cell that is not blank marks a dye); a few take a particular item instead.
 * BASE is the plain banner colour and is never crafted. A layer is stored by its pattern id. The
 * ids and rows are the first commit's pattern table (StringTable3 98 to 212).
 */
public enum BannerPattern {
    BASE("b"),
    SQUARE_BOTTOM_LEFT(t(101), t(102), t(102), t(103)),
    SQUARE_BOTTOM_RIGHT(t(106), t(102), t(102), t(107)),
    SQUARE_TOP_LEFT(t(110), t(103), t(102), t(102)),
    SQUARE_TOP_RIGHT(t(113), t(107), t(102), t(102)),
    STRIPE_BOTTOM(t(116), t(102), t(102), full()),
    STRIPE_TOP(t(119), full(), t(102), t(102)),
    STRIPE_LEFT(t(122), t(103), t(103), t(103)),
    STRIPE_RIGHT(t(125), t(107), t(107), t(107)),
    STRIPE_CENTER(t(128), t(129), t(129), t(129)),
    STRIPE_MIDDLE(Tokens.of(BannerPattern.class, 0), t(102), full(), t(102)),
    STRIPE_DOWNRIGHT(t(134), t(103), t(129), t(107)),
    STRIPE_DOWNLEFT(t(137), t(107), t(129), t(103)),
    SMALL_STRIPES(t(140), t(141), t(141), t(102)),
    CROSS(t(144), t(141), t(129), t(141)),
    STRAIGHT_CROSS(Tokens.of(BannerPattern.class, 2), t(129), full(), t(129)),
    TRIANGLE_BOTTOM(t(149), t(102), t(129), t(141)),
    TRIANGLE_TOP(t(152), t(141), t(129), t(102)),
    TRIANGLES_BOTTOM(t(155), t(102), t(141), t(129)),
    TRIANGLES_TOP(t(158), t(129), t(141), t(102)),
    DIAGONAL_LEFT(t(161), t(162), t(103), t(102)),
    DIAGONAL_UP_RIGHT(t(165), t(102), t(107), t(166)),
    DIAGONAL_UP_LEFT(t(169), t(102), t(103), t(162)),
    DIAGONAL_RIGHT(t(172), t(166), t(107), t(102)),
    CIRCLE(t(175), t(102), t(129), t(102)),
    RHOMBUS(t(178), t(129), t(141), t(129)),
    HALF_VERTICAL(t(181), t(162), t(162), t(162)),
    HALF_HORIZONTAL(t(184), full(), full(), t(102)),
    HALF_VERTICAL_RIGHT(t(187), t(166), t(166), t(166)),
    HALF_HORIZONTAL_BOTTOM(t(190), t(102), full(), full()),
    BORDER(t(193), full(), t(141), full()),
    /**
     * Item-based patterns have no rows, so getCraftingLayers returns null for them.
     */
    CURLY_BORDER(t(196), new ItemStack(Blocks.VINE)),
    CREEPER(t(198), new ItemStack(Items.skull, 1, 4)),
    GRADIENT(t(201), t(141), t(129), t(129)),
    GRADIENT_UP(t(204), t(129), t(129), t(141)),
    BRICKS(t(205), new ItemStack(Blocks.BRICK_BLOCK)),
    SKULL(t(207), new ItemStack(Items.skull, 1, 1)),
    // The oxeye daisy is the last of the red flowers, damage 8.
    FLOWER(t(210), new ItemStack(Blocks.RED_FLOWER, 1, 8)),
    LOGO(t(212), new ItemStack(Items.goldenApple, 1, 1));

    /**
     * The plain base, first layer of every banner.
     */
    public static final BannerPattern DEFAULT = BASE;

    private final String patternId;
    /**
     * Null for BASE and for item-based patterns; when set, it always holds three rows, top first.
     */
    private final String[] craftingLayers;
    /**
     * Null unless the pattern is made from an item.
     */
    private final ItemStack craftingStack;

    BannerPattern(String patternId) {
        this.patternId = patternId;
        this.craftingLayers = null;
        this.craftingStack = null;
    }

    BannerPattern(String patternId, String top, String middle, String bottom) {
        this.patternId = patternId;
        this.craftingLayers = new String[]{top, middle, bottom};
        this.craftingStack = null;
    }

    BannerPattern(String patternId, ItemStack craftingStack) {
        this.patternId = patternId;
        this.craftingLayers = null;
        this.craftingStack = craftingStack;
    }

    /**
     * The name its texture and translation key use.
     */
    public String getPatternName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    public String getPatternId() {
        return this.patternId;
    }

    /**
     * Returns the id, the same value as getPatternId.
     */
    public String getDisplayName() {
        return this.patternId;
    }

    public String[] getCraftingLayers() {
        // Hands out the field's own array, so a caller that writes into it changes the rows for
        // every user of the pattern.
        return this.craftingLayers;
    }

    /**
     * True for the patterns made with an item rather than a dye shape.
     */
    public boolean hasCraftingStack() {
        return this.craftingStack != null;
    }

    public ItemStack getCraftingStack() {
        return this.craftingStack;
    }

    /**
     * False only for BASE, the one constant built with an id alone.
     */
    public boolean isCraftable() {
        return this.craftingLayers != null || this.craftingStack != null;
    }

    /**
     * The pattern stored under this id, or null for an unknown one.
     */
    public static BannerPattern byHash(String patternId) {
        // Scans in declaration order and returns the first constant with an equal id. Because
        // equals is called on each constant's id, a null argument matches nothing and returns
        // null.
        for (BannerPattern pattern : values()) {
            if (pattern.patternId.equals(patternId)) {
                return pattern;
            }
        }
        return null;
    }

    /**
     * A code or row of the pattern table (StringTable3 98 to 212: each pattern's names, code and
     * rows).
     */
    private static String t(int n) {
        // An index past the table's end throws while the enum initializes, which leaves the whole
        // enum unusable.
        return StringTable3.strings[n];
    }

    /**
     * The full row, which the table does not hold: a neutral row as wide as the others, the last
     * characters of its own token, none of them blank, so every cell takes dye.
     */
    private static String full() {
        String token = Tokens.of(BannerPattern.class, 1);
        // Keeps the last three characters, so the token needs at least three or substring throws.
        return token.substring(token.length() - 3);
    }

    public static BannerPattern fromName(String patternId) {
        // Performs the same lookup as byHash under another name.
        return byHash(patternId);
    }
}
