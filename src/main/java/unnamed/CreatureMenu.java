package unnamed;

/**
 * A horse's inventory: the saddle, the armour (only horses wear it) and, for a horse carrying a
 * chest, fifteen slots, above the player's inventory.
 */
public class CreatureMenu extends Menu {

    private final IContainerInventory creatureInventory;
    private final GeneticCreature creature;

    public CreatureMenu(IContainerInventory playerInventory, IContainerInventory creatureInventory, final GeneticCreature creature, PlayerEntity player) {
        this.creatureInventory = creatureInventory;
        this.creature = creature;
        creatureInventory.openInventory(player);
        this.addSlot(new InventorySlot(creatureInventory, 0, 8, 18) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return super.mayPlace(stack) && stack.getItem() == Items.saddle && !this.hasItem();
            }
        });
        this.addSlot(new InventorySlot(creatureInventory, 1, 8, 36) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return super.mayPlace(stack) && creature.isWild() && GeneticCreature.isTypeItem(stack.getItem());
            }

            @Override
            public boolean isActive() {
                return creature.isWild();
            }
        });

        if (creature.hasChest()) {
            for (int row = 0; row < 3; ++row) {
                for (int column = 0; column < 5; ++column) {
                    this.addSlot(new InventorySlot(creatureInventory, 2 + column + row * 5, 80 + column * 18, 18 + row * 18));
                }
            }
        }

        this.addPlayerSlots(playerInventory, 8, 84);
    }

    @Override
    public boolean canInteractWith(PlayerEntity player) {
        return this.creatureInventory.isUsableByPlayer(player) && this.creature.isEntityAlive() && this.creature.getDistanceToEntity(player) < 8.0F;
    }

    /** The creature's slots go to the player; the player's go to armour, saddle, then the chest. */
    @Override
    public ItemStack transferStackInSlot(PlayerEntity player, int index) {
        return this.transferStack(player, index, false, (slot, stack, original) -> {
            int size = this.creatureInventory.getSizeInventory();

            if (index < size) {
                return this.mergeItemStack(stack, size, this.inventorySlots.size(), true);
            } else if (this.getSlot(1).mayPlace(stack) && !this.getSlot(1).hasItem()) {
                return this.mergeItemStack(stack, 1, 2, false);
            } else if (this.getSlot(0).mayPlace(stack)) {
                return this.mergeItemStack(stack, 0, 1, false);
            }

            return size > 2 && this.mergeItemStack(stack, 2, size, false);
        });
    }

    @Override
    public void onContainerClosed(PlayerEntity player) {
        super.onContainerClosed(player);
        this.creatureInventory.closeInventory(player);
    }
}
