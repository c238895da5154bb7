/*
 * The anvil's result slot, from which players can only take. Taking the result costs the menu's
 * maximumCost from foodLevel, except in creative mode. It then clears the first input and uses up
 * materialsUsed units of the second input, or all of it. Finally it resets the cost and, on the
 * server, may damage or remove the anvil block at pos. The slot relies on updateRepairOutput
 * having set maximumCost and materialsUsed for the item it shows.
 */
package unnamed;

class AnvilOutputSlot extends InventorySlot {
    final Vec3i pos;
    final World world;
    final ContainerAnvil anvil;

    @Override
    public boolean mayPlace(final ItemStack itemStack) {
        // Nothing can be put here; the slot only shows what the menu computed.
        return false;
    }

    AnvilOutputSlot(final ContainerAnvil containerRepair, final IContainerInventory inventory, final int index, final int x, final int y, final World world2, final Vec3i pos) {
        super(inventory, index, x, y);
        this.anvil = containerRepair;
        this.world = world2;
        this.pos = pos;
    }

    @Override
    public boolean canTakeItem(final PlayerEntity playerIn) {
        // Taking needs an item and a positive cost, and outside creative mode foodLevel must be at
        // least the cost. Example: a cost of 5 with foodLevel 4 blocks taking.
        return (playerIn.abilities.isCreativeMode || playerIn.foodLevel >= this.anvil.maximumCost) && this.anvil.maximumCost > 0 && this.hasItem();
    }

    @Override
    public void onPickup(final PlayerEntity playerIn, final ItemStack itemStack) {
        if(!playerIn.abilities.isCreativeMode) {
            playerIn.addFoodLevel(-this.anvil.maximumCost);
        }
        this.anvil.inputInventory.setInventorySlotContents(0, null);
        if(this.anvil.materialsUsed > 0) {
            final ItemStack itemstack2 = this.anvil.inputInventory.getStackInSlot(1);
            // A stack larger than the units used keeps the rest, and an equal or smaller one
            // empties the slot. Example: 5 units with 3 used leaves 2.
            if(itemstack2 != null && itemstack2.count > this.anvil.materialsUsed) {
                itemstack2.count -= this.anvil.materialsUsed;
                this.anvil.inputInventory.setInventorySlotContents(1, itemstack2);
            }
            else {
                this.anvil.inputInventory.setInventorySlotContents(1, null);
            }
        }
        else {
            this.anvil.inputInventory.setInventorySlotContents(1, null);
        }
        // A cost of 0 makes canTakeItem refuse until the inputs change again.
        this.anvil.maximumCost = 0;
        final BlockState iblockstate = this.world.getBlockState(this.pos);
        // the anvil has a 12% chance to take damage on each use
        if(!playerIn.abilities.isCreativeMode && !this.world.isRemote && iblockstate.getBlock() == Blocks.ANVIL && playerIn.getRandom().nextFloat() < 0.12f) {
            int i = iblockstate.getValue(AnvilBlock.damage).intValue();
            ++i;
            // Damage 0 and 1 step up to 1 and 2; from damage 2 the next step removes the anvil
            // instead of storing 3.
            if(i > 2) {
                this.world.setBlockToAir(this.pos);
                this.world.playEvent(1020, this.pos, 0);
            }
            else {
                this.world.setBlockState(this.pos, iblockstate.withProperty(AnvilBlock.damage, Integer.valueOf(i)), 2);
                this.world.playEvent(1021, this.pos, 0);
            }
        }
        else if(!this.world.isRemote) {
            // An undamaged server-side use plays the same event id as a damage step.
            this.world.playEvent(1021, this.pos, 0);
        }
    }
}
