/*
 * Adapts a TileEntityWithData to the AbstractEntity interface. It hands position, world and
 * dirty-marking to the block entity that owns it. Its written form is only the owner's block
 * coordinates, and the point it reports is the centre of that block.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

class BlockDataManager extends AbstractEntity {
    final TileEntityWithData owner;

    @Override
    public void write(ByteBuf buf) {
        // Writes three ints in the order X, Y, Z, so a reader must take them back in that same
        // order.
        buf.writeInt(owner.pos.getX());
        buf.writeInt(owner.pos.getY());
        buf.writeInt(owner.pos.getZ());
    }

    BlockDataManager(TileEntityWithData tileEntity) {
        owner = tileEntity;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void flush() {
        owner.getWorld().markBlockDirty(owner.pos);
    }

    @Override
    public Vec3 getPlayer() {
        // Adds 0.5 on each axis to reach the block centre, e.g. block (2, 64, -3) gives (2.5,
        // 64.5, -2.5).
        return new Vec3(owner.pos.getX() + 0.5, owner.pos.getY() + 0.5, owner.pos.getZ() + 0.5);
    }

    @Override
    public Entity getWorld() {
        return null;
    }

    @Override
    public BlockPos getPosition() {
        return owner.pos;
    }

    @Override
    public World getServer() {
        return owner.getWorld();
    }

    @Override
    public void setLastCommand(String cmd) {
        super.setLastCommand(cmd);
        owner.removeFromWorld();
    }
}
