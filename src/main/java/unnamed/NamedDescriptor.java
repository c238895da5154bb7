package unnamed;

/**
 * Exposes a name, a text component and whether the name is a custom one.
 */
public interface NamedDescriptor
{
	String getName();

	TextComponent getDisplayName();

	boolean hasCustomName();
}
