/*
 * Callable that builds a text line for an entity from its registry name and canonical class name,
 * joined with table strings; call returns describe.
 */
package unnamed;

import java.util.concurrent.Callable;

class EntityDescriber
implements Callable
{

	final Entity entity;

	EntityDescriber(Entity e)
	{
		entity = e;
	}

	public String describe()
	{
		return EntityRegistry.getNameOf(entity) + Strings2.strings[0x1417 & 0x2067]
				+ entity.getClass().getCanonicalName() + Strings2.strings[0x545f & 0x847];
	}

	@Override
	public Object call()
	{
		return describe();
	}
}
