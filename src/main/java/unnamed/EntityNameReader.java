/*
 * Callable that returns the wrapped entity's name, looked up each time call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class EntityNameReader
implements Callable
{

	final Entity entity;

	EntityNameReader(Entity e)
	{
		entity = e;
	}

	public String getName()
	{
		return entity.getName();
	}

	@Override
	public Object call()
	{
		return getName();
	}
}
