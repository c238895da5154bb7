/*
 * An inventory that limits per face which slots can be reached and whether items go in or out.
 */
package unnamed;

public interface ISidedInventory extends IContainerInventory {

    int[] getSlotsForFace(Direction2 side);

    boolean canInsertItem(int index, ItemStack itemStackIn, Direction2 direction);

    boolean canExtractItem(int index, ItemStack stack, Direction2 direction);
}
