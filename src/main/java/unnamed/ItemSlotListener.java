/*
 * Container listener that acts only on single-slot changes, passing the stack and slot index to
 * the owner's player controller. Window property updates and bulk content updates are ignored.
 */
package unnamed;

import java.util.List;

public class ItemSlotListener implements IContainerListener {
	private final GameClient2 owner;

	public ItemSlotListener(GameClient2 owner) {
		this.owner = owner;
	}

	@Override
	public void sendWindowProperty(Menu containerIn, int varToUpdate, int newValue) {}

	@Override
	public void sendContents(Menu containerToSend, IContainerInventory contentsList) {}

	@Override
	public void sendAllContents(Menu containerToSend, List<ItemStack> itemsList) {}

	@Override
	public void sendSlotContents(Menu containerToSend, int slotInd, ItemStack stack) {
		owner.playerController.setSlotStack(stack, slotInd);
	}
}
