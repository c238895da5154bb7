/*
 * Shapes the surface of each mesa column. generateTerrain walks a column from the top and turns
 * the first stone under air into red sand, grass, coarse dirt or banded clay, with a
 * noise-dependent depth of filler below it. In the bryce form it also raises at most one clay
 * spire per column. The colour pattern comes from IBlockBands, built from the world seed and
 * rebuilt only when the seed changes. createMutation derives the mutated biome from this biome's
 * id, flags and height.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

/**
 * The mesa: red sand over layered bands of coloured hardened clay. The bryce form raises spires of
 * clay from its floor; the wooded form grows oaks on grass and coarse dirt over its high plateau.
 */
public class BiomeMesa extends Biome2
{
    private IBlockBands bands;
    private long bandSeed;
    private final boolean bryce;
    private final boolean wooded;

    public BiomeMesa(int id, boolean bryce, boolean wooded)
    {
        super(id);
        this.bryce = bryce;
        this.wooded = wooded;
        this.setTemperatureAndDownfall(2.0F, 0.0F);
        this.monsterSpawns.clear();
        this.topBlock = Blocks.sand.getDefaultState().withProperty(VariantBlock3.VARIANT, PlantVariant.RED_SAND);
        this.fillerBlock = Blocks.stainedHardenedClay.getDefaultState();
        this.surfaceBuilder.treeCount = -999;
        this.surfaceBuilder.cactusCount = 20;
        this.surfaceBuilder.sugarCaneCount = 3;
        this.surfaceBuilder.pumpkinCount = 5;
        this.surfaceBuilder.waterCount = 0;
        this.spawnable = false;

        if (wooded)
        {
            this.surfaceBuilder.treeCount = 5;
        }
    }

    @Override
    public AbstractFeature getRandomFeatureGen(Random rand)
    {
        return this.commonFeatures;
    }

    @Override
    public int getColorAt(BlockPos pos)
    {
        return 10387789;
    }

    @Override
    public int getGrassColorAt(BlockPos pos)
    {
        return 9470285;
    }

    @Override
    public void generateTerrain(World worldIn, Random rand, ChunkBlockStore primer, int x, int z, double noise)
    {
        // Rebuilding when the seed changes keeps one biome instance's bands in step with each
        // world it generates.
        if (this.bands == null || this.bandSeed != worldIn.getSeed())
        {
            this.bandSeed = worldIn.getSeed();
            this.bands = new IBlockBands(this.bandSeed);
        }

        int localX = x & 15;
        int localZ = z & 15;
        int seaLevel = worldIn.getSeaLevel();
        int spire = 0;

        if (this.bryce)
        {
            // a spire where the noise peaks, up to 14 blocks over the floor
            double peak = Math.abs(noise) - 1.25D;

            // A spire needs |noise| above 1.25. For example, noise 2.25 gives peak 1.0, so the
            // height is 8 plus four times the temperature noise magnitude, which is 10 when that
            // magnitude is 0.5.
            if (peak > 0.0D)
            {
                spire = (int)(peak * peak * 8.0D + Math.abs(temperatureNoise.getValue(x * 0.25D, z * 0.25D)) * 4.0D);
                spire = Math.min(spire, 14);
            }
        }

        // Depth of filler below the top block: noise 0 gives 3 and noise 3 gives 4. From noise -9
        // downward it drops to 0, so the top becomes banded clay with no filler.
        int depth = (int)(noise / 3.0D + 3.0D + rand.nextDouble() * 0.25D);
        // Coarse dirt is used where noise/3 lies within half a unit of an even number; for example
        // noise 0 gives coarse dirt and noise 3 gives grass.
        boolean coarse = Math.cos(noise / 3.0D * Math.PI) > 0.0D;
        // -1 means no solid block has been met since the last air; otherwise the value counts the
        // filler blocks still to place.
        int remaining = -1;
        boolean underSand = false;

        for (int y = 255; y >= 0; --y)
        {
            // One draw per level makes y 0 always bedrock and levels 1 to 4 bedrock with falling
            // chance. A draw happens on every level, so each column takes the same number of
            // draws.
            if (y <= rand.nextInt(5))
            {
                primer.setBlock(localZ, y, localX, Blocks.bedrock.getDefaultState());
                continue;
            }

            BlockState current = primer.getBlock(localZ, y, localX);

            if (current.getBlock().getMaterial() == Material2.AIR)
            {
                // Only air whose level above is air, or is the top, and which sits over stone
                // above sea level qualifies. After a solid run, remaining still holds that run's
                // count. Clearing spire afterwards allows one spire per column.
                if (spire > 0 && remaining == -1 && y < 255 && primer.getBlock(localZ, y - 1, localX).getBlock() == Blocks.stone && y > seaLevel)
                {
                    // raise the spire on the first floor found
                    for (int s = 0; s < spire && y + s < 255; ++s)
                    {
                        // The spire is written upward over levels already passed, so the loop
                        // never treats it as surface, and the stone below still gets its normal
                        // top block.
                        primer.setBlock(localZ, y + s, localX, this.bands.get(x, y + s, z));
                    }

                    spire = 0;
                }

                remaining = -1;
            }
            else if (current.getBlock() == Blocks.stone)
            {
                if (remaining == -1)
                {
                    underSand = false;

                    if (depth <= 0)
                    {
                        primer.setBlock(localZ, y, localX, this.bands.get(x, y, z));
                    }
                    else if (y >= seaLevel - 4 && y <= seaLevel + 1)
                    {
                        // This is a beach band from sea level -4 to +1, for example 59 to 64 at
                        // sea level 63.
                        primer.setBlock(localZ, y, localX, this.topBlock);
                        underSand = true;
                    }
                    else if (this.wooded && y > 86 + depth * 2)
                    {
                        // Reached only above 86 plus twice the depth (above 92 for depth 3) and
                        // outside the beach band.
                        primer.setBlock(localZ, y, localX, coarse ? Blocks.dirt.getDefaultState().withProperty(DirtBlock.VARIANT, BlockNameProvider.COARSE_DIRT) : Blocks.grass.getDefaultState());
                    }
                    else if (y > seaLevel + 3 + depth)
                    {
                        // Above seaLevel + 3 + depth (above 69 at sea level 63 and depth 3) the
                        // top is banded clay; lower land falls through to sand.
                        primer.setBlock(localZ, y, localX, this.bands.get(x, y, z));
                    }
                    else
                    {
                        primer.setBlock(localZ, y, localX, this.topBlock);
                        underSand = true;
                    }

                    // The next depth stones get filler; once the count runs out, the rest of the
                    // run stays stone.
                    remaining = depth;
                }
                else if (remaining > 0)
                {
                    --remaining;
                    // Orange clay goes under sand; everywhere else the filler continues the bands.
                    primer.setBlock(localZ, y, localX, underSand ? Blocks.stainedHardenedClay.getDefaultState().withProperty(WoodTypeBlock.woodTypeProperty, DyeColor.ORANGE) : this.bands.get(x, y, z));
                }
            }
        }
    }

    @Override
    protected Biome2 createMutation(int id)
    {
        // The mutation is bryce only when this biome's id equals mesaBryce's; the wooded flag
        // carries over unchanged.
        boolean mutatedBryce = this.biomeId == Biome2.mesaBryce.biomeId;
        BiomeMesa mutation = new BiomeMesa(id, mutatedBryce, this.wooded);

        if (!mutatedBryce)
        {
            // Non-bryce mutations get lowHeight, while a bryce mutation keeps this biome's depth
            // and scale.
            mutation.setHeight(lowHeight);
        }
        else
        {
            mutation.setHeight(new BiomeHeight(this.depth, this.scale));
        }

        // Appends a suffix taken from Lang.strings to the base name.
        mutation.setName(this.name + Lang.strings[0x5073 & ~0x519a]);
        mutation.setColor(this.color);
        return mutation;
    }

    /**
     * The colour bands of one world: a column of 64 hardened clay colours repeating up the
     * height, shifted a little by the noise at each spot.
     */
    private static class IBlockBands
    {
        private final BlockState[] column = new BlockState[64];
        private final GravelNoise shift;

        IBlockBands(long seed)
        {
            // One Random seeded with the world seed supplies every draw, shift noise first, so a
            // given seed always gives the same bands while the draw order stays the same.
            Random rand = new Random(seed);
            this.shift = new GravelNoise(rand, 1);
            BlockState plain = Blocks.hardenedClay.getDefaultState();
            Arrays.fill(this.column, plain);

            for (int y = 0; y < 64; ++y)
            {
                // Together with the loop's own increment, this leaves gaps of 2 to 6 rows between
                // orange rows; for example, 0 + 3 marks row 3, then 4 + 1 marks row 5.
                y += rand.nextInt(5) + 1;

                if (y < 64)
                {
                    this.column[y] = this.clay(DyeColor.ORANGE);
                }
            }

            // Later colours overwrite earlier ones: 2 to 5 single yellow rows, brown bands one or
            // two rows wide, then single red rows.
            this.addBands(rand, DyeColor.YELLOW, rand.nextInt(4) + 2, 1);
            this.addBands(rand, DyeColor.BROWN, rand.nextInt(4) + 2, 2);
            this.addBands(rand, DyeColor.RED, rand.nextInt(4) + 2, 1);
            int white = rand.nextInt(3) + 3;
            int y = 0;

            // Places 3 to 5 white rows, each 4 to 19 rows above the last, and stops once past row
            // 63.
            for (int i = 0; i < white; ++i)
            {
                y += rand.nextInt(16) + 4;

                if (y >= 64)
                {
                    break;
                }

                this.column[y] = this.clay(DyeColor.WHITE);

                // The range checks keep y-1 and y+1 inside the array, and short-circuiting skips
                // the draw whenever a check fails.
                if (y > 1 && rand.nextBoolean())
                {
                    this.column[y - 1] = this.clay(DyeColor.LIGHT_GRAY);
                }

                if (y < 63 && rand.nextBoolean())
                {
                    this.column[y + 1] = this.clay(DyeColor.LIGHT_GRAY);
                }
            }
        }

        private void addBands(Random rand, DyeColor color, int count, int maxWidth)
        {
            for (int i = 0; i < count; ++i)
            {
                // A band starts at row 0 to 63 and is cut off at row 63 rather than wrapped.
                int width = rand.nextInt(maxWidth) + 1;
                int start = rand.nextInt(64);

                for (int w = 0; start + w < 64 && w < width; ++w)
                {
                    this.column[start + w] = this.clay(color);
                }
            }
        }

        private BlockState clay(DyeColor color)
        {
            return Blocks.stainedHardenedClay.getDefaultState().withProperty(WoodTypeBlock.woodTypeProperty, color);
        }

        BlockState get(int x, int y, int z)
        {
            // Sampling the noise at x/512 and z/512 makes the offset change slowly across the
            // world; for example, noise 0.6 gives round(1.2) = 1, which reads the row one above.
            int offset = (int)Math.round(this.shift.getValue((double)x / 512.0D, (double)z / 512.0D) * 2.0D);
            // floorMod keeps the index between 0 and 63 when the sum is negative (y 0 with offset
            // -2 reads row 62), so the bands repeat every 64 blocks.
            return this.column[Math.floorMod(y + offset, 64)];
        }
    }
}
