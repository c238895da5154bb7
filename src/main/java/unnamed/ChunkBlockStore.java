/*
 * Keeps 65,536 block states as short ids from Block.STATE_ID_MAP in a flat array addressed by x <<
 * 12 | z << 8 | y. For example, x 1, y 2, z 3 gives 4096 + 768 + 2 = 4866.
 */
package unnamed;

public class ChunkBlockStore
{
    private final short[] blocks;
    private final BlockState emptyBlock;
    public ChunkBlockStore() {
        super();
        this.blocks = new short[65536];
        this.emptyBlock = ObjectRegistry.air.getDefaultState();
    }
    
    /**
     * Only the combined index is bounds-checked; out-of-range x, y or z can overlap bits and land
     * on another valid slot without error.
     */
    public void setBlockIndex(final int index, final BlockState state) {
        if (index >= 0 && index < this.blocks.length) {
            // The id is narrowed to a short for storage.
            this.blocks[index] = (short)Block.STATE_ID_MAP.getId(state);
            return;
        }
        throw new IndexOutOfBoundsException(Strings.strings[~0x383b & 0x357]);
    }
    
    public BlockState getBlock(final int x, final int y, final int z) {
        return this.getBlockIndex(x << 12 | z << 8 | y);
    }
    
    public void setBlock(final int x, final int y, final int z, final BlockState blockState) {
        this.setBlockIndex(x << 12 | z << 8 | y, blockState);
    }
    
    public BlockState getBlockIndex(final int index) {
        if (index >= 0 && index < this.blocks.length) {
            final BlockState state = (BlockState)Block.STATE_ID_MAP.getByIndex(this.blocks[index]);
            // An id with no mapped state reads back as the air default state.
            return (state != null) ? state : this.emptyBlock;
        }
        throw new IndexOutOfBoundsException(Strings.strings[0x2365 & 0x1356]);
    }
}
