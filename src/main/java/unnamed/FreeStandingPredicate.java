package unnamed;

import com.google.common.base.Predicate;

final class FreeStandingPredicate implements Predicate<DamageSource2> {
    /**
     * Matches only entities that are alive, riding nothing and ridden by nothing.
     */
    public boolean isFreeStanding(final DamageSource2 entity) {
        return entity.isEntityAlive() && entity.ridingEntity == null && entity.riddenByEntity == null;
    }

    FreeStandingPredicate() {
        super();
    }

    @Override
    public boolean apply(DamageSource2 obj) {
        return this.isFreeStanding(obj);
    }

}
