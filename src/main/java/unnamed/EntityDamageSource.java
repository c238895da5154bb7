/*
 * Damage source tied to one entity, which it reports as the source, plus a true-damage flag set by
 * a chained setter. Its death message can also name the item the attacking entity holds.
 */
package unnamed;

public class EntityDamageSource extends DamageSource {
    private boolean trueDamage;
    protected Entity entity;

    @Override
    public Entity getSourceEntity() {
        return this.entity;
    }

    public EntityDamageSource(String damage, Entity entity) {
        super(damage);
        this.trueDamage = false;
        this.entity = entity;
    }

    @Override
    public boolean isProjectile() {
        // Ignores the inherited projectile flag: true only for a living entity that is not a
        // player, so a null or non-living entity gives false.
        return this.entity != null && this.entity instanceof LivingEntity && !(this.entity instanceof PlayerEntity);
    }

    @Override
    public TextComponent getDeathMessage(LivingEntity victim) {
        // Only a living entity has a main-hand item; for any other entity heldItem is null and the
        // shorter message is used.
        final ItemStack heldItem = this.entity instanceof LivingEntity ? ((LivingEntity) this.entity).getMainHandItem() : null;
        String key = Labels.strings[0x2db & 0x139b] + this.damageType;
        String extendedKey = key + Labels.strings[0x29c & 0x53fc];
        // The three-argument message needs a non-null stack that reports isBroken and an existing
        // extended key; otherwise only victim and entity are named.
        return heldItem != null && heldItem.isBroken() && TextUtil.hasKey(extendedKey) ? new TranslatableComponent(extendedKey, victim.getSpawnPacket(), this.entity.getSpawnPacket(), heldItem.getTextComponent()) : new TranslatableComponent(key, victim.getSpawnPacket(), this.entity.getSpawnPacket());
    }

    public EntityDamageSource setTrueDamage() {
        this.trueDamage = true;
        return this;
    }

    public boolean isTrueDamage() {
        return this.trueDamage;
    }
}
