/*
 * Describes a chunk source: looking chunks up and checking them by chunk coordinates or position,
 * linking neighbours, ticking, finding structures and entities, and reporting world traits such as
 * name, base height and skylight.
 */
package unnamed;

import java.util.List;

public interface ChunkAccess
{
    void setNeighbor(final ChunkAccess p0, final int p1, final int p2);
    
    void setNeighborChunk(final Chunk neighbor, final int direction, final int index);
    
    boolean applyAction(final boolean noSkylight, final Reporter iprogressupdate);
    
    boolean isRemote();
    
    void tick();
    
    Vec3i findStructure(final World world, final String type, final Vec3i pos);
    
    boolean isNeighborValid(final ChunkAccess chunk, final Chunk origChunk, final int x, final int z);
    
    Chunk getChunk(final int x, final int z);
    
    boolean isChunkLoaded(final int x, final int z);
    
    Chunk getChunkAt(final Vec3i pos);
    
    List<Mob> findEntities(final EntityFilter entityToSpawn, final Vec3i pos);

    /** The server world asks with a block position. */
    default List<Mob> findEntities(final EntityFilter entityToSpawn, final BlockPos pos)
    {
        // Converts the block position to a Vec3i and delegates, so implementers only supply the
        // Vec3i overload.
        return this.findEntities(entityToSpawn, new Vec3i(pos));
    }
    
    String getName();
    
    int getBaseHeight();
    
    boolean hasSkylight();
}
