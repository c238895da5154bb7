/*
 * Runs on the server task queue for a position found by ScheduledScan: if the entity at pos is a
 * BeaconBlockEntity, runs its serverTick and then queues block event 1 through the scan's world.
 */
package unnamed;

class ScheduledUpdate implements Runnable {

    final Vec3i pos;
    final ScheduledScan parent;

    @Override
    public void run() {
        BlockEntityBase tile = parent.world.getBlockEntity(pos);
        if (tile instanceof BeaconBlockEntity) {
            ((BeaconBlockEntity) tile).serverTick();
            parent.world.addBlockEvent(pos, ObjectRegistry.BEACON, 1, 0);
        }
    }

    ScheduledUpdate(ScheduledScan scan, Vec3i pos) {
        parent = scan;
        this.pos = pos;
    }
}
