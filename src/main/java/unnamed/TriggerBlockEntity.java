/*
 * Ties a TriggerLogic to this block entity: ticks drive its update, its state is saved and loaded
 * with the block's NBT, and block events reach it before the base handler.
 */
package unnamed;

public class TriggerBlockEntity extends BlockEntityBase implements Tickable {
    private final SpawnerLogic trigger;

    public TriggerBlockEntity() {
        this.trigger = new TriggerLogic(this);
    }

    @Override
    public void readFromNbt(CompoundTag tag) {
        super.readFromNbt(tag);
        this.trigger.readFromNbt(tag);
    }

    @Override
    public void writeToNbt(CompoundTag tag) {
        super.writeToNbt(tag);
        this.trigger.writeToNbt(tag);
    }

    @Override
    public void tick() {
        this.trigger.update();
    }

    @Override
    public boolean triggerEvent(int id, int param) {
        // Events that the logic does not accept fall through to the base class.
        return this.trigger.receiveEvent(id) ? true : super.triggerEvent(id, param);
    }

    public SpawnerLogic getTrigger() {
        return this.trigger;
    }

    @Override
    public PacketListener getUpdatePacket() {
        CompoundTag tag = new CompoundTag();
        this.writeToNbt(tag);
        // The update payload is the full saved state minus one key, sent with type 1.
        tag.remove(Labels.strings[0x4afd & 0x71d]);
        return new PositionedPayload(this.pos, 1, tag);
    }

    @Override
    public boolean isTickable() {
        return true;
    }
}
