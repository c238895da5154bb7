/*
 * Links an entity id to a block position. write sends the id as a VarInt and then the position,
 * read takes them back in that same order, and handle dispatches the packet to the
 * ClientPacketVisitor overload for this type.
 */
package unnamed;

public class EntityLinkPacket implements PacketListener
{
    private int entityId;
    private BlockPos item;
    
    @Override
    public void read(final PacketBuffer buffer) {
        this.entityId = buffer.readVarInt();
        this.item = buffer.readBlockPos();
    }
    
    public void accept(final ClientPacketVisitor handler) {
        handler.visit(this);
    }
    
    public BlockPos getItem() {
        return this.item;
    }
    
    @Override
    public void write(final PacketBuffer buffer) {
        buffer.writeVarInt(this.entityId);
        buffer.writeBlockPos(this.item);
    }
    
    public EntityLinkPacket() {
    }
    
    public PlayerEntity resolveEntity(final World world) {
        // The receiver looks the id up in its own world, and the cast throws ClassCastException if
        // the entity found is not a PlayerEntity.
        return (PlayerEntity)world.getEntityById(this.entityId);
    }
    
    @Override
    public void handle(final PacketHandler packet) {
        this.accept((ClientPacketVisitor)packet);
    }
    
    public EntityLinkPacket(final PlayerEntity player, final BlockPos item) {
        this.entityId = player.getEntityId();
        this.item = item;
    }
}
