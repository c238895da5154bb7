/*
 * Chains layers so that each generate call asks its parent for a rectangle, usually widened by a
 * border, and turns those cells into its own. Zoom layers refine resolution, while cell layers
 * keep it. Values are climate codes 0 to 4 until Biomes turns them into biome ids, and Specials
 * carries a rare-biome flag in bits 8 to 11 that Biomes and RiverInit strip. Rivers come from a
 * separate branch off the land layer and are merged in by RiverMix. Hills and RiverMix seed their
 * side branches themselves.
 */
package unnamed;

/**
 * Builds the stack of layers behind a biome provider. Land and sea come first, then a climate for
 * each landmass, then biomes by climate, their edges and hills, shores and rivers. The stack ends
 * in two layers: one cell per four blocks for the terrain shaper, one per block for the chunks.
 */
public final class BiomeLayers
{
    /**
     * Climate codes carried by the layers before Biomes. The land codes 1 to 4 are the ones
     * Specials may flag and Biomes reads.
     */
    private static final int OCEAN = 0;
    private static final int TEMPERATE = 1;
    private static final int WARM = 2;
    private static final int COLD = 3;
    private static final int FROZEN = 4;
    /** The river layer's mark where a river runs. */
    private static final int RIVER = 7;

    private BiomeLayers()
    {
    }

    /**
     * Returns the quarter resolution layer and the full resolution one, seeded for the world.
     * fixedBiome at 0 or above makes all land that one biome.
     */
    public static Layer[] create(long seed, int fixedBiome, int biomeSize, int riverSize)
    {
        // Land and sea start as isolated cells. The AddIslands passes between zooms roughen the
        // coasts at each scale, and RemoveOcean runs after them, so only sea enclosed on all four
        // sides by sea can turn into land.
        Layer layer = new Islands(1L);
        layer = new FuzzyZoomLayer(2000L, layer);
        layer = new AddIslands(1L, layer);
        layer = new FuzzyZoomLayer(2001L, layer);
        layer = new AddIslands(2L, layer);
        layer = new AddIslands(50L, layer);
        layer = new AddIslands(70L, layer);
        layer = new RemoveOcean(2L, layer);
        layer = new Climates(2L, layer);
        layer = new AddIslands(3L, layer);
        layer = new ClimateEdges(2L, layer);
        layer = FuzzyZoomLayer.stack(2002L, layer, 2);
        layer = new AddIslands(4L, layer);
        layer = new Mushrooms(5L, layer);
        layer = new DeepOcean(4L, layer);
        layer = new Specials(3L, layer);

        Layer riverNoise = new RiverInit(100L, layer);
        // hillNoise gets the same two zooms as the biome branch before Hills, so its cells line up
        // with the cells Hills reads. The river branch zooms riverNoise riverSize times more
        // before Rivers traces its edges, so a larger riverSize lays the network out at a larger
        // scale.
        Layer hillNoise = FuzzyZoomLayer.stack(1000L, riverNoise, 2);
        Layer rivers = FuzzyZoomLayer.stack(1000L, riverNoise, 2 + riverSize);
        rivers = new Rivers(1L, rivers);
        rivers = new Smooth(1000L, rivers);

        Layer biomes = new Biomes(200L, layer, fixedBiome);
        biomes = FuzzyZoomLayer.stack(1000L, biomes, 2);
        biomes = new BiomeEdges(1000L, biomes);
        biomes = new Hills(1000L, biomes, hillNoise);

        // biomeSize sets the number of extra zooms. AddIslands runs after the first, and Shores
        // after the second, or after the first when biomeSize is 1. With biomeSize 0, no shores
        // are added at all.
        for (int i = 0; i < biomeSize; ++i)
        {
            biomes = new FuzzyZoomLayer((long)(1000 + i), biomes);

            if (i == 0)
            {
                biomes = new AddIslands(3L, biomes);
            }

            if (i == 1 || biomeSize == 1)
            {
                biomes = new Shores(1000L, biomes);
            }
        }

        biomes = new Smooth(1000L, biomes);
        Layer mixed = new RiverMix(100L, biomes, rivers);
        Layer full = new VoronoiZoomLayer(10L, mixed);
        mixed.initWorldGenSeed(seed);
        full.initWorldGenSeed(seed);
        return new Layer[] {mixed, full};
    }

    private static boolean isOceanic(int id)
    {
        // Deep and frozen ocean count as sea too. Raw climate code OCEAN is tested separately
        // where codes are still in use, as in RiverInit.
        return id == Biome2.ocean.biomeId || id == Biome2.deepOcean.biomeId || id == Biome2.frozenOcean.biomeId;
    }

    /**
     * Whether a biome counts as snowy for its shores and rivers.
     */
    private static boolean isSnowy(int id)
    {
        Biome2 biome = Biome2.getBiome(id);
        // A null biome counts as not snowy.
        return biome != null && biome.isSnowCovered();
    }

    /** Land one cell in ten, always at the origin. */
    private static class Islands extends Layer
    {
        Islands(long salt)
        {
            super(salt);
        }

        @Override
        public int[] generate(int x, int z, int width, int height)
        {
            int[] out = IntArrayCache.acquire(width * height);

            for (int j = 0; j < height; ++j)
            {
                for (int i = 0; i < width; ++i)
                {
                    this.initChunkSeed((long)(x + i), (long)(z + j));
                    out[i + j * width] = this.nextInt(10) == 0 ? TEMPERATE : OCEAN;
                }
            }

            // If the rectangle contains the origin, the cell there is forced to land. For x=-3,
            // z=-2 and width 8, that is index 3 + 2×8 = 19.
            if (x > -width && x <= 0 && z > -height && z <= 0)
            {
                out[-x + -z * width] = TEMPERATE;
            }

            return out;
        }
    }

    /**
     * The four cells beside the one at index at of a parent grid pw wide: north, west, east, south.
     */
    private static int[] sides(int[] in, int at, int pw)
    {
        // The index must not lie on the grid's outer ring, or these reads fall out of bounds or
        // wrap onto the next row. A CellLayer border of 1 guarantees this, and corners has the
        // same precondition.
        return new int[] {in[at - pw], in[at - 1], in[at + 1], in[at + pw]};
    }

    /**
     * The four cells diagonal to the one at index at: north-west, north-east, south-west, south-east.
     */
    private static int[] corners(int[] in, int at, int pw)
    {
        return new int[] {in[at - pw - 1], in[at - pw + 1], in[at + pw - 1], in[at + pw + 1]};
    }

    private static boolean all(int[] values, int value)
    {
        // An empty array gives true.
        for (int v : values)
        {
            if (v != value)
            {
                return false;
            }
        }

        return true;
    }

    /**
     * A layer that works out each cell from its parent's cells on their own: with a border of 0
     * from the cell below it alone, with a border of 1 also from the eight around that one. Each
     * cell's seed is set before it is worked out.
     */
    private abstract static class CellLayer extends Layer
    {
        private final int border;

        CellLayer(long salt, Layer parent, int border)
        {
            super(salt);
            this.parent = parent;
            this.border = border;
        }

        @Override
        public int[] generate(int x, int z, int width, int height)
        {
            // The parent rectangle is widened by the border on every side. For 16 by 16 with
            // border 1, the parent returns 18 by 18, starting one cell up and left.
            int pw = width + 2 * this.border;
            int[] in = this.parent.generate(x - this.border, z - this.border, pw, height + 2 * this.border);
            int[] out = IntArrayCache.acquire(width * height);

            for (int j = 0; j < height; ++j)
            {
                for (int i = 0; i < width; ++i)
                {
                    // Seeding right before cell means every draw in cell, including those in
                    // hillOf, comes from this cell's seed.
                    this.initChunkSeed((long)(x + i), (long)(z + j));
                    // In that example, cell (0,0) reads parent index 1 + 1×18 = 19, the first cell
                    // with all eight neighbours present.
                    out[i + j * width] = this.cell(in, i + this.border + (j + this.border) * pw, pw);
                }
            }

            return out;
        }

        /**
         * The cell whose parent cell stands at index at of in, a grid pw wide.
         */
        protected abstract int cell(int[] in, int at, int pw);
    }

    /**
     * Grows and wears coasts: sea touched diagonally by land may become land, land touched
     * diagonally by sea may wash away.
     */
    private static class AddIslands extends CellLayer
    {
        AddIslands(long salt, Layer parent)
        {
            super(salt, parent, 1);
        }

        @Override
        protected int cell(int[] in, int at, int pw)
        {
            int[] corners = corners(in, at, pw);
            int center = in[at];

            // Sea that touches land diagonally becomes land one time in three, taking one land
            // corner by reservoir sampling. The k-th land corner met replaces the pick with chance
            // 1 in k, so with two land corners each wins half the time. The starting TEMPERATE is
            // always replaced, since at least one corner is land.
            if (center == OCEAN && !all(corners, OCEAN))
            {
                int land = TEMPERATE;
                int seen = 1;

                for (int corner : corners)
                {
                    if (corner != OCEAN && this.nextInt(seen++) == 0)
                    {
                        land = corner;
                    }
                }

                return this.nextInt(3) == 0 ? land : OCEAN;
            }
            else if (center != OCEAN && (corners[0] == OCEAN || corners[1] == OCEAN || corners[2] == OCEAN || corners[3] == OCEAN))
            {
                // Land with any sea corner washes away one time in five. Every other cell passes
                // through unchanged.
                return this.nextInt(5) == 0 ? OCEAN : center;
            }

            return center;
        }
    }

    /** Open sea with sea on all four sides becomes land half the time. */
    private static class RemoveOcean extends CellLayer
    {
        RemoveOcean(long salt, Layer parent)
        {
            super(salt, parent, 1);
        }

        @Override
        protected int cell(int[] in, int at, int pw)
        {
            // Because of the && order, nextInt is drawn only for sea cells whose four sides are
            // also sea.
            return in[at] == OCEAN && all(sides(in, at, pw), OCEAN) && this.nextInt(2) == 0 ? TEMPERATE : in[at];
        }
    }

    /** Gives each land cell a climate: mostly temperate or warm, now and then cold or frozen. */
    private static class Climates extends CellLayer
    {
        Climates(long salt, Layer parent)
        {
            super(salt, parent, 0);
        }

        @Override
        protected int cell(int[] in, int at, int pw)
        {
            int value = in[at];

            if (value != OCEAN)
            {
                int roll = this.nextInt(6);
                // A roll of 0 gives FROZEN, 1 COLD, 2 or 3 TEMPERATE, and 4 or 5 WARM. That is a
                // third each for temperate and warm, and a sixth each for the other two.
                value = roll == 0 ? FROZEN : (roll == 1 ? COLD : (roll < 4 ? TEMPERATE : WARM));
            }

            return value;
        }
    }

    /** No warm land right beside cold or frozen land, no frozen land beside warm or temperate. */
    private static class ClimateEdges extends CellLayer
    {
        ClimateEdges(long salt, Layer parent)
        {
            super(salt, parent, 1);
        }

        @Override
        protected int cell(int[] in, int at, int pw)
        {
            int center = in[at];

            // The centre is rewritten while the sides are read. A WARM cell beside COLD becomes
            // TEMPERATE, and a later FROZEN side no longer changes it. FROZEN beside WARM becomes
            // COLD in the same way.
            for (int side : sides(in, at, pw))
            {
                if (center == WARM && (side == COLD || side == FROZEN))
                {
                    center = TEMPERATE;
                }
                else if (center == FROZEN && (side == WARM || side == TEMPERATE))
                {
                    center = COLD;
                }
            }

            return center;
        }
    }

    /** A sea cell among seas may rarely rise as a mushroom island. */
    private static class Mushrooms extends CellLayer
    {
        Mushrooms(long salt, Layer parent)
        {
            super(salt, parent, 1);
        }

        @Override
        protected int cell(int[] in, int at, int pw)
        {
            // All four diagonal cells must be sea as well as the centre, and then the chance is 1
            // in 100.
            return in[at] == OCEAN && all(corners(in, at, pw), OCEAN) && this.nextInt(100) == 0 ? Biome2.mushroomIsland.biomeId : in[at];
        }
    }

    /** Sea far from land on all four sides is deep. */
    private static class DeepOcean extends CellLayer
    {
        DeepOcean(long salt, Layer parent)
        {
            super(salt, parent, 1);
        }

        @Override
        protected int cell(int[] in, int at, int pw)
        {
            // No random draw is made, so this layer's output does not depend on its seed.
            return in[at] == OCEAN && all(sides(in, at, pw), OCEAN) ? Biome2.deepOcean.biomeId : in[at];
        }
    }

    /** One land cell in thirteen is marked for its climate's rare biome, in bits 8 to 11. */
    private static class Specials extends CellLayer
    {
        Specials(long salt, Layer parent)
        {
            super(salt, parent, 0);
        }

        @Override
        protected int cell(int[] in, int at, int pw)
        {
            int value = in[at];

            if (value >= TEMPERATE && value <= FROZEN && this.nextInt(13) == 0)
            {
                // The shift binds before the mask, so this is ((1 + nextInt(15)) << 8) & 3840.
                // Values 1 to 15 land in bits 8 to 11, so the flag is never 0. A draw of 4 ORs in
                // 5 << 8 = 1280.
                value |= 1 + this.nextInt(15) << 8 & 3840;
            }

            return value;
        }
    }

    /** Picks each land cell's biome from its climate. */
    private static class Biomes extends CellLayer
    {
        private static final Biome2[] WARM_BIOMES = {Biome2.desert, Biome2.desert, Biome2.desert, Biome2.mesa, Biome2.mesa, Biome2.plains};
        private static final Biome2[] TEMPERATE_BIOMES = {Biome2.forest, Biome2.roofedForest, Biome2.extremeHills, Biome2.plains, Biome2.birchForest, Biome2.swamp};
        private static final Biome2[] COLD_BIOMES = {Biome2.forest, Biome2.extremeHills, Biome2.taiga, Biome2.plains};
        private static final Biome2[] FROZEN_BIOMES = {Biome2.icePlains, Biome2.icePlains, Biome2.icePlains, Biome2.coldTaiga};
        private final int fixedBiome;

        Biomes(long salt, Layer parent, int fixedBiome)
        {
            super(salt, parent, 0);
            this.fixedBiome = fixedBiome;
        }

        @Override
        protected int cell(int[] in, int at, int pw)
        {
            int value = in[at];
            // Only whether the flag is set matters, not its value. Stripping it leaves the plain
            // climate code or biome id.
            boolean special = (value & 3840) != 0;
            value &= ~3840;

            // Sea and mushroom islands return before the fixed biome check, so a fixed biome
            // replaces only land.
            if (isOceanic(value) || value == Biome2.mushroomIsland.biomeId)
            {
                return value;
            }
            else if (this.fixedBiome >= 0 && Biome2.getBiome(this.fixedBiome) != null)
            {
                // Only an id that getBiome knows is used. An unknown fixedBiome falls through to
                // the normal climate choice.
                return this.fixedBiome;
            }
            else if (value == WARM)
            {
                // Flagged warm land is high mesa one time in three and wooded mesa otherwise.
                // Unflagged warm land draws from the table, where repeats weight it: desert 3 in
                // 6, mesa 2 in 6, plains 1 in 6.
                return special ? (this.nextInt(3) == 0 ? Biome2.mesaHigh.biomeId : Biome2.mesaWooded.biomeId) : WARM_BIOMES[this.nextInt(WARM_BIOMES.length)].biomeId;
            }
            else if (value == TEMPERATE)
            {
                return special ? Biome2.jungle.biomeId : TEMPERATE_BIOMES[this.nextInt(TEMPERATE_BIOMES.length)].biomeId;
            }
            else if (value == COLD)
            {
                return special ? Biome2.savannaPlateau.biomeId : COLD_BIOMES[this.nextInt(COLD_BIOMES.length)].biomeId;
            }
            else if (value == FROZEN)
            {
                // Frozen land ignores the flag. The table gives ice plains 3 in 4 and cold taiga 1
                // in 4.
                return FROZEN_BIOMES[this.nextInt(FROZEN_BIOMES.length)].biomeId;
            }

            // Any other value, such as a land code outside 1 to 4, becomes a mushroom island.
            return Biome2.mushroomIsland.biomeId;
        }
    }

    /**
     * Softens hard meetings: hills get a lower edge, desert meets snow through mountains, jungle
     * thins to its edge, the high mesa falls to the plain mesa at its rim.
     */
    private static class BiomeEdges extends CellLayer
    {
        BiomeEdges(long salt, Layer parent)
        {
            super(salt, parent, 1);
        }

        @Override
        protected int cell(int[] in, int at, int pw)
        {
            int center = in[at];
            int result = center;

            // Every matching side overwrites result, so the last match in north, west, east, south
            // order decides. Rules test the original centre, not result, so they never chain.
            for (int side : sides(in, at, pw))
            {
                if (center == Biome2.extremeHills.biomeId && side != center && !isOceanic(side))
                {
                    result = Biome2.extremeHillsPlus.biomeId;
                }
                else if (center == Biome2.desert.biomeId && (side == Biome2.icePlains.biomeId || side == Biome2.coldTaiga.biomeId))
                {
                    result = Biome2.extremeHillsMutated.biomeId;
                }
                else if (center == Biome2.swamp.biomeId && (side == Biome2.desert.biomeId || side == Biome2.coldTaiga.biomeId || side == Biome2.icePlains.biomeId))
                {
                    result = Biome2.plains.biomeId;
                }
                else if (center == Biome2.jungle.biomeId && side != center && !isOceanic(side) && side != Biome2.forest.biomeId && side != Biome2.taiga.biomeId)
                {
                    result = Biome2.jungleEdge.biomeId;
                }
                else if ((center == Biome2.mesaWooded.biomeId || center == Biome2.mesaHigh.biomeId) && side != Biome2.mesaWooded.biomeId && side != Biome2.mesaHigh.biomeId && !isOceanic(side))
                {
                    result = Biome2.mesaBryce.biomeId;
                }
            }

            return result;
        }
    }

    /**
     * Raises hills inside a biome, the variant at id + 128 in places the noise marks, and rare
     * islands in deep sea.
     */
    private static class Hills extends CellLayer
    {
        private final Layer noise;
        /** The noise cells of the rectangle being generated, laid out as the parent's. */
        private int[] marks;

        Hills(long salt, Layer parent, Layer noise)
        {
            super(salt, parent, 1);
            this.noise = noise;
        }

        @Override
        public void initWorldGenSeed(long seed)
        {
            this.noise.initWorldGenSeed(seed);
            super.initWorldGenSeed(seed);
        }

        @Override
        public int[] generate(int x, int z, int width, int height)
        {
            // Reads the noise over the same widened rectangle that CellLayer asks the parent for,
            // so marks[at] lines up with in[at]. It must be filled before super.generate, which
            // calls cell.
            this.marks = this.noise.generate(x - 1, z - 1, width + 2, height + 2);
            return super.generate(x, z, width, height);
        }

        @Override
        protected int cell(int[] in, int at, int pw)
        {
            int center = in[at];
            int mark = this.marks[at];
            // Land noise is 2 to 300000, and sea is 0, which never triggers anything. (mark - 2) %
            // 29 equal to 1 asks for the variant, and equal to 0 forces a hill try. For example,
            // 31 gives 0 and 32 gives 1.
            boolean variant = mark >= 2 && (mark - 2) % 29 == 1;

            // center < 128 keeps ids already at 128 or above from being shifted again.
            if (variant && Biome2.getBiome(center + 128) != null && center < 128)
            {
                return center + 128;
            }
            else if (this.nextInt(3) == 0 || (mark >= 2 && (mark - 2) % 29 == 0))
            {
                // nextInt(3) is drawn for every cell that reaches this test, even when the noise
                // would force the try.
                int hill = hillOf(center, this);

                if (hill != center)
                {
                    int same = 0;

                    for (int side : sides(in, at, pw))
                    {
                        if (side == center)
                        {
                            ++same;
                        }
                    }

                    // The hill replaces the centre only when at least three of its four sides are
                    // the same biome, so hills stay off biome edges.
                    if (same >= 3)
                    {
                        return hill;
                    }
                }
            }

            return center;
        }

        /**
         * Takes the layer so its draws use the current cell's seed. Plains become forest hills one
         * time in three and forest otherwise. Deep sea becomes land one time in three, split
         * evenly between plains and forest. Ids with no rule come back unchanged, which makes the
         * caller keep the centre.
         */
        private static int hillOf(int id, Layer layer)
        {
            if (id == Biome2.desert.biomeId)
            {
                return Biome2.desertHills.biomeId;
            }
            else if (id == Biome2.forest.biomeId)
            {
                return Biome2.forestHills.biomeId;
            }
            else if (id == Biome2.birchForest.biomeId)
            {
                return Biome2.birchForestHills.biomeId;
            }
            else if (id == Biome2.roofedForest.biomeId)
            {
                return Biome2.plains.biomeId;
            }
            else if (id == Biome2.taiga.biomeId)
            {
                return Biome2.taigaHills.biomeId;
            }
            else if (id == Biome2.savannaPlateau.biomeId)
            {
                return Biome2.mesaPlateauForest.biomeId;
            }
            else if (id == Biome2.coldTaiga.biomeId)
            {
                return Biome2.coldTaigaHills.biomeId;
            }
            else if (id == Biome2.plains.biomeId)
            {
                return layer.nextInt(3) == 0 ? Biome2.forestHills.biomeId : Biome2.forest.biomeId;
            }
            else if (id == Biome2.icePlains.biomeId)
            {
                return Biome2.iceMountains.biomeId;
            }
            else if (id == Biome2.jungle.biomeId)
            {
                return Biome2.jungleHills.biomeId;
            }
            else if (id == Biome2.ocean.biomeId)
            {
                return Biome2.deepOcean.biomeId;
            }
            else if (id == Biome2.extremeHills.biomeId)
            {
                return Biome2.extremeHillsMutated.biomeId;
            }
            else if (id == Biome2.mesa.biomeId)
            {
                return Biome2.mesaPlateau.biomeId;
            }
            else if (id == Biome2.deepOcean.biomeId && layer.nextInt(3) == 0)
            {
                return layer.nextInt(2) == 0 ? Biome2.plains.biomeId : Biome2.forest.biomeId;
            }

            return id;
        }
    }

    /** Shores between land and sea: beaches, stone shores under mountains, cold beaches. */
    private static class Shores extends CellLayer
    {
        Shores(long salt, Layer parent)
        {
            super(salt, parent, 1);
        }

        @Override
        protected int cell(int[] in, int at, int pw)
        {
            int center = in[at];
            boolean bySea = false;

            for (int side : sides(in, at, pw))
            {
                // Only sea ids set bySea, so a river beside the cell does not make a shore.
                bySea |= isOceanic(side);
            }

            if (bySea && !isOceanic(center))
            {
                if (center == Biome2.mushroomIsland.biomeId)
                {
                    return Biome2.mushroomIslandShore.biomeId;
                }
                else if (center == Biome2.extremeHills.biomeId || center == Biome2.extremeHillsPlus.biomeId || center == Biome2.extremeHillsMutated.biomeId)
                {
                    return Biome2.stoneBeach.biomeId;
                }
                else if (isSnowy(center))
                {
                    return Biome2.coldBeach.biomeId;
                }
                else if (center != Biome2.swamp.biomeId && center != Biome2.mesaBryce.biomeId && center != Biome2.mesaWooded.biomeId && center != Biome2.mesaHigh.biomeId && center != Biome2.river.biomeId && center != Biome2.mushroomIslandShore.biomeId)
                {
                    return Biome2.beach.biomeId;
                }
            }

            return center;
        }
    }

    /** Scatters large random numbers over land; rivers run where their parity changes. */
    private static class RiverInit extends CellLayer
    {
        RiverInit(long salt, Layer parent)
        {
            super(salt, parent, 0);
        }

        @Override
        protected int cell(int[] in, int at, int pw)
        {
            // Flag bits are masked off before the sea test. Land gets a number from 2 to 300000
            // and sea gets 0, and only parity survives into Rivers.
            return in[at] != OCEAN && !isOceanic(in[at] & ~3840) ? this.nextInt(299999) + 2 : 0;
        }
    }

    /** Marks a river on each cell whose neighbours differ from it in the river numbers. */
    private static class Rivers extends CellLayer
    {
        Rivers(long salt, Layer parent)
        {
            super(salt, parent, 1);
        }

        private static int fold(int value)
        {
            // Keeps 0 and 1 as they are, and folds 2 and up to 2 or 3 by parity: 7 gives 3 and 10
            // gives 2. Neighbours whose different numbers share a parity count as equal.
            return value >= 2 ? 2 + (value & 1) : value;
        }

        @Override
        protected int cell(int[] in, int at, int pw)
        {
            int center = fold(in[at]);

            for (int side : sides(in, at, pw))
            {
                if (fold(side) != center)
                {
                    // A land cell beside sea also differs, because sea folds to 0, so it is marked
                    // too.
                    return RIVER;
                }
            }

            // -1 means no river. RiverMix checks only for RIVER.
            return -1;
        }
    }

    /** Evens out single odd cells between matching neighbours. */
    private static class Smooth extends CellLayer
    {
        Smooth(long salt, Layer parent)
        {
            super(salt, parent, 1);
        }

        @Override
        protected int cell(int[] in, int at, int pw)
        {
            int left = in[at - 1];
            int right = in[at + 1];
            int up = in[at - pw];
            int down = in[at + pw];

            if (left == right && up == down)
            {
                // When both pairs match each other but differ, selectRandom chooses between left
                // and up. A lone cell between two equal neighbours on either axis takes their
                // value.
                return this.selectRandom(left, up);
            }
            else if (left == right)
            {
                return left;
            }
            else if (up == down)
            {
                return up;
            }

            return in[at];
        }
    }

    /** Lays the rivers over the biomes, frozen in snowy land, never over the sea. */
    private static class RiverMix extends Layer
    {
        private final Layer rivers;

        RiverMix(long salt, Layer biomes, Layer rivers)
        {
            super(salt);
            this.parent = biomes;
            this.rivers = rivers;
        }

        @Override
        public void initWorldGenSeed(long seed)
        {
            // create seeds only the returned layers, so the river branch gets its seed here, just
            // as Hills seeds its noise.
            this.rivers.initWorldGenSeed(seed);
            super.initWorldGenSeed(seed);
        }

        @Override
        public int[] generate(int x, int z, int width, int height)
        {
            int[] biomes = this.parent.generate(x, z, width, height);
            int[] rivers = this.rivers.generate(x, z, width, height);
            int[] out = IntArrayCache.acquire(width * height);

            for (int k = 0; k < width * height; ++k)
            {
                int biome = biomes[k];

                // Sea always keeps its biome, and so does any cell without the RIVER mark. Ice
                // plains and snowy biomes get a frozen river, mushroom land gets a mushroom shore,
                // and all other land gets a plain river.
                if (isOceanic(biome) || rivers[k] != RIVER)
                {
                    out[k] = biome;
                }
                else if (biome == Biome2.icePlains.biomeId || isSnowy(biome))
                {
                    out[k] = Biome2.frozenRiver.biomeId;
                }
                else if (biome == Biome2.mushroomIsland.biomeId || biome == Biome2.mushroomIslandShore.biomeId)
                {
                    out[k] = Biome2.mushroomIslandShore.biomeId;
                }
                else
                {
                    out[k] = Biome2.river.biomeId;
                }
            }

            return out;
        }
    }
}
