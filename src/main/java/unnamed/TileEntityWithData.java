/*
 * A block entity that owns a BlockDataManager. It hands NBT loading and saving to the manager
 * after the base fields, and sends its full NBT as update payload type 2.
 */
package unnamed;

public class TileEntityWithData extends BlockEntityBase {
    /**
     * Built with this block entity as owner, so the manager takes position and world from here.
     */
    private final AbstractEntity dataManager = new BlockDataManager(this);

    public AbstractEntity getDataManager() {
        return dataManager;
    }

    @Override
    public void readFromNbt(CompoundTag tag) {
        super.readFromNbt(tag);
        dataManager.load(tag);
    }

    public CommandStore getDataWatcher() {
        return dataManager.getDataTable();
    }

    @Override
    public void writeToNbt(CompoundTag tag) {
        super.writeToNbt(tag);
        dataManager.save(tag);
    }

    @Override
    public boolean isTickable() {
        return true;
    }

    @Override
    public PacketListener getUpdatePacket() {
        CompoundTag tag = new CompoundTag();
        writeToNbt(tag);
        return new PositionedPayload(pos, 2, tag);
    }
}
