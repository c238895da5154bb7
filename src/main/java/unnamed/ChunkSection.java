/*
 * Holds one 16x16x16 block of a chunk as state ids indexed y<<8 | z<<4 | x, resolved through
 * Block.STATE_ID_MAP, with separate nibble stores for block light and sky light. setBlock keeps
 * two counters current as single blocks change. recount rebuilds both counters after the id array
 * is replaced wholesale.
 */
package unnamed;

import java.util.List;

public class ChunkSection {
    /**
     * Holds 4096 entries; for x=1, y=2, z=3 the index is 512|48|1 = 561.
     */
    private char[] blockIds;
    private final int sectionY;
    /**
     * Created only when the constructor gets generateSkylight. Until setSkyLightStore supplies
     * one, the sky light getters and setters have no store to use.
     */
    private NibbleArray2 skyLightStore;
    private NibbleArray2 blockLightStore;
    /**
     * Counts non-air blocks whose isRandomlyTicking is true; hasOpaqueBlocks reports whether this
     * count is positive.
     */
    private int opaqueCount;
    private int nonEmptyCount;

    public void setBlock(int x, int y, int z, BlockState blockState) {
        Block block = this.getBlockState(x, y, z).getBlock();
        Block block2 = blockState.getBlock();
        // The old block's counts are removed and the new block's are added. Air replaced by a
        // ticking block raises both counters by one, and a block replaced by itself nets zero.
        if (block != ObjectRegistry.air) {
            --this.nonEmptyCount;
            if (block.isRandomlyTicking()) {
                --this.opaqueCount;
            }
        }
        if (block2 != ObjectRegistry.air) {
            ++this.nonEmptyCount;
            if (block2.isRandomlyTicking()) {
                ++this.opaqueCount;
            }
        }
        this.blockIds[y << 8 | z << 4 | x] = (char)Block.STATE_ID_MAP.getId(blockState);
    }

    public void recount() {
        List list = Block.STATE_ID_MAP.getBackingList();
        int size = list.size();
        int nonEmpty = 0;
        int ticking = 0;
        for (int i = 0; i < 16; ++i) {
            int yOffset = i << 8;
            for (int j = 0; j < 16; ++j) {
                int rowOffset = yOffset | j << 4;
                for (int k = 0; k < 16; ++k) {
                    char c = this.blockIds[rowOffset | k];
                    // Id 0 counts as empty. Ids past the end of the backing list, or with no
                    // state, still count as non-empty but never as ticking.
                    if (c <= '\0') continue;
                    ++nonEmpty;
                    if (c >= size) continue;
                    BlockState blockState = (BlockState)list.get(c);
                    if (blockState == null || !blockState.getBlock().isRandomlyTicking()) continue;
                    ++ticking;
                }
            }
        }
        this.nonEmptyCount = nonEmpty;
        this.opaqueCount = ticking;
    }

    public int getOpacity(int x, int y, int z) {
        BlockState blockState = this.getBlockState(x, y, z);
        // Returns the state's metadata as computed by getMetaFromState.
        return blockState.getBlock().getMetaFromState(blockState);
    }

    public ChunkSection(int sectionY, boolean generateSkylight) {
        this.sectionY = sectionY;
        this.blockIds = new char[4096];
        this.blockLightStore = new NibbleArray2();
        if (generateSkylight) {
            this.skyLightStore = new NibbleArray2();
        }
    }

    public NibbleArray2 getSkyLightStore() {
        return this.skyLightStore;
    }

    public char[] getBlockIds() {
        return this.blockIds;
    }

    public boolean isEmpty() {
        return this.nonEmptyCount == 0;
    }

    public boolean hasOpaqueBlocks() {
        return this.opaqueCount > 0;
    }

    public Block getBlock(int x, int y, int z) {
        return this.getBlockState(x, y, z).getBlock();
    }

    public BlockState getBlockState(int x, int y, int z) {
        BlockState blockState = (BlockState)Block.STATE_ID_MAP.getByIndex(this.blockIds[y << 8 | z << 4 | x]);
        // Ids with no registered state read as air's default state.
        return blockState != null ? blockState : ObjectRegistry.air.getDefaultState();
    }

    public void setBlockLight(int x, int y, int z, int light) {
        this.blockLightStore.setNibble(x, y, z, light);
    }

    public void setBlockLightStore(NibbleArray2 array2) {
        this.blockLightStore = array2;
    }

    public NibbleArray2 getBlockLightStore() {
        return this.blockLightStore;
    }

    public int getBlockLight(int x, int y, int z) {
        return this.blockLightStore.getNibble(x, y, z);
    }

    public int getSkyLight(int x, int y, int z) {
        return this.skyLightStore.getNibble(x, y, z);
    }

    public void setSkyLightStore(NibbleArray2 array2) {
        this.skyLightStore = array2;
    }

    public void setSkyLight(int x, int y, int z, int light) {
        this.skyLightStore.setNibble(x, y, z, light);
    }

    public void setBlockIds(char[] array) {
        // The counters keep their old values; call recount so they match the new ids.
        this.blockIds = array;
    }

    public int getSectionY() {
        return this.sectionY;
    }

    /** The saver's name: the lowest block y of the section (sectionY holds it, a multiple of 16). */
    public int getYBase() {
        return this.getSectionY();
    }
}
