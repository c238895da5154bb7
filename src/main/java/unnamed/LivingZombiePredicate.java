/*
 * Guava predicate that accepts only ZombieVillagerConvert entities whose isAlive() returns false;
 * null and other entities give false.
 */
package unnamed;

import com.google.common.base.Predicate;

final class LivingZombiePredicate implements Predicate<Entity> {
    public boolean isLivingZombie(final Entity entity) {
        return entity instanceof ZombieVillagerConvert && !entity.isAlive();
    }

    @Override
    public boolean apply(final Entity input) {
        return this.isLivingZombie(input);
    }
}
