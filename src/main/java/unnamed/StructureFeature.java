/*
 * Base for structure generators. generate asks the subclass, through isStartChunk and createStart,
 * whether a chunk begins a structure; if so it records the start in two maps keyed by packed chunk
 * coordinates and persists it through MapGenSaveData. loadStarts fills both maps from storage once
 * per instance, on the first call that needs them. populateChunk later lets each safe start place
 * blocks into the area of a chunk, and the query methods search the loaded starts.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class StructureFeature extends MapGenBase
{
    /**
     * A raw map from packed chunk coordinates to ComponentBase values. Only its values are
     * iterated.
     */
    protected Map starts = Maps.newHashMap();

    /** Used to store a list of all structures that have been recursively generated. */
    private final LongHashMap startChunks = new LongHashMap();

    /**
     * Null until the first loadStarts call. Each public entry point calls loadStarts before using
     * it.
     */
    private MapGenSaveData storage;

    public boolean populateChunk(World worldIn, Random rand, ChunkCoordIntPair chunkPos)
    {
        this.loadStarts(worldIn);
        // The +8 shifts the 16-by-16 block area so it straddles four chunks; chunk 2 covers blocks
        // 40..55.
        int minX = (chunkPos.chunkX << 4) + 8;
        int minZ = (chunkPos.chunkZ << 4) + 8;
        boolean flag = false;

        for (ComponentBase t : (Collection<ComponentBase>)this.starts.values())
        {
            // A start takes part only if it is safe, accepts this chunk, and overlaps the area in
            // X and Z.
            if (t.isSafe() && t.canGenerate(chunkPos) && t.getBoundingBox().intersectsXZ(minX, minZ, minX + 15, minZ + 15))
            {
                // The four-argument BoundingBox fixes Y to 1..512, so only X and Z limit what is
                // placed.
                t.postProcessChildren(worldIn, rand, new BoundingBox(minX, minZ, minX + 15, minZ + 15));
                t.postProcess(chunkPos);
                flag = true;
                // After post-processing, the start is saved again, with getMaxDepth and
                // getMaxWidth passed as the chunk coordinates of its storage key.
                this.saveStart(t.getMaxDepth(), t.getMaxWidth(), t);
            }
        }

        return flag;
    }

    public boolean hasStartAt(BlockPos pos)
    {
        this.loadStarts(this.world);
        // Uses this.world, which must already have been set before this call.
        return this.getStartAt(pos) != null;
    }

    public Vec3i findNearestStart(World worldIn, BlockPos pos)
    {
        this.world = worldIn;
        this.loadStarts(worldIn);
        // Derives a per-chunk seed from the world seed and the queried chunk, so the same query
        // repeats the same random sequence.
        this.random.setSeed(worldIn.getSeed());
        long i = this.random.nextLong();
        long j = this.random.nextLong();
        long k = (long)(pos.getX() >> 4) * i;
        long l = (long)(pos.getZ() >> 4) * j;
        this.random.setSeed(k ^ l ^ worldIn.getSeed());
        // Runs the start check for the queried chunk alone, so a structure starting there is
        // created and stored before the search.
        this.generate(worldIn, pos.getX() >> 4, pos.getZ() >> 4, 0, 0, (ChunkBlockStore)null);
        double nearestDistanceSq = Double.MAX_VALUE;
        BlockPos blockpos = null;

        for (ComponentBase t : (Collection<ComponentBase>)this.starts.values())
        {
            if (t.isSafe())
            {
                // Distance is measured from the origin of the first child, so every safe start
                // must have at least one child.
                StructurePiece structurecomponent = t.getChildren().get(0);
                BlockPos blockpos2 = structurecomponent.getOrigin();
                double distanceSq = blockpos2.squaredDistanceTo(pos);

                if (distanceSq < nearestDistanceSq)
                {
                    nearestDistanceSq = distanceSq;
                    blockpos = blockpos2;
                }
            }
        }

        if (blockpos != null)
        {
            return new Vec3i(blockpos);
        }
        else
        {
            // This fallback is used only when no safe start is loaded. The base getPositions
            // returns null, which makes the method return null.
            List list = this.getPositions();

            if (list != null)
            {
                BlockPos blockpos1 = null;

                for (Object object : list)
                {
                    BlockPos blockpos3 = (BlockPos)object;
                    double distanceSq = blockpos3.squaredDistanceTo(pos);

                    if (distanceSq < nearestDistanceSq)
                    {
                        nearestDistanceSq = distanceSq;
                        blockpos1 = blockpos3;
                    }
                }

                // blockpos1 stays null only when the list is empty.
                return blockpos1 == null ? null : new Vec3i(blockpos1);
            }
            else
            {
                return null;
            }
        }
    }

    /**
     * Returns true if the structure generator should spawn a structure in the given chunk.
     */
    protected abstract boolean isStartChunk(int x, int z);

    private void saveStart(int chunkX, int chunkZ, ComponentBase start)
    {
        // Each save writes the start's tag under its chunk key and then calls finish on the
        // storage.
        this.storage.saveChunk(start.toTag(chunkX, chunkZ), chunkX, chunkZ);
        this.storage.finish();
    }

    /**
     * Retrieves a ComponentBase at a given position, or null if not present
     */
    protected ComponentBase getStartAt(BlockPos pos)
    {
        // The overall box is checked first. A hit also requires some child piece whose own box
        // contains pos, so gaps inside the overall box do not count.
        for (ComponentBase t : (Collection<ComponentBase>)this.starts.values())
        {
            if (t.isSafe() && t.getBoundingBox().contains(pos))
            {
                for (StructurePiece structurecomponent1 : t.getChildren())
                {
                    if (structurecomponent1.getBoundingBox().contains(pos))
                    {
                        return t;
                    }
                }
            }
        }

        return null;
    }

    private void loadStarts(World worldIn)
    {
        if (this.storage == null)
        {
            // The storage is shared under the name from getName. If nothing is stored, a new empty
            // record is registered with the world under that name.
            this.storage = (MapGenSaveData)worldIn.loadData(MapGenSaveData.class, this.getName());

            if (this.storage == null)
            {
                this.storage = new MapGenSaveData(this.getName());
                worldIn.setData(this.getName(), this.storage);
            }
            else
            {
                CompoundTag nbttagcompound = this.storage.getData();

                for (String s : nbttagcompound.keySet())
                {
                    Tag nbtbase = nbttagcompound.get(s);

                    // Id 10 is the NBT compound type. Entries of any other type are skipped.
                    if (nbtbase.getId() == 10)
                    {
                        CompoundTag nbttagcompound1 = (CompoundTag)nbtbase;

                        // Entries lacking either of the two coordinate keys are skipped.
                        if (nbttagcompound1.containsKey(ColorStrings.strings[0x22ae & 0x2be]) && nbttagcompound1.containsKey(ColorStrings.strings[0x2af & 0x46af]))
                        {
                            int i = nbttagcompound1.getInt(ColorStrings.strings[0x2fe & ~0x7550]);
                            int j = nbttagcompound1.getInt(ColorStrings.strings[0xeef & 0x22af]);
                            ComponentBase t = StructureRegistry.loadStart(nbttagcompound1, worldIn);

                            if (t != null)
                            {
                                // Both maps receive the start, so generate will not recreate it
                                // for this chunk.
                                this.starts.put(ChunkCoordIntPair.packChunkCoords(i, j), t);
                                this.startChunks.put(ChunkCoordIntPair.packChunkCoords(i, j), t);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null here; subclasses can override it to supply fallback positions for
     * findNearestStart.
     */
    protected List getPositions()
    {
        return null;
    }

    public abstract String getName();

    @Override
    protected final void generate(World worldIn, int x, int z, int originX, int originZ, ChunkBlockStore primer)
    {
        this.loadStarts(worldIn);

        // Chunks that already have a recorded start are skipped. Every other chunk draws one value
        // from this.random before the test runs.
        if (!this.startChunks.containsKey(ChunkCoordIntPair.packChunkCoords(x, z)))
        {
            this.random.nextInt();

            try
            {
                if (this.isStartChunk(x, z))
                {
                    // A new start is persisted straight away, before any post-processing happens.
                    ComponentBase t = this.createStart(x, z);
                    this.starts.put(ChunkCoordIntPair.packChunkCoords(x, z), t);
                    this.startChunks.put(ChunkCoordIntPair.packChunkCoords(x, z), t);
                    this.saveStart(x, z, t);
                }
            }
            catch (Throwable throwable)
            {
                // Any throwable from the start check or construction is wrapped in a crash report
                // with four details about the chunk and generator, then rethrown as
                // ReportedException.
                CrashReport crashreport = CrashReport.fromThrowable(throwable, ColorStrings.strings[0x2a8 & ~0x5004]);
                CrashCategory crashreportcategory = crashreport.addSection(ColorStrings.strings[0x4aad & ~0x7c46]);
                crashreportcategory.addDetail(ColorStrings.strings[0x26ae & 0x42ea], new ChunkStatusCallable(this, x, z));
                crashreportcategory.addDetail(ColorStrings.strings[0x3eb & 0xeab], String.format(Labels.strings[~0x5c3d & 0x39a], new Object[] {Integer.valueOf(x), Integer.valueOf(z)}));
                crashreportcategory.addDetail(ColorStrings.strings[0x46ad & ~0x4c51], new ChunkPositionCallable(this, x, z));
                crashreportcategory.addDetail(ColorStrings.strings[0x2af & ~0x552], new GeneratorNameCallable(this));
                throw new ReportedException(crashreport);
            }
        }
    }

    protected abstract ComponentBase createStart(int chunkX, int chunkZ);
    
    /**
     * Tests only the overall bounding box of each safe start, so it can match more positions than
     * getStartAt, which also requires a containing piece.
     */
    public boolean containsPosition(World worldIn, BlockPos pos)
    {
        this.loadStarts(worldIn);

        for (ComponentBase t : (Collection<ComponentBase>)this.starts.values())
        {
            if (t.isSafe() && t.getBoundingBox().contains(pos))
            {
                return true;
            }
        }

        return false;
    }
}
