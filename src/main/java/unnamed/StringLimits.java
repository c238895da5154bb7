/*
 * Lists painting motives, each built from one title string. The constructor sets name and title to
 * that same string, fixes a 16 by 16 size, and derives the sheet position from the ordinal.
 * MAX_TITLE_LENGTH is computed over all titles after every constant exists. The titles come from
 * odd ClassNameTable indices 233 to 279, index 282, and StringTable 166.
 */
package unnamed;

/**
 * The painting motives (BlockMinecart is the painting, ChestRenderer draws it, TitlePacket spawns
 * it on the client). The constant names and the titles the painting stores and sends stand in
 * ClassNameTable 232..282 (the title of SKELETON is the shared "Skeleton" of StringTable 166).
 *
 * STAND-IN LAYOUT: the size of each motive and its place on the 256-pixel painting sheet are not
 * in the first commit and nothing in the code gives them, so every motive here is one block
 * (16 by 16 pixels) and takes the next 16-pixel tile of the sheet in table order. A painting
 * therefore fits any free block face and shows one tile; the names, the saving and the spawning
 * are the real ones.
 */
public enum StringLimits {
    KEBAB(ClassNameTable.strings[233]),
    AZTEC(ClassNameTable.strings[235]),
    ALBAN(ClassNameTable.strings[237]),
    AZTEC_2(ClassNameTable.strings[239]),
    BOMB(ClassNameTable.strings[241]),
    PLANT(ClassNameTable.strings[243]),
    WASTELAND(ClassNameTable.strings[245]),
    POOL(ClassNameTable.strings[247]),
    COURBET(ClassNameTable.strings[249]),
    SEA(ClassNameTable.strings[251]),
    SUNSET(ClassNameTable.strings[253]),
    CREEBET(ClassNameTable.strings[255]),
    WANDERER(ClassNameTable.strings[257]),
    GRAHAM(ClassNameTable.strings[259]),
    MATCH(ClassNameTable.strings[261]),
    BUST(ClassNameTable.strings[263]),
    STAGE(ClassNameTable.strings[265]),
    VOID(ClassNameTable.strings[267]),
    SKULL_AND_ROSES(ClassNameTable.strings[269]),
    WITHER(ClassNameTable.strings[271]),
    FIGHTERS(ClassNameTable.strings[273]),
    POINTER(ClassNameTable.strings[275]),
    PIGSCENE(ClassNameTable.strings[277]),
    BURNING_SKULL(ClassNameTable.strings[279]),
    SKELETON(StringTable.strings[166]),
    DONKEY_KONG(ClassNameTable.strings[282]);

    /** What a painting without a known motive (an old or foreign save) becomes. */
    public static final StringLimits DEFAULT = KEBAB;

    /** The longest title: the most a spawn packet's title may hold. */
    public static final int MAX_TITLE_LENGTH = longestTitle();

    /** The title, saved with the painting and sent in its spawn packet. */
    public final String name;
    /**
     * Always the same string as name, since the constructor assigns both from one argument.
     */
    public final String title;
    /** Size in pixels. */
    public final int width;
    /**
     * Every motive is 16 by 16, so width and height never differ between constants.
     */
    public final int height;
    /** Top left corner on the painting sheet, in pixels. */
    public final int textureU;
    public final int textureV;

    StringLimits(String title) {
        this.name = title;
        this.title = title;
        this.width = 16;
        this.height = 16;
        // Sixteen tiles per row: ordinal 0 gives 0, 0 and ordinal 17 (STAGE) gives u 16, v 16. The
        // 26 constants fill row 0 and ten tiles of row 1.
        this.textureU = this.ordinal() % 16 * 16;
        this.textureV = this.ordinal() / 16 * 16;
    }

    /**
     * Runs during static initialisation after all constants are built, because MAX_TITLE_LENGTH is
     * declared after them. The result starts from 0 and grows to the longest title length.
     */
    private static int longestTitle() {
        int longest = 0;

        for (StringLimits motive : values()) {
            longest = Math.max(longest, motive.title.length());
        }

        return longest;
    }
}
