/*
 * Adapts SpawnerLogic to a TriggerBlockEntity by supplying that block entity's world and position
 * and by routing delays and entry changes back to its block.
 */
package unnamed;

class TriggerLogic extends SpawnerLogic {
    final TriggerBlockEntity blockEntity;

    TriggerLogic(TriggerBlockEntity triggerBlockEntity) {
        this.blockEntity = triggerBlockEntity;
    }

    @Override
    public void tickDelay(int delay) {
        // The delay is passed as the first parameter of a block event on the trigger block.
        this.blockEntity.world.addBlockEvent(this.blockEntity.pos, Blocks.triggerBlock, delay, 0);
    }

    @Override
    public void setNextEntry(SpawnEntry next) {
        super.setNextEntry(next);
        // The world may be null, in which case no block update is requested.
        if (this.getWorld() != null) {
            this.getWorld().markBlockForUpdate(this.blockEntity.pos);
        }

    }

    @Override
    public World getWorld() {
        return this.blockEntity.world;
    }

    @Override
    public Vec3i getPos() {
        return this.blockEntity.pos;
    }
}
