/*
 * Accepts an entity that implements IContainerInventory and is alive; apply only delegates to
 * isItemEntity.
 */
package unnamed;

import com.google.common.base.Predicate;

final class ItemEntityPredicate implements Predicate<Entity> {
    public boolean isItemEntity(final Entity entity) {
        return entity instanceof IContainerInventory && entity.isEntityAlive();
    }

    ItemEntityPredicate() {
        super();
    }

    @Override
    public boolean apply(Entity obj) {
        return this.isItemEntity(obj);
    }

}
