package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * The jungle temple: a two storey block of cobblestone grown over with moss, with a stair down to
 * a lower room where a chest waits behind a dispenser of arrows.
 */
public class RegisteredEntityB extends TemplePiece
{
    private static final List<LootPoolEntry> loot = Lists.newArrayList(new LootPoolEntry[] {new LootPoolEntry(Items.diamond, 0, 1, 3, 3), new LootPoolEntry(Items.ironIngot, 0, 1, 5, 10), new LootPoolEntry(Items.goldIngot, 0, 2, 7, 15), new LootPoolEntry(Items.emerald, 0, 1, 3, 2), new LootPoolEntry(Items.bone, 0, 4, 6, 20), new LootPoolEntry(Items.rottenFlesh, 0, 3, 7, 16), new LootPoolEntry(Items.saddle, 0, 1, 1, 3), new LootPoolEntry(Items.ironHorseArmor, 0, 1, 1, 1), new LootPoolEntry(Items.goldenHorseArmor, 0, 1, 1, 1), new LootPoolEntry(Items.diamondHorseArmor, 0, 1, 1, 1)});
    private static final List<LootPoolEntry> arrows = Lists.newArrayList(new LootPoolEntry[] {new LootPoolEntry(Items.arrow, 0, 2, 7, 30)});

    public RegisteredEntityB()
    {
    }

    public RegisteredEntityB(Random random, int x, int z)
    {
        super(random, x, 64, z, 12, 10, 15);
    }

    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox box)
    {
        if (!this.settle(world, box, 0))
        {
            return true;
        }

        BlockState air = Blocks.air.getDefaultState();
        BlockState cobble = Blocks.cobblestone.getDefaultState();
        BlockState mossy = Blocks.mossyCobblestone.getDefaultState();
        this.fillRandomHollowBox(world, box, random, 0.3F, 0, -4, 0, 11, 0, 14, mossy, cobble, false);
        this.fillRandomHollowBox(world, box, random, 0.3F, 0, 1, 0, 11, 9, 14, mossy, cobble, false);
        this.fillHollowBox(world, box, 1, 1, 1, 10, 3, 13, air, air, false);
        this.fillRandomHollowBox(world, box, random, 0.3F, 1, 4, 1, 10, 4, 13, mossy, cobble, false);
        this.fillHollowBox(world, box, 2, 5, 2, 9, 8, 12, air, air, false);
        this.fillHollowBox(world, box, 5, 1, 0, 6, 3, 0, air, air, false);

        for (int z = 2; z <= 12; z += 2)
        {
            this.placeBlock(world, air, 0, 2, z, box);
            this.placeBlock(world, air, 11, 2, z, box);
        }

        // the stair up, and the well down to the lower room
        for (int step = 0; step < 3; ++step)
        {
            this.placeBlock(world, Blocks.stoneStairs.getStateFromMeta(this.getRotatedMeta(Blocks.stoneStairs, 3)), 9, 1 + step, 10 - step, box);
        }

        this.fillHollowBox(world, box, 2, -3, 9, 4, -1, 12, cobble, air, false);
        this.fillHollowBox(world, box, 3, 0, 10, 3, 0, 10, air, air, false);

        for (int y = -2; y <= 0; ++y)
        {
            this.placeBlock(world, Blocks.ladder.getStateFromMeta(this.getRotatedMeta(Blocks.ladder, 3)), 3, y, 11, box);
        }

        this.generateDispenser(world, box, random, 2, -2, 10, loot, 2 + random.nextInt(5));
        this.generateChest(world, box, random, 4, -2, 11, 2, arrows, 2);

        for (int x = 0; x <= 11; ++x)
        {
            for (int z = 0; z <= 14; ++z)
            {
                this.fillDownward(world, cobble, x, -5, z, box);
            }
        }

        return true;
    }
}
