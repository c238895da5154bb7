/*
 * Maps the four difficulties to ids 0 to 3 and back. getById, fromId and byId all read BY_ID,
 * which the static block fills by id after the constants exist.
 */
package unnamed;

/**
 * How hard a world plays, by id 0 to 3. The id is what saves and packets carry, and it also scales
 * local difficulty.
 */
public enum Difficulty {
    PEACEFUL(0),
    EASY(1),
    NORMAL(2),
    HARD(3);

    /** The default for a new world. */
    public static final Difficulty STANDARD = NORMAL;
    /**
     * The same objects as NORMAL and HARD, under other names.
     */
    public static final Difficulty normal = NORMAL;
    public static final Difficulty hard = HARD;

    private static final Difficulty[] BY_ID = new Difficulty[values().length];

    private final int id;

    Difficulty(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public int getDifficultyId() {
        return this.id;
    }

    /**
     * Local difficulty is scaled by the id, so PEACEFUL gives 0 and HARD three times EASY.
     */
    public float getMultiplier() {
        return (float)this.id;
    }

    /**
     * The constant's name in lower case, used as the text key when the difficulty is shown.
     */
    public String getName() {
        return this.name().toLowerCase(java.util.Locale.ROOT);
    }

    /**
     * Ids outside 0 to 3 wrap around, so a stored value is always read as some difficulty.
     */
    public static Difficulty getById(int id) {
        // floorMod keeps negatives in range: -1 reads as HARD and 5 as EASY.
        return BY_ID[Math.floorMod(id, BY_ID.length)];
    }

    public static Difficulty fromId(int id) {
        return getById(id);
    }

    public static Difficulty byId(byte id) {
        return getById(id);
    }

    static {
        for (Difficulty difficulty : values()) {
            // Each id must be unique and below the number of constants, or loading fails or a slot
            // stays null.
            BY_ID[difficulty.id] = difficulty;
        }
    }
}
