/*
 * Server-side listener that turns world events into packets for connected players. Block events go
 * to players in this world within 32 blocks, except the entity that caused them. Sounds and
 * particles go through the player list's nearby send, with a radius taken from the volume; entity
 * events use a 64-block radius, and level events go to every player. Entity add and remove go to
 * the world's block event handler and block breaks to its entity tracker; the other callbacks do
 * nothing.
 */
package unnamed;

public class PlayerEventBroadcaster implements LevelEventSink {
    private final GameBase server;
    private final ServerWorld world;

    @Override
    public void onEffect(int id, boolean force, double x, double y, double z, double offsetX, double offsetY, double offsetZ, int... args) {
    }

    @Override
    public void onBlockEvent(int entityId, BlockPos pos, int data) {
        for (NetworkPlayer player : this.server.getPlayerList().getPlayers()) {
            // Players in other worlds are skipped, and so is the entity whose id caused the event,
            // so it does not receive its own event.
            if (player != null && player.world == this.world && player.getEntityId() != entityId) {
                double dx = (double) pos.getX() - player.posX;
                double dy = (double) pos.getY() - player.posY;
                double dz = (double) pos.getZ() - player.posZ;
                // 1024 is 32 squared, so only players strictly closer than 32 blocks to the block
                // position get the packet.
                if (dx * dx + dy * dy + dz * dz < 1024.0D) {
                    player.connection.sendPacket(new ItemStackPacket(entityId, new Vec3i(pos), data));
                }
            }
        }
    }

    @Override
    public void onSound(String name, BlockPos pos) {
    }

    @Override
    public void onBlockEntityRemoved(Entity entity) {
        this.world.getBlockEventHandler().remove(entity);
    }

    @Override
    public void onBlockEntityAdded(Entity entity) {
        this.world.getBlockEventHandler().add(entity);
    }

    @Override
    public void onBlockBroken(BlockPos pos) {
        this.world.getEntityTracker().markBlockForUpdate(pos);
    }

    @Override
    public void onParticle(PlayerEntity player, String name, double x, double y, double z, float volume, float pitch) {
        // The radius is 16 blocks, or 16 times the volume when the volume exceeds 1; a volume of
        // 2.5 reaches 40 blocks. It is limited to this world's dimension.
        this.server.getPlayerList().sendToNearby(player, x, y, z, volume > 1.0F ? (double)(16.0F * volume) : 16.0D, this.world.provider.getDimensionId(), new NamedBounds(name, x, y, z, volume, pitch));
    }

    @Override
    public void onNamedSound(String name, double x, double y, double z, float volume, float pitch) {
        this.server.getPlayerList().sendToNearby(x, y, z, volume > 1.0F ? (double)(16.0F * volume) : 16.0D, this.world.provider.getDimensionId(), new NamedBounds(name, x, y, z, volume, pitch));
    }

    @Override
    public void onAreaUpdate(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
    }

    @Override
    public void onBlockChanged(BlockPos pos) {
    }

    @Override
    public void onEntityEvent(PlayerEntity player, int type, BlockPos pos, int data) {
        // Fixed 64-block radius in this world's dimension, with the event's last flag false,
        // unlike onLevelEvent.
        this.server.getPlayerList().sendToNearby(player, pos.getX(), pos.getY(), pos.getZ(), 64.0D, this.world.provider.getDimensionId(), new BlockEvent(type, pos, data, false));
    }

    @Override
    public void onLevelEvent(int type, BlockPos pos, int data) {
        // Goes to every player on the list, not limited by distance or dimension, with the last
        // flag set to true.
        this.server.getPlayerList().sendToAll(new BlockEvent(type, pos, data, true));
    }

    public PlayerEventBroadcaster(GameBase server, ServerWorld world) {
        this.server = server;
        this.world = world;
    }
}
