/*
 * A crafting-table menu with a 3x3 grid, tied to a block position. The slots are result 0, grid 1
 * to 9, main inventory 10 to 36 and hotbar 37 to 45. Every grid change asks the recipe registry
 * for the result, and shift-clicks move stacks between these ranges. The menu stays usable only
 * near a crafting table, and on the server closing drops the grid contents at the player.
 */
package unnamed;

public class ContainerWorkbench extends Menu {

    public IContainerInventory resultInventory;
    private final Vec3i pos;
    private final World world;
    public CraftingContainer craftMatrix;

    /** The crafting table's screen provider keeps a block position. */
    public ContainerWorkbench(final PlayerInventory playerInventory, final World world, final BlockPos position) {
        this(playerInventory, world, new Vec3i(position));
    }

    public ContainerWorkbench(final PlayerInventory playerInventory, final World world, final Vec3i position) {
        this.craftMatrix = new CraftingContainer(this, 3, 3);
        this.resultInventory = new SingleSlotInventory();
        this.pos = position;
        this.world = world;
        // The result slot reads from craftMatrix and writes to resultInventory.
        this.addSlot(new FurnaceOutputSlot(playerInventory.owner, this.craftMatrix, this.resultInventory, 0, 124, 35));
        for(int i = 0; i < 3; ++i) {
            for(int j = 0; j < 3; ++j) {
                // Example: row 2, column 1 is grid index 7, drawn at x 48, y 53.
                this.addSlot(new InventorySlot(this.craftMatrix, j + i * 3, 30 + j * 18, 17 + i * 18));
            }
        }
        for(int i = 0; i < 3; ++i) {
            for(int j = 0; j < 9; ++j) {
                this.addSlot(new InventorySlot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }
        for(int i = 0; i < 9; ++i) {
            this.addSlot(new InventorySlot(playerInventory, i, 8 + i * 18, 142));
        }
        // Fills the result for whatever the grid holds when the menu is created.
        this.onCraftMatrixChanged(this.craftMatrix);
    }

    @Override
    public void onCraftMatrixChanged(final IContainerInventory container) {
        this.resultInventory.setInventorySlotContents(0, RecipeRegistry.getInstance().getCraftingResult(this.craftMatrix, this.world));
    }

    @Override
    public ItemStack transferStackInSlot(final PlayerEntity playerIn, final int index) {
        ItemStack itemStack2 = null;
        final InventorySlot slot = this.inventorySlots.get(index);
        if(slot != null && slot.hasItem()) {
            ItemStack itemStack3 = slot.getItem();
            itemStack2 = itemStack3.copy();
            if(index == 0) {
                // The result merges into the player slots 10..46, filling from the end.
                if(!this.mergeItemStack(itemStack3, 10, 46, true)) {
                    return null;
                }
                slot.onCraft(itemStack3, itemStack2);
            }
            else if(index >= 10 && index < 37) {
                // Main inventory stacks go to the hotbar.
                if(!this.mergeItemStack(itemStack3, 37, 46, false)) {
                    return null;
                }
            }
            else if(index >= 37 && index < 46) {
                // Hotbar stacks go to the main inventory.
                if(!this.mergeItemStack(itemStack3, 10, 37, false)) {
                    return null;
                }
            }
            else if(!this.mergeItemStack(itemStack3, 10, 46, false)) {
                // Grid slots 1 to 9 have no branch of their own and go anywhere in 10..46.
                return null;
            }
            if(itemStack3.count == 0) {
                slot.putItem(null);
            }
            else {
                slot.setChanged();
            }
            // An unchanged count means nothing moved, so null ends the shift-click.
            if(itemStack3.count == itemStack2.count) {
                return null;
            }
            slot.onPickup(playerIn, itemStack3);
        }
        return itemStack2;
    }

    @Override
    public boolean canInteractWith(final PlayerEntity player) {
        // The menu is usable only while the block is a crafting table and the player is within
        // squared distance 64 of its centre.
        return this.world.getBlockState(this.pos).getBlock() == Blocks.CRAFTING_TABLE && player.getDistanceSq(this.pos.getX() + 0.5, this.pos.getY() + 0.5, this.pos.getZ() + 0.5) <= 64.0;
    }

    @Override
    public boolean canMergeSlot(final ItemStack stack, final InventorySlot slotIn) {
        // Excludes the result slot from merging.
        return slotIn.container != this.resultInventory && super.canMergeSlot(stack, slotIn);
    }

    @Override
    public void onContainerClosed(final PlayerEntity player) {
        super.onContainerClosed(player);
        if(!this.world.isRemote) {
            for(int i = 0; i < 9; ++i) {
                final ItemStack itemstack = this.craftMatrix.removeStackFromSlot(i);
                if(itemstack != null) {
                    player.dropItemStack(itemstack, false);
                }
            }
        }
    }
}
