/*
 * Holds the jukebox's record stack, which may be null, and saves or loads it under a compound key;
 * loading also accepts a plain int item id.
 */
package unnamed;

public class TileEntityJukebox extends BlockEntityBase {

    private ItemStack record;

    public ItemStack getRecord() {
        return record;
    }

    public void setRecord(ItemStack record) {
        this.record = record;
        // Every change, including loads, goes through setRecord and so calls removeFromWorld.
        removeFromWorld();
    }

    @Override
    public void writeToNbt(CompoundTag tag) {
        super.writeToNbt(tag);
        if (getRecord() != null) {
            tag.put(Labels.strings[0x7ab & 0x3e9], getRecord().saveToTag(new CompoundTag()));
        }
    }

    @Override
    public void readFromNbt(CompoundTag tag) {
        super.readFromNbt(tag);
        // A stored compound wins; otherwise a positive int id gives a count-1 stack with damage 0,
        // and zero or a negative value leaves the record unset.
        if (tag.hasType(Labels.strings[0x3a9 & 0x4faf], 10)) {
            setRecord(ItemStack.loadStack(tag.getCompound(Labels.strings[0xbab & ~0x4c52])));
            return;
        }
        if (tag.getInt(Labels.strings[0x43ea & 0x37ae]) > 0) {
            setRecord(new ItemStack(Item.getById(tag.getInt(Labels.strings[0x3aa & 0x23af])), 1, 0));
        }
    }
}
