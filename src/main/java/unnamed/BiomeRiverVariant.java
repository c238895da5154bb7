/*
 * Sets up a biome that picks its acacia feature for four in five tree picks. Its decorate runs
 * seven genLayer placements before the inherited decoration. Its mutation, Shattered, is built on
 * this biome with greater height and roughness, its own decorator, and a per-column surface of
 * grass, coarse dirt or stone chosen by noise.
 */
package unnamed;

import java.util.Random;

/**
 * The savanna: dry grassland under scattered acacias, with tall grass and horses. The mutation is
 * shattered: high broken ground showing stone and coarse dirt.
 */
public class BiomeRiverVariant extends Biome2
{
    /**
     * A single acacia generator shared by every instance.
     */
    private static final SavannaTreeFeature acacia = new SavannaTreeFeature(false);

    protected BiomeRiverVariant(int id)
    {
        super(id);
        this.monsterSpawns.add(new Mob(GeneticCreature.class, 1, 2, 6));
        this.surfaceBuilder.treeCount = 1;
        this.surfaceBuilder.waterCount = 4;
        this.surfaceBuilder.clayCount = 20;
    }

    @Override
    public AbstractFeature getRandomFeatureGen(Random rand)
    {
        // nextInt(5) > 0 holds for 4 of its 5 values.
        return rand.nextInt(5) > 0 ? acacia : this.commonFeatures;
    }

    @Override
    public void decorate(World worldIn, Random rand, BlockPos pos)
    {
        // Set once before the loop, so all seven placements use EMPTY.
        genLayer.setPlantType(BedType.EMPTY);

        for (int i = 0; i < 7; ++i)
        {
            // Offsets run from 8 to 23 past pos on each axis.
            int x = rand.nextInt(16) + 8;
            int z = rand.nextInt(16) + 8;
            // y is drawn below the height at that spot plus 32.
            int y = rand.nextInt(worldIn.getHeight(pos.addXYZ(x, 0, z)).getY() + 32);
            genLayer.generate(worldIn, rand, pos.addXYZ(x, y, z));
        }

        super.decorate(worldIn, rand, pos);
    }

    @Override
    protected Biome2 createMutation(int id)
    {
        return new Shattered(id, this);
    }

    /**
     * The shattered savanna: higher and rougher than its base, its surface stone or coarse dirt
     * where the noise runs high.
     */
    private static class Shattered extends MutatedBiome
    {
        Shattered(int id, Biome2 base)
        {
            super(id, base);
            // Temperature moves halfway toward 1.0 (base 0.8 gives 0.9); depth and scale are
            // halved and then raised, so scale 0.05 becomes 1.225.
            this.temperature = (base.temperature + 1.0F) * 0.5F;
            this.depth = base.depth * 0.5F + 0.3F;
            this.scale = base.scale * 0.5F + 1.2F;
            // A new Decorator, so the counts below change only this biome's decorator.
            this.surfaceBuilder = new Decorator();
            this.surfaceBuilder.treeCount = 2;
            this.surfaceBuilder.waterCount = 2;
            this.surfaceBuilder.clayCount = 5;
        }

        @Override
        public void decorate(World worldIn, Random rand, BlockPos pos)
        {
            this.surfaceBuilder.populate(worldIn, rand, this, new Vec3i(pos));
        }

        @Override
        public void generateTerrain(World worldIn, Random rand, ChunkBlockStore primer, int x, int z, double noise)
        {
            // These fields keep their values between columns, so they are reset on every call;
            // otherwise a stone column would leave stone for the next.
            this.topBlock = Blocks.grass.getDefaultState();
            this.fillerBlock = Blocks.dirt.getDefaultState();

            // Above 1.75 the top and filler are stone; above -0.5 up to 1.75 coarse dirt sits over
            // dirt; otherwise grass sits over dirt.
            if (noise > 1.75D)
            {
                this.topBlock = Blocks.stone.getDefaultState();
                this.fillerBlock = Blocks.stone.getDefaultState();
            }
            else if (noise > -0.5D)
            {
                this.topBlock = Blocks.dirt.getDefaultState().withProperty(DirtBlock.VARIANT, BlockNameProvider.COARSE_DIRT);
            }

            this.buildTerrainBlocks(worldIn, rand, primer, x, z, noise);
        }
    }
}
