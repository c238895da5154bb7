/*
 * Receives menu updates: one property value, one slot, an inventory, or all stacks.
 */
package unnamed;

import java.util.List;

public interface IContainerListener {

    void sendWindowProperty(Menu menu, int property, int value);

    void sendContents(Menu menu, IContainerInventory inventory);

    void sendSlotContents(Menu menu, int slot, ItemStack stack);

    void sendAllContents(Menu menu, List<ItemStack> stacks);
}
