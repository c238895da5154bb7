package unnamed;

import com.google.common.base.Predicate;

/**
 * Matches entities whose isEntityAlive is true. A null entity throws.
 */
final class AlivePredicate implements Predicate<DamageSource2> {
    public boolean isAlive(final DamageSource2 entity) {
        return entity.isEntityAlive();
    }

    AlivePredicate() {
        super();
    }

    @Override
    public boolean apply(DamageSource2 obj) {
        return this.isAlive(obj);
    }

}
