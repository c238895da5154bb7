/*
 * A weighted spawn option holding an entity id and the tag data to apply to that entity. It is
 * stored as three tag entries: data, id and weight. Every constructor ends in the private one,
 * which replaces one particular id with a name. If data is present, that name comes from
 * EnumMinecartType through an integer in the data; otherwise it is a fixed string.
 */
package unnamed;

public class SpawnEntry extends WeightedEntry {
    final String entityId;
    final CompoundTag entityData;

    public SpawnEntry(CompoundTag compound) {
        this(compound.getCompound(StringTable.strings[0x3bf & 0x26b7]), compound.getString(Strings2.strings[~0x7a2e & 0x1bd3]), compound.getInt(StringTable.strings[~0x7d46 & 0x2ab8]));
    }

    /**
     * Uses weight 1.
     */
    public SpawnEntry(CompoundTag data, String id)
    {
        this(data, id, 1);
    }

    public CompoundTag toNbt()
    {
        CompoundTag nbt = new CompoundTag();
        nbt.put(StringTable.strings[~0x1148 & 0x2b7], this.entityData);
        nbt.putString(Strings2.strings[0x43f1 & 0x1d1], this.entityId);
        nbt.putInt(StringTable.strings[0x2be & 0x27f9], this.weight);
        return nbt;
    }

    private SpawnEntry(CompoundTag data, String id, int weight)
    {
        super(weight);

        // The data may be null only on this path. The data-based lookup reads a field from it, so
        // it is guarded.
        if(id.equals(StringTable.strings[0x17fb & 0xabd])) {
            if(data != null) {
            id = EnumMinecartType.getById(data.getInt(Strings2.strings[0x71d3 & 0x9d5])).getName();
            } else {
            id = GameStringTable.strings[0x324c & 0xec8];
            }
            }

            this.entityData = data;
        this.entityId = id;
        }
}
