/*
 * Builds the plains. Flower choice and decoration both read the temperature noise at the position
 * divided by 200, so nearby positions fall in the same regime. decorate rewrites waterCount and
 * clayCount for each chunk, because the values persist between calls. The sunflowers flag is set
 * only on the mutation that createMutation returns, and it adds ten sunflower attempts per chunk.
 */
package unnamed;

import java.util.Random;

/**
 * The plains: grass and flowers with a stray tree, horses among the animals. Tulips grow where
 * the climate noise runs low, daisies and others elsewhere; the mutation grows sunflowers.
 */
public class BiomeForestHills extends Biome2
{
    protected boolean sunflowers;

    protected BiomeForestHills(int id)
    {
        super(id);
        this.setTemperatureAndDownfall(0.8F, 0.4F);
        this.monsterSpawns.add(new Mob(GeneticCreature.class, 5, 2, 6));
        this.surfaceBuilder.treeCount = -999;
        this.surfaceBuilder.waterCount = 4;
        this.surfaceBuilder.clayCount = 10;
    }

    @Override
    public FlowerType pickRandomFlower(Random rand, BlockPos pos)
    {
        double noise = temperatureNoise.getValue((double)pos.getX() / 200.0D, (double)pos.getZ() / 200.0D);

        // Below -0.8, each of the four tulips has chance 1 in 4. Otherwise two thirds of picks
        // split evenly among poppy, houstonia and oxeye daisy, 2 in 9 each, and one third are
        // dandelions.
        if (noise < -0.8D)
        {
            switch (rand.nextInt(4))
            {
                case 0:
                    return FlowerType.ORANGE_TULIP;

                case 1:
                    return FlowerType.RED_TULIP;

                case 2:
                    return FlowerType.PINK_TULIP;

                default:
                    return FlowerType.WHITE_TULIP;
            }
        }
        else if (rand.nextInt(3) > 0)
        {
            int pick = rand.nextInt(3);
            return pick == 0 ? FlowerType.POPPY : (pick == 1 ? FlowerType.HOUSTONIA : FlowerType.OXEYE_DAISY);
        }
        else
        {
            return FlowerType.DANDELION;
        }
    }

    @Override
    public void decorate(World worldIn, Random rand, BlockPos pos)
    {
        // Sampled at the middle of the decorated area (+8), so one value decides the whole chunk.
        // Both branches set both counts, so no chunk inherits the previous chunk's values.
        double noise = temperatureNoise.getValue((double)(pos.getX() + 8) / 200.0D, (double)(pos.getZ() + 8) / 200.0D);

        // tall grass where the noise is low, more single flowers and grass where it is high
        if (noise < -0.8D)
        {
            this.surfaceBuilder.waterCount = 15;
            this.surfaceBuilder.clayCount = 5;
        }
        else
        {
            this.surfaceBuilder.waterCount = 4;
            this.surfaceBuilder.clayCount = 10;
            // EMPTY is double grass in BedType's order. Seven attempts, each at a random y below
            // the column height plus 32.
            genLayer.setPlantType(BedType.EMPTY);

            for (int i = 0; i < 7; ++i)
            {
                int x = rand.nextInt(16) + 8;
                int z = rand.nextInt(16) + 8;
                int y = rand.nextInt(worldIn.getHeight(pos.addXYZ(x, 0, z)).getY() + 32);
                genLayer.generate(worldIn, rand, pos.addXYZ(x, y, z));
            }
        }

        if (this.sunflowers)
        {
            // Only the mutation makes these ten sunflower (NORMAL) attempts. They run after the
            // grass, so the plant type is left at NORMAL afterwards.
            genLayer.setPlantType(BedType.NORMAL);

            for (int i = 0; i < 10; ++i)
            {
                int x = rand.nextInt(16) + 8;
                int z = rand.nextInt(16) + 8;
                int y = rand.nextInt(worldIn.getHeight(pos.addXYZ(x, 0, z)).getY() + 32);
                genLayer.generate(worldIn, rand, pos.addXYZ(x, y, z));
            }
        }

        super.decorate(worldIn, rand, pos);
    }

    @Override
    protected Biome2 createMutation(int id)
    {
        // A fresh plains with the flag on and its own colours. It keeps the constructor's climate
        // of 0.8 and 0.4 rather than copying this one's.
        BiomeForestHills mutation = new BiomeForestHills(id);
        mutation.setName(this.name + Lang.strings[0x5073 & ~0x519a]);
        mutation.sunflowers = true;
        mutation.setColor(9286496);
        mutation.foliageColor = 10526880;
        return mutation;
    }
}
