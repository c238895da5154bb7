/*
 * Crafting recipe that adds one pattern entry to a banner. `matches` accepts a grid with exactly
 * one banner that `findPattern` can pair with a craftable `BannerPattern`. `assemble` copies that
 * banner and appends a compound holding the pattern id and a dye color to a list inside a sub tag.
 * `findPattern` is the shared fit test, and `assemble` runs it again on the grid it is given
 * rather than reusing a result from `matches`. `getRemainingItems` hands back each ingredient's
 * parent item, and `getRecipeOutput` returns null.
 */
package unnamed;

class BannerPatternRecipe implements CraftingRecipe {
    @Override
    public ItemStack assemble(CraftingContainer gridInventory) {
        // The first banner found in slot order is copied with count 1, so the result is a single
        // banner whatever the input stack size.
        ItemStack itemStack = null;
        for (int i = 0; i < gridInventory.getSizeInventory(); ++i) {
            ItemStack itemStack2 = gridInventory.getStackInSlot(i);
            if (itemStack2 == null || itemStack2.getItem() != Items.banner) continue;
            itemStack = itemStack2.copy();
            itemStack.count = 1;
            break;
        }
        BannerPattern bannerPattern = this.findPattern(gridInventory);
        if (bannerPattern != null) {
            // Color stays 0 when the grid holds no dye; otherwise the first dye found in slot
            // order sets it from its damage value.
            int color = 0;
            for (int i = 0; i < gridInventory.getSizeInventory(); ++i) {
                ItemStack itemStack3 = gridInventory.getStackInSlot(i);
                if (itemStack3 == null || itemStack3.getItem() != Items.dye) continue;
                color = itemStack3.getDamage();
                break;
            }
            CompoundTag compoundTag = itemStack.getSubTag(LiteralPool.strings[~0x7C70 & 0x7F0F], true);
            ListTag listTag;
            // If the sub tag already holds a list (type 9), it is read as a list of compounds
            // (type 10) and appended to, so earlier entries are kept; otherwise an empty list is
            // stored under the key first.
            if (compoundTag.hasType(LiteralPool.strings[0x1B9F & 0x3FD], 9)) {
                listTag = compoundTag.getList(LiteralPool.strings[0x4B9D & ~0x7860], 10);
            } else {
                listTag = new ListTag();
                compoundTag.put(LiteralPool.strings[0x179D & 0x2BDD], listTag);
            }
            CompoundTag compoundTag2 = new CompoundTag();
            compoundTag2.putString(LiteralPool.strings[~0x1C61 & 0x1B9F], bannerPattern.getPatternId());
            compoundTag2.putInt(LiteralPool.strings[0x2E77 & ~0x6D48], color);
            listTag.add(compoundTag2);
            return itemStack;
        }
        // Reached only when no pattern fits, returning the unchanged single banner copy, or null
        // if the grid held no banner.
        return itemStack;
    }

    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public ItemStack getRecipeOutput() {
        return null;
    }

    /**
     * Walks `BannerPattern.values()` in declaration order and returns the first craftable pattern
     * whose ingredients fit the grid, or null when none fits; a pattern with a crafting stack is
     * checked shapelessly, otherwise against its layout.
     */
    private BannerPattern findPattern(CraftingContainer gridInventory) {
        for (BannerPattern bannerPattern : BannerPattern.values()) {
            if (!bannerPattern.isCraftable()) continue;
            boolean fits = true;
            if (bannerPattern.hasCraftingStack()) {
                // Shapeless: one pattern item plus at most one dye
                boolean foundPatternItem = false;
                boolean foundDye = false;
                for (int i = 0; i < gridInventory.getSizeInventory() && fits; ++i) {
                    ItemStack itemStack = gridInventory.getStackInSlot(i);
                    // Empty slots and banners are skipped, so the banner itself never breaks a
                    // shapeless fit.
                    if (itemStack == null || itemStack.getItem() == Items.banner) continue;
                    if (itemStack.getItem() == Items.dye) {
                        // A second dye fails the fit, so either zero dyes or one dye is allowed.
                        if (foundDye) {
                            fits = false;
                            continue;
                        }
                        foundDye = true;
                        continue;
                    }
                    // Only the first stack equal in item and damage to the pattern's crafting
                    // stack is accepted; a second copy, or any other non-dye item, fails the fit.
                    if (!foundPatternItem && itemStack.isSameItemSameDamage(bannerPattern.getCraftingStack())) {
                        foundPatternItem = true;
                        continue;
                    }
                    fits = false;
                }
                if (!foundPatternItem) {
                    fits = false;
                }
            } else if (gridInventory.getSizeInventory() == bannerPattern.getCraftingLayers().length * bannerPattern.getCraftingLayers()[0].length()) {
                // Shaped: dyes of a single color must fill exactly the non-blank cells of the layout
                int color = -1;
                // color holds the first dye damage seen, with -1 meaning none yet. Each index maps to
                // layout row i / 3 and column i % 3.
                for (int i = 0; i < gridInventory.getSizeInventory() && fits; ++i) {
                    // The index is split with a fixed width of 3, whatever the length of the
                    // layout's rows; for slot 7 it reads row 2, column 1.
                    int row = i / 3;
                    int column = i % 3;
                    ItemStack itemStack = gridInventory.getStackInSlot(i);
                    // An empty or banner cell must face a blank `' '` in the layout; facing any
                    // other character, the fit fails.
                    if (itemStack == null || itemStack.getItem() == Items.banner) {
                        if (bannerPattern.getCraftingLayers()[row].charAt(column) == ' ') continue;
                        fits = false;
                        continue;
                    }
                    if (itemStack.getItem() != Items.dye) {
                        fits = false;
                        continue;
                    }
                    if (color != -1 && color != itemStack.getDamage()) {
                        fits = false;
                        continue;
                    }
                    // A dye sitting on a blank cell of the layout fails the fit, just as a wrong
                    // color or a non-dye item does.
                    if (bannerPattern.getCraftingLayers()[row].charAt(column) == ' ') {
                        fits = false;
                        continue;
                    }
                    color = itemStack.getDamage();
                }
            } else {
                fits = false;
            }
            // A failed fit moves the loop on to the next pattern.
            if (!fits) continue;
            return bannerPattern;
        }
        return null;
    }

    @Override
    public ItemStack[] getRemainingItems(CraftingContainer gridInventory) {
        // One entry per slot; slots whose item has a parent get a new stack of that parent, and
        // all other entries stay null.
        ItemStack[] itemStackArray = new ItemStack[gridInventory.getSizeInventory()];
        for (int i = 0; i < itemStackArray.length; ++i) {
            ItemStack itemStack = gridInventory.getStackInSlot(i);
            if (itemStack == null || !itemStack.getItem().hasParent()) continue;
            itemStackArray[i] = new ItemStack(itemStack.getItem().getParent());
        }
        return itemStackArray;
    }

    @Override
    public boolean matches(CraftingContainer gridInventory, World world) {
        boolean foundBanner = false;
        for (int i = 0; i < gridInventory.getSizeInventory(); ++i) {
            ItemStack itemStack = gridInventory.getStackInSlot(i);
            if (itemStack == null || itemStack.getItem() != Items.banner) continue;
            // A second banner rejects the grid, as does a banner for which
            // `TintedStorageEntity.countStoredItems` gives 6 or more.
            if (foundBanner) {
                return false;
            }
            if (TintedStorageEntity.countStoredItems(itemStack) >= 6) {
                return false;
            }
            foundBanner = true;
        }
        if (!foundBanner) {
            return false;
        }
        // With exactly one acceptable banner, the match depends only on `findPattern` finding a
        // pattern.
        return this.findPattern(gridInventory) != null;
    }
}
