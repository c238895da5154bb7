/*
 * Converts chunk data between two layouts. In the column layout, blocks and light are indexed
 * x<<11 | z<<7 | y over 128 heights; in the section layout, data is split into up to eight 16-high
 * sections indexed y<<8 | z<<4 | x. readChunk copies fields from a tag into ChunkData2 without
 * reshaping. writeChunk does the reshaping, drops empty sections and adds a biome array sampled
 * from a BiomeProvider. WorldConverter calls the two methods one after the other for each chunk.
 */
package unnamed;

public class ChunkSerializer {
    public static void writeChunk(ChunkData2 chunk, CompoundTag levelTag, BiomeProvider biomes) {
        levelTag.putInt(GameStringTable.strings[0x5f7 & 0x21e7], chunk.chunkX);
        levelTag.putInt(GameStringTable.strings[0x41e8 & 0x29e8], chunk.chunkZ);
        levelTag.putLong(GameStringTable.strings[0x47ed & 0x1ec], chunk.inhabitedTime);
        // Bytes are read unsigned, so a stored 0xC8 becomes 200 in the int array.
        int[] biomeIds = new int[chunk.biomes.length];
        for (int i = 0; i < chunk.biomes.length; ++i) {
            biomeIds[i] = chunk.biomes[i] & 255;
        }
        levelTag.putIntArray(GameStringTable.strings[0x3ed & 0x41ed], biomeIds);
        levelTag.putBoolean(GameStringTable.strings[0x9ef & 0x7fe], chunk.lightPopulated);
        ListTag listTag = new ListTag();
        boolean empty = true;
        // Each pass of i covers heights i*16 to i*16+15, and the inner loops stop as soon as a
        // non-zero block id turns up.
        for (int i = 0; i < 8; ++i) {
            empty = true;
            for (int j = 0; j < 16 && empty; ++j) {
                for (int k = 0; k < 16 && empty; ++k) {
                    for (int l = 0; l < 16; ++l) {
                        // Because + binds tighter than |, the index is x<<11 | z<<7 | (y + i*16).
                        // For x=1, z=2, k=3, i=1 that gives 2048|256|19 = 2323.
                        if (chunk.blocks[j << 11 | l << 7 | k + (i << 4)] == 0) continue;
                        empty = false;
                        break;
                    }
                }
            }
            // Sections whose block ids are all zero are not written, and their light and height
            // data is dropped with them.
            if (empty) continue;
            byte[] blockData = new byte[4096];
            NibbleArray2 skyLightData = new NibbleArray2();
            NibbleArray2 blockLightData = new NibbleArray2();
            NibbleArray2 heightMapData = new NibbleArray2();
            for (int j = 0; j < 16; ++j) {
                for (int k = 0; k < 16; ++k) {
                    for (int l = 0; l < 16; ++l) {
                        // Each value moves from the column layout to the section layout, with the
                        // local height k becoming the top bits of the new index.
                        blockData[k << 8 | l << 4 | j] = (byte)(chunk.blocks[j << 11 | l << 7 | k + (i << 4)] & 255);
                        skyLightData.setNibble(j, k, l, chunk.skyLight.get(j, k + (i << 4), l));
                        blockLightData.setNibble(j, k, l, chunk.blockLight.get(j, k + (i << 4), l));
                        heightMapData.setNibble(j, k, l, chunk.heightMap.get(j, k + (i << 4), l));
                    }
                }
            }
            CompoundTag sectionTag = new CompoundTag();
            // The section index i, from 0 to 7, is stored as a byte.
            sectionTag.putByte(Strings2.strings[0x11cc & 0x2c8c], (byte)(i & 255));
            sectionTag.putByteArray(GameStringTable.strings[0x1f1 & 0x5f5], blockData);
            sectionTag.putByteArray(GameStringTable.strings[0x11f2 & 0x45f3], skyLightData.getData());
            sectionTag.putByteArray(GameStringTable.strings[~0x6e0a & 0x1f5], blockLightData.getData());
            sectionTag.putByteArray(GameStringTable.strings[0x21fe & 0x1f4], heightMapData.getData());
            listTag.add(sectionTag);
        }
        levelTag.put(GameStringTable.strings[0x23f3 & 0x1eb], listTag);
        byte[] biomeData = new byte[256];
        MutableBlockVec mutablePosition = new MutableBlockVec();
        for (int i = 0; i < 16; ++i) {
            for (int j = 0; j < 16; ++j) {
                // Biomes are sampled once per column at y 0, in world coordinates. Column x 3, z 5
                // of chunk (2,-1) samples (35, -11), since -16|5 = -11, and is stored at index
                // 5<<4|3 = 83.
                mutablePosition.set(chunk.chunkX << 4 | i, 0, chunk.chunkZ << 4 | j);
                // Positions without a biome fall back to Biome2.defaultBiome, and the id is cut to
                // one byte.
                biomeData[j << 4 | i] = (byte)(biomes.getBiomeNear(mutablePosition, Biome2.defaultBiome).biomeId & 255);
            }
        }
        levelTag.putByteArray(GameStringTable.strings[0x19f6 & 0x3f6], biomeData);
        levelTag.put(GameStringTable.strings[0x7f7 & ~0x7e00], chunk.tileEntities);
        levelTag.put(GameStringTable.strings[0x9fb & ~0x5e07], chunk.tileTicks);
        // Entities are written only when the list is present.
        if (chunk.entities != null) {
            levelTag.put(GameStringTable.strings[0x1fc & 0x67fe], chunk.entities);
        }
    }

    public static ChunkData2 readChunk(CompoundTag compoundTag) {
        int chunkX = compoundTag.getInt(GameStringTable.strings[0x1ef & 0x2df7]);
        int chunkZ = compoundTag.getInt(GameStringTable.strings[0x41ea & 0x1fd]);
        ChunkData2 chunkData = new ChunkData2(chunkX, chunkZ);
        chunkData.blocks = compoundTag.getByteArray(GameStringTable.strings[0x9f9 & 0x65f5]);
        // A zShift of 7 makes NibbleArray read the same x<<11 | z<<7 | y layout that the block
        // bytes use.
        chunkData.skyLight = new NibbleArray(compoundTag.getByteArray(GameStringTable.strings[0x1f6 & 0xdf2]), 7);
        chunkData.blockLight = new NibbleArray(compoundTag.getByteArray(GameStringTable.strings[0x43f5 & 0x29f5]), 7);
        chunkData.heightMap = new NibbleArray(compoundTag.getByteArray(GameStringTable.strings[~0x5209 & 0x43f5]), 7);
        chunkData.biomes = compoundTag.getByteArray(GameStringTable.strings[~0x7612 & 0x61ed]);
        chunkData.lightPopulated = compoundTag.getBoolean(GameStringTable.strings[0x5ee & 0xbee]);
        // Lists are read with element type 10, which is the compound tag type in the NBT format.
        chunkData.tileEntities = compoundTag.getList(GameStringTable.strings[0x63f7 & 0x1ff], 10);
        chunkData.tileTicks = compoundTag.getList(GameStringTable.strings[0x23f8 & 0x9f9], 10);
        chunkData.entities = compoundTag.getList(GameStringTable.strings[0xdfd & 0x31fc], 10);
        // If the long read throws ClassCastException, the value is read as an int instead.
        try {
            chunkData.inhabitedTime = compoundTag.getLong(GameStringTable.strings[0x21ef & 0x15ec]);
        }
        catch (ClassCastException classCastException) {
            chunkData.inhabitedTime = compoundTag.getInt(GameStringTable.strings[0x21ec & 0xdfc]);
        }
        return chunkData;
    }
}
