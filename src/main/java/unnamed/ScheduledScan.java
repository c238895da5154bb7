/*
 * Scans the column below pos from y - 1 downward, stopping at the first cell that the chunk does
 * not report as above its height map. For each BEACON block on the way, it queues a
 * ScheduledUpdate through ServerWorld.scheduleTask, so world must be a ServerWorld.
 */
package unnamed;

final class ScheduledScan implements Runnable {

    final Vec3i pos;
    final World world;

    @Override
    public void run() {
        Chunk chunk = world.getChunkFromPos(pos);
        // Walk down the column while the chunk still reports the position as open
        for (int y = pos.getY() - 1; y >= 0; --y) {
            Vec3i above = new Vec3i(pos.getX(), y, pos.getZ());
            if (!chunk.isAboveHeightMap(above)) {
                break;
            }
            if (world.getBlockStateAt(above).getBlock() == ObjectRegistry.BEACON) {
                ((ServerWorld) world).scheduleTask(new ScheduledUpdate(this, above));
            }
        }
    }

    ScheduledScan(World world, Vec3i pos) {
        this.world = world;
        this.pos = pos;
    }
}
