/*
 * Builds a biome whose spiked form uses snow as the top block, keeps a fox as the only monster
 * spawn, and on each decoration call places up to three packed-ice spikes and two icePath features
 * before the base decoration runs. createMutation makes the spiked form from a plain one: the same
 * class with spikes on, made snowy and colder, with raised depth and scale. placeSpike walks down
 * from the surface height to real ground and stacks shrinking disks from there.
 */
package unnamed;

import java.util.Random;

/**
 * The frozen plains and mountains, with few trees and snow-coloured animals. The mutation has a
 * snow floor broken by spikes and paths of packed ice.
 */
public class BiomeRockyField extends Biome2
{
    /**
     * Gates both the snow top block in the constructor and the extra spikes and paths in decorate.
     */
    private final boolean spikes;
    private final DiskFeature icePath = new DiskFeature(4);

    public BiomeRockyField(int id, boolean spikes)
    {
        super(id);
        this.spikes = spikes;

        if (spikes)
        {
            this.topBlock = Blocks.snow.getDefaultState();
        }

        // The inherited monster list is emptied first, so the fox is its only entry.
        this.monsterSpawns.clear();
        this.monsterSpawns.add(new Mob(Fox.class, 10, 2, 3));
    }

    @Override
    public void decorate(World worldIn, Random rand, BlockPos pos)
    {
        if (this.spikes)
        {
            for (int i = 0; i < 3; ++i)
            {
                // Offsets run 8 to 23 on each axis, and the column height at that spot is where
                // the spike search starts.
                int x = rand.nextInt(16) + 8;
                int z = rand.nextInt(16) + 8;
                this.placeSpike(worldIn, rand, worldIn.getHeight(pos.addXYZ(x, 0, z)));
            }

            for (int i = 0; i < 2; ++i)
            {
                int x = rand.nextInt(16) + 8;
                int z = rand.nextInt(16) + 8;
                this.icePath.generate(worldIn, rand, worldIn.getHeight(pos.addXYZ(x, 0, z)));
            }
        }

        // Runs after the spikes and paths, so the base decoration finds them already placed.
        super.decorate(worldIn, rand, pos);
    }

    /**
     * A tapering column of packed ice standing on snow, now and then a tall thin one.
     */
    private void placeSpike(World worldIn, Random rand, Vec3i pos)
    {
        // Drops through air to the first non-air block and stops at y 2, so the search cannot
        // leave the bottom of the world.
        while (worldIn.isAirBlock(pos) && pos.getY() > 2)
        {
            pos = pos.down();
        }

        // A spike stands only on snow, so landing on any other block, or on air at y 2, places
        // nothing.
        if (worldIn.getBlockState(pos).getBlock() != Blocks.snow)
        {
            return;
        }

        // One spike in 60 is tall, 30 to 49 high with base 2. Others are 7 to 14 high with base 1
        // or 2.
        boolean tall = rand.nextInt(60) == 0;
        int height = tall ? 30 + rand.nextInt(20) : 7 + rand.nextInt(8);
        int base = tall ? 2 : 1 + rand.nextInt(2);

        for (int dy = 0; dy < height; ++dy)
        {
            // The radius shrinks linearly with height, plus half a block. With base 2 and height
            // 10 it is 2.5 at dy 0, 1.5 at dy 5 and 0.7 at dy 9. r rounds it up to bound the
            // square scan.
            float radius = (float)base * (1.0F - (float)dy / (float)height) + 0.5F;
            int r = (int)Math.ceil(radius);

            for (int dx = -r; dx <= r; ++dx)
            {
                for (int dz = -r; dz <= r; ++dz)
                {
                    if ((float)(dx * dx + dz * dz) > radius * radius)
                    {
                        continue;
                    }

                    Vec3i spot = pos.addXYZ(dx, dy, dz);
                    Block block = worldIn.getBlockState(spot).getBlock();

                    // Only air, snow, dirt and ice are replaced, so a spike grows around other
                    // blocks rather than overwriting them. The snow block it stands on becomes its
                    // bottom layer.
                    if (block.getMaterial() == Material2.AIR || block == Blocks.snow || block == Blocks.dirt || block == Blocks.ice)
                    {
                        worldIn.setBlockState(spot, Blocks.packedIce.getDefaultState(), 2);
                    }
                }
            }
        }
    }

    @Override
    public AbstractFeature getRandomFeatureGen(Random rand)
    {
        return new SpruceTreeFeature(false);
    }

    @Override
    protected Biome2 createMutation(int id)
    {
        BiomeRockyField mutation = new BiomeRockyField(id, true);
        mutation.setColorAndFoliage(13828095, true);
        mutation.setName(this.name + Lang.strings[0x5073 & ~0x519a]);
        mutation.setSnowy();
        mutation.setTemperatureAndDownfall(0.0F, 0.5F);
        mutation.setHeight(new BiomeHeight(this.depth + 0.1F, this.scale + 0.1F));
        // These are assigned after setHeight, so the mutation ends with the parent's depth plus
        // 0.3 and scale plus 0.4; a parent depth of 0.1 becomes 0.4.
        mutation.depth = this.depth + 0.3F;
        mutation.scale = this.scale + 0.4F;
        return mutation;
    }
}
