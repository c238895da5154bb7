/*
 * Declares each achievement entry as a static field and builds it during class initialisation.
 * Each entry is given a parent entry, which must already be assigned when the entry is
 * constructed. Field initialisers and static blocks run in the order they appear in the text, so
 * openInventory is assigned before the static block reads it. Moving its declaration below the
 * block would pass null as the parent of mineWood. Each constructor call is followed by
 * addToLayout, and a few calls also use select, activate or withDataClass first.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Static registry of achievement entries. All entries are built when the class is first
 * initialised, and the parent links form a tree rooted at openInventory.
 */
public class Achievements {

    public static TextWidget mineWood;

    /**
     * Initialised before openInventory's initialiser runs, so the list is non-null by the time any
     * entry is built.
     */
    public static List<TextWidget> allItems = Lists.newArrayList();

    /**
     * The root entry sits at grid position 0, 0 with a null parent. It is the only entry that
     * calls activate().
     */
    public static TextWidget openInventory = new TextWidget(i.q[0x8a & ~0x5fc4], i.q[~0x7f74 & 0x4b0b], 0, 0, Items.book, null).activate().addToLayout();

    public static TextWidget buildWorkBench;
    public static TextWidget buildPickaxe;
    public static TextWidget buildFurnace;
    public static TextWidget acquireIron;
    public static TextWidget buildHoe;
    public static TextWidget makeBread;
    public static TextWidget bakeCake;
    public static TextWidget buildBetterPickaxe;
    public static TextWidget cookFish;
    public static TextWidget onARail;
    public static TextWidget buildSword;
    public static TextWidget killEnemy;
    public static TextWidget killCow;
    public static TextWidget flyPig;
    public static TextWidget snipeSkeleton;
    public static TextWidget diamonds;
    public static TextWidget diamondsToYou;
    public static TextWidget portal;
    public static TextWidget ghast;
    public static TextWidget blazeRod;
    public static TextWidget potion;
    public static TextWidget theEnd;
    public static TextWidget theEnd2;
    public static TextWidget enchantments;
    public static TextWidget overkill;
    public static TextWidget bookcase;
    public static TextWidget breedCow;
    public static TextWidget spawnWither;
    public static TextWidget killWither;
    public static TextWidget fullBeacon;
    public static TextWidget exploreAllBiomes;
    public static TextWidget overpowered;

    public static int slotCountA;
    public static int slotCountB;
    public static int maxStackA;
    public static int maxStackB;

    public Achievements() {
    }

    // Each entry: title, description, grid column, grid row, icon and parent entry.
    static {
        // An entry must be built after the line that assigns its parent. For example, buildPickaxe
        // reads buildWorkBench, which is assigned one line earlier. Swapping two such lines would
        // pass null as the parent.
        mineWood = new TextWidget(i.q[0x145c & 0x43ad], i.q[0x4d & 0x4c2d], 2, 1, Blocks.achievementIconAt2x1, openInventory).addToLayout();
        // Field names encode column and row: buildWorkBench sits at column 4, row -1.
        // Rename the field whenever its coordinates change.
        buildWorkBench = new TextWidget(i.q[0x3f & ~0x6d71], i.q[0x400f & 0x1e4f], 4, -1, Blocks.achievementIconAt4xMinus1, mineWood).addToLayout();
        buildPickaxe = new TextWidget(i.q[0x4230 & ~0x5faf], i.q[0x3071 & ~0x786c], 4, 2, Items.woodenPickaxe, buildWorkBench).addToLayout();
        buildFurnace = new TextWidget(i.q[~0x256c & 0x12], i.q[0x309b & 0x4113], 3, 4, Blocks.achievementIconAt3x4, buildPickaxe).addToLayout();
        acquireIron = new TextWidget(i.q[~0x4ce9 & 0x55], i.q[0x6b9d & ~0x7be8], 1, 4, Items.ironIngot, buildFurnace).addToLayout();
        // A second branch from buildWorkBench. makeBread and bakeCake below both take buildHoe as
        // their parent.
        buildHoe = new TextWidget(i.q[0x4616 & 0x1836], i.q[~0xbe0 & 0x817], 2, -3, Items.woodenHoe, buildWorkBench).addToLayout();
        makeBread = new TextWidget(i.q[0x389a & ~0x3ee2], i.q[~0x19e2 & 0x819], -1, -3, Items.bread, buildHoe).addToLayout();
        bakeCake = new TextWidget(i.q[0x50fa & 0x251a], i.q[0x205b & ~0x30e4], 0, -5, Items.cake, buildHoe).addToLayout();
        buildBetterPickaxe = new TextWidget(i.q[0x1c & 0x701d], i.q[0xbd & 0x675f], 6, 2, Items.stonePickaxe, buildPickaxe).addToLayout();
        cookFish = new TextWidget(i.q[0x49e & 0x185e], i.q[0x1f & 0x2c5f], 2, 6, Items.cookedFish, buildFurnace).addToLayout();
        // select() is chained before addToLayout() on some entries. Which ones get it depends only
        // on these individual lines.
        onARail = new TextWidget(i.q[0x50e0 & 0x23], i.q[~0x67d6 & 0x23], 2, 3, Blocks.achievementIconAt2x3, acquireIron).select().addToLayout();
        buildSword = new TextWidget(i.q[0x6836 & ~0x6d5c], i.q[0xa23 & 0x5423], 6, -1, Items.woodenSword, buildWorkBench).addToLayout();
        killEnemy = new TextWidget(i.q[0x6634 & 0x1125], i.q[0x21a7 & ~0x2b8a], 8, -1, Items.bone, buildSword).addToLayout();
        killCow = new TextWidget(i.q[0x2e & ~0x7a99], i.q[0x327 & ~0x4b40], 7, -3, Items.leather, buildSword).addToLayout();
        flyPig = new TextWidget(i.q[0x392a & 0xa9], i.q[0x839 & ~0x1c56], 9, -3, Items.saddle, killCow).select().addToLayout();
        snipeSkeleton = new TextWidget(i.q[0x82b & 0x256e], i.q[0x43b & 0x422b], 7, 0, Items.bow, killEnemy).select().addToLayout();
        // A second child of acquireIron. portal, enchantments and diamondsToYou all hang from it.
        diamonds = new TextWidget(i.q[~0x3b51 & 0x82d], i.q[0xa6f & ~0x5bd2], -1, 5, Blocks.achievementIconAtMinus1x5, acquireIron).addToLayout();
        diamondsToYou = new TextWidget(i.q[0x42fe & 0x202e], i.q[0x102f & 0xe7f], -1, 2, Items.diamond, diamonds).addToLayout();
        // Unlike its neighbours, the description comes from the q table rather than the i table.
        // blazeRod and potion below also read other tables.
        portal = new TextWidget(i.q[0x2830 & 0x4271], q.q[0x8ac & 0x3af], -1, 7, Blocks.achievementIconAtMinus1x7, diamonds).addToLayout();
        ghast = new TextWidget(i.q[0x2531 & 0x1279], i.q[0x29b2 & ~0x7f8d], -4, 8, Items.ghastTear, portal).select().addToLayout();
        blazeRod = new TextWidget(i.q[0x63f & 0x3133], u.q[0x6b3c & 0x1394], 0, 9, Items.blazeRod, portal).addToLayout();
        potion = new TextWidget(i.q[0x5d3c & 0xb5], y.q[0x37c & 0x167c], 2, 8, Items.potion, blazeRod).addToLayout();
        // theEnd branches to theEnd2 and exploreAllBiomes. theEnd2 leads to the chain spawnWither,
        // killWither, fullBeacon.
        theEnd = new TextWidget(i.q[0x35 & 0x1337], i.q[~0x5fc9 & 0x557f], 3, 10, Items.enderEye, blazeRod).select().addToLayout();
        theEnd2 = new TextWidget(i.q[0x2d37 & ~0x7dc8], i.q[0x203a & 0x423d], 4, 13, Blocks.achievementIconAt4x13, theEnd).select().addToLayout();
        enchantments = new TextWidget(i.q[0x3b & 0x41fd], i.q[0x13e & ~0x6f85], -4, 4, Blocks.achievementIconAtMinus4x4, diamonds).addToLayout();
        overkill = new TextWidget(i.q[~0x6ac4 & 0x8bb], i.q[0xbc & 0x13c], -4, 1, Items.diamondSword, enchantments).select().addToLayout();
        bookcase = new TextWidget(i.q[0x607d & ~0x6bc2], i.q[0x5bf & 0x523e], -3, 6, Blocks.achievementIconAtMinus3x6, enchantments).addToLayout();
        breedCow = new TextWidget(i.q[0x24ff & 0x83f], i.q[0x846 & ~0x7f9e], 7, -5, Items.wheat, killCow).addToLayout();
        // The icon is an ItemStack built from the skull item with the integer arguments 1 and 1,
        // rather than a bare item or block as on most lines.
        spawnWither = new TextWidget(i.q[0x1061 & 0x2e43], i.q[~0x7d35 & 0x1056], 7, 12, new ItemStack(Items.skull, 1, 1), theEnd2).addToLayout();
        killWither = new TextWidget(i.q[0x1263 & ~0x7ea4], i.q[0xf46 & ~0x3f9b], 7, 10, Items.netherStar, spawnWither).addToLayout();
        fullBeacon = new TextWidget(i.q[~0x17ba & 0x45], i.q[0x47 & 0x44ce], 7, 8, Blocks.achievementIconAt7x8, killWither).select().addToLayout();
        // withDataClass(JsonStringSet.class) comes before select() and addToLayout(), so the typed
        // form is the one that gets registered.
        exploreAllBiomes = new TextWidget(i.q[~0x7e10 & 0x7847], i.q[0x8e8 & ~0x7cb6], 4, 8, Items.diamondBoots, theEnd).withDataClass(JsonStringSet.class).select().addToLayout();
        // Uses the same ItemStack form as spawnWither. Its parent is buildBetterPickaxe, at the
        // end of the wood and stone tool chain.
        overpowered = new TextWidget(i.q[0x259 & 0xd6d], i.q[0xfa & 0x2b4a], 6, 4, new ItemStack(Items.goldenApple, 1, 1), buildBetterPickaxe).select().addToLayout();
    }

    /**
     * The body is empty. Calling init() forces class initialisation, which builds every entry if
     * that has not happened yet. Later calls do nothing further.
     */
    public static void init() {
    }
}
