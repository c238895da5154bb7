/*
 * Keeps a fixed ring of chunk renderers covering sizeX by height by sizeZ sections of 16 blocks,
 * created once by the constructor through a factory. Slots are indexed as (z * height + y) * sizeX
 * + x. World section coordinates reach slots by modulo, so sections a whole grid width apart share
 * one slot. setCenter moves each slot's origin to the copy of that slot nearest the viewer, while
 * getChunk and markDirtyInRange look slots up by world position. The constructor sets the render
 * distance before creating chunks because the sizes fix the array length.
 */
package unnamed;

public class ChunkGrid
{
    protected int height;
    protected final World world;
    protected final RenderGlobal worldInfo;
    protected int sizeX;
    protected int sizeZ;
    public WorldRenderer2[] chunks;

    /**
     * Does the same as updateAll: it releases every slot's buffers. It needs createChunks to have
     * run, since it walks the array.
     */
    public void deleteGlResources() { this.updateAll(); }

    public void updateAll() {
        for (final WorldRenderer2 worldRenderer2 : this.chunks) {
            worldRenderer2.releaseBuffers();
        }
    }

    /**
     * Shifting right by 4 is floor division by 16, also for negative coordinates. Heights outside
     * 0..height-1 give null rather than wrapping.
     */
    public WorldRenderer2 getChunk(final Vec3i vec3i) {
        int chunkX = vec3i.getX() >> 4;
        int chunkY = vec3i.getY() >> 4;
        int chunkZ = vec3i.getZ() >> 4;
        if (chunkY < 0 || chunkY >= this.height) {
            return null;
        }
        // Java's % keeps the dividend's sign, so a negative remainder is moved up a whole width.
        // For sizeX 5, section -1 gives -1, then 4.
        chunkX %= this.sizeX;
        if (chunkX < 0) {
            chunkX += this.sizeX;
        }
        chunkZ %= this.sizeZ;
        if (chunkZ < 0) {
            chunkZ += this.sizeZ;
        }
        return this.chunks[(chunkZ * this.height + chunkY) * this.sizeX + chunkX];
    }

    public ChunkGrid(final World world, final int renderDistance, final RenderGlobal worldInfo, final WorldRendererFactory worldRendererFactory) {
        this.worldInfo = worldInfo;
        this.world = world;
        this.setRenderDistance(renderDistance);
        this.createChunks(worldRendererFactory);
    }

    /**
     * Marks every slot whose section lies between the floor-divided corners as visible, inclusive
     * at both ends. Unlike getChunk, y is wrapped modulo height instead of being rejected. A range
     * wider than the grid visits some slots more than once.
     */
    public void markDirtyInRange(final int fromX, final int fromY, final int fromZ, final int toX, final int toY, final int toZ) {
        final int minX = MathHelper.floorDiv(fromX, 16);
        final int minY = MathHelper.floorDiv(fromY, 16);
        final int minZ = MathHelper.floorDiv(fromZ, 16);
        final int maxX = MathHelper.floorDiv(toX, 16);
        final int maxY = MathHelper.floorDiv(toY, 16);
        final int maxZ = MathHelper.floorDiv(toZ, 16);
        for (int i = minX; i <= maxX; ++i) {
            int slotX = i % this.sizeX;
            if (slotX < 0) {
                slotX += this.sizeX;
            }
            for (int j = minY; j <= maxY; ++j) {
                int slotY = j % this.height;
                if (slotY < 0) {
                    slotY += this.height;
                }
                for (int k = minZ; k <= maxZ; ++k) {
                    int slotZ = k % this.sizeZ;
                    if (slotZ < 0) {
                        slotZ += this.sizeZ;
                    }
                    this.chunks[(slotZ * this.height + slotY) * this.sizeX + slotX].setVisible(true);
                }
            }
        }
    }

    public void setCenter(final double viewX, final double viewZ) {
        // The 8-block shift centres the window on the middle of the viewer's section rather than
        // on its corner.
        final int baseX = MathHelper.floor(viewX) - 8;
        final int baseZ = MathHelper.floor(viewZ) - 8;
        final int gridWidth = this.sizeX * 16;
        for (int i = 0; i < this.sizeX; ++i) {
            final int originX = this.wrapCoordinate(baseX, gridWidth, i);
            for (int j = 0; j < this.sizeZ; ++j) {
                final int originZ = this.wrapCoordinate(baseZ, gridWidth, j);
                for (int k = 0; k < this.height; ++k) {
                    final int originY = k * 16;
                    final WorldRenderer2 worldRenderer2 = this.chunks[(j * this.height + k) * this.sizeX + i];
                    final Vec3i origin = worldRenderer2.getOrigin();
                    // Only slots whose origin actually changes get setOrigin, so unchanged slots
                    // keep their current state.
                    if (origin.getX() != originX || origin.getY() != originY || origin.getZ() != originZ) {
                        final Vec3i vec3i = new Vec3i(originX, originY, originZ);
                        if (!vec3i.equals(worldRenderer2.getOrigin())) {
                            worldRenderer2.setOrigin(vec3i);
                        }
                    }
                }
            }
        }
    }

    // Moves a grid slot's coordinate by whole grid widths so it lies around the view center
    private int wrapCoordinate(final int center, final int width, final int slot) {
        final int slotOrigin = slot * 16;
        // relative is the slot's offset from the window start, centre - width/2. Subtracting width
        // - 1 when it is negative turns Java's truncating division into floor division, so the
        // result falls in [centre - width/2, centre + width/2). Example with width 80 and centre
        // 92, slot 0: relative = 0 - 92 + 40 = -52, then -131, and -131 / 80 = -1, which gives
        // origin 80. Slot 4 gives 12 / 80 = 0, so origin 64.
        int relative = slotOrigin - center + width / 2;
        if (relative < 0) {
            relative -= width - 1;
        }
        return slotOrigin - relative / width * width;
    }

    protected void createChunks(final WorldRendererFactory worldRendererFactory) {
        // The factory index rendererIndex counts in x, y, z order, which differs from the slot index order.
        this.chunks = new WorldRenderer2[this.sizeX * this.height * this.sizeZ];
        int rendererIndex = 0;
        for (int i = 0; i < this.sizeX; ++i) {
            for (int j = 0; j < this.height; ++j) {
                for (int k = 0; k < this.sizeZ; ++k) {
                    // Each renderer starts at its own slot index times 16 until setCenter moves
                    // it.
                    this.chunks[(k * this.height + j) * this.sizeX + i] = worldRendererFactory.create(this.world, this.worldInfo, new Vec3i(i * 16, j * 16, k * 16), rendererIndex++);
                }
            }
        }
    }

    protected void setRenderDistance(final int renderDistance) {
        // Render distance r gives the odd width 2r + 1, so the viewer's section has r sections on
        // each side; r = 8 gives 17. The height is fixed at 16 sections.
        final int sizeX = renderDistance * 2 + 1;
        this.sizeX = sizeX;
        this.height = 16;
        this.sizeZ = sizeX;
    }
}
