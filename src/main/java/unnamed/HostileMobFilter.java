/*
 * Guava predicate that accepts only living entities whose mob type is not UNDEAD; apply forwards
 * to isHostileMob.
 */
package unnamed;

import com.google.common.base.Predicate;

final class HostileMobFilter implements Predicate<Entity>
{
    @Override
    public boolean apply(Entity entityO)
    {
        return isHostileMob(entityO);
    }
    public boolean isHostileMob(Entity entity)
    {
        // Non-living entities, and null, fail the instanceof test and are rejected.
        return entity instanceof LivingEntity&&((LivingEntity)entity).getMobType()!= EntityMob.UNDEAD ;
    }

}
