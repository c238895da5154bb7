/*
 * Merges two copies of the same damageable item into one repaired item. `matches` accepts exactly
 * two single-count stacks of one damageable item. `assemble` repeats that check and derives the
 * new damage from both stacks' remaining durability. `getRemainingItems` returns parent items, and
 * `getRecipeOutput` is null.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class RepairRecipe implements CraftingRecipe {
    @Override
    public int getPriority() {
        return 4;
    }

    @Override
    public ItemStack getRecipeOutput() {
        return null;
    }

    @Override
    public boolean matches(CraftingContainer gridInventory, World world) {
        List arrayList = Lists.newArrayList();
        for (int i = 0; i < gridInventory.getSizeInventory(); ++i) {
            ItemStack itemStack = gridInventory.getStackInSlot(i);
            if (itemStack == null) continue;
            arrayList.add(itemStack);
            // Each stack after the first is compared with the first one collected; a different
            // item, a count above 1 or a non-damageable item rejects the grid.
            if (arrayList.size() <= 1) continue;
            ItemStack itemStack2 = (ItemStack) arrayList.get(0);
            if (itemStack.getItem() == itemStack2.getItem() && itemStack2.count == 1 && itemStack.count == 1 && itemStack2.getItem().isDamageable()) continue;
            return false;
        }
        // Exactly two stacks are required, so one stack alone, or three matching stacks, fail.
        return arrayList.size() == 2;
    }

    @Override
    public ItemStack[] getRemainingItems(CraftingContainer gridInventory) {
        ItemStack[] itemStackArray = new ItemStack[gridInventory.getSizeInventory()];
        for (int i = 0; i < itemStackArray.length; ++i) {
            ItemStack itemStack;
            itemStack = gridInventory.getStackInSlot(i);
            if (itemStack == null || !itemStack.getItem().hasParent()) continue;
            itemStackArray[i] = new ItemStack(itemStack.getItem().getParent());
        }
        return itemStackArray;
    }

    @Override
    public ItemStack assemble(CraftingContainer gridInventory) {
        List arrayList = Lists.newArrayList();
        for (int i = 0; i < gridInventory.getSizeInventory(); ++i) {
            ItemStack itemStack = gridInventory.getStackInSlot(i);
            if (itemStack == null) continue;
            arrayList.add(itemStack);
            if (arrayList.size() <= 1) continue;
            ItemStack itemStack2 = (ItemStack) arrayList.get(0);
            if (itemStack.getItem() == itemStack2.getItem() && itemStack2.count == 1 && itemStack.count == 1 && itemStack2.getItem().isDamageable()) continue;
            return null;
        }
        if (arrayList.size() == 2) {
            int damage;
            ItemStack itemStack3 = (ItemStack) arrayList.get(0);
            ItemStack itemStack4 = (ItemStack) arrayList.get(1);
            if (itemStack3.getItem() == itemStack4.getItem() && itemStack3.count == 1 && itemStack4.count == 1 && itemStack3.getItem().isDamageable()) {
                // Combined remaining durability of both items plus a 5% bonus
                int durability = itemStack3.getItem().getMaxDamage() - itemStack3.getDamageValue() + (itemStack3.getItem().getMaxDamage() - itemStack4.getDamageValue()) + itemStack3.getItem().getMaxDamage() * 5 / 100;
                // Example: max damage 100 and damages 60 and 70 give durability 40 + 30 + 5 = 75,
                // so damage 25; damages 10 and 20 give 175, so damage -75, which is clamped to 0.
                damage = itemStack3.getItem().getMaxDamage() - durability;
                if (damage < 0) {
                    damage = 0;
                }
                return new ItemStack(itemStack3.getItem(), 1, damage);
            }
        }
        return null;
    }
}
