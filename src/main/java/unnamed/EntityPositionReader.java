/*
 * Callable that returns the entity's position vector as text, evaluated on each call.
 */
package unnamed;

import java.util.concurrent.Callable;

class EntityPositionReader
implements Callable
{

	final Entity entity;

	EntityPositionReader(Entity e)
	{
		entity = e;
	}

	public String describePosition()
	{
		return entity.getPositionVector().toString();
	}

	@Override
	public Object call()
	{
		return describePosition();
	}
}
