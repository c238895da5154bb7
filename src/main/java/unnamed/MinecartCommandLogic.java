package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * Ties the command block logic to a command block minecart: its position, world and entity id,
 * with the command and last output shown through the cart's watched values.
 */
class MinecartCommandLogic extends AbstractEntity {
    final RideableEntity owner;

    MinecartCommandLogic(RideableEntity owner) {
        this.owner = owner;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void write(ByteBuf buf) {
        buf.writeInt(this.owner.getEntityId());
    }

    @Override
    public void flush() {
        this.owner.getDataWatcher().updateObject(23, this.getLastCommand());
        this.owner.getDataWatcher().updateObject(24, NodeJsonAdapter.toJson(this.getPendingMessage()));
    }

    @Override
    public Vec3 getPlayer() {
        return new Vec3(this.owner.posX, this.owner.posY, this.owner.posZ);
    }

    @Override
    public Entity getWorld() {
        return this.owner;
    }

    @Override
    public BlockPos getPosition() {
        return new BlockPos(this.owner.posX, this.owner.posY + 0.5D, this.owner.posZ);
    }

    @Override
    public World getServer() {
        return this.owner.world;
    }
}
