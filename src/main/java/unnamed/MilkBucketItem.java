/*
 * Defines a single-stack item whose right-click spends one unless the player is in creative mode,
 * clears the player's effects on the server only, and records a use stat; finishUsingItem instead
 * starts a 32-tick use with the DRINK action.
 */
package unnamed;

/**
 * Drunk like a potion. Finishing the drink clears every status effect on the server and gives
 * the empty bucket back.
 */
public class MilkBucketItem extends Item {
    public MilkBucketItem() {
        this.setMaxStackSize(1);
        this.setCreativeTab(ItemType.MISC);
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, PlayerEntity player) {
        if (!player.abilities.isCreativeMode) {
            --stack.count;
        }
        if (!world.isRemote) {
            player.clearEffects();
        }
        player.addStat(StatList.generalStats[Item.getIdFromItem(this)]);
        // Once the last one is spent, the empty bucket replaces the stack; a creative player keeps
        // the milk.
        return stack.count <= 0 ? new ItemStack(Items.bucket) : stack;
    }

    @Override
    public int getMaxItemUseDuration(ItemStack stack) {
        return 32;
    }

    @Override
    public UseAction getItemUseAction(ItemStack stack) {
        return UseAction.DRINK;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, World world, PlayerEntity player) {
        player.setActiveItem(stack, this.getMaxItemUseDuration(stack));
        return stack;
    }
}
