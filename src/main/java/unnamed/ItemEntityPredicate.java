package unnamed;

import com.google.common.base.Predicate;

final class ItemEntityPredicate implements Predicate<DamageSource2> {
    public boolean isItemEntity(final DamageSource2 entity) {
        // The entity must be a Container and alive. The type is checked first.
        return entity instanceof Container && entity.isEntityAlive();
    }

    ItemEntityPredicate() {
        super();
    }

    @Override
    public boolean apply(DamageSource2 obj) {
        return this.isItemEntity(obj);
    }

}
