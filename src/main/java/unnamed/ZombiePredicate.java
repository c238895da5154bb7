/*
 * Guava predicate accepting any ZombieVillagerConvert, subclasses included; null gives false
 * through instanceof.
 */
package unnamed;

import com.google.common.base.Predicate;

final class ZombiePredicate implements Predicate<Entity> {
    public boolean isZombie(final Entity entity) {
        return entity instanceof ZombieVillagerConvert;
    }

    @Override
    public boolean apply(final Entity input) {
        return this.isZombie(input);
    }
}
