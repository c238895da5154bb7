package unnamed;

/**
 * entity is the originator, returned by getTrueSource. immediateEntity is the direct hitter,
 * returned by getSourceEntity.
 */
public class EntityDamageSourceIndirect extends EntityDamageSource {
    private final DamageSource2 immediateEntity;

    @Override
    public DamageSource2 getTrueSource() {
        return this.entity;
    }

    public EntityDamageSourceIndirect(String string, DamageSource2 entity, DamageSource2 immediateEntity) {
        super(string, entity);
        this.immediateEntity = immediateEntity;
    }

    @Override
    public DamageSource2 getSourceEntity() {
        return this.immediateEntity;
    }

    @Override
    public Packet3 getDeathMessage(LivingEntity victim) {
        // Falls back to the originator when there is no immediate entity. The held-item check
        // looks only at the immediate entity.
        final Packet3 sourceName = this.immediateEntity == null ? this.entity.getSpawnPacket() : this.immediateEntity.getSpawnPacket();
        final ItemStack heldItem = this.immediateEntity instanceof LivingEntity ? ((LivingEntity) this.immediateEntity).getMainHandItem() : null;
        String key = Labels.strings[0x29b & 0x69b] + this.damageType;
        String extendedKey = key + Labels.strings[0x469c & ~0x4461];
        return heldItem != null && heldItem.isBroken() && TextUtil.hasKey(extendedKey) ? new PacketSpawnPlain(extendedKey, victim.getSpawnPacket(), sourceName, heldItem.toChatComponent()) : new PacketSpawnPlain(key, victim.getSpawnPacket(), sourceName);
    }
}
