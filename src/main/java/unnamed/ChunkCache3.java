/*
 * Keeps loaded chunks both in a map keyed by packed chunk coordinates, for lookup, and in a list,
 * for iteration and counting. createChunk adds a new chunk to both and marks it loaded.
 * unloadChunk calls the chunk's unload hook and takes it out of both. getChunk answers a miss with
 * one shared placeholder chunk instead of null. hasSkylight ticks every chunk in the list, and
 * getBaseHeight and getName report the list and map sizes.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChunkCache3 implements ChunkAccess
{
    /**
     * Holds the same chunks as chunkMap, in creation order; hasSkylight walks it and getBaseHeight
     * returns its size.
     */
    private final List<Chunk> loadedChunks;
    private final LongHashMap chunkMap = new LongHashMap();
    private static final Logger LOGGER = LogManager.getLogger();
    private final World world;
    private final Chunk emptyChunk;

    @Override
    public void tick()
    {
    }

    @Override
    public boolean isChunkLoaded(int chunkX, int chunkZ)
    {
        return true;
    }

    public void unloadChunk(int chunkX, int chunkZ)
    {
        // When nothing is loaded here, getChunk hands back the placeholder, which this class never
        // puts in the map or the list, so both removals below then find nothing.
        Chunk chunk = getChunk(chunkX, chunkZ);
        if (!chunk.isEmpty())
        {
            chunk.onUnloaded();
        }

        chunkMap.remove(ChunkCoordIntPair.packChunkCoords(chunkX, chunkZ));
        loadedChunks.remove(chunk);
    }

    @Override
    public void setNeighborChunk(Chunk chunk, int chunkX, int chunkZ)
    {
    }

    @Override
    public String getName()
    {
        return Strings2.strings[0x62d7 & 0x15d1] + chunkMap.size() + Strings2.strings[0x38de & 0xf2] + loadedChunks.size();
    }

    @Override
    public void setNeighbor(ChunkAccess access, int chunkX, int chunkZ)
    {
    }

    @Override
    public List<Mob> findEntities(EntityFilter filter, Vec3i pos)
    {
        return null;
    }

    public ChunkCache3(World world)
    {
        loadedChunks = Lists.newArrayList();
        // One placeholder at chunk 0,0 answers every lookup miss, whatever coordinates were asked
        // for.
        emptyChunk = new EmptyChunk(world, 0, 0);
        this.world = world;
    }

    public Chunk createChunk(int chunkX, int chunkZ)
    {
        Chunk chunk = new Chunk(world, chunkX, chunkZ);
        chunkMap.put(ChunkCoordIntPair.packChunkCoords(chunkX, chunkZ), chunk);
        loadedChunks.add(chunk);
        chunk.setLoaded(true);
        return chunk;
    }

    @Override
    public boolean isRemote()
    {
        return false;
    }

    @Override
    public boolean isNeighborValid(ChunkAccess access, Chunk chunk, int chunkX, int chunkZ)
    {
        return false;
    }

    @Override
    public Vec3i findStructure(World world, String name, Vec3i pos)
    {
        return null;
    }

    // returns the empty chunk when nothing is loaded at these chunk coordinates
    @Override
    public Chunk getChunk(int chunkX, int chunkZ)
    {
        Chunk chunk = (Chunk)chunkMap.get(ChunkCoordIntPair.packChunkCoords(chunkX, chunkZ));
        return chunk == null ? emptyChunk : chunk;
    }

    @Override
    public boolean applyAction(boolean flag, Reporter biome)
    {
        return true;
    }

    @Override
    public int getBaseHeight()
    {
        return loadedChunks.size();
    }

    // ticks every loaded chunk and logs when that took longer than 100 ms
    @Override
    public boolean hasSkylight()
    {
        long startTime = System.currentTimeMillis();
        Iterator iterator = loadedChunks.iterator();
        while (iterator.hasNext())
        {
            Chunk chunk = (Chunk)iterator.next();
            // The flag turns true once more than 5 ms have passed since the loop began, so if the
            // first chunk takes 6 ms, every later chunk is ticked with true.
            chunk.tick(System.currentTimeMillis() - startTime > 5L);
        }

        if (System.currentTimeMillis() - startTime > 100L)
        {
            LOGGER.info(Strings2.strings[0x2d2 & ~0x1a2a], new Object[] {Long.valueOf(System.currentTimeMillis() - startTime)});
        }

        return false;
    }

    // block coordinates to chunk coordinates (x >> 4)
    @Override
    public Chunk getChunkAt(Vec3i pos)
    {
        // The arithmetic shift rounds down, so block x -1 maps to chunk -1 and x 17 maps to chunk
        // 1.
        return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }
}
