package unnamed;

import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChunkSerializer2 implements ChunkStorage, Availability
{
    private final Set<ChunkCoordIntPair> inProgress;
    private final Map<ChunkCoordIntPair, CompoundTag> pendingWrites;
    private static final Logger LOGGER;
    private final File saveDir;
    private boolean running;
    
    public ChunkSerializer2(final File saveDir) {
        this.pendingWrites = new ConcurrentHashMap<ChunkCoordIntPair, CompoundTag>();
        this.inProgress = Collections.newSetFromMap(new ConcurrentHashMap<ChunkCoordIntPair, Boolean>());
        this.running = false;
        this.saveDir = saveDir;
    }
    
    @Override
    public Chunk loadChunk(final World world, final int x, final int z) throws IOException {
        final ChunkCoordIntPair coords = new ChunkCoordIntPair(x, z);
        CompoundTag tag = this.pendingWrites.get(coords);
        if (tag == null) {
            final DataInputStream stream = RegionFileCache.readChunk(this.saveDir, x, z);
            if (stream == null) {
                return null;
            }
            tag = TagIo.read(stream);
            stream.close();
        }
        return this.readChunk(world, x, z, tag);
    }
    
    protected Chunk readChunk(final World world, final int x, final int z, final CompoundTag tag) {
        if (!tag.hasType(GameStringTable.strings[~0x7c1d & 0x19f8], 10)) {
            ChunkSerializer2.LOGGER.error(GameStringTable.strings[0x11e3 & 0x9e9] + x + Strings2.strings[0x5f6d & 0x16c] + z + GameStringTable.strings[~0x7c05 & 0x61e7]);
            return null;
        }
        final CompoundTag level = tag.getCompound(GameStringTable.strings[~0x761f & 0x63ea]);
        if (!level.hasType(GameStringTable.strings[0x77e3 & 0x9fb], 9)) {
            ChunkSerializer2.LOGGER.error(GameStringTable.strings[0x45e1 & 0x9e7] + x + Strings2.strings[0x36e & 0x1ec] + z + GameStringTable.strings[~0x7c09 & 0x41e4]);
            return null;
        }
        Chunk chunk = this.parseChunk(world, level);
        if (!chunk.isAt(x, z)) {
            ChunkSerializer2.LOGGER.error(GameStringTable.strings[0x9e3 & 0x37f9] + x + Strings2.strings[~0x3e93 & 0x27ed] + z + GameStringTable.strings[0x31ef & ~0x781a] + x + Strings2.strings[0x4cf2 & 0x1d2] + z + GameStringTable.strings[~0x7a19 & 0x13f6] + chunk.chunkX + Strings2.strings[0xd3 & 0xaf2] + chunk.chunkZ + Strings2.strings[0x1c7 & 0x1c67]);
            level.putInt(GameStringTable.strings[0x49ff & 0x5e7], x);
            level.putInt(GameStringTable.strings[0x27e9 & 0x11fa], z);
            chunk = this.parseChunk(world, level);
        }
        return chunk;
    }
    
    @Override
    public void storeChunk(final World world, final Chunk chunk) {
    }
    
    @Override
    public void closeStorage() {
        try {
            this.running = true;
            while (this.isAvailable()) {
            }
        }
        finally {
            this.running = false;
        }
    }
    
    private Chunk parseChunk(final World world, final CompoundTag tag) {
        final int chunkX = tag.getInt(GameStringTable.strings[~0x6e10 & 0x1e7]);
        final int chunkZ = tag.getInt(GameStringTable.strings[~0x5e13 & 0x41f8]);
        final Chunk chunk = new Chunk(world, chunkX, chunkZ);
        chunk.setHeightMap(tag.getIntArray(GameStringTable.strings[0x9ed & 0x15ed]));
        chunk.setTerrainPopulated(tag.getBoolean(GameStringTable.strings[0xbee & 0x51fe]));
        chunk.setLightPopulated(tag.getBoolean(GameStringTable.strings[0x23ef & ~0x7e10]));
        chunk.setInhabitedTime(tag.getLong(GameStringTable.strings[0x11fb & 0x41f4]));
        final ListTag sectionList = tag.getList(GameStringTable.strings[~0x7e18 & 0x3df3], 10);
        final ChunkSection[] sections = new ChunkSection[16];
        final boolean hasSky = !world.provider.hasNoSky();
        for (int i = 0; i < sectionList.size(); ++i) {
            final CompoundTag sectionTag = sectionList.getCompoundAt(i);
            final byte yIndex = sectionTag.getByte(Strings2.strings[0x2ac & ~0x5731]);
            final ChunkSection section = new ChunkSection(yIndex << 4, hasSky);
            final byte[] blockBytes = sectionTag.getByteArray(GameStringTable.strings[0x49f1 & 0x3f1]);
            final NibbleArray2 data = new NibbleArray2(sectionTag.getByteArray(GameStringTable.strings[~0x5605 & 0x1f2]));
            final NibbleArray2 extra = sectionTag.hasType(GameStringTable.strings[0x43f7 & 0x1df3], 7) ? new NibbleArray2(sectionTag.getByteArray(GameStringTable.strings[0x19f3 & 0x5f3])) : null;
            final char[] blockIds = new char[blockBytes.length];
            for (int j = 0; j < blockIds.length; ++j) {
                final int x = j & 0xF;
                final int y = j >> 8 & 0xF;
                final int z = j >> 4 & 0xF;
                // Packed as: optional extra nibble (bits 12-15), block byte (bits 4-11), data nibble (bits 0-3)
                blockIds[j] = (char)((extra != null) ? (extra.getNibble(x, y, z) << 12 | (blockBytes[j] & 0xFF) << 4 | data.getNibble(x, y, z)) : ((blockBytes[j] & 0xFF) << 4 | data.getNibble(x, y, z)));
            }
            section.setBlockIds(blockIds);
            section.setBlockLightStore(new NibbleArray2(sectionTag.getByteArray(GameStringTable.strings[0x25f4 & ~0x3c09])));
            if (hasSky) {
                section.setSkyLightStore(new NibbleArray2(sectionTag.getByteArray(GameStringTable.strings[0x3f5 & 0x2df7])));
            }
            section.recount();
            sections[yIndex] = section;
        }
        chunk.setSections(sections);
        if (tag.hasType(GameStringTable.strings[0x23f6 & 0x5fe], 7)) {
            chunk.setBiomeArray(tag.getByteArray(GameStringTable.strings[0x1f7 & 0x37f6]));
        }
        final ListTag entityList = tag.getList(GameStringTable.strings[0x1f7 & 0x5bff], 10);
        if (entityList != null) {
            for (int i = 0; i < entityList.size(); ++i) {
                final CompoundTag entityTag = entityList.getCompoundAt(i);
                final Entity entity = EntityRegistry.loadEntity(entityTag, world);
                chunk.setHasEntities(true);
                if (entity != null) {
                    chunk.addEntity(entity);
                    Entity rider = entity;
                    CompoundTag ridingTag;
                    CompoundTag nextTag;
                    for (ridingTag = entityTag; ridingTag.hasType(Strings2.strings[~0x7310 & 0x73cf], 10); ridingTag = nextTag) {
                        nextTag = ridingTag.getCompound(Strings2.strings[~0x2e00 & 0xcf]);
                        final Entity ridden = EntityRegistry.loadEntity(ridingTag.getCompound(Strings2.strings[0xdcf & ~0x3d10]), world);
                        if (ridden != null) {
                            chunk.addEntity(ridden);
                            if (rider != null) {
                                rider.mountEntity(ridden);
                            }
                        }
                        rider = ridden;
                    }
                }
            }
        }
        final ListTag blockEntityList = tag.getList(GameStringTable.strings[0x75f8 & ~0x7e07], 10);
        if (blockEntityList != null) {
            for (int i = 0; i < blockEntityList.size(); ++i) {
                final CompoundTag blockEntityTag = blockEntityList.getCompoundAt(i);
                final BlockEntityBase blockEntity = BlockEntityBase.create(blockEntityTag);
                if (blockEntity != null) {
                    chunk.addTileEntityToWorld(blockEntity);
                }
            }
        }
        if (tag.hasType(GameStringTable.strings[0x9fc & 0x7fc], 9)) {
            final ListTag tickList = tag.getList(GameStringTable.strings[0x45fe & ~0x5402], 10);
            if (tickList != null) {
                for (int i = 0; i < tickList.size(); ++i) {
                    final CompoundTag tickTag = tickList.getCompoundAt(i);
                    Block block;
                    if (tickTag.hasType(GameStringTable.strings[0x45ff & ~0x7e06], 8)) {
                        block = Block.getByName(tickTag.getString(GameStringTable.strings[0x31f9 & 0x5f9]));
                    }
                    else {
                        block = Block.getBlockById(tickTag.getInt(GameStringTable.strings[0x5fd & ~0x7e06]));
                    }
                    world.scheduleBlockUpdate(new Vec3i(tickTag.getInt(Strings2.strings[~0x6f54 & 0x249b]), tickTag.getInt(Strings2.strings[0x24ad & 0x2dd]), tickTag.getInt(Strings2.strings[~0x2f70 & 0x298f])), block, tickTag.getInt(GameStringTable.strings[0x1fe & ~0x7605]), tickTag.getInt(GameStringTable.strings[0x1ff & 0x49fb]));
                }
            }
        }
        return chunk;
    }
    
    @Override
    public void flushData() {
    }
    
    @Override
    public boolean isAvailable() {
        if (this.pendingWrites.isEmpty()) {
            if (this.running) {
                ChunkSerializer2.LOGGER.info(GameStringTable.strings[0x1fa & 0x53ee], new Object[] { this.saveDir.getName() });
            }
            return false;
        }
        final ChunkCoordIntPair coordIntPair = this.pendingWrites.keySet().iterator().next();
        try {
            this.inProgress.add(coordIntPair);
            final CompoundTag tag = this.pendingWrites.remove(coordIntPair);
            if (tag != null) {
                try {
                    this.writeToFile(coordIntPair, tag);
                }
                catch (Exception e) {
                    ChunkSerializer2.LOGGER.error(GameStringTable.strings[0x25ed & 0x1eb], e);
                }
            }
            return true;
        }
        finally {
            this.inProgress.remove(coordIntPair);
        }
    }
    
    protected void addPending(final ChunkCoordIntPair coords, final CompoundTag tag) {
        this.pendingWrites.put(coords, tag);
        BackgroundRunner.getInstance().enqueue(this);
    }
    
    private void writeToFile(final ChunkCoordIntPair coords, final CompoundTag tag) throws IOException {
        final DataOutputStream outputStream = RegionFileCache.writeChunk(this.saveDir, coords.chunkX, coords.chunkZ);
        TagIo.writeRoot(tag, (DataOutput)outputStream);
        outputStream.close();
    }
    
    @Override
    public void saveChunk(final World world, final Chunk chunk) {
        world.checkSessionLock();
        try {
            final CompoundTag root = new CompoundTag();
            final CompoundTag level = new CompoundTag();
            root.put(GameStringTable.strings[~0x3e08 & 0x39e8], level);
            this.writeChunk(chunk, world, level);
            this.addPending(chunk.getChunkCoords(), root);
        }
        catch (Exception e) {
            ChunkSerializer2.LOGGER.error(GameStringTable.strings[~0x7a16 & 0x23fb], e);
        }
    }
    
    private void writeChunk(final Chunk chunk, final World world, final CompoundTag tag) {
        tag.putByte(GameStringTable.strings[~0x7e00 & 0x25eb], (byte)1);
        tag.putInt(GameStringTable.strings[~0x3218 & 0x1e7], chunk.chunkX);
        tag.putInt(GameStringTable.strings[~0x6c17 & 0x41fc], chunk.chunkZ);
        tag.putLong(GameStringTable.strings[0x1ed & 0x43fe], world.getTotalWorldTime());
        tag.putIntArray(GameStringTable.strings[~0x6612 & 0x27ed], chunk.getHeightMap());
        tag.putBoolean(GameStringTable.strings[0x1fe & ~0x7810], chunk.isTerrainPopulated());
        tag.putBoolean(GameStringTable.strings[0x13ef & 0x1ef], chunk.isLightPopulated());
        tag.putLong(GameStringTable.strings[0x43f0 & ~0x7e0e], chunk.getInhabitedTime());
        final ChunkSection[] sections = chunk.getSections();
        final ListTag sectionList = new ListTag();
        final boolean hasSky = !world.provider.hasNoSky();
        for (final ChunkSection section : sections) {
            if (section != null) {
                final CompoundTag sectionTag = new CompoundTag();
                sectionTag.putByte(Strings2.strings[~0x3670 & 0x269c], (byte)(section.getYBase() >> 4 & 0xFF));
                final byte[] blockBytes = new byte[section.getBlockIds().length];
                final NibbleArray2 data = new NibbleArray2();
                NibbleArray2 extra = null;
                for (int j = 0; j < section.getBlockIds().length; ++j) {
                    final char blockId = section.getBlockIds()[j];
                    final int x = j & 0xF;
                    final int y = j >> 8 & 0xF;
                    final int z = j >> 4 & 0xF;
                    if (blockId >> 12 != 0) {
                        if (extra == null) {
                            extra = new NibbleArray2();
                        }
                        extra.setNibble(x, y, z, blockId >> 12);
                    }
                    blockBytes[j] = (byte)(blockId >> 4 & 0xFF);
                    data.setNibble(x, y, z, blockId & '\u000f');
                }
                sectionTag.putByteArray(GameStringTable.strings[~0x6e04 & 0x2df1], blockBytes);
                sectionTag.putByteArray(GameStringTable.strings[~0x5e00 & 0x45f2], data.getData());
                if (extra != null) {
                    sectionTag.putByteArray(GameStringTable.strings[0x3f3 & ~0x7e0c], extra.getData());
                }
                sectionTag.putByteArray(GameStringTable.strings[0x27f5 & ~0x2e0b], section.getBlockLightStore().getData());
                if (hasSky) {
                    sectionTag.putByteArray(GameStringTable.strings[0x41fd & ~0x7e08], section.getSkyLightStore().getData());
                }
                else {
                    sectionTag.putByteArray(GameStringTable.strings[0x35f5 & 0x1f5], new byte[section.getBlockLightStore().getData().length]);
                }
                sectionList.add(sectionTag);
            }
        }
        tag.put(GameStringTable.strings[0xbe3 & ~0x7a0c], sectionList);
        tag.putByteArray(GameStringTable.strings[0x41f6 & 0x1f7], chunk.getBiomeArray());
        chunk.setHasEntities(false);
        final ListTag entityList = new ListTag();
        for (int i = 0; i < chunk.getEntityLists().length; ++i) {
            for (final Entity entity : chunk.getEntityLists()[i]) {
                final CompoundTag entityTag = new CompoundTag();
                if (entity.writeToNbtOptional(entityTag)) {
                    chunk.setHasEntities(true);
                    entityList.add(entityTag);
                }
            }
        }
        tag.put(GameStringTable.strings[0x21ff & 0x59f7], entityList);
        final ListTag blockEntityList = new ListTag();
        for (final BlockEntityBase blockEntity : chunk.getTileEntityMap().values()) {
            final CompoundTag blockEntityTag = new CompoundTag();
            blockEntity.writeToNbt(blockEntityTag);
            blockEntityList.add(blockEntityTag);
        }
        tag.put(GameStringTable.strings[0x25fa & ~0x7c03], blockEntityList);
        final List pendingTicks = world.getPendingBlockUpdates(chunk, false);
        if (pendingTicks != null) {
            final long worldTime = world.getTotalWorldTime();
            final ListTag tickList = new ListTag();
            for (final ScheduledTick tick : (List<ScheduledTick>)pendingTicks) {
                final CompoundTag tickTag = new CompoundTag();
                final ResourceLocation blockName = Block.REGISTRY.getKey(tick.getBlock());
                tickTag.putString(GameStringTable.strings[0x41f9 & ~0x6e06], (blockName == null) ? Strings2.strings[0x4e78 & 0x190] : blockName.toString());
                tickTag.putInt(Strings2.strings[0x9b & 0x2b8b], tick.pos.getX());
                tickTag.putInt(Strings2.strings[0x268d & 0xbd], tick.pos.getY());
                tickTag.putInt(Strings2.strings[~0x7d00 & 0x108f], tick.pos.getZ());
                tickTag.putInt(GameStringTable.strings[0x65fe & 0x19fa], (int)(tick.delay - worldTime));
                tickTag.putInt(GameStringTable.strings[0x9ff & 0x11fb], tick.priority);
                tickList.add(tickTag);
            }
            tag.put(GameStringTable.strings[0x41fc & 0x9fc], tickList);
        }
    }
    
    static {
        LOGGER = LogManager.getLogger();
    }
}
