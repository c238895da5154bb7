/*
 * Contract each crafting recipe fulfils: ordering priority, grid match test, result assembly,
 * fixed output, leftover items per slot.
 */
package unnamed;

public interface CraftingRecipe {
    public int getPriority();

    public boolean matches(CraftingContainer inventory, World world);

    public ItemStack assemble(CraftingContainer inventory);

    public ItemStack getRecipeOutput();

    public ItemStack[] getRemainingItems(CraftingContainer inventory);
}
