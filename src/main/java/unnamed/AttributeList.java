/*
 * Carries an entity id and a list of attribute snapshots (each a name, base value and modifiers)
 * and converts them to and from a PacketBuffer. The sending side builds it from live attribute
 * instances. The receiving side fills it with read(), and handle() passes it to a
 * ClientPacketVisitor. read() and write() share one field order: varint id, int count, then per
 * attribute a name, a double base and a varint modifier count, then each modifier's UUID, double
 * amount and byte operation.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

public class AttributeList implements PacketListener {
    private int entityId;
    /**
     * Filled by the constructor or by read(). read() appends rather than replaces, so reading
     * twice into one instance accumulates entries. getAttributes() returns this same list.
     */
    private final List<AttributeSnapshot> attributes = Lists.newArrayList();

    public AttributeList() {
    }

    public AttributeList(int entityId, Collection<AttributeInstance> states) {
        this.entityId = entityId;
        for (AttributeInstance aInstance : states) {
            attributes.add(new AttributeSnapshot(aInstance.getAttribute().getName(), aInstance.getBaseValue(), aInstance.getModifiers()));
        }
    }

    public int getEntityId() {
        return entityId;
    }

    public List<AttributeSnapshot> getAttributes() {
        return attributes;
    }

    @Override
    public void handle(PacketHandler handler) {
        handle((ClientPacketVisitor) handler);
    }

    public void handle(ClientPacketVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void read(PacketBuffer buffer) {
        this.entityId = buffer.readVarInt();
        int size = buffer.readInt();
        for (int i = 0; i < size; i++) {
            String key = buffer.readString(64);
            double base = buffer.readDouble();
            List mods = Lists.newArrayList();
            int size2 = buffer.readVarInt();
            for (int j = 0; j < size2; j++) {
                UUID uid = buffer.readUuid();
                // The modifier name is not on the wire, so every decoded modifier gets the same
                // fixed table entry as its name. Its UUID, amount and operation come from the
                // stream in that order.
                mods.add(new AttributeModifier(uid, StringTable2.strings[~0x7d43 & 0xfe], buffer.readDouble(), buffer.readByte()));
            }
            this.attributes.add(new AttributeSnapshot(key, base, mods));
        }
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(this.entityId);
        buffer.writeInt(this.attributes.size());
        for (AttributeSnapshot snapshot : this.attributes) {
            buffer.writeString(snapshot.getKey());
            buffer.writeDouble(snapshot.getBase());
            buffer.writeVarInt(snapshot.getModifiers().size());
            for (AttributeModifier mod : snapshot.getModifiers()) {
                buffer.writeUuid(mod.getId());
                buffer.writeDouble(mod.getAmount());
                buffer.writeByte(mod.getOperation());
            }
        }
    }

}
