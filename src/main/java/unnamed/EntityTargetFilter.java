/*
 * Guava predicate that accepts a living entity only if it is non-null, alive, and at a block
 * position the stored world reports as within bounds.
 */
package unnamed;

import com.google.common.base.Predicate;

class EntityTargetFilter implements Predicate<LivingEntity>
{
    final ServerWorld world;
    
    @Override
	public boolean apply(LivingEntity object)
    {
        return this.isTargetable(object);
    }

    public boolean isTargetable(LivingEntity target)
    {
        // The null and liveness checks come first, so the position lookup never runs on null.
        return target == null ? false : (!target.isAlive() ? false : this.world.isWithinBounds(target.getBlockPosition()));
    }

    EntityTargetFilter(ServerWorld worldIn)
    {
        this.world = worldIn;
    }
}
