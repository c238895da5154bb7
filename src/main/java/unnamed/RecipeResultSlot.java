/*
 * The result slot of a FurnaceInventory, from which items can only be taken. Taking counts the
 * items for onItemUsed, then pays for the current trade by removing the trade's buy counts from
 * the two input slots in either order. A successful payment calls handlePacket on the controller,
 * adds a stat and writes both inputs back through setInventorySlotContents, which makes the
 * inventory recompute its result.
 */
package unnamed;

public class RecipeResultSlot extends InventorySlot {
    private final FurnaceInventory furnaceSlots;
    private int pendingExperience;
    private final EntityController recipeMaker;
    private final PlayerEntity player;

    @Override
    public void onPickup(PlayerEntity entityPlayer, ItemStack stack) {
        this.onItemTaken(stack);
        MerchantTrade recipe = this.furnaceSlots.getCurrentRecipe();

        if (recipe != null) {
            ItemStack first = this.furnaceSlots.getStackInSlot(0);
            ItemStack second = this.furnaceSlots.getStackInSlot(1);

            // The second call swaps the inputs, so the trade matches whichever slot holds its
            // first item.
            if (this.tryConsume(recipe, first, second) || this.tryConsume(recipe, second, first)) {
                this.recipeMaker.handlePacket(recipe);
                entityPlayer.addStat(StatList.deathStat);

                // Stacks that were emptied become null before they are stored back.
                if (first != null && first.count <= 0) {
                    first = null;
                }

                if (second != null && second.count <= 0) {
                    second = null;
                }

                // Each write to an input slot triggers updateResult, so slot 2 is refreshed for
                // the new inputs.
                this.furnaceSlots.setInventorySlotContents(0, first);
                this.furnaceSlots.setInventorySlotContents(1, second);
            }
        }
    }

    @Override
    protected void onQuickCraft(ItemStack stack, int amount) {
        this.pendingExperience += amount;
        this.onItemTaken(stack);
    }

    /**
     * Subtracts counts directly from the given stacks; for example, buyA of 3 against an input of
     * 5 leaves 2. A trade without a second item matches only when the second input is empty.
     */
    private boolean tryConsume(MerchantTrade recipe, ItemStack first, ItemStack second) {
        ItemStack buyA = recipe.getBuyStackA();
        ItemStack buyB = recipe.getBuyStackB();

        if (first != null && first.getItem() == buyA.getItem()) {
            if (buyB != null && second != null && buyB.getItem() == second.getItem()) {
                first.count -= buyA.count;
                second.count -= buyB.count;
                return true;
            }

            if (buyB == null && second == null) {
                first.count -= buyA.count;
                return true;
            }
        }

        return false;
    }

    public RecipeResultSlot(PlayerEntity player, EntityController recipeMaker, FurnaceInventory furnaceSlots, int slotIndex, int xPos, int yPos) {
        super(furnaceSlots, slotIndex, xPos, yPos);
        this.player = player;
        this.recipeMaker = recipeMaker;
        this.furnaceSlots = furnaceSlots;
    }

    /**
     * Check if the stack is allowed to be placed in this slot.
     */
    @Override
    public boolean mayPlace(ItemStack stack) {
        return false;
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
    protected void onItemTaken(ItemStack stack) {
        // Called even when the count is zero, and the count is reset afterwards.
        stack.onItemUsed(this.player.world, this.player, this.pendingExperience);
        this.pendingExperience = 0;
    }
}
