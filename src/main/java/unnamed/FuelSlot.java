package unnamed;

class FuelSlot extends InventorySlot {
    private final PlayerEntity player;

    public static boolean isFuel(ItemStack item) {
        // Only potions and glass bottles count, and null is refused. PlayerContainer also uses
        // this to route quick moves.
        return item != null && (item.getItem() == Items.potion || item.getItem() == Items.glassBottle);
    }

    /**
     * Check if the stack is allowed to be placed in this slot.
     */
    @Override
    public boolean mayPlace(ItemStack stack) {
        return FuelSlot.isFuel(stack);
    }

    @Override
    public void onPickup(PlayerEntity entityPlayer, ItemStack itemStack) {
        // Awarded only for potions with a damage value above zero.
        if (itemStack.getItem() == Items.potion && itemStack.getDamage() > 0) {
            this.player.addStat(Achievements.potion);
        }

        super.onPickup(entityPlayer, itemStack);
    }

    public FuelSlot(PlayerEntity entityPlayer, IContainerInventory inventory, int slotIndex, int xPos, int yPos) {
        super(inventory, slotIndex, xPos, yPos);
        this.player = entityPlayer;
    }

    /**
     * Returns the maximum stack size for this slot.
     */
    @Override
    public int getSlotStackLimit() {
        // One item per slot.
        return 1;
    }
}
