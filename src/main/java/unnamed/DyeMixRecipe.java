/*
 * Recognises an Items.banner pair and outputs a one-count copy of the banner that holds stored
 * items. matches assigns each stack a role as it scans, and a later stack must fill the role still
 * empty. assemble scans again for the first stack whose stored-item count is above zero, and
 * getRemainingItems returns a one-count copy of that same stack, so it is handed back rather than
 * consumed. assemble checks only the stored-item count and not the item, so it expects a grid that
 * matches has accepted.
 */
package unnamed;

/**
 * Shapeless special recipe. It matches exactly two stacks of Items.banner with the same stored color:
 * one holding stored items and one holding none. The result is built in assemble, so
 * getRecipeOutput returns null.
 */
class DyeMixRecipe implements CraftingRecipe {

    @Override
    public boolean matches(CraftingContainer inventorycrafting, World world) {
        ItemStack mixedStack = null;
        ItemStack coloredStack = null;

        for (int idx = 0; idx < inventorycrafting.getSizeInventory(); idx++) {
            ItemStack slotStack = inventorycrafting.getStackInSlot(idx);
            if (slotStack != null) {
                if (slotStack.getItem() != Items.banner) {
                    return false;
                }

                // Both stacks are already found, so a third one is not allowed
                if (mixedStack != null && coloredStack != null) {
                    return false;
                }

                // Color and stored-item count are read once per slot; a count above zero can only
                // fill mixedStack, and zero can only fill coloredStack.
                int color = TintedStorageEntity.getStoredColor(slotStack);
                boolean usedForMix = TintedStorageEntity.countStoredItems(slotStack) > 0;
                // Once one role is filled, the next banner must take the other role and share its
                // color; for example, a second banner holding items after a first one that holds
                // items returns false here.
                if (mixedStack != null) {
                    if (usedForMix) {
                        return false;
                    }

                    if (color != TintedStorageEntity.getStoredColor(mixedStack)) {
                        return false;
                    }

                    coloredStack = slotStack;
                } else if (coloredStack != null) {
                    if (!usedForMix) {
                        return false;
                    }

                    if (color != TintedStorageEntity.getStoredColor(coloredStack)) {
                        return false;
                    }

                    mixedStack = slotStack;
                } else {
                    if (usedForMix) {
                        mixedStack = slotStack;
                    } else {
                        coloredStack = slotStack;
                    }
                }
            }
        }

        // An empty grid or a lone banner leaves one role null, so the match fails.
        return mixedStack != null && coloredStack != null;

    }

    @Override
    public int getPriority() {
        return 0x02;
    }

    @Override
    public ItemStack getRecipeOutput() {
        return null;
    }

    @Override
    public ItemStack[] getRemainingItems(CraftingContainer inventorycrafting) {
        // One entry per grid slot; a null entry means nothing is left in that slot.
        ItemStack[] remaining = new ItemStack[inventorycrafting.getSizeInventory()];
        for (int idx = 0; idx < remaining.length; idx++) {
            ItemStack slotStack = inventorycrafting.getStackInSlot(idx);
            if (slotStack != null) {
                // A parent item is returned as a fresh stack. Otherwise a tagged stack with stored
                // items comes back as a one-count copy, so the item-holding banner survives the
                // craft and the other banner is used up.
                if (slotStack.getItem().hasParent()) {
                    remaining[idx] = new ItemStack(slotStack.getItem().getParent());
                } else if (slotStack.hasTag()) {
                    if (TintedStorageEntity.countStoredItems(slotStack) > 0) {
                        remaining[idx] = slotStack.copy();
                        remaining[idx].count = 1;
                    }
                }
            }
        }

        return remaining;
    }

    @Override
    public ItemStack assemble(CraftingContainer inventorycrafting) {
        for (int idx = 0; idx < inventorycrafting.getSizeInventory(); idx++) {
            ItemStack slotStack = inventorycrafting.getStackInSlot(idx);
            if (slotStack != null) {
                // Find the one that holds stored items
                if (TintedStorageEntity.countStoredItems(slotStack) > 0) {
                    // The copy keeps the source stack's tag, so the result carries the same stored
                    // items; the count is forced to 1 whatever the slot holds.
                    ItemStack retStack = slotStack.copy();
                    retStack.count = 1;
                    return retStack;
                }
            }
        }

        // Reached only when no slot holds stored items, which cannot happen on a grid that matches
        // accepted.
        return null;
    }

}
