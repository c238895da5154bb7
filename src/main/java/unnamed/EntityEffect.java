/*
 * Describes a status effect on an entity: effect id, amplifier, duration and a flag byte. On the
 * sending side these are narrowed from an EffectInstance, and the receiving side reads them back
 * field by field. read() and write() both use the order entity id, effect, amplifier, duration,
 * flag.
 */
package unnamed;

public class EntityEffect implements PacketListener {
    private int entityId;
    private byte effectId;
    private byte amplifier;
    private int duration;
    private byte ambient;

    public EntityEffect() {
    }

    public EntityEffect(int entityId, EffectInstance effect) {
        this.entityId = entityId;
        // Masking and casting keep only the low eight bits. An id of 200 is stored as the byte
        // -56, and & 0xFF recovers 200.
        this.effectId = (byte) (effect.getEffectId() & 255);
        this.amplifier = (byte) (effect.getAmplifier() & 255);
        // Durations are capped at Short.MAX_VALUE (32767), the value isInfinite() checks for. A
        // duration of 40000 is therefore sent as 32767 and reads as infinite.
        if (effect.getDuration() > Short.MAX_VALUE) {
            this.duration = Short.MAX_VALUE;
        } else {
            this.duration = effect.getDuration();
        }
        // The flag byte is 1 when the effect reports itself visible, else 0.
        this.ambient = (byte) (effect.isVisible() ? 1 : 0);
    }

    public int getEntityId() {
        return entityId;
    }

    public byte getEffectId() {
        return effectId;
    }

    public byte getAmplifier() {
        return amplifier;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isAmbient() {
        return ambient != 0;
    }

    public boolean isInfinite() {
        return this.duration == Short.MAX_VALUE;
    }

    @Override
    public void read(PacketBuffer buffer) {
        entityId = buffer.readVarInt();
        effectId = buffer.readByte();
        amplifier = buffer.readByte();
        duration = buffer.readVarInt();
        ambient = buffer.readByte();
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(entityId);
        buffer.writeByte(effectId);
        buffer.writeByte(amplifier);
        buffer.writeVarInt(duration);
        buffer.writeByte(ambient);
    }

    @Override
    public void handle(PacketHandler handler) {
        handle((ClientPacketVisitor) handler);
    }

    public void handle(ClientPacketVisitor visitor) {
        visitor.visit(this);
    }
}
