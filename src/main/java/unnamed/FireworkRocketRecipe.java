/*
 * Duplicates a filled map. matches checks the grid, and assemble repeats the same scan to count
 * the slots holding Items.map, then returns that count + 1 Items.filledMap carrying the source's
 * damage. Each Items.map slot counts once whatever its stack size; for example, one filled map and
 * three blank-map slots give four filled maps. getRemainingItems leaves a stack only for items
 * that have a parent.
 */
package unnamed;

/**
 * Shapeless special recipe: exactly one Items.filledMap stack plus at least one Items.map stack. Any
 * other item rejects the grid.
 */
public class FireworkRocketRecipe implements CraftingRecipe {

    @Override
    public int getPriority() {
        return 0x09;
    }

    @Override
    public ItemStack[] getRemainingItems(CraftingContainer inventorycrafting) {
        ItemStack[] remaining = new ItemStack[inventorycrafting.getSizeInventory()];
        for (int idx = 0; idx < remaining.length; idx++) {
            ItemStack itemstack = inventorycrafting.getStackInSlot(idx);
            // Slots whose item has no parent stay null in the result.
            if (itemstack != null && itemstack.getItem().hasParent()) {
                remaining[idx] = new ItemStack(itemstack.getItem().getParent());
            }
        }

        return remaining;
    }

    @Override
    public boolean matches(CraftingContainer inventorycrafting, World world) {
        int gunpowder = 0;
        ItemStack paper = null;
        for (int idx = 0; idx < inventorycrafting.getSizeInventory(); idx++) {
            ItemStack slotStack = inventorycrafting.getStackInSlot(idx);
            if (slotStack != null) {
                if (slotStack.getItem() == Items.filledMap) {
                    // A second Items.filledMap stack fails the match.
                    if (paper != null) {
                        return false;
                    }
                    paper = slotStack;
                } else {
                    if (slotStack.getItem() != Items.map) {
                        return false;
                    }
                    gunpowder++;
                }
            }
        }
        // A grid holding only Items.map stacks, or only the filled map, fails here.
        return paper != null && gunpowder > 0;
    }

    @Override
    public ItemStack getRecipeOutput() {
        return null;
    }

    @Override
    public ItemStack assemble(CraftingContainer inventorycrafting) {
        int gunpowder = 0;
        ItemStack paper = null;
        for (int idx = 0; idx < inventorycrafting.getSizeInventory(); idx++) {
            ItemStack slotStack = inventorycrafting.getStackInSlot(idx);
            if (slotStack != null) {
                if (slotStack.getItem() == Items.filledMap) {
                    // assemble repeats the checks of matches and returns null in each case where
                    // matches would return false.
                    if (paper != null) {
                        return null;
                    }
                    paper = slotStack;
                } else {
                    if (slotStack.getItem() != Items.map) {
                        return null;
                    }
                    gunpowder++;
                }
            }
        }

        if (paper != null && gunpowder >= 1) {
            // The count comes from slots, not items: two blank-map slots give three maps. Copying
            // the damage makes the new maps share the source map's damage value.
            ItemStack retStack = new ItemStack(Items.filledMap, gunpowder + 1, paper.getDamage());
            // The display name is copied onto the freshly built stack only when isBroken is true
            // for the source.
            if (paper.isBroken()) {
                retStack.setDisplayName(paper.getName());
            }
            return retStack;
        } else {
            return null;
        }
    }

}
