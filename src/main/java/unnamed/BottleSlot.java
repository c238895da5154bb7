/*
 * A slot that accepts furnace fuel or a bucket. A bucket is capped at one item in the slot, and
 * any other item falls back to the inherited stack limit.
 */
package unnamed;

public class BottleSlot extends InventorySlot {
    @Override
    public boolean mayPlace(ItemStack item) {
        return FurnaceBlockEntity.isItemFuel(item) || BottleSlot.isBottle(item);
    }

    public BottleSlot(IContainerInventory container, int slotIndex, int xPos, int yPos) {
        super(container, slotIndex, xPos, yPos);
    }

    /**
     * Null-safe check that is true only when the stack's item is the bucket item.
     */
    public static boolean isBottle(ItemStack item) {
        return item != null && item.getItem() != null && item.getItem() == Items.bucket;
    }

    @Override
    public int getItemStackLimit(ItemStack item) {
        return BottleSlot.isBottle(item) ? 1 : super.getItemStackLimit(item);
    }
}
