/*
 * Moves items one at a time between a five-slot hopper and the inventories next to it. Each
 * non-remote tick counts transferCooldown down. Once the count is no longer positive,
 * transferItems pushes one item toward the facing direction, then pulls one item from the
 * inventory above, or picks up dropped items there when no inventory is found. The static helpers
 * insertStack, insertIntoSlot and findInventory are shared by pushing, pulling and pickup, and
 * they honor the per-face slots of sided inventories. A successful move sets an 8-tick cooldown.
 */
package unnamed;

import java.util.List;

public class HopperBlockEntity extends BaseContainerEntity implements Locatable, Tickable {
    private ItemStack[] slots = new ItemStack[5];
    private String customName;
    /**
     * Ticks until the next transfer attempt; the starting value of -1 lets the first tick try at
     * once.
     */
    private int transferCooldown = -1;

    public HopperBlockEntity() {
    }

    @Override
    public void readFromNbt(CompoundTag tag) {
        super.readFromNbt(tag);
        ListTag list = tag.getList(Lang.strings[0xbdf & ~0x7a20], 10);
        // The array is rebuilt at the current slot count, and saved entries whose slot byte falls
        // outside it are skipped.
        this.slots = new ItemStack[this.getSizeInventory()];
        if (tag.hasType(Lang.strings[~0x7a11 & 0x6bf1], 8)) {
            this.customName = tag.getString(Lang.strings[~0x401f & 0x41e7]);
        }

        this.transferCooldown = tag.getInt(Labels.strings[0x1267 & ~0x14b2]);

        for(int i = 0; i < list.size(); ++i) {
            CompoundTag entry = list.getCompound(i);
            byte slot = entry.getByte(Lang.strings[0x9eb & 0x3e1]);
            if (slot >= 0 && slot < this.slots.length) {
                this.slots[slot] = ItemStack.loadStack(entry);
            }
        }

    }

    @Override
    public void writeToNbt(CompoundTag tag) {
        super.writeToNbt(tag);
        ListTag list = new ListTag();

        for(int i = 0; i < this.slots.length; ++i) {
            if (this.slots[i] != null) {
                CompoundTag entry = new CompoundTag();
                entry.putByte(Lang.strings[~0x5e1e & 0x57e9], (byte)i);
                this.slots[i].saveToTag(entry);
                list.add(entry);
            }
        }

        tag.put(Lang.strings[0x41df & 0x13df], list);
        tag.putInt(Labels.strings[0x6ee7 & 0x1255], this.transferCooldown);
        if (this.hasCustomName()) {
            tag.putString(Lang.strings[0x9ea & 0x21e5], this.customName);
        }

    }

    @Override
    public void removeFromWorld() {
        super.removeFromWorld();
    }

    @Override
    public int getSlotStackLimit(int id) {
        return 0;
    }

    @Override
    public void tick() {
        if (this.world != null && !this.world.isRemote) {
            // A count of zero or less is reset to 0 before transferring, so a long idle period
            // never leaves a large negative value.
            --this.transferCooldown;
            if (!this.isOnCooldown()) {
                this.setCooldown(0);
                this.transferItems();
            }

        }
    }

    public boolean transferItems() {
        if (this.world != null && !this.world.isRemote) {
            // Transfers happen only while BlockChest.isPoweredMeta accepts the hopper's metadata.
            if (!this.isOnCooldown() && BlockChest.isPoweredMeta(this.getMeta())) {
                boolean transferred = false;
                if (!this.isEmpty()) {
                    transferred = this.pushItems();
                }

                if (!this.isInventoryFullSlots()) {
                    // pullItems is evaluated first, so pulling still runs after a successful push,
                    // and one tick can move two items.
                    transferred = pullItems(this) || transferred;
                }

                if (transferred) {
                    // Any move sets an 8-tick wait before the next attempt.
                    this.setCooldown(8);
                    this.removeFromWorld();
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    private boolean isEmpty() {
        ItemStack[] stacks = this.slots;
        int length = stacks.length;

        for(int i = 0; i < length; ++i) {
            ItemStack stack = stacks[i];
            if (stack != null) {
                return false;
            }
        }

        return true;
    }

    private boolean isInventoryFullSlots() {
        ItemStack[] stacks = this.slots;
        int length = stacks.length;

        for(int i = 0; i < length; ++i) {
            ItemStack stack = stacks[i];
            // Full means every slot holds a stack at its own max size; any empty slot or short
            // stack means there is still room.
            if (stack == null || stack.count != stack.getMaxStackSize()) {
                return false;
            }
        }

        return true;
    }

    private boolean isInventoryFull(IContainerInventory inventory, Direction2 side) {
        if (inventory instanceof ISidedInventory) {
            ISidedInventory sidedInventory = (ISidedInventory)inventory;
            // A sided inventory is judged only by the slots open on the given face.
            int[] slotIndices = sidedInventory.getSlotsForFace(side);

            for(int i = 0; i < slotIndices.length; ++i) {
                ItemStack stack = sidedInventory.getStackInSlot(slotIndices[i]);
                if (stack == null || stack.count != stack.getMaxStackSize()) {
                    return false;
                }
            }
        } else {
            int size = inventory.getSizeInventory();

            for(int i = 0; i < size; ++i) {
                ItemStack stack = inventory.getStackInSlot(i);
                if (stack == null || stack.count != stack.getMaxStackSize()) {
                    return false;
                }
            }
        }

        return true;
    }

    private static boolean isInventoryEmpty(IContainerInventory inventory, Direction2 side) {
        if (inventory instanceof ISidedInventory) {
            ISidedInventory sidedInventory = (ISidedInventory)inventory;
            int[] slotIndices = sidedInventory.getSlotsForFace(side);

            for(int i = 0; i < slotIndices.length; ++i) {
                if (sidedInventory.getStackInSlot(slotIndices[i]) != null) {
                    return false;
                }
            }
        } else {
            int size = inventory.getSizeInventory();

            for(int i = 0; i < size; ++i) {
                if (inventory.getStackInSlot(i) != null) {
                    return false;
                }
            }
        }

        return true;
    }

    private IContainerInventory getInventoryAtSource() {
        Direction2 facing = BlockChest.getFacingFromMeta(this.getMeta());
        // The neighbor one block away along the facing direction taken from the metadata.
        return findInventory(this.getWorld(), this.pos.getX() + facing.getOffsetX(), this.pos.getY() + facing.getOffsetY(), this.pos.getZ() + facing.getOffsetZ());
    }

    public static boolean pullItems(Locatable hopper) {
        // The source is the block space one above the hopper's center.
        IContainerInventory source = getInventoryAt(hopper);
        if (source != null) {
            // Items are taken through the source's bottom face, so a sided source exposes only the
            // slots it offers downward.
            Direction2 side = Direction2.DOWN;
            if (isInventoryEmpty(source, side)) {
                return false;
            }

            if (source instanceof ISidedInventory) {
                int[] slotIndices = ((ISidedInventory)source).getSlotsForFace(side);

                for(int i = 0; i < slotIndices.length; ++i) {
                    // Stops at the first slot that yields an item, so at most one item is pulled
                    // per call.
                    if (pullSlot(hopper, source, slotIndices[i], side)) {
                        return true;
                    }
                }
            } else {
                int size = source.getSizeInventory();

                for(int i = 0; i < size; ++i) {
                    if (pullSlot(hopper, source, i, side)) {
                        return true;
                    }
                }
            }
        } else {
            // no inventory above: pick up dropped items instead
            for (DroppedItem droppedItem : getItemEntitiesAbove(hopper.getWorld(), hopper.getExtentX(), hopper.getExtentY() + 1.0D, hopper.getExtentZ())) {
                if (pullItemEntity(hopper, droppedItem)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean pullItemEntity(IContainerInventory inventory, DroppedItem droppedItem) {
        boolean pickedUp = false;
        if (droppedItem == null) {
            return false;
        } else {
            // A copy of the entity's stack is inserted with no side, so every slot is tried, and
            // whatever remains is written back to the entity.
            ItemStack remainder = insertStack(inventory, droppedItem.getItem().copy(), null);
            if (remainder != null && remainder.count != 0) {
                droppedItem.setItem(remainder);
            } else {
                pickedUp = true;
                droppedItem.updateStates();
            }

            return pickedUp;
        }
    }

    private static boolean pullSlot(Locatable hopper, IContainerInventory source, int index, Direction2 side) {
        ItemStack stack = source.getStackInSlot(index);
        if (stack != null && canTakeFromSlot(source, stack, index, side)) {
            ItemStack original = stack.copy();
            // One item is split off and offered to the hopper; if it does not fit, the saved copy
            // restores the slot as it was before the split.
            ItemStack remainder = insertStack(hopper, source.split(index, 1), null);
            if (remainder == null || remainder.count == 0) {
                source.removeFromWorld();
                return true;
            }

            source.setInventorySlotContents(index, original);
        }

        return false;
    }

    public static ItemStack insertStack(IContainerInventory inventory, ItemStack stack, Direction2 side) {
        // A side selects the face's slots of a sided inventory; with a null side, or with a plain
        // inventory, every slot is tried in order until the stack runs out.
        if (inventory instanceof ISidedInventory && side != null) {
            int[] slotIndices = ((ISidedInventory)inventory).getSlotsForFace(side);

            for(int i = 0; i < slotIndices.length && stack != null && stack.count > 0; ++i) {
                stack = insertIntoSlot(inventory, stack, slotIndices[i], side);
            }
        } else {
            int size = inventory.getSizeInventory();

            for(int i = 0; i < size && stack != null && stack.count > 0; ++i) {
                stack = insertIntoSlot(inventory, stack, i, side);
            }
        }

        // A fully used stack is returned as null, though callers still check for both null and
        // zero.
        if (stack != null && stack.count == 0) {
            stack = null;
        }

        return stack;
    }

    private static boolean canPlaceInSlot(IContainerInventory inventory, ItemStack stack, int index, Direction2 side) {
        return !inventory.isItemValidForSlot(index, stack) ? false : !(inventory instanceof ISidedInventory) || ((ISidedInventory)inventory).canInsertItem(index, stack, side);
    }

    private static boolean canTakeFromSlot(IContainerInventory inventory, ItemStack stack, int index, Direction2 side) {
        return !(inventory instanceof ISidedInventory) || ((ISidedInventory)inventory).canExtractItem(index, stack, side);
    }

    private static ItemStack insertIntoSlot(IContainerInventory inventory, ItemStack stack, int index, Direction2 side) {
        ItemStack existing = inventory.getStackInSlot(index);
        if (canPlaceInSlot(inventory, stack, index, side)) {
            boolean changed = false;
            // An empty slot takes the stack object itself, which leaves nothing to return.
            if (existing == null) {
                inventory.setInventorySlotContents(index, stack);
                stack = null;
                changed = true;
            } else if (canStack(existing, stack)) {
                // Merging fills up to the stack's max; for example, 60 existing, 10 incoming and a
                // max of 64 moves 4 and returns 6.
                int space = stack.getMaxStackSize() - existing.count;
                int moved = Math.min(stack.count, space);
                stack.count -= moved;
                existing.count += moved;
                changed = moved > 0;
            }

            if (changed) {
                if (inventory instanceof HopperBlockEntity) {
                    HopperBlockEntity hopper = (HopperBlockEntity)inventory;
                    // A receiving hopper that is about to transfer again is held back to 8 ticks,
                    // so an item it just received is not passed on at once.
                    if (hopper.isCooldownLow()) {
                        hopper.setCooldown(8);
                    }

                    inventory.removeFromWorld();
                }

                inventory.removeFromWorld();
            }
        }

        return stack;
    }

    private boolean pushItems() {
        IContainerInventory target = this.getInventoryAtSource();
        if (target == null) {
            return false;
        } else {
            // The target is reached through its face that points back toward the hopper.
            Direction2 side = BlockChest.getFacingFromMeta(this.getMeta()).getOpposite();
            if (this.isInventoryFull(target, side)) {
                return false;
            } else {
                // Tries slots in order and stops at the first item accepted whole, so one item
                // moves per push.
                for(int i = 0; i < this.getSizeInventory(); ++i) {
                    if (this.getStackInSlot(i) != null) {
                        ItemStack original = this.getStackInSlot(i).copy();
                        ItemStack remainder = insertStack(target, this.split(i, 1), side);
                        if (remainder == null || remainder.count == 0) {
                            target.removeFromWorld();
                            return true;
                        }

                        // The slot is restored from the copy taken before the split.
                        this.setInventorySlotContents(i, original);
                    }
                }

                return false;
            }
        }
    }

    private static boolean canStack(ItemStack first, ItemStack second) {
        // Stacks only with the same item, the same damage value and equal tags, and only while the
        // existing stack is not above its max.
        return first.getItem() != second.getItem() ? false : (first.getDamage() != second.getDamage() ? false : (first.count > first.getMaxStackSize() ? false : ItemStack.tagsEqual(first, second)));
    }

    @Override
    public double getExtentX() {
        // The extent coordinates are the center of the hopper's block.
        return (double)this.pos.getX() + 0.5D;
    }

    @Override
    public double getExtentY() {
        return (double)this.pos.getY() + 0.5D;
    }

    @Override
    public double getExtentZ() {
        return (double)this.pos.getZ() + 0.5D;
    }

    public void setCooldown(int cooldown) {
        this.transferCooldown = cooldown;
    }

    public boolean isOnCooldown() {
        return this.transferCooldown > 0;
    }

    public boolean isCooldownLow() {
        return this.transferCooldown <= 1;
    }

    @Override
    public boolean hasCustomName() {
        return this.customName != null && this.customName.length() > 0;
    }

    public static IContainerInventory getInventoryAt(Locatable hopper) {
        // The lookup point is one block above the hopper's center.
        return findInventory(hopper.getWorld(), hopper.getExtentX(), hopper.getExtentY() + 1.0D, hopper.getExtentZ());
    }

    public static List<DroppedItem> getItemEntitiesAbove(World world, double x, double y, double z) {
        // Searches a one-block cube centered on the point for live dropped items.
        return world.getEntitiesOfType(DroppedItem.class, new AxisAlignedBox(x - 0.5D, y - 0.5D, z - 0.5D, x + 0.5D, y + 0.5D, z + 0.5D), EntityPredicates.alive);
    }

    public static IContainerInventory findInventory(World world, double x, double y, double z) {
        IContainerInventory inventory = null;
        // Coordinates are floored to the containing block, so -0.5 becomes -1.
        int blockX = MathHelper.floor(x);
        int blockY = MathHelper.floor(y);
        int blockZ = MathHelper.floor(z);
        BlockPos blockPos = new BlockPos(blockX, blockY, blockZ);
        Block block = world.getBlockState(blockPos).getBlock();
        // A block entity is considered only when the block reports isTransparent.
        if (block.isTransparent()) {
            BlockEntityBase blockEntity = world.getBlockEntity(blockPos);
            if (blockEntity instanceof IContainerInventory) {
                inventory = (IContainerInventory)blockEntity;
                // For a chest whose block is a WireBlock, the inventory comes from
                // WireBlock.getInventory instead of the block entity.
                if (inventory instanceof ChestTileEntity && block instanceof WireBlock) {
                    inventory = ((WireBlock)block).getInventory(world, blockPos);
                }
            }
        }

        // fall back to a random entity at that spot that is an inventory
        if (inventory == null) {
            List entities = world.getEntitiesExcluding((Entity)null, new AxisAlignedBox(x - 0.5D, y - 0.5D, z - 0.5D, x + 0.5D, y + 0.5D, z + 0.5D), EntityPredicates.itemEntity);
            if (entities.size() > 0) {
                // When several entities match, one is chosen at random through the world's random
                // source.
                inventory = (IContainerInventory)entities.get(world.random.nextInt(entities.size()));
            }
        }

        return inventory;
    }

    @Override
    public boolean isUsableByPlayer(PlayerEntity player) {
        // Usable only while this object is still the block entity at its position and the player
        // is within 8 blocks of the block's center.
        return this.world.getBlockEntity(this.pos) != this ? false : player.getDistanceSq((double)this.pos.getX() + 0.5D, (double)this.pos.getY() + 0.5D, (double)this.pos.getZ() + 0.5D) <= 64.0D;
    }

    @Override
    public int getSizeInventory() {
        return this.slots.length;
    }

    @Override
    public void openInventory(PlayerEntity player) {
    }

    @Override
    public void closeInventory(PlayerEntity player) {
    }

    @Override
    public boolean isItemValidForSlot(int index, ItemStack stack) {
        return true;
    }

    @Override
    public ItemStack getStackInSlot(int index) {
        return this.slots[index];
    }

    @Override
    public ItemStack split(int index, int count) {
        // A request for at least the whole stack hands over the slot's own stack and empties the
        // slot; a smaller request is split off the stack.
        if (this.slots[index] != null) {
            ItemStack stack;
            if (this.slots[index].count <= count) {
                stack = this.slots[index];
                this.slots[index] = null;
                return stack;
            } else {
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
    public void setInventorySlotContents(int index, ItemStack stack) {
        this.slots[index] = stack;
        // An oversized stack is trimmed in place to 64.
        if (stack != null && stack.count > this.getInventoryStackLimit()) {
            stack.count = this.getInventoryStackLimit();
        }

    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public Menu createEntity(PlayerInventory playerInventory, PlayerEntity playerEntity) {
        return new HopperMenu(playerInventory, this, playerEntity);
    }

    @Override
    public String getEntityName() {
        return Labels.strings[0x646 & ~0x7cb8];
    }

    @Override
    public String getName() {
        return this.hasCustomName() ? this.customName : Strings.strings[~0x742c & 0x2732];
    }

    @Override
    public int getFieldCount() {
        // The hopper exposes no indexed fields, so getSlotStackLimit always returns 0 and setField
        // ignores its input.
        return 0;
    }

    @Override
    public void setField(int id, int value) {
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

    /** The same as pullItemEntity (the hopper minecart's name for it). */
    public static boolean suckItemIntoHopper(IContainerInventory inventory, DroppedItem droppedItem) {
        return pullItemEntity(inventory, droppedItem);
    }
}
