/*
 * Dyes one leather armor item. `matches` accepts exactly one leather `ArmorItem` plus one or more
 * dyes and nothing else. `assemble` rescans the grid and sums, for the armor's current color (if
 * it has one) and for each dye, the three RGB channels and the brightest channel. It then averages
 * them and writes the blended color onto a single-count copy of the armor. `getRemainingItems`
 * returns the parent item of each ingredient that has one.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class LeatherDyeRecipe implements CraftingRecipe {
    @Override
    public ItemStack assemble(CraftingContainer gridInventory) {
        int n;
        float f;
        ArmorItem itemDyedBlock;
        float f2;
        ItemStack itemStack = null;
        // `nArray` sums red, green and blue on a 0 to 255 scale, `n` sums each color's strongest
        // channel, and `n2` counts the colors added.
        int[] nArray = new int[3];
        n = 0;
        int n2 = 0;
        itemDyedBlock = null;
        for (int i = 0; i < gridInventory.getSizeInventory(); ++i) {
            int n3;
            float f5;
            ItemStack itemStack2 = gridInventory.getStackInSlot(i);
            if (itemStack2 == null) continue;
            if (itemStack2.getItem() instanceof ArmorItem) {
                itemDyedBlock = (ArmorItem) itemStack2.getItem();
                // Armor that is not leather, or a second armor piece, makes `assemble` return
                // null.
                if (itemDyedBlock.getVariantType() != ArmorMaterial.LEATHER || itemStack != null) {
                    return null;
                }
                itemStack = itemStack2.copy();
                itemStack.count = 1;
                // An undyed armor piece adds nothing to the sums, so then only the dyes set the
                // color.
                if (!itemDyedBlock.hasColor(itemStack2)) continue;
                n3 = itemDyedBlock.getColor(itemStack);
                // Example: color 0x336699 unpacks to red 51, green 102 and blue 153, and its
                // strongest channel, 153, is added to `n`.
                f5 = (float) (n3 >> 16 & 0xFF) / 255.0f;
                float f6 = (float) (n3 >> 8 & 0xFF) / 255.0f;
                f2 = (float) (n3 & 0xFF) / 255.0f;
                n = (int) ((float) n + Math.max(f5, Math.max(f6, f2)) * 255.0f);
                nArray[0] = (int) ((float) nArray[0] + f5 * 255.0f);
                nArray[1] = (int) ((float) nArray[1] + f6 * 255.0f);
                nArray[2] = (int) ((float) nArray[2] + f2 * 255.0f);
                ++n2;
                continue;
            }
            if (itemStack2.getItem() != Items.dye) {
                return null;
            }
            // Each dye's damage maps to a float RGB triple through `DyeColor.byDyeDamage` and
            // `Sheep.getColorRgb`, which is scaled to 0 to 255 and truncated to int.
            float[] fArray = Sheep.getColorRgb(DyeColor.byDyeDamage(itemStack2.getDamage()));
            n3 = (int) (fArray[0] * 255.0f);
            int n4 = (int) (fArray[1] * 255.0f);
            int n5 = (int) (fArray[2] * 255.0f);
            n += Math.max(n3, Math.max(n4, n5));
            nArray[0] = nArray[0] + n3;
            nArray[1] = nArray[1] + n4;
            nArray[2] = nArray[2] + n5;
            ++n2;
        }
        if (itemDyedBlock == null) {
            return null;
        }
        // Average the colors, then scale so the strongest channel matches the average brightness
        int n6 = nArray[0] / n2;
        f = nArray[1] / n2;
        f2 = nArray[2] / n2;
        float f7 = (float) n / (float) n2;
        float f8 = Math.max(n6, Math.max(f, f2));
        // The scaled channels are packed as red shifted by 16, green by 8 and blue unshifted,
        // because the inner sum is shifted again before blue is added.
        itemDyedBlock.setColor(itemStack, (((int) ((float) n6 * f7 / f8) << 8) + (int) (f * f7 / f8) << 8) + (int) (f2 * f7 / f8));
        return itemStack;
    }

    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public boolean matches(CraftingContainer gridInventory, World world) {
        ItemStack itemStack = null;
        List arrayList = Lists.newArrayList();
        for (int i = 0; i < gridInventory.getSizeInventory(); ++i) {
            ItemStack itemStack2 = gridInventory.getStackInSlot(i);
            if (itemStack2 == null) continue;
            if (itemStack2.getItem() instanceof ArmorItem) {
                if (((ArmorItem) itemStack2.getItem()).getVariantType() != ArmorMaterial.LEATHER || itemStack != null) {
                    return false;
                }
                itemStack = itemStack2;
                continue;
            }
            if (itemStack2.getItem() == Items.dye) {
                arrayList.add(itemStack2);
                continue;
            }
            return false;
        }
        // True only for one leather armor piece plus at least one dye; the dyes are collected just
        // to test for emptiness.
        return itemStack != null && !arrayList.isEmpty();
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
    public ItemStack getRecipeOutput() {
        return null;
    }
}
