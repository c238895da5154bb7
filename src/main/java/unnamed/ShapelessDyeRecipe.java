/*
 * Firework crafting as one recipe with three modes. `matches` counts gunpowder, paper, firework
 * charges, dyes and effect items, then builds either a rocket, a new firework charge, or a
 * recolored copy of an existing charge into `output`. `assemble` returns a copy of `output`, so it
 * relies on a preceding successful `matches` call on the same grid. Any item outside the accepted
 * list rejects the grid.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ShapelessDyeRecipe implements CraftingRecipe {
    /**
     * Reset to null at the start of each `matches` call and filled while a mode builds its result;
     * read by `assemble` and `getRecipeOutput`.
     */
    private ItemStack output;

    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public ItemStack[] getRemainingItems(CraftingContainer gridInventory) {
        ItemStack[] itemStackArray = new ItemStack[gridInventory.getSizeInventory()];
        for (int i = 0; i < itemStackArray.length; ++i) {
            ItemStack itemStack = gridInventory.getStackInSlot(i);
            if (itemStack == null || !itemStack.getItem().hasParent()) continue;
            itemStackArray[i] = new ItemStack(itemStack.getItem().getParent());
        }
        return itemStackArray;
    }

    @Override
    public ItemStack assemble(CraftingContainer gridInventory) {
        return this.output.copy();
    }

    @Override
    public boolean matches(CraftingContainer gridInventory, World world) {
        this.output = null;
        // The counters are: `n` paper, `n2` gunpowder, `n3` charges, `n4` dyes, `n5` glowstone or
        // diamond, and `n6` fire charge, feather, gold nugget or skull.
        int n = 0;
        int n2 = 0;
        int n3 = 0;
        int n4 = 0;
        int n5 = 0;
        int n6 = 0;
        for (int i = 0; i < gridInventory.getSizeInventory(); ++i) {
            ItemStack itemStack = gridInventory.getStackInSlot(i);
            if (itemStack == null) continue;
            if (itemStack.getItem() == Items.gunpowder) {
                ++n2;
                continue;
            }
            if (itemStack.getItem() == Items.fireworkCharge) {
                ++n3;
                continue;
            }
            if (itemStack.getItem() == Items.dye) {
                ++n4;
                continue;
            }
            if (itemStack.getItem() == Items.paper) {
                ++n;
                continue;
            }
            if (itemStack.getItem() == Items.glowstoneDust) {
                ++n5;
                continue;
            }
            if (itemStack.getItem() == Items.diamond) {
                ++n5;
                continue;
            }
            if (itemStack.getItem() == Items.fireCharge) {
                ++n6;
                continue;
            }
            if (itemStack.getItem() == Items.feather) {
                ++n6;
                continue;
            }
            if (itemStack.getItem() == Items.goldNugget) {
                ++n6;
                continue;
            }
            if (itemStack.getItem() == Items.skull) {
                ++n6;
                continue;
            }
            return false;
        }
        // After these additions `n5` counts every dye and effect item, that is, everything besides
        // gunpowder, paper and charges.
        n5 += n4;
        n5 += n6;
        // Every mode allows at most three gunpowder and one paper.
        if (n2 <= 3 && n <= 1) {
            // Rocket mode needs one to three gunpowder, exactly one paper and no dyes or effect
            // items; charges are optional. Example: 2 gunpowder, a paper and 1 charge give
            // fireworks tagged with byte 2 and a one-entry list.
            if (n2 >= 1 && n == 1 && n5 == 0) {
                this.output = new ItemStack(Items.fireworks);
                if (n3 > 0) {
                    CompoundTag compoundTag = new CompoundTag();
                    CompoundTag compoundTag2 = new CompoundTag();
                    ListTag listTag = new ListTag();
                    for (int i = 0; i < gridInventory.getSizeInventory(); ++i) {
                        ItemStack itemStack = gridInventory.getStackInSlot(i);
                        // Only charges holding a compound (type 10) under that key add an entry;
                        // other charges are still accepted but add nothing.
                        if (itemStack == null || itemStack.getItem() != Items.fireworkCharge || !itemStack.hasTag() || !itemStack.getTag().hasType(StringConstants.strings[0x471F & 0x324F], 10))
                            continue;
                        listTag.add(itemStack.getTag().getCompound(StringConstants.strings[0xA5F & 0x260F]));
                    }
                    compoundTag2.put(StringTable.strings[0x3BC7 & ~0x78E0], listTag);
                    // The gunpowder count, 1 to 3, is stored as a byte.
                    compoundTag2.putByte(StringTable2.strings[0x23DF & 0x7D7], (byte) n2);
                    compoundTag.put(StringTable2.strings[0x3DE & 0x7D6], compoundTag2);
                    this.output.setTag(compoundTag);
                }
                return true;
            }
            // New charge mode needs exactly one gunpowder, no paper and no charges, at least one
            // dye, and at most one of fire charge, feather, gold nugget or skull; glowstone and
            // diamond have no limit.
            if (n2 == 1 && n == 0 && n3 == 0 && n4 > 0 && n6 <= 1) {
                this.output = new ItemStack(Items.fireworkCharge);
                CompoundTag compoundTag = new CompoundTag();
                CompoundTag compoundTag3 = new CompoundTag();
                int n7 = 0;
                List list = Lists.newArrayList();
                for (int i = 0; i < gridInventory.getSizeInventory(); ++i) {
                    ItemStack itemStack = gridInventory.getStackInSlot(i);
                    if (itemStack == null) continue;
                    if (itemStack.getItem() == Items.dye) {
                        // Masking the damage with 0xF keeps the index within 0 to 15.
                        list.add(DyeItem.dyeColors[itemStack.getDamage() & 0xF]);
                        continue;
                    }
                    if (itemStack.getItem() == Items.glowstoneDust) {
                        compoundTag3.putBoolean(StringTable.strings[0x74C & 0x3B08], true);
                        continue;
                    }
                    if (itemStack.getItem() == Items.diamond) {
                        compoundTag3.putBoolean(StringTable.strings[0x30F & 0xB0D], true);
                        continue;
                    }
                    if (itemStack.getItem() == Items.fireCharge) {
                        // The shape byte is fire charge 1, gold nugget 2, skull 3 and feather 4,
                        // or 0 when none is present; the `n6 <= 1` check allows at most one of
                        // them.
                        n7 = 1;
                        continue;
                    }
                    if (itemStack.getItem() == Items.feather) {
                        n7 = 4;
                        continue;
                    }
                    if (itemStack.getItem() == Items.goldNugget) {
                        n7 = 2;
                        continue;
                    }
                    if (itemStack.getItem() != Items.skull) continue;
                    n7 = 3;
                }
                // Dye colors keep their slot order, duplicates included.
                int[] nArray = new int[list.size()];
                for (int i = 0; i < nArray.length; ++i) {
                    nArray[i] = (Integer) list.get(i);
                }
                compoundTag3.putIntArray(StringTable.strings[0x30F & 0x30E], nArray);
                compoundTag3.putByte(Strings2.strings[0x9F1 & ~0x5E2E], (byte) n7);
                compoundTag.put(StringConstants.strings[0x233F & 0x1E0F], compoundTag3);
                this.output.setTag(compoundTag);
                return true;
            }
            // Recolor mode needs exactly one charge and at least one dye, and nothing else, since
            // `n4 == n5` rules out glowstone, diamond and shape items.
            if (n2 == 0 && n == 0 && n3 == 1 && n4 > 0 && n4 == n5) {
                List arrayList = Lists.newArrayList();
                for (int i = 0; i < gridInventory.getSizeInventory(); ++i) {
                    ItemStack itemStack = gridInventory.getStackInSlot(i);
                    if (itemStack == null) continue;
                    if (itemStack.getItem() == Items.dye) {
                        arrayList.add(DyeItem.dyeColors[itemStack.getDamage() & 0xF]);
                        continue;
                    }
                    if (itemStack.getItem() != Items.fireworkCharge) continue;
                    // The charge is copied with count 1, and the new color array is then written
                    // into that copy's inner compound.
                    this.output = itemStack.copy();
                    this.output.count = 1;
                }
                int[] nArray = new int[arrayList.size()];
                for (int i = 0; i < nArray.length; ++i) {
                    nArray[i] = (Integer) arrayList.get(i);
                }
                if (this.output != null && this.output.hasTag()) {
                    CompoundTag compoundTag = this.output.getTag().getCompound(StringConstants.strings[~0x6DF0 & 0xE0F]);
                    // The match fails when the copied charge has no tag, or when the inner
                    // compound comes back null.
                    if (compoundTag == null) {
                        return false;
                    }
                    compoundTag.putIntArray(StringTable.strings[0xB0F & 0x370F], nArray);
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public ItemStack getRecipeOutput() {
        return this.output;
    }
}
