/*
 * Wraps one item stack so that call() returns its name; insertItem passes it as a detail of its
 * crash report.
 */
package unnamed;

import java.util.concurrent.Callable;

class ItemNameCallable implements Callable {
	final ItemStack item;
	final PlayerInventory inventory;

	public String getItemName() {
		return this.item.getName();
	}

	@Override
	public Object call() {
		return this.getItemName();
	}

	ItemNameCallable(PlayerInventory inventory, ItemStack item) {
		this.inventory = inventory;
		this.item = item;
	}
}
