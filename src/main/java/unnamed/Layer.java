/*
 * Provides the base of a chain of biome-map layers, each holding a parent and a salt.
 * initWorldGenSeed must run first: it walks up the parent chain and folds each layer's salt into
 * the world seed. initChunkSeed then resets the cell seed from a position, and nextInt steps it on
 * every draw. The same seed, salt, position and draw order therefore always give the same ints.
 * The select helpers build picks among two or four values on top of nextInt.
 */
package unnamed;

/**
 * One stage of the biome map: asked for a rectangle of cells, it reads its parent's cells and
 * works out its own ints (land or sea, a climate, a biome id). Every random choice is seeded from
 * the world seed, the layer's own salt and the cell's position, so a cell comes out the same
 * whatever rectangle it is asked in.
 */
public abstract class Layer
{
    private final long salt;
    private long worldSeed;
    private long cellSeed;
    protected Layer parent;

    public Layer(long salt)
    {
        // The salt is passed through mix with itself three times. The result is what every seed
        // step of this layer folds in.
        this.salt = mix(mix(mix(salt, salt), salt), salt);
    }

    /**
     * Ties this layer and all above it to one world's seed.
     */
    public void initWorldGenSeed(long seed)
    {
        this.worldSeed = seed;

        if (this.parent != null)
        {
            // The parent is seeded from the raw world seed, not from this layer's salted one, so
            // each layer's seed depends only on the world seed and its own salt.
            this.parent.initWorldGenSeed(seed);
        }

        // Three rounds of mixing with the salt. A repeat call starts over from the given seed, so
        // it gives the same result.
        this.worldSeed = mix(this.worldSeed, this.salt);
        this.worldSeed = mix(this.worldSeed, this.salt);
        this.worldSeed = mix(this.worldSeed, this.salt);
    }

    public void initChunkSeed(long x, long z)
    {
        // Starts from the salted world seed and folds in x, z, x, z, so the same cell always gets
        // the same starting seed. initWorldGenSeed must have run before this.
        this.cellSeed = this.worldSeed;
        this.cellSeed = mix(this.cellSeed, x);
        this.cellSeed = mix(this.cellSeed, z);
        this.cellSeed = mix(this.cellSeed, x);
        this.cellSeed = mix(this.cellSeed, z);
    }

    /**
     * A number from 0 to bound - 1, drawn from the current cell's seed.
     */
    protected int nextInt(int bound)
    {
        // Uses the bits from 24 up. bound must be positive, since 0 throws ArithmeticException
        // from the long remainder. Java's % keeps the sign, so a shifted value of -7 with bound 4
        // gives -3, which becomes 1.
        int value = (int)((this.cellSeed >> 24) % (long)bound);

        if (value < 0)
        {
            value += bound;
        }

        // Each draw advances the cell seed, so successive draws in one cell differ, and changing
        // the draw order changes every later value.
        this.cellSeed = mix(this.cellSeed, this.worldSeed);
        return value;
    }

    protected int selectRandom(int a, int b)
    {
        return this.nextInt(2) == 0 ? a : b;
    }

    protected int selectRandom(int a, int b, int c, int d)
    {
        int pick = this.nextInt(4);
        return pick == 0 ? a : (pick == 1 ? b : (pick == 2 ? c : d));
    }

    /**
     * The value most of the four share (three or two of them), else one at random.
     */
    protected int selectModeOrRandom(int a, int b, int c, int d)
    {
        // A two-two split is not a majority. (1, 1, 2, 2) fails every test because c equals d, so
        // it falls through to the random pick. (1, 1, 2, 3) returns 1 at the a == b test.
        if (b == c && c == d)
        {
            return b;
        }
        else if (a == b && a == c)
        {
            return a;
        }
        else if (a == b && a == d)
        {
            return a;
        }
        else if (a == c && a == d)
        {
            return a;
        }
        else if (a == b && c != d)
        {
            return a;
        }
        else if (a == c && b != d)
        {
            return a;
        }
        else if (a == d && b != c)
        {
            return a;
        }
        else if (b == c && a != d)
        {
            return b;
        }
        else if (b == d && a != c)
        {
            return b;
        }
        else if (c == d && a != b)
        {
            return c;
        }
        else
        {
            // Four distinct values, or a two-two split, cost one nextInt draw.
            return this.selectRandom(a, b, c, d);
        }
    }

    /**
     * The cells of the rectangle at (x, z), width across and height down, row by row. The array
     * comes from IntArrayCache and is good until its next recycle.
     */
    public abstract int[] generate(int x, int z, int width, int height);

    private static long mix(long seed, long value)
    {
        // The step is seed * (seed * A + B) + value, and the 64-bit arithmetic wraps on overflow.
        seed *= seed * 6364136223846793005L + 1442695040888963407L;
        return seed + value;
    }
}
