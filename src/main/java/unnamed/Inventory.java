package unnamed;

/**
 * Exposes a ResourceName that can be read, replaced and tested.
 */
public interface Inventory extends IContainerInventory, EntityFactoryProvider
{
	ResourceName getName3();

	void setName(ResourceName name);

	boolean isNamed();
}
