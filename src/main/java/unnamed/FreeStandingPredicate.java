/*
 * Accepts an entity that is alive, rides nothing and has no rider; apply only delegates to
 * isFreeStanding.
 */
package unnamed;

import com.google.common.base.Predicate;

final class FreeStandingPredicate implements Predicate<Entity> {
    public boolean isFreeStanding(final Entity entity) {
        return entity.isEntityAlive() && entity.ridingEntity == null && entity.rider == null;
    }

    FreeStandingPredicate() {
        super();
    }

    @Override
    public boolean apply(Entity obj) {
        return this.isFreeStanding(obj);
    }

}
