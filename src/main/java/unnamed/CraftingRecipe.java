package unnamed;

/**
 * Higher getPriority sorts earlier; RecipeSorter places ItemMatcher after ShapedRecipe.
 */
public interface CraftingRecipe {
    public int getPriority();

    public boolean matches(GridInventory inventory, World world);

    public ItemStack assemble(GridInventory inventory);

    public ItemStack getRecipeOutput();

    public ItemStack[] getRemainingItems(GridInventory inventory);
}
