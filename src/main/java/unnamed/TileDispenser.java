/*
 * A nine-slot container block entity; each slot holds either null or an ItemStack. split,
 * setInventorySlotContents and insertItem change slots and then call removeFromWorld. NBT stores
 * each filled slot as a compound tagged with its slot byte, plus an optional custom name.
 * pickRandomFilledSlot picks one of the filled slots with equal chance, or returns -1 when all are
 * empty.
 */
package unnamed;

import java.util.Random;

public class TileDispenser extends BaseContainerEntity implements IContainerInventory {
    private static final Random random = new Random();
    private ItemStack[] items = new ItemStack[9];
    protected String customName;

    @Override
    public ItemStack split(int slot, int amt) {
        if (items[slot] != null) {
            // Asking for at least the whole stack hands over the stack itself and empties the
            // slot.
            if (items[slot].count <= amt) {
                ItemStack entity = items[slot];
                items[slot] = null;
                removeFromWorld();
                return entity;
            } else {
                // Otherwise splits off the amount and clears the slot if its count reaches zero.
                ItemStack entity = items[slot].split(amt);
                if (items[slot].count == 0) {
                    items[slot] = null;
                }

                removeFromWorld();
                return entity;
            }
        } else {
            return null;
        }
    }

    @Override
    public ItemStack removeStackFromSlot(int slot) {
        // Unlike split, this empties the slot without calling removeFromWorld.
        if (items[slot] != null) {
            ItemStack entity = items[slot];
            items[slot] = null;
            return entity;
        } else {
            return null;
        }
    }

    @Override
    public Menu createEntity(PlayerInventory inv, PlayerEntity entity) {
        return new DispenserMenu(inv, this);
    }

    @Override
    public String getEntityName() {
        return Labels.strings[~0x7C46 & 0x476D];
    }

    @Override
    public String getName() {
        return hasCustomName() ? customName : Labels.strings[0x778 & ~0x6C57];
    }

    @Override
    public boolean isUsableByPlayer(PlayerEntity entity) {
        return world.getBlockEntity(pos) == this && (entity.distanceSqTo((double)pos.getX() + 0.5, (double)pos.getY() + 0.5, (double)pos.getZ() + 0.5) <= 64.0);
    }

    public int insertItem(ItemStack entity) {
        for (int entity2 = 0; entity2 < items.length; ++entity2) {
            // Puts the whole stack in the first empty slot and returns that slot's index, or -1
            // when all nine are full; it never merges with existing stacks.
            if (items[entity2] == null || items[entity2].getItem() == null) {
                setInventorySlotContents(entity2, entity);
                return entity2;
            }
        }

        return -1;
    }

    @Override
    public void openInventory(PlayerEntity entity) {

    }

    @Override
    public void closeInventory(PlayerEntity entity) {
    }

    @Override
    public int getSlotStackLimit(int id) {
        return 0;
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public boolean hasCustomName() {
        return customName != null;
    }

    @Override
    public void setInventorySlotContents(int slot, ItemStack i) {
        items[slot] = i;
        // Counts above 64 are cut down in place on the stack that was passed in.
        if (i != null && i.count > getInventoryStackLimit()) i.count = getInventoryStackLimit();
        removeFromWorld();
    }

    @Override
    public int getFieldCount() {
        return 0;
    }

    @Override
    public void setField(int id, int value) {

    }

    @Override
    public boolean isItemValidForSlot(int slot, ItemStack i) {
        return true;
    }

    // Reservoir sampling: each filled slot is equally likely to be chosen
    public int pickRandomFilledSlot() {
        int result = -1;
        int bound = 1;

        for(int slot = 0; slot < items.length; ++slot) {
            // bound grows with each filled slot, so the k-th filled slot replaces result with
            // chance 1/k; with three filled slots, each ends up with a 1/3 chance.
            if (items[slot] != null && random.nextInt(bound++) == 0) {
                result = slot;
            }
        }

        return result;
    }

    @Override
    public int getSizeInventory() {
        return 9;
    }

    public void setCustomName(String name) {
        customName = name;
    }

    @Override
    public void readFromNbt(CompoundTag tag) {
        super.readFromNbt(tag);
        ListTag list = tag.getList(StringPool.strings[0x1DF & 0x45DF], 10);
        // A fresh array, so any slot missing from the tag becomes empty.
        items = new ItemStack[getSizeInventory()];

        for(int i = 0; i < list.size(); ++i) {
            CompoundTag itemTag = list.getCompound(i);
            // & 255 reads the byte as unsigned, and indices outside 0 to 8 are skipped.
            int slot = itemTag.getByte(StringPool.strings[0x15E1 & ~0x7E14]) & 255;
            if (slot >= 0 && slot < items.length) {
                items[slot] = ItemStack.loadStack(itemTag);
            }
        }

        if (tag.hasType(StringPool.strings[0x2BF0 & 0x5E4], 8)) {
            customName = tag.getString(StringPool.strings[0x61E1 & 0x9E8]);
        }

    }

    @Override
    public void clear() {
        for (int i = 0; i < items.length; ++i) {
            items[i] = null;
        }

    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return items[slot];
    }

    @Override
    public void writeToNbt(CompoundTag tag) {
        super.writeToNbt(tag);
        ListTag list = new ListTag();

        for(int i = 0; i < items.length; ++i) {
            if (items[i] != null) {
                CompoundTag itemTag = new CompoundTag();
                // The slot index is stored as a byte, which readFromNbt reads back with & 255.
                itemTag.putByte(StringPool.strings[0x21E9 & 0x11E5], (byte)i);
                items[i].saveToTag(itemTag);
                list.add(itemTag);
            }
        }

        tag.put(StringPool.strings[0x3DF & ~0x4220], list);
        if (hasCustomName()) {
            tag.putString(StringPool.strings[0x41F4 & 0x7E3], customName);
        }

    }
}
