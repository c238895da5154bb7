/*
 * A chunk that holds nothing: each override does nothing or returns a fixed result, so block reads
 * give air, light reads give zero or the light type's default, entity and tile-entity changes are
 * dropped and needsSave reports false. Only the coordinates and world kept by the superclass are
 * used, by isAt and getSeededRandom.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.List;
import java.util.Random;

public class EmptyChunk extends Chunk
{
    public EmptyChunk(final World world, final int x, final int z) {
        super(world, x, z);
    }
    
    @Override
    public boolean isAt(final int x, final int z) {
        // Position check still works, so lookups by coordinates match this chunk normally.
        return x == this.chunkX && z == this.chunkZ;
    }
    
    @Override
    public int getHeightValueAt(final int x, final int z) {
        return 0;
    }
    
    @Override
    public void generateHeightMap() {
    }
    
    @Override
    public void recalculateHeightMap() {
    }
    
    @Override
    public void onUnloaded() {
    }
    
    @Override
    public boolean isEmptyBetween(final int startY, final int endY) {
        return true;
    }
    
    @Override
    public boolean isAboveHeightMap(final BlockPos pos) {
        return false;
    }
    
    @Override
    public Block getBlockState(final BlockPos pos) {
        return ObjectRegistry.air;
    }

    @Override
    public BlockState setBlockState(final BlockPos pos, final BlockState state) {
        // Nothing is stored, so the world reports the change as not made.
        return null;
    }
    
    @Override
    public int getBlockLightValue(final BlockPos pos) {
        return 0;
    }
    
    /**
     * Returns the light type's own default value rather than zero, since each light type defines
     * its level where no data exists.
     */
    @Override
    public int getLightFor(final BlockInfo lightType, final BlockPos pos) {
        return lightType.defaultLightValue;
    }
    
    @Override
    public void setLightFor(final BlockInfo lightType, final BlockPos pos, final int value) {
    }
    
    @Override
    public int getLightSubtracted(final BlockPos pos, final int amount) {
        return 0;
    }
    
    @Override
    public void addEntity(final Entity entity) {
    }
    
    @Override
    public void removeEntity(final Entity entity) {
    }
    
    @Override
    public void removeEntityAtIndex(final Entity entity, final int index) {
    }
    
    @Override
    public boolean needsSave(final boolean force) {
        // Never dirty, so a save pass writes nothing for this chunk.
        return false;
    }
    
    @Override
    public Random getSeededRandom(final long l) {
        // Mixes the world seed with quadratic and linear terms of the chunk coordinates, then XORs
        // l into the whole sum, since ^ binds looser than +. The chunkX terms and chunkZ * 389711
        // are int products, while the chunkZ squared term is long. At chunk (0, 0) the seed is
        // getSeed() ^ l.
        return new Random(this.getWorld().getSeed() + this.chunkX * this.chunkX * 4987142 + this.chunkX * 5947611 + this.chunkZ * this.chunkZ * 4392871L + this.chunkZ * 389711 ^ l);
    }
    
    @Override
    public boolean isEmpty() {
        return true;
    }
    
    @Override
    public int getBlockOpacity(final BlockPos pos) {
        // Reports full opacity at every position.
        return 255;
    }
    
    @Override
    public void addTileEntity(final BlockPos pos, final BlockEntityBase blockEntity) {
    }
    
    @Override
    public void addTileEntityToWorld(final BlockEntityBase blockEntity) {
    }
    
    @Override
    public BlockEntityBase getOrCreateTileEntity(final BlockPos pos, final Flag chunkSource) {
        // Null means no tile entity exists here and none is created.
        return null;
    }
    
    @Override
    public <T extends Entity> void getEntitiesOfTypeWithinAABB(final Class<? extends T> entityClass, final AxisAlignedBox box, final List<T> list, final Predicate<? super T> selector) {
    }
    
    @Override
    public void getEntitiesWithinAABBForEntity(final Entity entity, final AxisAlignedBox box, final List<Entity> list, final Predicate<? super Entity> selector) {
    }
    
    @Override
    public void markDirty() {
    }
    
    @Override
    public void removeTileEntity(final BlockPos pos) {
    }
    
    @Override
    public void onUnload() {
    }
}
