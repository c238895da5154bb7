/*
 * A block entity that holds one item and a count. NBT saves the item by its registry name, while
 * the update packet replaces the name with the numeric item id.
 */
package unnamed;

public class EntityItemStack extends BlockEntityBase {
    private Item item;
    private int count;

    @Override
    public void writeToNbt(CompoundTag tag) {
        super.writeToNbt(tag);
        ResourceLocation identifier = Item.registry.getNameForObject(item);
        // An item with no registry name is written as a fixed fallback string.
        tag.putString(StringRepository.strings[0x445C & ~0x6FE3], (identifier == null ? StringPool.strings[~0x6FE5 & 0x6430] : identifier.toString()));
        tag.putInt(StringTable.strings[2034 & 0x51FA], count);
    }

    public int getCount() {
        return count;
    }

    @Override
    public PacketListener getUpdatePacket() {
        CompoundTag tag = new CompoundTag();
        writeToNbt(tag);
        // The packet form removes the name key and adds the numeric id, then ships the tag as
        // payload type 5.
        tag.remove(StringRepository.strings[0x1DD & 0x143C]);
        tag.putInt(StringRepository.strings[0x411E & 0x2A5C], Item.getIdFromItem(item));
        return new PositionedPayload(pos, 5, tag);
    }

    public EntityItemStack() {
    }

    public EntityItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    @Override
    public void readFromNbt(CompoundTag entity) {
        super.readFromNbt(entity);
        // Reads the item by name when a string tag is present and falls back to the numeric id
        // otherwise, so both the saved form and the packet form load.
        if (entity.hasType(StringRepository.strings[~0x3FE1 & 0x23DD], 8)) {
            item = Item.getByNameOrId(entity.getString(StringRepository.strings[0x403C & 0x245E]));
        } else {
            item = Item.getById(entity.getInt(StringRepository.strings[0xC3C & ~0x7FE1]));
        }

        count = entity.getInt(StringTable.strings[~0x3A09 & 0xBF3]);
    }

    public Item getItem() {
        return item;
    }

    public void setItemAndCount(Item item, int count) {
        this.item = item;
        this.count = count;
    }
}
