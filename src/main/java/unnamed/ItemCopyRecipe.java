/*
 * Copies a written book. `matches` accepts a grid holding exactly one written book, at least one
 * writable book and nothing else. `assemble` repeats that scan and builds one copy per writable
 * book, carrying the source's tag with its generation raised by one. `getRemainingItems` puts the
 * source book back into its own slot, so it survives the craft.
 */
package unnamed;

public class ItemCopyRecipe implements CraftingRecipe {
    @Override
    public int getPriority() {
        return 9;
    }

    @Override
    public ItemStack[] getRemainingItems(CraftingContainer gridInventory) {
        ItemStack[] itemStackArray = new ItemStack[gridInventory.getSizeInventory()];
        for (int i = 0; i < itemStackArray.length; ++i) {
            ItemStack itemStack = gridInventory.getStackInSlot(i);
            if (itemStack == null || !(itemStack.getItem() instanceof WrittenBookItem)) continue;
            // The source stack itself is returned as the remainder for its slot, and the loop
            // stops at the first written book.
            itemStackArray[i] = itemStack;
            break;
        }
        return itemStackArray;
    }

    @Override
    public boolean matches(CraftingContainer gridInventory, World world) {
        ItemStack itemStack = null;
        int n = 0;
        for (int i = 0; i < gridInventory.getSizeInventory(); ++i) {
            ItemStack itemStack2 = gridInventory.getStackInSlot(i);
            if (itemStack2 == null) continue;
            if (itemStack2.getItem() == Items.writtenBook) {
                if (itemStack != null) {
                    return false;
                }
                itemStack = itemStack2;
                continue;
            }
            if (itemStack2.getItem() == Items.writableBook) {
                ++n;
                continue;
            }
            return false;
        }
        // Example: one written book plus three writable books matches; a written book alone, or
        // two written books, does not.
        return itemStack != null && n > 0;
    }

    @Override
    public ItemStack getRecipeOutput() {
        return null;
    }

    @Override
    public ItemStack assemble(CraftingContainer gridInventory) {
        // `assemble` repeats the validation from `matches` and returns null on the same failures,
        // so it does not depend on `matches` having run.
        ItemStack itemStack = null;
        int n = 0;
        for (int i = 0; i < gridInventory.getSizeInventory(); ++i) {
            ItemStack itemStack2 = gridInventory.getStackInSlot(i);
            if (itemStack2 == null) continue;
            if (itemStack2.getItem() == Items.writtenBook) {
                if (itemStack != null) {
                    return null;
                }
                itemStack = itemStack2;
                continue;
            }
            if (itemStack2.getItem() == Items.writableBook) {
                ++n;
                continue;
            }
            return null;
        }
        // Copies are made only while the source generation is below 2: a source at 0 gives copies
        // at 1, a source at 1 gives copies at 2, and a source at 2 gives null. The count equals
        // the writable books, so 3 writable books give a stack of 3.
        if (itemStack != null && n >= 1 && WrittenBookItem.getGeneration(itemStack) < 2) {
            ItemStack itemStack3 = new ItemStack(Items.writtenBook, n);
            itemStack3.setTag((CompoundTag) itemStack.getTag().copy());
            itemStack3.getTag().putInt(StringPool.strings[0xA35 & 0x21C], WrittenBookItem.getGeneration(itemStack) + 1);
            // When `isBroken` holds for the source, its name is also set as the result's display
            // name.
            if (itemStack.isBroken()) {
                itemStack3.setDisplayName(itemStack.getName());
            }
            return itemStack3;
        }
        return null;
    }
}
