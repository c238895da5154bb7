package unnamed;

/**
 * A fixed grid of sizeX*height*sizeZ renderers, reused as the view moves. The slot for x, y, z is
 * (z*height + y)*sizeX + x.
 */
public class ChunkGrid
{
    protected int height;
    protected final World world;
    protected final RenderGlobal worldInfo;
    protected int sizeX;
    protected int sizeZ;
    public WorldRenderer2[] chunks;

    public void deleteGlResources() { this.updateAll(); }

    public void updateAll() {
        for (final WorldRenderer2 worldRenderer2 : this.chunks) {
            worldRenderer2.releaseBuffers();
        }
    }

    public WorldRenderer2 getChunk(final Vec3i vec3i) {
        // The arithmetic shift floors negatives, so block -1 maps to chunk -1.
        int n = vec3i.getX() >> 4;
        int n2 = vec3i.getY() >> 4;
        int n3 = vec3i.getZ() >> 4;
        // Y is not wrapped; outside 0..height-1 there is no chunk.
        if (n2 < 0 || n2 >= this.height) {
            return null;
        }
        // Java % can be negative, and adding the size maps it into 0..size-1. Example: sizeX 5 and
        // -7 give -2, then 3.
        n %= this.sizeX;
        if (n < 0) {
            n += this.sizeX;
        }
        n3 %= this.sizeZ;
        if (n3 < 0) {
            n3 += this.sizeZ;
        }
        return this.chunks[(n3 * this.height + n2) * this.sizeX + n];
    }

    public ChunkGrid(final World world, final int n, final RenderGlobal worldInfo, final WorldRendererFactory worldRendererFactory) {
        this.worldInfo = worldInfo;
        this.world = world;
        this.setRenderDistance(n);
        this.createChunks(worldRendererFactory);
    }

    public void markDirtyInRange(final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
        // floorDiv rounds toward negative infinity, so block -1 falls in chunk -1.
        final int minX = MathHelper.floorDiv(n, 16);
        final int minY = MathHelper.floorDiv(n2, 16);
        final int minZ = MathHelper.floorDiv(n3, 16);
        final int maxX = MathHelper.floorDiv(n4, 16);
        final int maxY = MathHelper.floorDiv(n5, 16);
        final int maxZ = MathHelper.floorDiv(n6, 16);
        for (int i = minX; i <= maxX; ++i) {
            int n7 = i % this.sizeX;
            if (n7 < 0) {
                n7 += this.sizeX;
            }
            for (int j = minY; j <= maxY; ++j) {
                // Y wraps here, while getChunk returns null for out-of-range y.
                int n8 = j % this.height;
                if (n8 < 0) {
                    n8 += this.height;
                }
                for (int k = minZ; k <= maxZ; ++k) {
                    int n9 = k % this.sizeZ;
                    if (n9 < 0) {
                        n9 += this.sizeZ;
                    }
                    this.chunks[(n9 * this.height + n8) * this.sizeX + n7].setVisible(true);
                }
            }
        }
    }

    public void setCenter(final double n, final double n2) {
        // Subtracting 8 measures from the middle of the chunk that holds the viewer.
        final int n3 = MathHelper.floor(n) - 8;
        final int n4 = MathHelper.floor(n2) - 8;
        // One width serves both x and z; setRenderDistance keeps sizeX equal to sizeZ.
        final int n5 = this.sizeX * 16;
        for (int i = 0; i < this.sizeX; ++i) {
            final int originX = this.wrapCoordinate(n3, n5, i);
            for (int j = 0; j < this.sizeZ; ++j) {
                final int originZ = this.wrapCoordinate(n4, n5, j);
                for (int k = 0; k < this.height; ++k) {
                    final int n6 = k * 16;
                    final WorldRenderer2 worldRenderer2 = this.chunks[(j * this.height + k) * this.sizeX + i];
                    final Vec3i origin = worldRenderer2.getOrigin();
                    if (origin.getX() != originX || origin.getY() != n6 || origin.getZ() != originZ) {
                        final Vec3i vec3i = new Vec3i(originX, n6, originZ);
                        if (!vec3i.equals(worldRenderer2.getOrigin())) {
                            worldRenderer2.setOrigin(vec3i);
                        }
                    }
                }
            }
        }
    }

    // Moves a grid slot's coordinate by whole grid widths so it lies around the view center
    private int wrapCoordinate(final int n, final int n2, final int n3) {
        final int n4 = n3 * 16;
        int n5 = n4 - n + n2 / 2;
        if (n5 < 0) {
            // Makes the truncating division below round down for negative values.
            n5 -= n2 - 1;
        }
        // Example: slot 0, center 100, width 80 gives -60, then -139, then -139/80 = -1, so 80.
        // That lies within [60,140).
        return n4 - n5 / n2 * n2;
    }

    protected void createChunks(final WorldRendererFactory worldRendererFactory) {
        // The factory index n counts in x, y, z order, which differs from the slot index order.
        this.chunks = new WorldRenderer2[this.sizeX * this.height * this.sizeZ];
        int n = 0;
        for (int i = 0; i < this.sizeX; ++i) {
            for (int j = 0; j < this.height; ++j) {
                for (int k = 0; k < this.sizeZ; ++k) {
                    this.chunks[(k * this.height + j) * this.sizeX + i] = worldRendererFactory.create(this.world, this.worldInfo, new Vec3i(i * 16, j * 16, k * 16), n++);
                }
            }
        }
    }

    protected void setRenderDistance(final int n) {
        // Example: distance 2 gives a 5 x 16 x 5 grid of 400 renderers; height is always 16
        // sections.
        final int sizeX = n * 2 + 1;
        this.sizeX = sizeX;
        this.height = 16;
        this.sizeZ = sizeX;
    }
}
