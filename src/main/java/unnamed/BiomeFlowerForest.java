/*
 * Builds the taiga by type, and every method reads the type fixed at construction. The constructor
 * sets spawns and decorator counts. getRandomFeatureGen picks among three shared spruce
 * generators. decorate adds boulders and large ferns before the common decoration. generateTerrain
 * rewrites the topBlock and fillerBlock fields for each column before the shared builder reads
 * them. Only type 1 builds a mutation, and that mutation is of type 2.
 */
package unnamed;

import java.util.Random;

/**
 * The taiga. Type 0 is the plain spruce forest; type 1 the old growth with giant spruces, ferns,
 * boulders of mossy cobblestone and podzol; type 2, its mutation, the same with the tall redwood
 * form of the giant spruce.
 */
public class BiomeFlowerForest extends Biome2
{
    /**
     * The generators are static and shared by every instance. megaPine and megaSpruce differ only
     * in their second constructor argument.
     */
    private static final MegaPineTreeFeature megaPine = new MegaPineTreeFeature(false, false);
    private static final MegaPineTreeFeature megaSpruce = new MegaPineTreeFeature(false, true);
    private static final SpruceTreeFeature spruce = new SpruceTreeFeature(false);
    private final int type;

    public BiomeFlowerForest(int id, int type)
    {
        super(id);
        this.type = type;
        this.monsterSpawns.add(new Mob(Chicken3.class, 8, 4, 4));
        this.monsterSpawns.add(new Mob(Fox.class, 4, 2, 3));
        this.surfaceBuilder.treeCount = 10;

        if (type == 1 || type == 2)
        {
            this.surfaceBuilder.clayCount = 7;
            this.surfaceBuilder.cactusCount = 1;
            this.surfaceBuilder.mushroomCount = 3;
        }
        else
        {
            this.surfaceBuilder.clayCount = 1;
            this.surfaceBuilder.mushroomCount = 1;
        }
    }

    @Override
    public AbstractFeature getRandomFeatureGen(Random rand)
    {
        if ((this.type == 1 || this.type == 2) && rand.nextInt(3) == 0)
        {
            // A giant is chosen one time in three. Type 1 takes megaPine with chance 12 in 13 and
            // megaSpruce otherwise. Type 2 always takes megaSpruce, without drawing the second
            // number. Every other roll falls through to the ordinary spruce.
            return this.type != 2 && rand.nextInt(13) != 0 ? megaPine : megaSpruce;
        }

        return spruce;
    }

    @Override
    public Feature getMusic(Random rand)
    {
        // Ferns come four times in five, since nextInt(5) > 0 holds for 1 to 4, and grass
        // otherwise.
        return rand.nextInt(5) > 0 ? new TallGrassFeature(PlantType.FERN) : new TallGrassFeature(PlantType.GRASS);
    }

    @Override
    public void decorate(World worldIn, Random rand, BlockPos pos)
    {
        if (this.type == 1 || this.type == 2)
        {
            // Zero to two boulders per chunk, each in a column 8 to 23 blocks in from pos,
            // starting at that column's height.
            int boulders = rand.nextInt(3);

            for (int i = 0; i < boulders; ++i)
            {
                int x = rand.nextInt(16) + 8;
                int z = rand.nextInt(16) + 8;
                this.placeBoulder(worldIn, rand, worldIn.getHeight(pos.addXYZ(x, 0, z)));
            }
        }

        // SPECIAL is the large fern in BedType's order. It is set right before the seven attempts,
        // which each use a random y.
        genLayer.setPlantType(BedType.SPECIAL);

        for (int i = 0; i < 7; ++i)
        {
            int x = rand.nextInt(16) + 8;
            int z = rand.nextInt(16) + 8;
            // The y bound is the column height plus 32, so an attempt can land above or below the
            // surface. At height 70, y runs from 0 to 101.
            int y = rand.nextInt(worldIn.getHeight(pos.addXYZ(x, 0, z)).getY() + 32);
            genLayer.generate(worldIn, rand, pos.addXYZ(x, y, z));
        }

        // The common decoration runs last, after the boulders and ferns are already placed.
        super.decorate(worldIn, rand, pos);
    }

    /**
     * A few overlapping balls of mossy cobblestone resting on grass or dirt.
     */
    private void placeBoulder(World worldIn, Random rand, Vec3i pos)
    {
        // Walks down until the block below is not air and is grass, dirt or stone. If it reaches y
        // 3, the check after the loop returns without placing anything.
        while (pos.getY() > 3)
        {
            Block below = worldIn.getBlockState(pos.down()).getBlock();

            if (!worldIn.isAirBlock(pos.down()) && (below == Blocks.grass || below == Blocks.dirt || below == Blocks.stone))
            {
                break;
            }

            pos = pos.down();
        }

        if (pos.getY() <= 3)
        {
            return;
        }

        for (int ball = 0; ball < 3; ++ball)
        {
            int rx = rand.nextInt(2);
            int ry = rand.nextInt(2);
            int rz = rand.nextInt(2);
            // Half sizes are 0 or 1 per axis, and the radius grows with their sum. Half sizes 1,
            // 0, 1 give 2 × 0.333 + 0.5 ≈ 1.17 (squared ≈ 1.36). That keeps the centre and its
            // four edge cells but drops the corners, whose squared distance is 2.
            float radius = (float)(rx + ry + rz) * 0.333F + 0.5F;

            for (int dx = -rx; dx <= rx; ++dx)
            {
                for (int dy = -ry; dy <= ry; ++dy)
                {
                    for (int dz = -rz; dz <= rz; ++dz)
                    {
                        if ((float)(dx * dx + dy * dy + dz * dz) <= radius * radius)
                        {
                            worldIn.setBlockState(pos.addXYZ(dx, dy, dz), Blocks.mossyCobblestone.getDefaultState(), 4);
                        }
                    }
                }
            }

            // Each next ball shifts by -1 to 1 on x and z and by 0 or 1 down, so consecutive balls
            // sit next to each other.
            pos = pos.addXYZ(rand.nextInt(3) - 1, -rand.nextInt(2), rand.nextInt(3) - 1);
        }
    }

    /**
     * The old growth taiga turns its grass into coarse dirt or podzol where the noise is high.
     */
    @Override
    public void generateTerrain(World worldIn, Random rand, ChunkBlockStore primer, int x, int z, double noise)
    {
        if (this.type == 1 || this.type == 2)
        {
            // Grass and dirt are reset on every call, so a column never keeps the previous
            // column's choice. Noise above 1.75 gives coarse dirt, above -0.95 podzol, and grass
            // otherwise; noise 0 gives podzol.
            this.topBlock = Blocks.grass.getDefaultState();
            this.fillerBlock = Blocks.dirt.getDefaultState();

            if (noise > 1.75D)
            {
                this.topBlock = Blocks.dirt.getDefaultState().withProperty(DirtBlock.VARIANT, BlockNameProvider.COARSE_DIRT);
            }
            else if (noise > -0.95D)
            {
                this.topBlock = Blocks.dirt.getDefaultState().withProperty(DirtBlock.VARIANT, BlockNameProvider.PODZOL);
            }
        }

        // Types other than 1 and 2 build with whatever top and filler blocks the fields already
        // hold.
        this.buildTerrainBlocks(worldIn, rand, primer, x, z, noise);
    }

    @Override
    protected Biome2 createMutation(int id)
    {
        if (this.type == 1)
        {
            // The type 2 copy takes this biome's depth, scale, temperature, downfall and sky
            // colour. All other types use the base class's mutation.
            BiomeFlowerForest mutation = new BiomeFlowerForest(id, 2);
            mutation.setColorAndFoliage(5858897, true);
            mutation.setName(this.name + Lang.strings[0x5073 & ~0x519a]);
            mutation.setHeight(new BiomeHeight(this.depth, this.scale));
            mutation.setTemperatureAndDownfall(this.temperature, this.downfall);
            mutation.setSkyColor(this.skyColor);
            return mutation;
        }

        return super.createMutation(id);
    }
}
