/*
 * Accepts an entity that is alive and living, has nothing in the equipment slot that
 * AbstractMonster.getTierFromItem picks for the stored stack, and is a persistent AbstractMonster,
 * an armor stand or a player.
 */
package unnamed;

import com.google.common.base.Predicate;

public class TargetablePredicate implements Predicate<Entity> {
    private final ItemStack team;

    public boolean isTargetable(final Entity entity) {
        if (!entity.isEntityAlive()) {
            return false;
        }
        if (!(entity instanceof LivingEntity)) {
            return false;
        }
        final LivingEntity living = (LivingEntity) entity;
        // For an AbstractMonster only isPersistent decides; the armor stand or player test applies
        // to any other living entity.
        return living.getEquipmentSlot(AbstractMonster.getTierFromItem(this.team)) == null && ((living instanceof AbstractMonster) ? ((AbstractMonster) living).isPersistent() : (living instanceof ArmorStand || living instanceof PlayerEntity));
    }

    @Override
    public boolean apply(Entity obj) {
        return this.isTargetable(obj);
    }

    public TargetablePredicate(final ItemStack stack) {
        super();
        this.team = stack;
    }

}
