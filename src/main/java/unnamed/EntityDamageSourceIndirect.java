/*
 * Damage source with two entities: entity, the true source returned by getTrueSource, and
 * immediateEntity, returned by getSourceEntity. Its death message names the immediate entity and
 * falls back to the true source.
 */
package unnamed;

public class EntityDamageSourceIndirect extends EntityDamageSource {
    private final Entity immediateEntity;

    @Override
    public Entity getTrueSource() {
        return this.entity;
    }

    public EntityDamageSourceIndirect(String string, Entity entity, Entity immediateEntity) {
        super(string, entity);
        this.immediateEntity = immediateEntity;
    }

    @Override
    public Entity getSourceEntity() {
        return this.immediateEntity;
    }

    @Override
    public TextComponent getDeathMessage(LivingEntity victim) {
        // Falls back to entity only when immediateEntity is null.
        final TextComponent sourceName = this.immediateEntity == null ? this.entity.getSpawnPacket() : this.immediateEntity.getSpawnPacket();
        // The item variant reads the immediate entity's main-hand stack, not the true source's.
        final ItemStack heldItem = this.immediateEntity instanceof LivingEntity ? ((LivingEntity) this.immediateEntity).getMainHandItem() : null;
        String key = Labels.strings[0x29b & 0x69b] + this.damageType;
        String extendedKey = key + Labels.strings[0x469c & ~0x4461];
        return heldItem != null && heldItem.isBroken() && TextUtil.hasKey(extendedKey) ? new TranslatableComponent(extendedKey, victim.getSpawnPacket(), sourceName, heldItem.getTextComponent()) : new TranslatableComponent(key, victim.getSpawnPacket(), sourceName);
    }
}
