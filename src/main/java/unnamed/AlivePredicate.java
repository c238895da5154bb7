/*
 * Guava predicate that accepts an entity exactly when its isEntityAlive check returns true; apply
 * only delegates to isAlive.
 */
package unnamed;

import com.google.common.base.Predicate;

final class AlivePredicate implements Predicate<Entity> {
    public boolean isAlive(final Entity entity) {
        return entity.isEntityAlive();
    }

    AlivePredicate() {
        super();
    }

    @Override
    public boolean apply(Entity obj) {
        return this.isAlive(obj);
    }

}
