/*
 * An output-only slot for a crafting result. When the result is taken, it passes the counted
 * amount to the stack's onItemUsed, awards achievements by item, and then consumes one item from
 * each occupied slot of the crafting grid. Leftover items that RecipeRegistry reports for the grid
 * go back into emptied grid slots, or else to the player's inventory, and are dropped when
 * insertItem fails. takeItem and onQuickCraft add to pendingExperience, which onItemTaken spends
 * and resets.
 */
package unnamed;

public class FurnaceOutputSlot extends InventorySlot {
    private int pendingExperience;
    private final PlayerEntity player;
    private final CraftingContainer craftingInput;

    @Override
    protected void onQuickCraft(ItemStack stack, int amount) {
        this.pendingExperience += amount;
        this.onItemTaken(stack);
    }

    @Override
    protected void onItemTaken(ItemStack stack) {
        // onItemUsed runs only when at least one item was counted.
        if (this.pendingExperience > 0) {
            stack.onItemUsed(this.player.world, this.player, this.pendingExperience);
        }

        this.pendingExperience = 0;

        if (stack.getItem() == Item.getByKey(Blocks.craftingTable)) {
            this.player.addStat(Achievements.buildWorkBench);
        }

        if (stack.getItem() instanceof PickaxeItem) {
            this.player.addStat(Achievements.buildPickaxe);
        }

        if (stack.getItem() == Item.getByKey(Blocks.furnace)) {
            this.player.addStat(Achievements.buildFurnace);
        }

        if (stack.getItem() instanceof HoeItem) {
            this.player.addStat(Achievements.buildHoe);
        }

        if (stack.getItem() == Items.bread) {
            this.player.addStat(Achievements.makeBread);
        }

        if (stack.getItem() == Items.cake) {
            this.player.addStat(Achievements.bakeCake);
        }

        // A pickaxe of any tier other than wood also earns this stat, on top of the plain pickaxe
        // stat above.
        if (stack.getItem() instanceof PickaxeItem && ((PickaxeItem) stack.getItem()).getTier() != Material.WOOD) {
            this.player.addStat(Achievements.buildBetterPickaxe);
        }

        if (stack.getItem() instanceof SwordItem) {
            this.player.addStat(Achievements.buildSword);
        }

        if (stack.getItem() == Item.getByKey(Blocks.enchantingTable)) {
            this.player.addStat(Achievements.enchantments);
        }

        if (stack.getItem() == Item.getByKey(Blocks.bookshelf)) {
            this.player.addStat(Achievements.bookcase);
        }

        // Only the golden apple with damage value 1 counts.
        if (stack.getItem() == Items.goldenApple && stack.getDamage() == 1) {
            this.player.addStat(Achievements.overpowered);
        }
    }

    @Override
    public ItemStack takeItem(int amount) {
        if (this.hasItem()) {
            // Counts at most the size of the stack in the slot.
            this.pendingExperience += Math.min(amount, this.getItem().count);
        }

        return super.takeItem(amount);
    }

    @Override
    public void onPickup(PlayerEntity entityPlayer, ItemStack stack) {
        this.onItemTaken(stack);
        // The leftovers are computed before any grid slot is consumed, so they reflect the full
        // grid.
        ItemStack[] remainingItems = RecipeRegistry.getInstance().getRemainingItems(this.craftingInput, entityPlayer.world);

        // Each index of the leftover array is used as a grid slot index.
        for (int i = 0; i < remainingItems.length; ++i) {
            ItemStack inputStack = this.craftingInput.getStackInSlot(i);
            ItemStack remaining = remainingItems[i];

            if (inputStack != null) {
                this.craftingInput.split(i, 1);
            }

            if (remaining != null) {
                // A leftover fills its grid slot only if consuming one item emptied it; for
                // example, a one-item stack is replaced by its leftover, while a larger stack
                // keeps its items and the leftover goes to the player.
                if (this.craftingInput.getStackInSlot(i) == null) {
                    this.craftingInput.setInventorySlotContents(i, remaining);
                } else if (!this.player.inventory.insertItem(remaining)) {
                    this.player.dropItemStack(remaining, false);
                }
            }
        }
    }

    public FurnaceOutputSlot(PlayerEntity player, CraftingContainer craftingInput, IContainerInventory container, int slotIndex, int xPos, int yPos) {
        super(container, slotIndex, xPos, yPos);
        this.player = player;
        this.craftingInput = craftingInput;
    }

    /**
     * Check if the stack is allowed to be placed in this slot.
     */
    @Override
    public boolean mayPlace(ItemStack stack) {
        return false;
    }
}
