/*
 * A boost goes through finishUsingItem, and only when the player rides a Chicken whose tame goal
 * reports isSlowing and at least 7 durability remains. It then starts the jump and damages the
 * stack.
 */
package unnamed;

/**
 * Steers a saddled pig. Using it while riding one that the player controls boosts the pig for a
 * while and costs 7 durability; when it breaks, the fishing rod is left.
 */
public class CarrotOnAStickItem extends Item {
    public CarrotOnAStickItem() {
        this.setCreativeTab(ItemType.TRANSPORT);
        this.setMaxStackSize(1);
        this.setMaxDamage(25);
    }

    @Override
    public boolean isFull3D() {
        return true;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, World world, PlayerEntity player) {
        if (player.isRiding() && player.ridingEntity instanceof Chicken) {
            MoveHelperGoal control = ((Chicken) player.ridingEntity).getTameGoal();
            // With 25 durability, a fresh stick gives three boosts: after 7, 14 and 21 damage only
            // 4 remain, which is below 7.
            if (control.isSlowing() && stack.getMaxDamage() - stack.getDamage() >= 7) {
                control.startJump();
                stack.damageItem(7, player);
                if (stack.count == 0) {
                    // The rod keeps the stick's tag, so a name or enchantment carries over.
                    ItemStack rod = new ItemStack(Items.fishingRod);
                    rod.setTag(stack.getTag());
                    return rod;
                }
            }
        }
        // Counts the use on every call that does not return the rod.
        player.addStat(StatList.generalStats[Item.getIdFromItem(this)]);
        return stack;
    }
}
