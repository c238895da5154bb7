package unnamed;

/**
 * Exposes a name, a text component and a solidity flag.
 */
public interface NamedDescriptor
{
	String getName();

	TextComponent getMaterial();

	boolean isSolid();
}
