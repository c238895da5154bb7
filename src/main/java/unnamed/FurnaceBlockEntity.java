/*
 * Runs a three-slot smelter: slot 0 holds the input, slot 1 the fuel and slot 2 the output. On the
 * non-remote side, tick lights a new fuel item through getItemBurnTime when canSmelt allows,
 * advances cookTime and calls smeltItem once cookTime reaches cookTimeTotal. The four timers are
 * exposed by index through getSlotStackLimit and setField. The per-face slot tables and the insert
 * and extract checks govern automated transfer. Slots and timers are saved to NBT, and fuelTime is
 * rebuilt from the fuel slot on load.
 */
package unnamed;

public class FurnaceBlockEntity extends BaseContainerEntity implements ISidedInventory, Tickable {
    /**
     * Slot indexes reachable from each face: the sides reach only fuel, the top reaches only
     * input, and the bottom reaches output and then fuel.
     */
    private static final int[] SLOTS_FOR_SIDES = new int[]{1};
    private static final int[] SLOTS_FOR_DOWN = new int[]{2, 1};
    private static final int[] SLOTS_FOR_UP = new int[]{0};
    /**
     * A null entry marks an empty slot; the methods here set a slot to null once its count runs
     * out.
     */
    private ItemStack[] slots = new ItemStack[3];
    private int cookTime;
    private int cookTimeTotal;
    /**
     * Ticks left on the current fuel item, where any value above zero means burning; fuelTime
     * keeps the full value this count started from.
     */
    private int burnTimeLeft;
    private int fuelTime;
    private String customName;

    public FurnaceBlockEntity() {
    }

    @Override
    public ItemStack removeStackFromSlot(int index) {
        if (this.slots[index] != null) {
            ItemStack stack = this.slots[index];
            this.slots[index] = null;
            return stack;
        } else {
            return null;
        }
    }

    @Override
    public ItemStack split(int index, int count) {
        if (this.slots[index] != null) {
            ItemStack stack;
            // A request for at least the whole stack hands over the slot's own stack and empties
            // the slot; for example, a count of 5 with a request of 8 returns all 5.
            if (this.slots[index].count <= count) {
                stack = this.slots[index];
                this.slots[index] = null;
                return stack;
            } else {
                // Otherwise ItemStack.split takes count items off, and the zero check covers a
                // split that leaves nothing behind.
                stack = this.slots[index].split(count);
                if (this.slots[index].count == 0) {
                    this.slots[index] = null;
                }

                return stack;
            }
        } else {
            return null;
        }
    }

    @Override
    public int getFieldCount() {
        return 4;
    }

    @Override
    public void setField(int id, int value) {
        // The ids match getSlotStackLimit: 0 is burnTimeLeft, 1 fuelTime, 2 cookTime and 3
        // cookTimeTotal; any other id is ignored.
        switch (id) {
            case 0:
                this.burnTimeLeft = value;
                break;
            case 1:
                this.fuelTime = value;
                break;
            case 2:
                this.cookTime = value;
                break;
            case 3:
                this.cookTimeTotal = value;
        }

    }

    @Override
    public void readFromNbt(CompoundTag tag) {
        super.readFromNbt(tag);
        ListTag list = tag.getList(Lang.strings[0x31df & ~0x7c00], 10);
        // The array is rebuilt at the current slot count, and entries whose saved slot byte falls
        // outside it are skipped.
        this.slots = new ItemStack[this.getSizeInventory()];

        for(int i = 0; i < list.size(); ++i) {
            CompoundTag entry = list.getCompound(i);
            byte slot = entry.getByte(Lang.strings[0x23e5 & 0x41e1]);
            if (slot >= 0 && slot < this.slots.length) {
                this.slots[slot] = ItemStack.loadStack(entry);
            }
        }

        this.burnTimeLeft = tag.getShort(ColorStrings.strings[~0x4d9b & 0xae6]);
        this.cookTime = tag.getShort(ColorStrings.strings[0x4265 & 0x677]);
        this.cookTimeTotal = tag.getShort(ColorStrings.strings[0x4a66 & 0x23f6]);
        // writeToNbt does not store fuelTime, so it is recomputed from whatever sits in the fuel
        // slot after loading.
        this.fuelTime = getItemBurnTime(this.slots[1]);
        if (tag.hasType(Lang.strings[0x61fb & 0x9e0], 8)) {
            this.customName = tag.getString(Lang.strings[~0x761b & 0x27e8]);
        }

    }

    @Override
    public boolean hasCustomName() {
        return this.customName != null && this.customName.length() > 0;
    }

    @Override
    public void writeToNbt(CompoundTag tag) {
        super.writeToNbt(tag);
        // The timers are cast to short for saving, so a value above 32767 would not survive the
        // round trip intact.
        tag.putShort(ColorStrings.strings[0x366 & 0x2fd], (short)this.burnTimeLeft);
        tag.putShort(ColorStrings.strings[~0x7882 & 0x4265], (short)this.cookTime);
        tag.putShort(ColorStrings.strings[~0x1d99 & 0x1a66], (short)this.cookTimeTotal);
        ListTag list = new ListTag();

        for(int i = 0; i < this.slots.length; ++i) {
            if (this.slots[i] != null) {
                CompoundTag entry = new CompoundTag();
                entry.putByte(Lang.strings[0x1eb & 0x43e1], (byte)i);
                this.slots[i].saveToTag(entry);
                list.add(entry);
            }
        }

        tag.put(Lang.strings[~0x7220 & 0x1df], list);
        if (this.hasCustomName()) {
            tag.putString(Lang.strings[0x49e0 & 0x1fc], this.customName);
        }

    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    public boolean isBurning() {
        return this.burnTimeLeft > 0;
    }

    /**
     * Reads field 0, burnTimeLeft, through the indexed accessor, so a caller holding only the
     * inventory interface can test for burning.
     */
    public static boolean isBurning(IContainerInventory inventory) {
        return inventory.getSlotStackLimit(0) > 0;
    }

    @Override
    public void tick() {
        // Captured before the decrement so that a change in burning state during this tick can be
        // detected at the end.
        boolean wasBurning = this.isBurning();
        boolean changed = false;
        if (this.isBurning()) {
            --this.burnTimeLeft;
        }

        // Only the non-remote side lights fuel and advances smelting; the remote side only counts
        // the burn time down.
        if (!this.world.isRemote) {
            if (this.isBurning() || this.slots[1] != null && this.slots[0] != null) {
                // consume one fuel item to start burning again
                if (!this.isBurning() && this.canSmelt()) {
                    // Both timers take the fuel item's burn time, for example 1600 for coal; an
                    // item that is not fuel gives 0, so nothing is consumed and the furnace stays
                    // unlit.
                    this.fuelTime = this.burnTimeLeft = getItemBurnTime(this.slots[1]);
                    if (this.isBurning()) {
                        changed = true;
                        if (this.slots[1] != null) {
                            --this.slots[1].count;
                            if (this.slots[1].count == 0) {
                                // When the last fuel item is used up, its getParent item takes the
                                // slot if there is one; otherwise the slot empties.
                                Item containerItem = this.slots[1].getItem().getParent();
                                this.slots[1] = containerItem != null ? new ItemStack(containerItem) : null;
                            }
                        }
                    }
                }

                if (this.isBurning() && this.canSmelt()) {
                    ++this.cookTime;
                    // Smelting completes on the tick cookTime reaches cookTimeTotal, for example
                    // the 200th tick with getCookTime's value, and the total is then refreshed for
                    // the next input.
                    if (this.cookTime == this.cookTimeTotal) {
                        this.cookTime = 0;
                        this.cookTimeTotal = this.getCookTime(this.slots[0]);
                        this.smeltItem();
                        changed = true;
                    }
                } else {
                    // Losing the fire or a valid recipe while running resets progress at once.
                    this.cookTime = 0;
                }
            } else if (!this.isBurning() && this.cookTime > 0) {
                // With no fire and nothing to relight it, progress decays by two per tick and is
                // clamped at zero, for example 5, 3, 1, then 0.
                this.cookTime = MathHelper.clamp(this.cookTime - 2, 0, this.cookTimeTotal);
            }

            if (wasBurning != this.isBurning()) {
                changed = true;
                // The block's burning state is updated only on a transition, not on every tick.
                FurnaceBlock.setBurningState(this.isBurning(), this.world, this.pos);
            }
        }

        if (changed) {
            this.removeFromWorld();
        }

    }

    public int getCookTime(ItemStack stack) {
        return 200;
    }

    private boolean canSmelt() {
        if (this.slots[0] == null) {
            return false;
        } else {
            ItemStack result = SmeltingRegistry.getInstance().getSmeltingResult(this.slots[0]);
            // Smelting needs a recipe result and room for it. An empty output always fits, and a
            // different item or damage value never does. Otherwise the output count must be below
            // 64 and below its own max, or failing that below the result's max. For example, 63 of
            // a 64-stack item fits and 64 does not.
            return result == null ? false : (this.slots[2] == null ? true : (!this.slots[2].isSameItemSameDamage(result) ? false : (this.slots[2].count < this.getInventoryStackLimit() && this.slots[2].count < this.slots[2].getMaxStackSize() ? true : this.slots[2].count < result.getMaxStackSize())));
        }
    }

    public void smeltItem() {
        if (this.canSmelt()) {
            ItemStack result = SmeltingRegistry.getInstance().getSmeltingResult(this.slots[0]);
            if (this.slots[2] == null) {
                // An empty output receives a copy of the recipe result; a matching output grows by
                // exactly one.
                this.slots[2] = result.copy();
            } else if (this.slots[2].getItem() == result.getItem()) {
                ++this.slots[2].count;
            }

            // smelting a damage-1 sponge fills an empty bucket in the fuel slot
            if (this.slots[0].getItem() == Item.getByKey(Blocks.sponge) && this.slots[0].getDamage() == 1 && this.slots[1] != null && this.slots[1].getItem() == Items.bucket) {
                this.slots[1] = new ItemStack(Items.waterBucket);
            }

            // One input item is used per smelt, and reaching zero empties the slot.
            --this.slots[0].count;
            if (this.slots[0].count <= 0) {
                this.slots[0] = null;
            }
        }

    }

    public static int getItemBurnTime(ItemStack stack) {
        if (stack == null) {
            return 0;
        } else {
            Item item = stack.getItem();
            // The wooden slab check comes before the wood material check, so slabs burn for 150
            // ticks rather than the 300 of other wooden blocks.
            if (item instanceof BlockItem && Block.getBlockFromItem(item) != Blocks.air) {
                Block block = Block.getBlockFromItem(item);
                if (block == Blocks.woodenSlab) {
                    return 150;
                }

                if (block.getMaterial() == Material2.WOOD) {
                    return 300;
                }

                if (block == Blocks.coalBlock) {
                    return 16000;
                }
            }

            // Tools matched by a name string give 200. The remaining items are matched one by one,
            // for example 2400 for a blaze rod and 20000 for a lava bucket, and any unlisted item
            // gives 0.
            return item instanceof DiggerItem && ((DiggerItem)item).getDescriptionId().equals(ColorStrings.strings[~0x6c10 & 0x677]) ? 200 : (item instanceof SwordItem && ((SwordItem)item).getDescriptionId().equals(ColorStrings.strings[0x1e67 & 0x2277]) ? 200 : (item instanceof HoeItem && ((HoeItem)item).getMaterialName().equals(ColorStrings.strings[0x3267 & 0x4a6f]) ? 200 : (item == Items.stick ? 100 : (item == Items.coal ? 1600 : (item == Items.lavaBucket ? 20000 : (item == Item.getByKey(Blocks.sapling) ? 100 : (item == Items.blazeRod ? 2400 : 0)))))));
        }
    }

    public static boolean isItemFuel(ItemStack stack) {
        return getItemBurnTime(stack) > 0;
    }

    @Override
    public boolean isUsableByPlayer(PlayerEntity player) {
        // Usable only while this object is still the block entity at its position and the player
        // is within 8 blocks of the block's center, since 64 is compared with the squared
        // distance.
        return this.world.getBlockEntity(this.pos) != this ? false : player.getDistanceSq((double)this.pos.getX() + 0.5D, (double)this.pos.getY() + 0.5D, (double)this.pos.getZ() + 0.5D) <= 64.0D;
    }

    @Override
    public void openInventory(PlayerEntity player) {
    }

    @Override
    public void closeInventory(PlayerEntity player) {
    }

    @Override
    public boolean isItemValidForSlot(int index, ItemStack stack) {
        // The output slot accepts nothing, the fuel slot takes fuel or a bottle, and the input
        // slot takes anything.
        return index == 2 ? false : (index != 1 ? true : isItemFuel(stack) || BottleSlot.isBottle(stack));
    }

    @Override
    public int[] getSlotsForFace(Direction2 side) {
        return side == Direction2.DOWN ? SLOTS_FOR_DOWN : (side == Direction2.UP ? SLOTS_FOR_UP : SLOTS_FOR_SIDES);
    }

    @Override
    public boolean canInsertItem(int index, ItemStack stack, Direction2 direction) {
        return this.isItemValidForSlot(index, stack);
    }

    @Override
    public boolean canExtractItem(int index, ItemStack stack, Direction2 direction) {
        // From below, the fuel slot yields only empty or water buckets, so unburnt fuel stays in
        // place; every other extraction is allowed.
        if (direction == Direction2.DOWN && index == 1) {
            Item item = stack.getItem();
            if (item != Items.waterBucket && item != Items.bucket) {
                return false;
            }
        }

        return true;
    }

    @Override
    public ItemStack getStackInSlot(int index) {
        return this.slots[index];
    }

    @Override
    public String getEntityName() {
        return ColorStrings.strings[~0x6897 & 0x26e];
    }

    @Override
    public int getSizeInventory() {
        return this.slots.length;
    }

    @Override
    public void setInventorySlotContents(int index, ItemStack stack) {
        // Computed before the slot is overwritten, so it compares the incoming stack with the old
        // one.
        boolean sameStack = stack != null && stack.isSameItemSameDamage(this.slots[index]) && ItemStack.tagsEqual(stack, this.slots[index]);
        this.slots[index] = stack;
        // An oversized stack is trimmed in place, for example from 80 to 64.
        if (stack != null && stack.count > this.getInventoryStackLimit()) {
            stack.count = this.getInventoryStackLimit();
        }

        // A different item in the input slot restarts cooking with a fresh total, while topping up
        // the same item keeps progress.
        if (index == 0 && !sameStack) {
            this.cookTimeTotal = this.getCookTime(stack);
            this.cookTime = 0;
            this.removeFromWorld();
        }

    }

    @Override
    public Menu createEntity(PlayerInventory playerInventory, PlayerEntity playerEntity) {
        return new FurnaceMenu(playerInventory, this);
    }

    @Override
    public int getSlotStackLimit(int id) {
        switch (id) {
            case 0:
                // Uses the same index scheme as setField.
                return burnTimeLeft;
            case 1:
                return fuelTime;
            case 2:
                return cookTime;
            case 3:
                return cookTimeTotal;
            default:
                return 0;
        }
    }

    @Override
    public String getName() {
        return this.hasCustomName() ? this.customName : ColorStrings.strings[0x2e63 & 0x1363];
    }

    @Override
    public void clear() {
        for(int i = 0; i < this.slots.length; ++i) {
            this.slots[i] = null;
        }

    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }
}
