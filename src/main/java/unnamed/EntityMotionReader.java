/*
 * Callable that returns the entity's motion as vector text, read when call runs rather than when
 * it is built.
 */
package unnamed;

import java.util.concurrent.Callable;

class EntityMotionReader
implements Callable
{

	final Entity entity;

	@Override
	public Object call()
	{
		return describeMotion();
	}

	EntityMotionReader(Entity e)
	{
		entity = e;
	}

	public String describeMotion()
	{
		return new Vec3(entity.motionX, entity.motionY, entity.motionZ).toString();
	}
}
