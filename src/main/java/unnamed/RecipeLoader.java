/*
 * Registers one shaped banner recipe per `DyeColor`, built from wool of that color's metadata plus
 * a stick, with the result's damage taken from the dye damage. The two custom recipe objects are
 * then added.
 */
package unnamed;

public class RecipeLoader {
    void registerRecipes(RecipeRegistry recipeRegistry) {
        for (DyeColor dyeColor : DyeColor.values()) {
            recipeRegistry.addShapedRecipe(new ItemStack(Items.banner, 1, dyeColor.getDyeDamage()), StringPool.strings[0x23BC & 0x1E7], StringPool.strings[0x7AF & 0x41B4], StringTable.strings[0x112F & ~0x5C40], Character.valueOf('#'), new ItemStack(ObjectRegistry.wool, 1, dyeColor.getMetadata()), Character.valueOf('|'), Items.stick);
        }
        recipeRegistry.addRecipe(new DyeMixRecipe());
        recipeRegistry.addRecipe(new BannerPatternRecipe());
    }
}
