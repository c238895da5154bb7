/*
 * Builds and holds the single list of crafting recipes and answers crafting lookups against it.
 * The private constructor runs once, when the class initializes, and fills the list in a fixed
 * order: registrar objects add their groups through this registry, several special recipe objects
 * are added directly, many shaped and shapeless recipes are declared inline, and the whole list is
 * sorted. addShapedRecipe turns pattern rows plus a character key into a flat ItemStack grid
 * wrapped in a ShapedRecipe. addShapelessRecipe turns mixed ingredients into an ItemStack list for
 * an ItemMatcher. getCraftingResult and getRemainingItems scan the shared list in order and use
 * the first recipe whose matches call succeeds.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Single shared registry: the constructor is private, so the static field below holds the only
 * instance ever built.
 */
public class RecipeRegistry {

  /**
   * Assigned only after the constructor returns. Any code the constructor runs, including the
   * registrars, would get null from getInstance(), so registrars must use the registry passed to
   * them.
   */
  private static final RecipeRegistry instance = new RecipeRegistry();
  /**
   * Mutable list behind every lookup. Its order after the final sort decides which recipe wins
   * when several match, and getRecipes hands out this same list rather than a copy.
   */
  private final List<CraftingRecipe> recipes = Lists.<CraftingRecipe>newArrayList();

  /**
   * Registration order is registrar groups, then the six special recipe objects, then the inline
   * declarations, then the sort. Collections.sort is stable, so insertion order still settles ties
   * between recipes that RecipeSorter ranks as equal.
   */
  private RecipeRegistry() {
    // Each registrar receives this registry while it is still being constructed. The recipes field
    // is already initialized at that point, so their add calls land in the same list that the
    // final sort orders.
    new ToolSetRecipes().addRecipes(this);
    new ToolRecipes().registerRecipes(this);
    new StairSlabRecipes().addRecipes(this);
    new MiscCraftingRecipes().addRecipes(this);
    new CraftingRecipesMain().addRecipes(this);
    new PatternRecipes().registerRecipes(this);
    new DyedBlockRecipes().addRecipes(this);
    // These recipe objects bypass the shaped and shapeless builders and go into the list as they
    // are, taking part in lookups through their own matches, assemble and getRemainingItems.
    recipes.add(new LeatherDyeRecipe());
    recipes.add(new ItemCopyRecipe());
    recipes.add(new FireworkRocketRecipe());
    recipes.add(new FireworkStarFadeRecipe());
    recipes.add(new ShapelessDyeRecipe());
    recipes.add(new RepairRecipe());
    new RecipeLoader().registerRecipes(this);
    
    // The pattern row and key pair are passed straight as varargs. The calls that wrap their
    // arguments in an explicit Object[] produce the same argument array, so both forms behave
    // identically.
    addShapedRecipe(new ItemStack(Items.paper, 3), Lang.strings[~0x6c43 & 0x25a5], '#', Items.reeds);
    // The paper appears three times, and each occurrence becomes its own ItemStack in the
    // ingredient list, so repeated ingredients count separately.
    addShapelessRecipe(new ItemStack(Items.book, 1), new Object[] {Items.paper, Items.paper, Items.paper, Items.leather});
    // The dye ingredient is an ItemStack whose damage comes from DyeColor.BLACK, so it names one
    // dye variant rather than any dye; addShapelessRecipe copies it before storing.
    addShapelessRecipe(new ItemStack(Items.writableBook, 1), new Object[] {Items.book, new ItemStack(Items.dye, 1, DyeColor.BLACK.getDyeDamage()), Items.feather});
    // Two pattern strings come first, then the key pairs '#' to stick and 'W' to planks with the
    // OAK metadata. addShapedRecipe counts two rows and takes the width from the length of the
    // second row.
    addShapedRecipe(new ItemStack(ObjectRegistry.oakFence, 3), new Object[] {ClassNameTable.strings[0x3f & 0x28bd], ClassNameTable.strings[~0x3b82 & 0x3d], Character.valueOf('#'), Items.stick, Character.valueOf('W'), new ItemStack(ObjectRegistry.planks, 1, WoodType.OAK.getMetadata())});
    addShapedRecipe(new ItemStack(ObjectRegistry.birchFence, 3), new Object[] {ClassNameTable.strings[0x103d & 0x2c3f], ClassNameTable.strings[0x417d & 0x16bd], Character.valueOf('#'), Items.stick, Character.valueOf('W'), new ItemStack(ObjectRegistry.planks, 1, WoodType.BIRCH.getMetadata())});
    addShapedRecipe(new ItemStack(ObjectRegistry.spruceFence, 3), new Object[] {ClassNameTable.strings[0x203f & 0x5bd], ClassNameTable.strings[~0x7bc2 & 0x59fd], Character.valueOf('#'), Items.stick, Character.valueOf('W'), new ItemStack(ObjectRegistry.planks, 1, WoodType.SPRUCE.getMetadata())});
    addShapedRecipe(new ItemStack(ObjectRegistry.jungleFence, 3), new Object[] {ClassNameTable.strings[0x1c3d & 0x2bd], ClassNameTable.strings[0x503d & ~0x5f82], Character.valueOf('#'), Items.stick, Character.valueOf('W'), new ItemStack(ObjectRegistry.planks, 1, WoodType.JUNGLE.getMetadata())});
    // 4 + m - 4 evaluates to m, so the planks ingredient carries the ACACIA metadata itself.
    addShapedRecipe(new ItemStack(ObjectRegistry.acaciaFence, 3), new Object[] {ClassNameTable.strings[0x193d & ~0x3fc2], ClassNameTable.strings[0x13d & 0x183d], Character.valueOf('#'), Items.stick, Character.valueOf('W'), new ItemStack(ObjectRegistry.planks, 1, 4 + WoodType.ACACIA.getMetadata() - 4)});
    addShapedRecipe(new ItemStack(ObjectRegistry.darkOakFence, 3), new Object[] {ClassNameTable.strings[~0x7fc2 & 0x15bd], ClassNameTable.strings[0x3d & 0x627f], Character.valueOf('#'), Items.stick, Character.valueOf('W'), new ItemStack(ObjectRegistry.planks, 1, 4 + WoodType.DARK_OAK.getMetadata() - 4)});
    // Both wall recipes produce the same block with count 6 and differ only by the damage value
    // from ArmorNameProvider: DEFAULT here and MOSSY on the next recipe, each with its own
    // cobblestone input.
    addShapedRecipe(new ItemStack(ObjectRegistry.cobblestoneWall, 6, ArmorNameProvider.DEFAULT.getMetadata()), new Object[] {Lang.strings[~0x165b & 0x1b6], Lang.strings[0x21a6 & 0xde4], Character.valueOf('#'), ObjectRegistry.cobblestone});
    addShapedRecipe(new ItemStack(ObjectRegistry.cobblestoneWall, 6, ArmorNameProvider.MOSSY.getMetadata()), new Object[] {Lang.strings[0x43ec & 0x1a4], Lang.strings[0x1a7 & 0x35e4], Character.valueOf('#'), ObjectRegistry.mossyCobblestone});
    addShapedRecipe(new ItemStack(ObjectRegistry.netherBrickFence, 6), new Object[] {Lang.strings[~0x3a59 & 0x1b4], Lang.strings[0x1ac & 0x57e6], Character.valueOf('#'), ObjectRegistry.netherBrick});
    addShapedRecipe(new ItemStack(ObjectRegistry.oakFenceGate, 1), new Object[] {ClassNameTable.strings[~0x6b41 & 0x3e], ClassNameTable.strings[0x223f & 0x583e], Character.valueOf('#'), Items.stick, Character.valueOf('W'), new ItemStack(ObjectRegistry.planks, 1, WoodType.OAK.getMetadata())});
    addShapedRecipe(new ItemStack(ObjectRegistry.birchFenceGate, 1), new Object[] {ClassNameTable.strings[0x33f & 0x3e], ClassNameTable.strings[0x283e & 0x433e], Character.valueOf('#'), Items.stick, Character.valueOf('W'), new ItemStack(ObjectRegistry.planks, 1, WoodType.BIRCH.getMetadata())});
    addShapedRecipe(new ItemStack(ObjectRegistry.spruceFenceGate, 1), new Object[] {ClassNameTable.strings[~0x4a41 & 0x7f], ClassNameTable.strings[0x63e & 0x10bf], Character.valueOf('#'), Items.stick, Character.valueOf('W'), new ItemStack(ObjectRegistry.planks, 1, WoodType.SPRUCE.getMetadata())});
    addShapedRecipe(new ItemStack(ObjectRegistry.jungleFenceGate, 1), new Object[] {ClassNameTable.strings[0x52be & 0x97e], ClassNameTable.strings[0x3e & ~0x4d81], Character.valueOf('#'), Items.stick, Character.valueOf('W'), new ItemStack(ObjectRegistry.planks, 1, WoodType.JUNGLE.getMetadata())});
    addShapedRecipe(new ItemStack(ObjectRegistry.acaciaFenceGate, 1), new Object[] {ClassNameTable.strings[0x403e & ~0x7f41], ClassNameTable.strings[~0x7fc1 & 0x603f], Character.valueOf('#'), Items.stick, Character.valueOf('W'), new ItemStack(ObjectRegistry.planks, 1, 4 + WoodType.ACACIA.getMetadata() - 4)});
    addShapedRecipe(new ItemStack(ObjectRegistry.darkOakFenceGate, 1), new Object[] {ClassNameTable.strings[0x7e & ~0x63c0], ClassNameTable.strings[~0x7b81 & 0x183f], Character.valueOf('#'), Items.stick, Character.valueOf('W'), new ItemStack(ObjectRegistry.planks, 1, 4 + WoodType.DARK_OAK.getMetadata() - 4)});
    // Pattern rows may come from different string tables. Only their argument order matters,
    // because addShapedRecipe joins the rows in that order.
    addShapedRecipe(new ItemStack(ObjectRegistry.jukebox, 1), new Object[] {Lang.strings[~0x7641 & 0x17e5], UnlocalizedStrings.strings[0x7658 & 0x2e8], Lang.strings[0xbec & ~0x2e58], 
      Character.valueOf('#'), ObjectRegistry.planks, Character.valueOf('X'), Items.diamond});
    addShapedRecipe(new ItemStack(Items.lead, 2), new Object[] {ClassNameTable.strings[~0x77c0 & 0x107f], ClassNameTable.strings[0x4850 & ~0x7ebf], ClassNameTable.strings[0x141 & 0x1069], Character.valueOf('~'), Items.string, Character.valueOf('O'), Items.slimeBall});
    addShapedRecipe(new ItemStack(ObjectRegistry.noteblock, 1), new Object[] {Lang.strings[0xda4 & 0x11e4], UnlocalizedStrings.strings[0xa4c & 0x42da], Lang.strings[0x69b5 & 0x7e4], Character.valueOf('#'), ObjectRegistry.planks, Character.valueOf('X'), Items.redstone});
    addShapedRecipe(new ItemStack(ObjectRegistry.bookshelf, 1), new Object[] {Lang.strings[0xbb5 & ~0x6e1b], UnlocalizedStrings.strings[0x61b7 & 0xd7c], Lang.strings[~0x3e4b & 0x35a6], Character.valueOf('#'), ObjectRegistry.planks, Character.valueOf('X'), Items.book});
    addShapedRecipe(new ItemStack(ObjectRegistry.snow, 1), new Object[] {UnlocalizedStrings.strings[0x4a49 & 0x175d], UnlocalizedStrings.strings[0x1b49 & 0x62f9], Character.valueOf('#'), Items.snowball});
    // Single-row pattern: the row count becomes 1 and the grid width equals that row's length.
    addShapedRecipe(new ItemStack(ObjectRegistry.snowLayer, 6), new Object[] {Lang.strings[0x3b4 & 0x71a7], Character.valueOf('#'), ObjectRegistry.snow});
    addShapedRecipe(new ItemStack(ObjectRegistry.clay, 1), new Object[] {UnlocalizedStrings.strings[~0x5ca6 & 0x649], UnlocalizedStrings.strings[~0x6db6 & 0xe6d], Character.valueOf('#'), Items.clayBall});
    addShapedRecipe(new ItemStack(ObjectRegistry.brickBlock, 1), new Object[] {UnlocalizedStrings.strings[~0x5db2 & 0x259], UnlocalizedStrings.strings[~0x3db6 & 0x1269], Character.valueOf('#'), Items.brick});
    addShapedRecipe(new ItemStack(ObjectRegistry.glowstone, 1), new Object[] {UnlocalizedStrings.strings[0x24b & 0x5759], UnlocalizedStrings.strings[0x42ed & 0x649], Character.valueOf('#'), Items.glowstoneDust});
    addShapedRecipe(new ItemStack(ObjectRegistry.quartzBlock, 1), new Object[] {UnlocalizedStrings.strings[~0x4812 & 0x249], UnlocalizedStrings.strings[~0x6d24 & 0x676d], Character.valueOf('#'), Items.quartz});
    addShapedRecipe(new ItemStack(ObjectRegistry.wool, 1), new Object[] {UnlocalizedStrings.strings[0x4369 & ~0x4db6], UnlocalizedStrings.strings[0x4249 & ~0x7484], Character.valueOf('#'), Items.string});
    addShapedRecipe(new ItemStack(ObjectRegistry.tnt, 1), new Object[] {ClassNameTable.strings[0x40c6 & 0x286a], UnlocalizedStrings.strings[~0x3cb7 & 0x658], ClassNameTable.strings[~0x61b8 & 0x1da], Character.valueOf('X'), Items.gunpowder, Character.valueOf('#'), ObjectRegistry.sand});
    // All stone slab recipes share one block with count 6. The Registry metadata on the result
    // tells the variants apart, and each variant has its own material as the '#' ingredient.
    addShapedRecipe(new ItemStack(ObjectRegistry.stoneSlab, 6, Registry.COBBLESTONE.getMetadata()), new Object[] {Lang.strings[~0x5c4b & 0x49a4], Character.valueOf('#'), ObjectRegistry.cobblestone});
    addShapedRecipe(new ItemStack(ObjectRegistry.stoneSlab, 6, Registry.STONE.getMetadata()), new Object[] {Lang.strings[0x21a5 & ~0x7a5b], Character.valueOf('#'), new ItemStack(ObjectRegistry.stone, ItemNameProvider.STONE.getMetadata())});
    addShapedRecipe(new ItemStack(ObjectRegistry.stoneSlab, 6, Registry.SAND.getMetadata()), new Object[] {Lang.strings[0x1a4 & ~0x2e09], Character.valueOf('#'), ObjectRegistry.sandstone});
    addShapedRecipe(new ItemStack(ObjectRegistry.stoneSlab, 6, Registry.BRICK.getMetadata()), new Object[] {Lang.strings[0x41bd & 0x9a6], Character.valueOf('#'), ObjectRegistry.brickBlock});
    addShapedRecipe(new ItemStack(ObjectRegistry.stoneSlab, 6, Registry.SMOOTHBRICK.getMetadata()), new Object[] {Lang.strings[0x25e5 & 0x9ac], Character.valueOf('#'), ObjectRegistry.stonebrick});
    addShapedRecipe(new ItemStack(ObjectRegistry.stoneSlab, 6, Registry.NETHERBRICK.getMetadata()), new Object[] {Lang.strings[~0x7a0a & 0x21ac], Character.valueOf('#'), ObjectRegistry.netherBrick});
    addShapedRecipe(new ItemStack(ObjectRegistry.stoneSlab, 6, Registry.QUARTZ.getMetadata()), new Object[] {Lang.strings[~0x7c40 & 0x1a4], Character.valueOf('#'), ObjectRegistry.quartzBlock});
    addShapedRecipe(new ItemStack(ObjectRegistry.stoneSlab2, 6, TypedVariant.DEFAULT.getMetadata()), new Object[] {Lang.strings[0x1b4 & 0x35ad], Character.valueOf('#'), ObjectRegistry.redSandstone});
    // The oak slab result uses a literal damage of 0, while the other wood slabs take theirs from
    // WoodType.
    addShapedRecipe(new ItemStack(ObjectRegistry.woodenSlab, 6, 0), new Object[] {Lang.strings[~0x7e49 & 0x41ec], Character.valueOf('#'), new ItemStack(ObjectRegistry.planks, 1, WoodType.OAK.getMetadata())});
    addShapedRecipe(new ItemStack(ObjectRegistry.woodenSlab, 6, WoodType.BIRCH.getMetadata()), new Object[] {Lang.strings[0x33b5 & 0x1a4], Character.valueOf('#'), new ItemStack(ObjectRegistry.planks, 1, WoodType.BIRCH.getMetadata())});
    addShapedRecipe(new ItemStack(ObjectRegistry.woodenSlab, 6, WoodType.SPRUCE.getMetadata()), new Object[] {Lang.strings[0x1b6 & 0x11a4], Character.valueOf('#'), new ItemStack(ObjectRegistry.planks, 1, WoodType.SPRUCE.getMetadata())});
    addShapedRecipe(new ItemStack(ObjectRegistry.woodenSlab, 6, WoodType.JUNGLE.getMetadata()), new Object[] {Lang.strings[~0x7e1b & 0x41ac], Character.valueOf('#'), new ItemStack(ObjectRegistry.planks, 1, WoodType.JUNGLE.getMetadata())});
    addShapedRecipe(new ItemStack(ObjectRegistry.woodenSlab, 6, 4 + WoodType.ACACIA.getMetadata() - 4), new Object[] {Lang.strings[0x41b7 & 0x11a4], Character.valueOf('#'), new ItemStack(ObjectRegistry.planks, 1, 4 + WoodType.ACACIA.getMetadata() - 4)});
    addShapedRecipe(new ItemStack(ObjectRegistry.woodenSlab, 6, 4 + WoodType.DARK_OAK.getMetadata() - 4), new Object[] {Lang.strings[0x63a5 & 0x11ae], Character.valueOf('#'), new ItemStack(ObjectRegistry.planks, 1, 4 + WoodType.DARK_OAK.getMetadata() - 4)});
    addShapedRecipe(new ItemStack(ObjectRegistry.ladder, 3), new Object[] {UnlocalizedStrings.strings[0x1ad & ~0x1972], Lang.strings[0x21e4 & ~0x7a5a], UnlocalizedStrings.strings[0x148d & ~0x7d52], Character.valueOf('#'), Items.stick});
    addShapedRecipe(new ItemStack(Items.oakDoor, 3), new Object[] {UnlocalizedStrings.strings[0x4bcf & 0x259], UnlocalizedStrings.strings[0x474b & 0x3249], UnlocalizedStrings.strings[0x16ef & 0x4259], Character.valueOf('#'), new ItemStack(ObjectRegistry.planks, 1, WoodType.OAK.getMetadata())});
    addShapedRecipe(new ItemStack(Items.spruceDoor, 3), new Object[] {UnlocalizedStrings.strings[0xe4b & 0x12f9], UnlocalizedStrings.strings[0x4a49 & ~0x6c96], UnlocalizedStrings.strings[0x5ec9 & 0x35b], Character.valueOf('#'), new ItemStack(ObjectRegistry.planks, 1, WoodType.SPRUCE.getMetadata())});
    addShapedRecipe(new ItemStack(Items.birchDoor, 3), new Object[] {UnlocalizedStrings.strings[~0x7db6 & 0xa5d], UnlocalizedStrings.strings[0x2a6d & 0x5659], UnlocalizedStrings.strings[0x649 & ~0x3ca6], Character.valueOf('#'), new ItemStack(ObjectRegistry.planks, 1, WoodType.BIRCH.getMetadata())});
    addShapedRecipe(new ItemStack(Items.jungleDoor, 3), new Object[] {UnlocalizedStrings.strings[0x4e49 & 0x25b], UnlocalizedStrings.strings[0x24d & 0x1769], UnlocalizedStrings.strings[0x424d & 0x669], Character.valueOf('#'), new ItemStack(ObjectRegistry.planks, 1, WoodType.JUNGLE.getMetadata())});
    addShapedRecipe(new ItemStack(Items.acaciaDoor, 3), new Object[] {UnlocalizedStrings.strings[~0x7c96 & 0x25d], UnlocalizedStrings.strings[0x16eb & 0xb49], UnlocalizedStrings.strings[0x13c9 & ~0x7db2], Character.valueOf('#'), new ItemStack(ObjectRegistry.planks, 1, WoodType.ACACIA.getMetadata())});
    addShapedRecipe(new ItemStack(Items.darkOakDoor, 3), new Object[] {UnlocalizedStrings.strings[~0x5db0 & 0x259], UnlocalizedStrings.strings[~0x59b6 & 0x137b], UnlocalizedStrings.strings[0x5ecd & ~0x7db6], Character.valueOf('#'), new ItemStack(ObjectRegistry.planks, 1, WoodType.DARK_OAK.getMetadata())});
    addShapedRecipe(new ItemStack(ObjectRegistry.trapdoor, 2), new Object[] {Lang.strings[0x41f6 & 0xba5], Lang.strings[0x15e4 & ~0x7e5b], Character.valueOf('#'), ObjectRegistry.planks});
    addShapedRecipe(new ItemStack(Items.ironDoor, 3), new Object[] {UnlocalizedStrings.strings[~0x38a6 & 0xa69], UnlocalizedStrings.strings[~0x7c34 & 0x2a79], UnlocalizedStrings.strings[0x649 & 0x3e9], Character.valueOf('#'), Items.ironIngot});
    // The key pairs are passed without an Object[] wrapper, as in the paper recipe; the resulting
    // varargs array is the same.
    addShapedRecipe(new ItemStack(ObjectRegistry.ironTrapdoor, 1), UnlocalizedStrings.strings[0xa49 & 0x52cd], UnlocalizedStrings.strings[0x3a59 & 0x66b], Character.valueOf('#'), Items.ironIngot);
    addShapedRecipe(new ItemStack(Items.sign, 3), Lang.strings[0x63a4 & 0x5b6], Lang.strings[0x11fc & 0x49a4], ClassNameTable.strings[0x4843 & 0x5b], Character.valueOf('#'), ObjectRegistry.planks, Character.valueOf('X'), Items.stick);
    addShapedRecipe(new ItemStack(Items.cake, 1), new Object[] {ClassNameTable.strings[~0x7fb1 & 0xc64], ClassNameTable.strings[~0x5eba & 0x467], ClassNameTable.strings[0x10c6 & 0x157], Character.valueOf('A'), Items.milkBucket, Character.valueOf('B'), Items.sugar, Character.valueOf('C'), Items.wheat, Character.valueOf('E'), Items.egg});
    addShapedRecipe(new ItemStack(Items.sugar, 1), new Object[] {Lang.strings[0x18f & 0x1187], Character.valueOf('#'), Items.reeds});
    addShapedRecipe(new ItemStack(ObjectRegistry.planks, 4, WoodType.OAK.getMetadata()), new Object[] {Lang.strings[0x1c7 & ~0x4e68], Character.valueOf('#'), new ItemStack(ObjectRegistry.log, 1, WoodType.OAK.getMetadata())});
    addShapedRecipe(new ItemStack(ObjectRegistry.planks, 4, WoodType.SPRUCE.getMetadata()), new Object[] {Lang.strings[0x387 & ~0x6678], Character.valueOf('#'), new ItemStack(ObjectRegistry.log, 1, WoodType.SPRUCE.getMetadata())});
    addShapedRecipe(new ItemStack(ObjectRegistry.planks, 4, WoodType.BIRCH.getMetadata()), new Object[] {Lang.strings[0x4987 & ~0x7a18], Character.valueOf('#'), new ItemStack(ObjectRegistry.log, 1, WoodType.BIRCH.getMetadata())});
    addShapedRecipe(new ItemStack(ObjectRegistry.planks, 4, WoodType.JUNGLE.getMetadata()), new Object[] {Lang.strings[0x358f & ~0x7c38], Character.valueOf('#'), new ItemStack(ObjectRegistry.log, 1, WoodType.JUNGLE.getMetadata())});
    // The log2 ingredient is matched with the WoodType metadata minus 4, while the planks result
    // keeps the full WoodType metadata.
    addShapedRecipe(new ItemStack(ObjectRegistry.planks, 4, 4 + WoodType.ACACIA.getMetadata() - 4), new Object[] {Lang.strings[~0x7a78 & 0x11b7], Character.valueOf('#'), new ItemStack(ObjectRegistry.log2, 1, WoodType.ACACIA.getMetadata() - 4)});
    addShapedRecipe(new ItemStack(ObjectRegistry.planks, 4, 4 + WoodType.DARK_OAK.getMetadata() - 4), new Object[] {Lang.strings[~0x5e68 & 0x15e7], Character.valueOf('#'), new ItemStack(ObjectRegistry.log2, 1, WoodType.DARK_OAK.getMetadata() - 4)});
    addShapedRecipe(new ItemStack(Items.stick, 4), new Object[] {Lang.strings[~0x7c78 & 0x39c7], Lang.strings[0x21b7 & 0x987], Character.valueOf('#'), ObjectRegistry.planks});
    // Two recipes share this torch result. The second accepts a coal stack with damage 1 in place
    // of the plain Items.coal entry used here.
    addShapedRecipe(new ItemStack(ObjectRegistry.torch, 4), new Object[] {Lang.strings[0xab & 0x6da], Lang.strings[~0x7c28 & 0x7d8f], Character.valueOf('X'), Items.coal, Character.valueOf('#'), Items.stick});
    addShapedRecipe(new ItemStack(ObjectRegistry.torch, 4), new Object[] {Lang.strings[0xca & 0x229e], Lang.strings[~0x2e28 & 0x1a7], Character.valueOf('X'), new ItemStack(Items.coal, 1, 1), Character.valueOf('#'), Items.stick});
    addShapedRecipe(new ItemStack(Items.bowl, 4), new Object[] {UnlocalizedStrings.strings[0xb8d & ~0x3f12], UnlocalizedStrings.strings[0x2585 & 0x1889], Character.valueOf('#'), ObjectRegistry.planks});
    addShapedRecipe(new ItemStack(Items.glassBottle, 3), new Object[] {UnlocalizedStrings.strings[0xed & 0x459d], UnlocalizedStrings.strings[~0x7778 & 0x2491], Character.valueOf('#'), ObjectRegistry.glass});
    // The key needs three kinds of entry: the pattern rows, then 'X' and '#' pairs. The result
    // count of 16 is set on the output stack only and does not affect matching.
    addShapedRecipe(new ItemStack(ObjectRegistry.rail, 16), new Object[] {ClassNameTable.strings[~0x5b98 & 0x52d7], ClassNameTable.strings[~0x19b9 & 0x62], ClassNameTable.strings[0xc7 & 0x6057], Character.valueOf('X'), Items.ironIngot, Character.valueOf('#'), Items.stick});
    addShapedRecipe(new ItemStack(ObjectRegistry.goldenRail, 6), new Object[] {ClassNameTable.strings[0x247 & ~0x790], ClassNameTable.strings[0x1457 & 0x2c2], ClassNameTable.strings[0x1069 & ~0x5db7], Character.valueOf('X'), Items.goldIngot, Character.valueOf('R'), Items.redstone, Character.valueOf('#'), Items.stick});
    addShapedRecipe(new ItemStack(ObjectRegistry.activatorRail, 6), new Object[] {ClassNameTable.strings[~0x3fb2 & 0x6d9], ClassNameTable.strings[0x446 & 0x43], ClassNameTable.strings[0x244b & 0x53dd], Character.valueOf('X'), Items.ironIngot, Character.valueOf('#'), ObjectRegistry.redstoneTorch, Character.valueOf('S'), Items.stick});
    addShapedRecipe(new ItemStack(ObjectRegistry.detectorRail, 6), new Object[] {ClassNameTable.strings[0xc47 & 0x4077], ClassNameTable.strings[0x404a & 0x2852], ClassNameTable.strings[0x71d8 & 0x66a], Character.valueOf('X'), Items.ironIngot, Character.valueOf('R'), Items.redstone, Character.valueOf('#'), ObjectRegistry.stonePressurePlate});
    addShapedRecipe(new ItemStack(Items.minecart, 1), new Object[] {UnlocalizedStrings.strings[~0x2d50 & 0x8cd], Lang.strings[~0x7e59 & 0x4fa4], Character.valueOf('#'), Items.ironIngot});
    addShapedRecipe(new ItemStack(Items.cauldron, 1), new Object[] {UnlocalizedStrings.strings[0xcf & ~0x4972], UnlocalizedStrings.strings[0x1a8f & 0x21cd], Lang.strings[~0x7a59 & 0x9f4], Character.valueOf('#'), Items.ironIngot});
    addShapedRecipe(new ItemStack(Items.brewingStand, 1), new Object[] {ClassNameTable.strings[0x54a & 0x1acb], Lang.strings[0x7a4 & 0x31ee], Character.valueOf('#'), ObjectRegistry.cobblestone, Character.valueOf('B'), Items.blazeRod});
    addShapedRecipe(new ItemStack(ObjectRegistry.litPumpkin, 1), new Object[] {ClassNameTable.strings[0x154b & ~0x7f34], ClassNameTable.strings[~0x2fb2 & 0x45c], Character.valueOf('A'), ObjectRegistry.pumpkin, Character.valueOf('B'), ObjectRegistry.torch});
    addShapedRecipe(new ItemStack(Items.chestMinecart, 1), new Object[] {ClassNameTable.strings[~0x5530 & 0x4b], ClassNameTable.strings[0x4e & ~0x7b03], Character.valueOf('A'), ObjectRegistry.chest, Character.valueOf('B'), Items.minecart});
    addShapedRecipe(new ItemStack(Items.furnaceMinecart, 1), new Object[] {ClassNameTable.strings[0x4f & 0x41eb], ClassNameTable.strings[0x4ce & 0x304d], Character.valueOf('A'), ObjectRegistry.furnace, Character.valueOf('B'), Items.minecart});
    addShapedRecipe(new ItemStack(Items.tntMinecart, 1), new Object[] {ClassNameTable.strings[0x444b & 0x14b], ClassNameTable.strings[0x4ecc & 0x6e], Character.valueOf('A'), ObjectRegistry.tnt, Character.valueOf('B'), Items.minecart});
    addShapedRecipe(new ItemStack(Items.hopperMinecart, 1), new Object[] {ClassNameTable.strings[0xa4b & 0x247f], ClassNameTable.strings[0x346c & ~0x76b3], Character.valueOf('A'), ObjectRegistry.hopper, Character.valueOf('B'), Items.minecart});
    addShapedRecipe(new ItemStack(Items.boat, 1), new Object[] {UnlocalizedStrings.strings[0xf8d & 0x208d], Lang.strings[0x21a4 & 0x3fe], Character.valueOf('#'), ObjectRegistry.planks});
    addShapedRecipe(new ItemStack(Items.bucket, 1), new Object[] {UnlocalizedStrings.strings[~0x1a42 & 0xacf], UnlocalizedStrings.strings[~0x236a & 0x2083], Character.valueOf('#'), Items.ironIngot});
    addShapedRecipe(new ItemStack(Items.flowerPot, 1), new Object[] {UnlocalizedStrings.strings[0x26df & 0x98d], UnlocalizedStrings.strings[0x26db & 0x1981], Character.valueOf('#'), Items.brick});
    // These ingredients are already ItemStacks, so addShapelessRecipe stores copies, and the
    // stacks built here are not shared with the stored recipe.
    addShapelessRecipe(new ItemStack(Items.flintAndSteel, 1), new ItemStack(Items.ironIngot, 1), new ItemStack(Items.flint, 1));
    addShapedRecipe(new ItemStack(Items.bread, 1), new Object[] {Lang.strings[0x27a4 & ~0x365b], Character.valueOf('#'), Items.wheat});
    addShapedRecipe(new ItemStack(ObjectRegistry.oakStairs, 4), new Object[] {UnlocalizedStrings.strings[0x667 & 0x1177], UnlocalizedStrings.strings[0x10ba & ~0x3f59], Lang.strings[0x1de4 & ~0x7e4b], Character.valueOf('#'), new ItemStack(ObjectRegistry.planks, 1, WoodType.OAK.getMetadata())});
    addShapedRecipe(new ItemStack(ObjectRegistry.birchStairs, 4), new Object[] {UnlocalizedStrings.strings[0x86f & ~0x5f08], UnlocalizedStrings.strings[0x10a3 & 0xf6], Lang.strings[0x21a4 & 0x43b7], Character.valueOf('#'), new ItemStack(ObjectRegistry.planks, 1, WoodType.BIRCH.getMetadata())});
    addShapedRecipe(new ItemStack(ObjectRegistry.spruceStairs, 4), new Object[] {UnlocalizedStrings.strings[0x1267 & 0x77], UnlocalizedStrings.strings[0xa2 & ~0x7b0c], Lang.strings[0x3bb7 & 0x1e4], Character.valueOf('#'), new ItemStack(ObjectRegistry.planks, 1, WoodType.SPRUCE.getMetadata())});
    addShapedRecipe(new ItemStack(ObjectRegistry.jungleStairs, 4), new Object[] {UnlocalizedStrings.strings[0x67 & ~0x5c98], UnlocalizedStrings.strings[0x21ab & 0x2a2], Lang.strings[~0x7e59 & 0x79bd], Character.valueOf('#'), new ItemStack(ObjectRegistry.planks, 1, WoodType.JUNGLE.getMetadata())});
    addShapedRecipe(new ItemStack(ObjectRegistry.acaciaStairs, 4), new Object[] {UnlocalizedStrings.strings[~0x7798 & 0x356f], UnlocalizedStrings.strings[~0x2b5d & 0x22ab], Lang.strings[0x13e6 & 0x41b4], Character.valueOf('#'), new ItemStack(ObjectRegistry.planks, 1, 4 + WoodType.ACACIA.getMetadata() - 4)});
    addShapedRecipe(new ItemStack(ObjectRegistry.darkOakStairs, 4), new Object[] {UnlocalizedStrings.strings[0x67 & ~0x7108], UnlocalizedStrings.strings[0x44b2 & 0x19a6], Lang.strings[0x6bad & ~0x7a1b], Character.valueOf('#'), new ItemStack(ObjectRegistry.planks, 1, 4 + WoodType.DARK_OAK.getMetadata() - 4)});
    addShapedRecipe(new ItemStack(Items.fishingRod, 1), new Object[] {UnlocalizedStrings.strings[~0x3c94 & 0x10eb], Strings.strings[0x13bd & 0x7af], Strings.strings[~0x6c40 & 0xfae], Character.valueOf('#'), Items.stick, Character.valueOf('X'), Items.string});
    addShapedRecipe(new ItemStack(Items.carrotOnAStick, 1), new Object[] {UnlocalizedStrings.strings[0x2139 & 0x417e], ClassNameTable.strings[0x2dd & 0x6d], Character.valueOf('#'), Items.fishingRod, Character.valueOf('X'), Items.carrot});
    addShapedRecipe(new ItemStack(ObjectRegistry.stoneStairs, 4), new Object[] {UnlocalizedStrings.strings[0x4967 & 0x10e7], UnlocalizedStrings.strings[~0x730d & 0x41a2], Lang.strings[0x7ac & 0x19a4], Character.valueOf('#'), ObjectRegistry.cobblestone});
    addShapedRecipe(new ItemStack(ObjectRegistry.brickStairs, 4), new Object[] {UnlocalizedStrings.strings[0x6667 & 0x9f7], UnlocalizedStrings.strings[0x2b2 & 0x38ee], Lang.strings[0x31e4 & ~0x3a59], Character.valueOf('#'), ObjectRegistry.brickBlock});
    addShapedRecipe(new ItemStack(ObjectRegistry.stoneBrickStairs, 4), new Object[] {UnlocalizedStrings.strings[0x2267 & 0x4167], UnlocalizedStrings.strings[0x22a6 & 0x40ba], Lang.strings[0x1a4 & ~0x3a0a], Character.valueOf('#'), ObjectRegistry.stonebrick});
    addShapedRecipe(new ItemStack(ObjectRegistry.netherBrickStairs, 4), new Object[] {UnlocalizedStrings.strings[0x1ef & ~0x7f88], UnlocalizedStrings.strings[0x6aa3 & 0x10a2], Lang.strings[0x19ac & 0x21a6], Character.valueOf('#'), ObjectRegistry.netherBrick});
    addShapedRecipe(new ItemStack(ObjectRegistry.sandstoneStairs, 4), new Object[] {UnlocalizedStrings.strings[0x1067 & ~0x7f98], UnlocalizedStrings.strings[0x4e7 & ~0xf55], Lang.strings[~0x7e59 & 0x21ac], Character.valueOf('#'), ObjectRegistry.sandstone});
    addShapedRecipe(new ItemStack(ObjectRegistry.redSandstoneStairs, 4), new Object[] {UnlocalizedStrings.strings[0xe7 & 0x67], UnlocalizedStrings.strings[0x40e2 & 0x22ba], Lang.strings[0x1a5 & 0x1ac], Character.valueOf('#'), ObjectRegistry.redSandstone});
    addShapedRecipe(new ItemStack(ObjectRegistry.quartzStairs, 4), new Object[] {UnlocalizedStrings.strings[0xaf7 & 0x1567], UnlocalizedStrings.strings[~0x6e54 & 0x2a2], Lang.strings[0x3bc & 0x25e4], Character.valueOf('#'), ObjectRegistry.quartzBlock});
    addShapedRecipe(new ItemStack(Items.painting, 1), new Object[] {Lang.strings[0x61b6 & ~0x761b], UnlocalizedStrings.strings[0x268 & 0x648], Lang.strings[0x1a4 & ~0x620a], Character.valueOf('#'), Items.stick, Character.valueOf('X'), ObjectRegistry.wool});
    addShapedRecipe(new ItemStack(Items.itemFrame, 1), new Object[] {Lang.strings[0x41ec & 0x25b6], UnlocalizedStrings.strings[0x2eb & 0x4358], Lang.strings[0x25a4 & 0x1ed], Character.valueOf('#'), Items.stick, Character.valueOf('X'), Items.leather});
    // Damage 0 and damage 1 give two golden apple variants from different gold inputs: gold ingots
    // here and gold blocks in the next recipe.
    addShapedRecipe(new ItemStack(Items.goldenApple, 1, 0), new Object[] {Lang.strings[0x1ad & 0x3a4], UnlocalizedStrings.strings[0x2bea & 0x648], Lang.strings[0x13b7 & 0x41a4], Character.valueOf('#'), Items.goldIngot, Character.valueOf('X'), Items.apple});
    addShapedRecipe(new ItemStack(Items.goldenApple, 1, 1), new Object[] {Lang.strings[0x41bd & ~0x565b], UnlocalizedStrings.strings[0x12ec & 0x6749], Lang.strings[0x23bd & 0x11e4], Character.valueOf('#'), ObjectRegistry.goldBlock, Character.valueOf('X'), Items.apple});
    addShapedRecipe(new ItemStack(Items.goldenCarrot, 1, 0), new Object[] {Lang.strings[~0x3e13 & 0x3a6], UnlocalizedStrings.strings[~0x7532 & 0x65a], Lang.strings[0x5a4 & ~0x345b], Character.valueOf('#'), Items.goldNugget, Character.valueOf('X'), Items.carrot});
    addShapedRecipe(new ItemStack(Items.speckledMelon, 1), new Object[] {Lang.strings[0x1ac & 0x4df6], UnlocalizedStrings.strings[0x26e & ~0x5137], Lang.strings[~0x6e13 & 0x61b4], Character.valueOf('#'), Items.goldNugget, Character.valueOf('X'), Items.melon});
    addShapedRecipe(new ItemStack(ObjectRegistry.lever, 1), new Object[] {Lang.strings[~0x6524 & 0x408a], Lang.strings[~0x3e48 & 0x1187], Character.valueOf('#'), ObjectRegistry.cobblestone, Character.valueOf('X'), Items.stick});
    addShapedRecipe(new ItemStack(ObjectRegistry.tripwireHook, 2), new Object[] {ClassNameTable.strings[0xee & 0x245f], ColorStrings.strings[0x3183 & ~0x785c], Lang.strings[0x58f & 0x1e7], Character.valueOf('#'), ObjectRegistry.planks, Character.valueOf('S'), Items.stick, Character.valueOf('I'), Items.ironIngot});
    addShapedRecipe(new ItemStack(ObjectRegistry.redstoneTorch, 1), new Object[] {Lang.strings[0x4f8a & 0x109b], Lang.strings[~0x7e78 & 0x5d7], Character.valueOf('#'), Items.stick, Character.valueOf('X'), Items.redstone});
    // The stone ingredient uses the three-argument ItemStack form with count 1 and the STONE
    // metadata, so the cell expects that variant.
    addShapedRecipe(new ItemStack(Items.repeater, 1), new Object[] {UnlocalizedStrings.strings[~0x7db7 & 0x2b79], ClassNameTable.strings[0x544f & 0x205f], Character.valueOf('#'), ObjectRegistry.redstoneTorch, Character.valueOf('X'), Items.redstone, Character.valueOf('I'), new ItemStack(ObjectRegistry.stone, 1, ItemNameProvider.STONE.getMetadata())});
    addShapedRecipe(new ItemStack(Items.comparator, 1), new Object[] {UnlocalizedStrings.strings[~0x696e & 0x81], UnlocalizedStrings.strings[0x42db & ~0x61b3], ClassNameTable.strings[0x14f & 0x84f], Character.valueOf('#'), ObjectRegistry.redstoneTorch, Character.valueOf('X'), Items.quartz, Character.valueOf('I'), new ItemStack(ObjectRegistry.stone, 1, ItemNameProvider.STONE.getMetadata())});
    addShapedRecipe(new ItemStack(Items.clock, 1), new Object[] {UnlocalizedStrings.strings[0x6489 & 0x81], UnlocalizedStrings.strings[~0x3da3 & 0x27c8], UnlocalizedStrings.strings[0x1d89 & ~0x7f6e], Character.valueOf('#'), Items.goldIngot, Character.valueOf('X'), Items.redstone});
    addShapedRecipe(new ItemStack(Items.compass, 1), new Object[] {UnlocalizedStrings.strings[0x2081 & 0x88f], UnlocalizedStrings.strings[~0xd97 & 0x6cf], UnlocalizedStrings.strings[0x3cb & 0xca1], Character.valueOf('#'), Items.ironIngot, Character.valueOf('X'), Items.redstone});
    addShapedRecipe(new ItemStack(Items.map, 1), new Object[] {Lang.strings[0x43a4 & 0x21b6], UnlocalizedStrings.strings[~0x75b3 & 0x6249], Lang.strings[0x63f7 & 0x5ac], Character.valueOf('#'), Items.paper, Character.valueOf('X'), Items.compass});
    addShapedRecipe(new ItemStack(ObjectRegistry.stoneButton, 1), new Object[] {Lang.strings[0x38f & 0xda7], Character.valueOf('#'), new ItemStack(ObjectRegistry.stone, 1, ItemNameProvider.STONE.getMetadata())});
    addShapedRecipe(new ItemStack(ObjectRegistry.woodenButton, 1), new Object[] {Lang.strings[~0x7e18 & 0x1587], Character.valueOf('#'), ObjectRegistry.planks});
    addShapedRecipe(new ItemStack(ObjectRegistry.stonePressurePlate, 1), new Object[] {UnlocalizedStrings.strings[~0x3da6 & 0x1649], Character.valueOf('#'), new ItemStack(ObjectRegistry.stone, 1, ItemNameProvider.STONE.getMetadata())});
    addShapedRecipe(new ItemStack(ObjectRegistry.woodenPressurePlate, 1), new Object[] {UnlocalizedStrings.strings[0x46e9 & 0xb4b], Character.valueOf('#'), ObjectRegistry.planks});
    addShapedRecipe(new ItemStack(ObjectRegistry.heavyWeightedPressurePlate, 1), new Object[] {UnlocalizedStrings.strings[0x4e4b & ~0x4cb6], Character.valueOf('#'), Items.ironIngot});
    addShapedRecipe(new ItemStack(ObjectRegistry.lightWeightedPressurePlate, 1), new Object[] {UnlocalizedStrings.strings[0x2249 & 0x269], Character.valueOf('#'), Items.goldIngot});
    addShapedRecipe(new ItemStack(ObjectRegistry.dispenser, 1), new Object[] {Lang.strings[0xdae & 0x1b4], UnlocalizedStrings.strings[0x24c & 0x4b58], ClassNameTable.strings[0x7470 & 0xa5b], Character.valueOf('#'), ObjectRegistry.cobblestone, Character.valueOf('X'), Items.bow, Character.valueOf('R'), Items.redstone});
    addShapedRecipe(new ItemStack(ObjectRegistry.dropper, 1), new Object[] {Lang.strings[0x21a4 & 0x1ba5], UnlocalizedStrings.strings[~0x472 & 0x8d], ClassNameTable.strings[0x4258 & 0x2074], Character.valueOf('#'), ObjectRegistry.cobblestone, Character.valueOf('R'), Items.redstone});
    addShapedRecipe(new ItemStack(ObjectRegistry.piston, 1), new Object[] {ClassNameTable.strings[~0x7da8 & 0x51], UnlocalizedStrings.strings[0x6768 & ~0x6da6], ClassNameTable.strings[0x1450 & 0x4370], Character.valueOf('#'), ObjectRegistry.cobblestone, Character.valueOf('X'), Items.ironIngot, Character.valueOf('R'), Items.redstone, Character.valueOf('T'), ObjectRegistry.planks});
    addShapedRecipe(new ItemStack(ObjectRegistry.stickyPiston, 1), new Object[] {ColorStrings.strings[~0x7e6c & 0x41a3], ClassNameTable.strings[0x15f2 & 0x852], Character.valueOf('S'), Items.slimeBall, Character.valueOf('P'), ObjectRegistry.piston});
    addShapedRecipe(new ItemStack(Items.bed, 1), new Object[] {Lang.strings[0x2fe4 & ~0x7e59], UnlocalizedStrings.strings[0x31f4 & 0x334], Character.valueOf('#'), ObjectRegistry.wool, Character.valueOf('X'), ObjectRegistry.planks});
    addShapedRecipe(new ItemStack(ObjectRegistry.enchantingTable, 1), new Object[] {ClassNameTable.strings[0x13db & 0x44a], ClassNameTable.strings[0xf3 & 0x157], Lang.strings[0x3b4 & 0x29e7], Character.valueOf('#'), ObjectRegistry.obsidian, Character.valueOf('B'), Items.book, Character.valueOf('D'), Items.diamond});
    addShapedRecipe(new ItemStack(ObjectRegistry.anvil, 1), new Object[] {ClassNameTable.strings[0x136f & 0x4ccf], ClassNameTable.strings[0x227c & 0xd4], ClassNameTable.strings[0x13dd & 0x2055], Character.valueOf('I'), ObjectRegistry.ironBlock, Character.valueOf('i'), Items.ironIngot});
    addShapedRecipe(new ItemStack(Items.leather), new Object[] {UnlocalizedStrings.strings[0x1e4b & 0x4349], UnlocalizedStrings.strings[~0x3d92 & 0xe59], Character.valueOf('#'), Items.rabbitHide});
    // Items passed directly to addShapelessRecipe are wrapped in new ItemStacks by its Item
    // branch.
    addShapelessRecipe(new ItemStack(Items.enderEye, 1), Items.enderPearl, Items.blazePowder);
    addShapelessRecipe(new ItemStack(Items.fireCharge, 3), Items.gunpowder, Items.blazePowder, Items.coal);
    // Same output as the recipe above, with only the coal ingredient changed to a stack with
    // damage 1. This gives a second accepted input instead of replacing the first.
    addShapelessRecipe(new ItemStack(Items.fireCharge, 3), Items.gunpowder, Items.blazePowder, new ItemStack(Items.coal, 1, 1));
    addShapedRecipe(new ItemStack(ObjectRegistry.daylightDetector), ClassNameTable.strings[~0x7da9 & 0x285e], ClassNameTable.strings[0xc77 & 0x35f], ClassNameTable.strings[~0x1ea3 & 0x4d8], Character.valueOf('G'), ObjectRegistry.glass, Character.valueOf('Q'), Items.quartz, Character.valueOf('W'), ObjectRegistry.woodenSlab);
    addShapedRecipe(new ItemStack(ObjectRegistry.hopper), ClassNameTable.strings[~0x7f86 & 0x685b], ClassNameTable.strings[0x117a & 0x425b], ClassNameTable.strings[0x4df & ~0x6e84], Character.valueOf('I'), Items.ironIngot, Character.valueOf('C'), ObjectRegistry.chest);
    // Keys do not have to be letters; '/' and '_' are ordinary Character keys, looked up in the
    // key map for each cell.
    addShapedRecipe(new ItemStack(Items.armorStand, 1), ClassNameTable.strings[~0x3da3 & 0x285c], EffectStrings.strings[0x33cb & ~0x7c34], ClassNameTable.strings[0x145d & ~0x3682], Character.valueOf('/'), Items.stick, Character.valueOf('_'), new ItemStack(ObjectRegistry.stoneSlab, 1, Registry.STONE.getMetadata()));
    // The sort runs last, so every recipe added above, including those from the registrars, is
    // ordered by RecipeSorter. Recipes added after construction through addRecipe or the builders
    // are appended after the sorted ones and are not re-sorted.
    Collections.sort(recipes, new RecipeSorter(this));
  }

  /**
   * Turns each ingredient into an ItemStack, keeping argument order, and stores the list in an
   * ItemMatcher. No arguments give an empty list. ItemStack ingredients are copied, so later
   * changes to the caller's stacks leave the recipe unchanged. Unlike addShapedRecipe, it returns
   * nothing.
   */
  public void addShapelessRecipe(ItemStack result, Object... ingredients) {
    final List<ItemStack> ingredientList = Lists.<ItemStack>newArrayList();
    for (Object ingredient : ingredients) {
      if (ingredient instanceof ItemStack) {
        ingredientList.add(((ItemStack) ingredient).copy());
      } else if (ingredient instanceof Item) {
        // Items and Blocks are wrapped with the single-argument ItemStack constructors, unlike
        // addShapedRecipe, which gives blocks an explicit count and damage.
        ingredientList.add(new ItemStack((Item) ingredient));
      } else if (ingredient instanceof Block) {
        ingredientList.add(new ItemStack((Block) ingredient));
      } else {
        // Any type other than ItemStack, Item or Block is rejected with
        // IllegalArgumentException. A null ingredient throws NullPointerException from getClass()
        // before the message is built.
        throw new IllegalArgumentException(StringPool.strings[0x165e & 0x215e] + ingredient.getClass().getName() + Labels.strings[~0x2484 & 0x237b]);
      }
    }
    recipes.add(new ItemMatcher(result, ingredientList));
  }

  /**
   * Returns the live list, not a copy. Adding, removing or reordering through it changes what
   * getCraftingResult and getRemainingItems see.
   */
  public List<CraftingRecipe> getRecipes() {
    return recipes;
  }

  /**
   * Appends to the end without re-sorting. A recipe added after construction is tried after every
   * recipe already present, so an earlier recipe that also matches the grid takes precedence.
   */
  public void addRecipe(CraftingRecipe recipe) {
    recipes.add(recipe);
  }

  /**
   * Linear scan in list order: the first recipe whose matches returns true builds the output from
   * the grid through assemble, and later recipes are never checked. Returns null when nothing
   * matches, which includes an empty list.
   */
  public ItemStack getCraftingResult(CraftingContainer crafting, World world) {
    for (CraftingRecipe recipe : recipes) {
      if (recipe.matches(crafting, world)) {
        return recipe.assemble(crafting);
      }
    }

    return null;
  }

  /**
   * Uses the same first-match rule as getCraftingResult. Both methods therefore pick the same
   * recipe for a grid, provided the list does not change between the two calls.
   */
  public ItemStack[] getRemainingItems(CraftingContainer crafting, World world) {
    for (CraftingRecipe recipe : recipes) {
      if (recipe.matches(crafting, world)) {
        return recipe.getRemainingItems(crafting);
      }
    }

    // Fallback when no recipe matches: an array sized to the container, with slot i holding what
    // getStackInSlot returns for i. For example, a 9-slot grid gives a 9-element array that
    // mirrors the slots as the container reports them.
    ItemStack[] stacks = new ItemStack[crafting.getSizeInventory()];
    for (int i = 0; i < stacks.length; ++i) {
      stacks[i] = crafting.getStackInSlot(i);
    }

    return stacks;
  }

  /**
   * Returns the instance built during class initialization; a call made while that constructor is
   * still running sees null.
   */
  public static RecipeRegistry getInstance() {
    return instance;
  }

  /**
   * Builds a grid from the leading pattern rows and the trailing character-to-ingredient pairs,
   * adds it to the list and returns it so callers can keep a reference. Example: rows "##" and
   * "##" with '#' mapped to brick give j = 2 rows, k = 2 columns and four cells, each holding its
   * own brick copy.
   */
  public ShapedRecipe addShapedRecipe(ItemStack result, Object... ingredients) {
	  // The pattern rows are appended to this starting string, and the cells are later read from
	  // it by position, starting at index 0.
	  String referenceString = Lang.strings[0x7950 & 0x235];
	  // i walks the argument array, j counts pattern rows and k holds the row width.
	  int i = 0;
	  int j = 0;
	  int k = 0;
	  // pattern rows come first, either as one String[] or as separate strings
	  if (ingredients[i] instanceof String[]) {
		  // A String[] takes exactly one argument slot, so i advances by one and the key pairs
		  // start right after it.
		  String[] pattern = ((String[]) ingredients[i++]);
		  for (int index = 0; index < pattern.length; ++index) {
			  String patternItem = pattern[index];
			  j++;
			  // The width is overwritten for each row, so it ends as the last row's length. All
			  // rows must share that length for the cells to line up with the rows.
			  k = patternItem.length();
			  referenceString = referenceString + patternItem;
		  }
	  }
	  else {
		  // Consumes consecutive String arguments. The first non-String argument ends the pattern
		  // and must be the first key Character. If every argument were a String, reading past the
		  // end would throw ArrayIndexOutOfBoundsException.
		  while (ingredients[i] instanceof String) {
			  String s2 = (String) ingredients[i++];
			  j++;
			  k = s2.length();
			  referenceString = referenceString + s2;
		  }
	  }
    // If a key character repeats, only the last ingredient given for it is kept, because put
    // replaces the earlier value.
    final Map<Character, ItemStack> recipeItemMap = Maps.newHashMap();

    // Arguments after the pattern are read in pairs. A key that is not a Character throws
    // ClassCastException, and an odd number of remaining arguments throws
    // ArrayIndexOutOfBoundsException when the missing value is read.
    for (; i < ingredients.length; i += 2) {
      Character character = (Character) ingredients[i];
      ItemStack stack = null;
      if (ingredients[i + 1] instanceof Item) {
        // An Item ingredient is wrapped with the one-argument ItemStack constructor, so its count
        // and damage are whatever that constructor sets.
        stack = new ItemStack((Item) ingredients[i + 1]);
      } else if (ingredients[i + 1] instanceof Block) {
        // A Block ingredient is stored with count 1 and damage 32767, unlike the Item branch,
        // which sets neither.
        stack = new ItemStack((Block) ingredients[i + 1], 1, 32767);
      } else if (ingredients[i + 1] instanceof ItemStack) {
        // An ItemStack value is put into the map as given, without copying; the grid loop below
        // copies it for each cell.
        stack = (ItemStack) ingredients[i + 1];
      }
      recipeItemMap.put(character, stack);
    }

    // The grid size is width times rows; for example, 3 rows of width 3 give 9 cells filled in row
    // order.
    ItemStack[] stacks = new ItemStack[k * j];
    for (int j2 = 0; j2 < k * j; ++j2) {
      // A character with no entry in the key map leaves its cell null, meaning that position holds
      // no ingredient.
      char character = referenceString.charAt(j2);
      if (recipeItemMap.containsKey(character)) {
        // Each cell gets its own copy, so cells that share a key character never share one
        // ItemStack object with each other or with the caller.
        stacks[j2] = recipeItemMap.get(character).copy();
      } else {
        stacks[j2] = null;
      }
    }

    // The width k is passed before the row count j, followed by the flat cell array and the result
    // stack.
    final ShapedRecipe recipe = new ShapedRecipe(k, j, stacks, result);
    // Appended unsorted. During construction the final sort places it; after construction it stays
    // at the end of the list.
    recipes.add(recipe);
    return recipe;
  }
}
