/*
 * Persists one compound of per-chunk start tags. The read hook replaces the in-memory compound
 * with the stored sub-tag, and the write hook puts it back under a key. Keys come from
 * getChunkKey, so each chunk coordinate pair maps to one entry.
 */
package unnamed;

public class MapGenSaveData extends Task
{
    private CompoundTag data = new CompoundTag();

    public MapGenSaveData(String name)
    {
        super(name);
    }

    @Override
    public void onStart(CompoundTag nbt)
    {
        this.data = nbt.getCompound(Exceptions.strings[0x3aa & 0xbad]);
    }

    @Override
    public void onTick(CompoundTag nbt)
    {
        nbt.put(Exceptions.strings[~0x7c46 & 0x23ac], this.data);
    }

    public void saveChunk(CompoundTag tag, int chunkX, int chunkZ)
    {
        // The same coordinates always produce the same key, so saving a chunk again replaces its
        // earlier tag.
        this.data.put(getChunkKey(chunkX, chunkZ), tag);
    }

    public static String getChunkKey(int x, int z)
    {
        return Lang.strings[~0x7a26 & 0x3d4] + x + Lang.strings[0x257c & 0x1ec] + z + Lang.strings[0x817 & 0x40a3];
    }

    public CompoundTag getData()
    {
        return this.data;
    }
}
