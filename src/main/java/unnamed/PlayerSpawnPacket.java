/*
 * Announces a player to the receiver. The constructor turns a PlayerEntity's position into
 * fixed-point ints and its angles into bytes, and takes the held item's id and the entity's
 * DataWatcher. write sends the fields and then the watcher's entries. read restores the fields and
 * keeps the decoded entries in attributes, leaving dataWatcher unset. handle routes the packet to
 * its ClientPacketVisitor overload.
 */
package unnamed;

import java.util.List;
import java.util.UUID;

public class PlayerSpawnPacket implements PacketListener
{
    private int entityId;
    private UUID uuid;
    private int posX;
    private int posZ;
    private int posY;
    private byte yaw;
    private byte pitch;
    private int itemId;
    private DataWatcher dataWatcher;
    private List<WatchedEntry> attributes;
    
    public PlayerSpawnPacket() {
    }
    
    public List<WatchedEntry> getAttributes() {
        // On the building side attributes starts null, so it is filled from the DataWatcher once
        // and then reused. After read the list is already set, and the watcher is not touched.
        if (this.attributes == null) {
            this.attributes = this.dataWatcher.getAllWatched();
        }
        return this.attributes;
    }
    
    @Override
    public void handle(final PacketHandler packet) {
        this.accept((ClientPacketVisitor)packet);
    }
    
    public int getPosZ() {
        return this.posZ;
    }
    
    public int getPosX() {
        return this.posX;
    }
    
    public int getEntityId() {
        return this.entityId;
    }
    
    public PlayerSpawnPacket(final PlayerEntity player) {
        this.entityId = player.getEntityId();
        this.uuid = player.getGameProfile().getId();
        // Fixed point with 32 steps per block, floored: 10.5 becomes 336, and -0.01 becomes -1
        // rather than 0.
        this.posX = MathHelper.floor(player.posX * 32.0);
        this.posZ = MathHelper.floor(player.posZ * 32.0);
        this.posY = MathHelper.floor(player.posY * 32.0);
        // An angle becomes 256 steps per turn, and the cast keeps the low byte: 90 degrees gives
        // 64, and 270 gives 192, which the byte holds as -64.
        this.yaw = (byte)(player.rotationYaw * 256.0f / 360.0f);
        this.pitch = (byte)(player.rotationPitch * 256.0f / 360.0f);
        final ItemStack stack = player.inventory.getCurrentItem();
        // When no item is held, the id sent is 0.
        this.itemId = ((stack == null) ? 0 : Item.getIdFromItem(stack.getItem()));
        this.dataWatcher = player.getDataWatcher();
    }
    
    public int getPosY() {
        return this.posY;
    }
    
    public byte getYaw() {
        return this.yaw;
    }
    
    public UUID getUuid() {
        return this.uuid;
    }
    
    public int getItemId() {
        return this.itemId;
    }
    
    @Override
    public void write(final PacketBuffer buffer) {
        buffer.writeVarInt(this.entityId);
        buffer.writeUuid(this.uuid);
        // The position goes out as X, Z, Y, and read must keep that order.
        buffer.writeInt(this.posX);
        buffer.writeInt(this.posZ);
        buffer.writeInt(this.posY);
        buffer.writeByte(this.yaw);
        buffer.writeByte(this.pitch);
        buffer.writeShort(this.itemId);
        this.dataWatcher.writeTo(buffer);
    }
    
    @Override
    public void read(final PacketBuffer buffer) {
        this.entityId = buffer.readVarInt();
        this.uuid = buffer.readUuid();
        this.posX = buffer.readInt();
        this.posZ = buffer.readInt();
        this.posY = buffer.readInt();
        this.yaw = buffer.readByte();
        this.pitch = buffer.readByte();
        this.itemId = buffer.readShort();
        this.attributes = DataWatcher.readWatchedListFromPacketBuffer(buffer);
    }
    
    public void accept(final ClientPacketVisitor handler) {
        handler.visit(this);
    }
    
    public byte getPitch() {
        return this.pitch;
    }
}
