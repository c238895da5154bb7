/*
 * Registers color-indexed recipes in two 16-pass loops, with a block of dye recipes between them.
 * In the first loop, idx pairs with dye damage 15 - idx for the shapeless Blocks.bhD entry and for
 * the outputs of the Blocks.bfk and Blocks.bfK entries. The Blocks.bhv entry keeps idx on both
 * sides. The middle section turns flowers, Items.bone and Blocks.beJ variants into dyes and mixes
 * dyes into other colors; several colors can be reached by more than one recipe. The last loop
 * makes three Blocks.bfa per craft from each Blocks.bhD variant.
 */
package unnamed;

public class DyedBlockRecipes {

    public void addRecipes(RecipeRegistry manager) {
        for (int idx = 0; idx < 16; idx++) {
            // Dye damage and block metadata run in opposite directions: for idx = 0 the dye has
            // damage 15, and for idx = 15 it has damage 0. The second ingredient is the metadata-0
            // Blocks.bhD stack, reached as an item through Item.getByKey.
            manager.addShapelessRecipe(new ItemStack(Blocks.bhD, 1, idx), new Object[] { new ItemStack(Items.dye, 1, 15 - idx),
                new ItemStack(Item.getByKey(Blocks.bhD), 1, 0) });
            // Here the dye keeps damage idx and the output takes 15 - idx, so dye damage d still
            // maps to block metadata 15 - d, as in the entry above; for example, dye damage 4
            // gives Blocks.bfk metadata 11. Eight come out per craft.
            manager.addShapedRecipe(new ItemStack(Blocks.bfk, 0x08, 15 - idx), new Object[] { q.q[0x7a4 & 0x41ac],
                u.q[~0x3db1 & 0x348], q.q[~0x7c52 & 0x51a4], '#', new ItemStack(Blocks.beb), 'X',
                new ItemStack(Items.dye, 1, idx) });
            // Same dye-to-metadata mapping for Blocks.bfK, with Blocks.bhj under '#'.
            manager.addShapedRecipe(new ItemStack(Blocks.bfK, 0x08, 15 - idx), new Object[] { q.q[~0x3a13 & 0x21a4], u.q[0x248 & ~0x78b4],
                q.q[0x2de4 & 0x13ad], '#', new ItemStack(Blocks.bhj), 'X', new ItemStack(Items.dye, 1, idx) });
            // No inversion here: Blocks.bfK metadata idx becomes sixteen Blocks.bhv of metadata
            // idx, so the dye index was already flipped once, in the entry above.
            manager.addShapedRecipe(new ItemStack(Blocks.bhv, 0x10, idx), new Object[] { q.q[~0x6410 & 0x5b4], q.q[0x3a4 & 0x41b5],
                '#', new ItemStack(Blocks.bfK, 1, idx) });
        }

        // Flower dyes yield one dye per flower; the source variant is picked by FlowerType
        // metadata on Blocks.bfM or Blocks.bgy.
        manager.addShapelessRecipe(new ItemStack(Items.dye, 1, DyeColor.YELLOW.getDyeDamage()), new Object[] {
            new ItemStack(Blocks.bfM, 1, FlowerType.DANDELION.getMeta()) });
        manager.addShapelessRecipe(new ItemStack(Items.dye, 1, DyeColor.RED.getDyeDamage()), new Object[] {
            new ItemStack(Blocks.bgy, 1, FlowerType.POPPY.getMeta()) });
        // One Items.bone yields three bnz dyes.
        manager.addShapelessRecipe(new ItemStack(Items.dye, 0x03, DyeColor.WHITE.getDyeDamage()), new Object[] { Items.bone });
        // In every dye mix below, the output count equals the number of dyes put in: two inputs
        // give 2, three give 3, and the single four-input MAGENTA mix gives 4.
        manager.addShapelessRecipe(new ItemStack(Items.dye, 0x02, DyeColor.PINK.getDyeDamage()), new Object[] {
            new ItemStack(Items.dye, 1, DyeColor.RED.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.WHITE.getDyeDamage()) });
        manager.addShapelessRecipe(new ItemStack(Items.dye, 0x02, DyeColor.ORANGE.getDyeDamage()), new Object[] {
            new ItemStack(Items.dye, 1, DyeColor.RED.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.YELLOW.getDyeDamage()) });
        manager.addShapelessRecipe(new ItemStack(Items.dye, 0x02, DyeColor.LIME.getDyeDamage()), new Object[] {
            new ItemStack(Items.dye, 1, DyeColor.GREEN.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.WHITE.getDyeDamage()) });
        manager.addShapelessRecipe(new ItemStack(Items.dye, 0x02, DyeColor.GRAY.getDyeDamage()), new Object[] {
            new ItemStack(Items.dye, 1, DyeColor.BLACK.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.WHITE.getDyeDamage()) });
        manager.addShapelessRecipe(new ItemStack(Items.dye, 0x02, DyeColor.LIGHT_GRAY.getDyeDamage()), new Object[] {
            new ItemStack(Items.dye, 1, DyeColor.GRAY.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.WHITE.getDyeDamage()) });
        // A second way to LIGHT_GRAY, straight from BLACK plus two WHITE, which skips the GRAY
        // step of the entry above.
        manager.addShapelessRecipe(new ItemStack(Items.dye, 0x03, DyeColor.LIGHT_GRAY.getDyeDamage()), new Object[] {
            new ItemStack(Items.dye, 1, DyeColor.BLACK.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.WHITE.getDyeDamage()),
            new ItemStack(Items.dye, 1, DyeColor.WHITE.getDyeDamage()) });
        manager.addShapelessRecipe(new ItemStack(Items.dye, 0x02, DyeColor.LIGHT_BLUE.getDyeDamage()), new Object[] {
            new ItemStack(Items.dye, 1, DyeColor.BLUE.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.WHITE.getDyeDamage()) });
        manager.addShapelessRecipe(new ItemStack(Items.dye, 0x02, DyeColor.CYAN.getDyeDamage()), new Object[] {
            new ItemStack(Items.dye, 1, DyeColor.BLUE.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.GREEN.getDyeDamage()) });
        manager.addShapelessRecipe(new ItemStack(Items.dye, 0x02, DyeColor.PURPLE.getDyeDamage()), new Object[] {
            new ItemStack(Items.dye, 1, DyeColor.BLUE.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.RED.getDyeDamage()) });
        // MAGENTA has three mixes here (two, three and four outputs), plus the ALLIUM and LILAC
        // routes below; each mix lists a different set of dyes.
        manager.addShapelessRecipe(new ItemStack(Items.dye, 0x02, DyeColor.MAGENTA.getDyeDamage()), new Object[] {
            new ItemStack(Items.dye, 1, DyeColor.PURPLE.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.PINK.getDyeDamage()) });
        manager.addShapelessRecipe(new ItemStack(Items.dye, 0x03, DyeColor.MAGENTA.getDyeDamage()), new Object[] {
            new ItemStack(Items.dye, 1, DyeColor.BLUE.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.RED.getDyeDamage()),
            new ItemStack(Items.dye, 1, DyeColor.PINK.getDyeDamage()) });
        manager.addShapelessRecipe(new ItemStack(Items.dye, 0x04, DyeColor.MAGENTA.getDyeDamage()), new Object[] {
            new ItemStack(Items.dye, 1, DyeColor.BLUE.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.RED.getDyeDamage()),
            new ItemStack(Items.dye, 1, DyeColor.RED.getDyeDamage()), new ItemStack(Items.dye, 1, DyeColor.WHITE.getDyeDamage()) });
        // Blocks.bgy variants map to several colors; LIGHT_GRAY alone comes from three of them:
        // HOUSTONIA, WHITE_TULIP and OXEYE_DAISY.
        manager.addShapelessRecipe(new ItemStack(Items.dye, 1, DyeColor.LIGHT_BLUE.getDyeDamage()), new Object[] {
            new ItemStack(Blocks.bgy, 1, FlowerType.BLUE_ORCHID.getMeta()) });
        manager.addShapelessRecipe(new ItemStack(Items.dye, 1, DyeColor.MAGENTA.getDyeDamage()), new Object[] {
            new ItemStack(Blocks.bgy, 1, FlowerType.ALLIUM.getMeta()) });
        manager.addShapelessRecipe(new ItemStack(Items.dye, 1, DyeColor.LIGHT_GRAY.getDyeDamage()), new Object[] {
            new ItemStack(Blocks.bgy, 1, FlowerType.HOUSTONIA.getMeta()) });
        manager.addShapelessRecipe(new ItemStack(Items.dye, 1, DyeColor.RED.getDyeDamage()), new Object[] {
            new ItemStack(Blocks.bgy, 1, FlowerType.RED_TULIP.getMeta()) });
        manager.addShapelessRecipe(new ItemStack(Items.dye, 1, DyeColor.ORANGE.getDyeDamage()), new Object[] {
            new ItemStack(Blocks.bgy, 1, FlowerType.ORANGE_TULIP.getMeta()) });
        manager.addShapelessRecipe(new ItemStack(Items.dye, 1, DyeColor.LIGHT_GRAY.getDyeDamage()), new Object[] {
            new ItemStack(Blocks.bgy, 1, FlowerType.WHITE_TULIP.getMeta()) });
        manager.addShapelessRecipe(new ItemStack(Items.dye, 1, DyeColor.PINK.getDyeDamage()), new Object[] {
            new ItemStack(Blocks.bgy, 1, FlowerType.PINK_TULIP.getMeta()) });
        manager.addShapelessRecipe(new ItemStack(Items.dye, 1, DyeColor.LIGHT_GRAY.getDyeDamage()), new Object[] {
            new ItemStack(Blocks.bgy, 1, FlowerType.OXEYE_DAISY.getMeta()) });
        // Blocks.beJ variants, chosen by BedType metadata, yield two dyes each, against one per
        // flower above.
        manager.addShapelessRecipe(new ItemStack(Items.dye, 0x02, DyeColor.YELLOW.getDyeDamage()), new Object[] {
            new ItemStack(Blocks.beJ, 1, BedType.NORMAL.getMeta()) });
        manager.addShapelessRecipe(new ItemStack(Items.dye, 0x02, DyeColor.MAGENTA.getDyeDamage()), new Object[] {
            new ItemStack(Blocks.beJ, 1, BedType.LILAC.getMeta()) });
        manager.addShapelessRecipe(new ItemStack(Items.dye, 0x02, DyeColor.RED.getDyeDamage()), new Object[] {
            new ItemStack(Blocks.beJ, 1, BedType.ROSE.getMeta()) });
        manager.addShapelessRecipe(new ItemStack(Items.dye, 0x02, DyeColor.PINK.getDyeDamage()), new Object[] {
            new ItemStack(Blocks.beJ, 1, BedType.PEONY.getMeta()) });
        // Unlike the first loop, no index is flipped: Blocks.bhD metadata idx gives three
        // Blocks.bfa of metadata idx, and the pattern uses only the '#' key.
        for (int idx = 0; idx < 16; idx++) {
            manager.addShapedRecipe(new ItemStack(Blocks.bfa, 0x03, idx), new Object[] { u.q[0xecb & ~0x2cb2], '#', new ItemStack(Blocks.bhD,
                1, idx) });
        }
    }

}
