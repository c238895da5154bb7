/*
 * Adds a lock code, held as a ResourceName, to a container inventory: get it, replace it, or ask
 * whether the inventory is locked.
 */
package unnamed;

/**
 * Exposes a ResourceName that can be read, replaced and tested.
 */
public interface Inventory extends IContainerInventory, EntityFactoryProvider
{
	ResourceName getLockCode();

	void setLockCode(ResourceName name);

	boolean isLocked();
}
