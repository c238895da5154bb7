package unnamed;

import java.util.Locale;

/**
 * The patterns a banner layer can show. Most are crafted by placing dye in the grid shape their
 * three layers give (# marks a dye); a few take a particular item instead. BASE is the plain
 * banner colour and is never crafted. A layer is stored by its pattern id.
 */
public enum BannerPattern {
    BASE("b"),
    SQUARE_BOTTOM_LEFT("bl", "   ", "   ", "#  "),
    SQUARE_BOTTOM_RIGHT("br", "   ", "   ", "  #"),
    SQUARE_TOP_LEFT("tl", "#  ", "   ", "   "),
    SQUARE_TOP_RIGHT("tr", "  #", "   ", "   "),
    STRIPE_BOTTOM("bs", "   ", "   ", "###"),
    STRIPE_TOP("ts", "###", "   ", "   "),
    STRIPE_LEFT("ls", "#  ", "#  ", "#  "),
    STRIPE_RIGHT("rs", "  #", "  #", "  #"),
    STRIPE_CENTER("cs", " # ", " # ", " # "),
    STRIPE_MIDDLE("ms", "   ", "###", "   "),
    STRIPE_DOWNRIGHT("drs", "#  ", " # ", "  #"),
    STRIPE_DOWNLEFT("dls", "  #", " # ", "#  "),
    SMALL_STRIPES("ss", "# #", "# #", "   "),
    CROSS("cr", "# #", " # ", "# #"),
    STRAIGHT_CROSS("sc", " # ", "###", " # "),
    TRIANGLE_BOTTOM("bt", "   ", " # ", "# #"),
    TRIANGLE_TOP("tt", "# #", " # ", "   "),
    TRIANGLES_BOTTOM("bts", "   ", "# #", " # "),
    TRIANGLES_TOP("tts", " # ", "# #", "   "),
    DIAGONAL_LEFT("ld", "## ", "#  ", "   "),
    DIAGONAL_UP_RIGHT("rd", "   ", "  #", " ##"),
    DIAGONAL_UP_LEFT("lud", "   ", "#  ", "## "),
    DIAGONAL_RIGHT("rud", " ##", "  #", "   "),
    CIRCLE("mc", "   ", " # ", "   "),
    RHOMBUS("mr", " # ", "# #", " # "),
    HALF_VERTICAL("vh", "## ", "## ", "## "),
    HALF_HORIZONTAL("hh", "###", "###", "   "),
    HALF_VERTICAL_RIGHT("vhr", " ##", " ##", " ##"),
    HALF_HORIZONTAL_BOTTOM("hhb", "   ", "###", "###"),
    BORDER("bo", "###", "# #", "###"),
    CURLY_BORDER("cbo", new ItemStack(Blocks.VINE)),
    CREEPER("cre", new ItemStack(Items.skull, 1, 4)),
    GRADIENT("gra", "# #", " # ", " # "),
    GRADIENT_UP("gru", " # ", " # ", "# #"),
    BRICKS("bri", new ItemStack(Blocks.BRICK_BLOCK)),
    SKULL("sku", new ItemStack(Items.skull, 1, 1)),
    // The oxeye daisy is the last of the red flowers, damage 8.
    FLOWER("flo", new ItemStack(Blocks.RED_FLOWER, 1, 8)),
    LOGO("lo", new ItemStack(Items.goldenApple, 1, 1));

    /**
     * The plain base, first layer of every banner.
     */
    public static final BannerPattern DEFAULT = BASE;

    private final String patternId;
    private final String[] craftingLayers;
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

    public String getDisplayName() {
        return this.patternId;
    }

    public String[] getCraftingLayers() {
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

    public boolean isCraftable() {
        return this.craftingLayers != null || this.craftingStack != null;
    }

    /**
     * The pattern stored under this id, or null for an unknown one.
     */
    public static BannerPattern byHash(String patternId) {
        for (BannerPattern pattern : values()) {
            if (pattern.patternId.equals(patternId)) {
                return pattern;
            }
        }
        return null;
    }

    public static BannerPattern fromName(String patternId) {
        return byHash(patternId);
    }
}
