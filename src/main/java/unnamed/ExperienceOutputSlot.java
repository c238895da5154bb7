/*
 * An output-only slot that counts the items taken from it and turns that count into experience
 * orbs, scaled by the smelting experience value of the item. takeItem and onQuickCraft add to
 * pendingExperience, and onItemTaken spends it and resets it to zero. onPickup triggers
 * onItemTaken. It also awards the iron and cooked fish achievements for matching items.
 */
package unnamed;

public class ExperienceOutputSlot extends InventorySlot {
    /**
     * Number of items counted since the last onItemTaken, which resets it to zero.
     */
    private int pendingExperience;
    private final PlayerEntity player;

    public ExperienceOutputSlot(PlayerEntity entityPlayer, IContainerInventory container, int slotIndex, int xPos, int yPos) {
        super(container, slotIndex, xPos, yPos);
        this.player = entityPlayer;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return false;
    }

    @Override
    public ItemStack takeItem(int amount) {
        if (this.hasItem()) {
            // Counts only what can actually be removed: asking for 64 from a stack of 10 adds 10.
            this.pendingExperience += Math.min(amount, this.getItem().count);
        }

        return super.takeItem(amount);
    }

    @Override
    protected void onQuickCraft(ItemStack stack, int amount) {
        this.pendingExperience += amount;
        this.onItemTaken(stack);
    }

    @Override
    protected void onItemTaken(ItemStack stack) {
        stack.onItemUsed(this.player.world, this.player, this.pendingExperience);

        // Orbs are spawned only when the player's world is not remote.
        if (!this.player.world.isRemote) {
            int remaining = this.pendingExperience;
            float experience = SmeltingRegistry.getInstance().getExperience(stack);

            // Zero experience yields no orbs, and a value of 1 or more keeps the item count as the
            // point total.
            if (experience == 0.0F) {
                remaining = 0;
            } else if (experience < 1.0F) {
                // For example, 5 items at 0.35 each give 1.75, which floors to 1 and becomes 2
                // with probability 0.75.
                int rounded = MathHelper.floor((float) remaining * experience);

                // Rounds a fractional amount up with a matching probability
                if (rounded < MathHelper.ceil((float) remaining * experience) && Math.random() < (double) ((float) remaining * experience - (float) rounded)) {
                    ++rounded;
                }

                remaining = rounded;
            }

            // Splits the total into orbs whose sizes getXpSplit picks, until nothing remains.
            while (remaining > 0) {
                int split = ExperienceOrb.getXpSplit(remaining);
                remaining -= split;
                this.player.world.spawnEntity(new ExperienceOrb(this.player.world, this.player.posX, this.player.posY + 0.5D, this.player.posZ + 0.5D, split));
            }
        }

        // Cleared on both sides so that the next take starts from zero.
        this.pendingExperience = 0;

        if (stack.getItem() == Items.ironIngot) {
            this.player.addStat(Achievements.acquireIron);
        }

        if (stack.getItem() == Items.cookedFish) {
            this.player.addStat(Achievements.cookFish);
        }
    }

    @Override
    public void onPickup(PlayerEntity entityPlayer, ItemStack stack) {
        this.onItemTaken(stack);
        super.onPickup(entityPlayer, stack);
    }
}
