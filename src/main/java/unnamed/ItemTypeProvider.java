package unnamed;

/**
 * Exposes a ResourceName that can be read, replaced and tested.
 */
public interface ItemTypeProvider extends Container, EntityFactoryProvider
{
	ResourceName getResourceName();

	void setName(ResourceName name);

	boolean isNamed();
}
