package unnamed;

/**
 * The two colours flowers come in, each one block (the yellow and the red flower) whose variants
 * NameProvider lists.
 */
public enum NameCategory {
    YELLOW,
    RED;

    // The names the flower blocks and the item name functions use.
    public static final NameCategory BLOCK = YELLOW;
    public static final NameCategory PLANKS = YELLOW;
    public static final NameCategory yellow = YELLOW;
    public static final NameCategory SECONDARY = RED;
    public static final NameCategory red = RED;
}
