/*
 * Wraps a single name string that can be written to and read from a CompoundTag. readFromNbt
 * returns the shared EMPTY instance when hasType reports no type-8 entry. isEmpty treats a null
 * name and a zero-length name alike.
 */
package unnamed;

public class ResourceName
{
	private final String name;
	public static final ResourceName EMPTY = new ResourceName(Lang.strings[0x2015 & 0x1c90]);

	public ResourceName(String nameIn)
	{
		this.name = nameIn;
	}

	public String getValue()
	{
		return this.name;
	}

	public boolean isEmpty()
	{
		return this.name == null || this.name.isEmpty();
	}

	public void writeToNbt(CompoundTag compound)
	{
		compound.putString(Captions.strings[0x14bb & 0x6bdb], this.name);
	}

	public static ResourceName readFromNbt(CompoundTag compound)
	{
		if (compound.hasType(Captions.strings[~0x6f24 & 0x69b], 8))
		{
			String s = compound.getString(Captions.strings[0x40bb & ~0x5864]);
			return new ResourceName(s);
		}
		else
		{
			return EMPTY;
		}
	}
}
