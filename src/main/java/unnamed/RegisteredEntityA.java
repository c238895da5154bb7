package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * The desert pyramid: a stepped pyramid of sandstone with two towers at its front, and under its
 * floor a hidden chamber with four chests round a trap of TNT.
 */
public class RegisteredEntityA extends TemplePiece
{
    private static final List<LootPoolEntry> loot = Lists.newArrayList(new LootPoolEntry[] {new LootPoolEntry(Items.diamond, 0, 1, 3, 3), new LootPoolEntry(Items.ironIngot, 0, 1, 5, 10), new LootPoolEntry(Items.goldIngot, 0, 2, 7, 15), new LootPoolEntry(Items.emerald, 0, 1, 3, 2), new LootPoolEntry(Items.bone, 0, 4, 6, 20), new LootPoolEntry(Items.rottenFlesh, 0, 3, 7, 16), new LootPoolEntry(Items.saddle, 0, 1, 1, 3), new LootPoolEntry(Items.ironHorseArmor, 0, 1, 1, 1), new LootPoolEntry(Items.goldenHorseArmor, 0, 1, 1, 1), new LootPoolEntry(Items.diamondHorseArmor, 0, 1, 1, 1)});

    public RegisteredEntityA()
    {
    }

    public RegisteredEntityA(Random random, int x, int z)
    {
        super(random, x, 64, z, 21, 15, 21);
    }

    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox box)
    {
        if (!this.settle(world, box, 0))
        {
            return true;
        }

        BlockState sandstone = Blocks.sandstone.getDefaultState();
        BlockState carved = Blocks.sandstone.getStateFromMeta(StoneVariant.CHISELED.ordinal());
        BlockState smooth = Blocks.sandstone.getStateFromMeta(StoneVariant.SMOOTH.ordinal());
        BlockState air = Blocks.air.getDefaultState();
        BlockState orange = Blocks.stainedHardenedClay.getDefaultState().withProperty(WoodTypeBlock.woodTypeProperty, DyeColor.ORANGE);
        BlockState blue = Blocks.stainedHardenedClay.getDefaultState().withProperty(WoodTypeBlock.woodTypeProperty, DyeColor.BLUE);
        // the foundation below the ground, and the pyramid rising from it in steps
        this.fillHollowBox(world, box, 0, -4, 0, 20, 0, 20, sandstone, sandstone, false);

        for (int step = 1; step <= 9; ++step)
        {
            this.fillHollowBox(world, box, step, step, step, 20 - step, step, 20 - step, sandstone, sandstone, false);
            this.fillHollowBox(world, box, step + 1, step, step + 1, 19 - step, step, 19 - step, air, air, false);
        }

        for (int x = 0; x <= 20; ++x)
        {
            for (int z = 0; z <= 20; ++z)
            {
                this.fillDownward(world, sandstone, x, -5, z, box);
            }
        }

        // the front towers with their doorways
        this.fillHollowBox(world, box, 0, 0, 0, 4, 9, 4, sandstone, air, false);
        this.fillHollowBox(world, box, 16, 0, 0, 20, 9, 4, sandstone, air, false);
        this.fillHollowBox(world, box, 1, 10, 1, 3, 10, 3, sandstone, sandstone, false);
        this.fillHollowBox(world, box, 17, 10, 1, 19, 10, 3, sandstone, sandstone, false);
        this.fillHollowBox(world, box, 8, 1, 0, 12, 4, 0, sandstone, sandstone, false);
        this.fillHollowBox(world, box, 9, 1, 0, 11, 3, 0, air, air, false);
        this.placeBlock(world, carved, 10, 4, 0, box);
        this.placeBlock(world, carved, 2, 5, 0, box);
        this.placeBlock(world, carved, 18, 5, 0, box);
        // the hall inside, and a pattern of coloured clay in its floor over the chamber
        this.fillHollowBox(world, box, 9, 1, 1, 11, 3, 9, air, air, false);
        this.fillHollowBox(world, box, 8, 0, 8, 12, 0, 12, orange, orange, false);
        this.placeBlock(world, blue, 10, 0, 10, box);
        this.placeBlock(world, smooth, 8, 0, 8, box);
        this.placeBlock(world, smooth, 12, 0, 8, box);
        this.placeBlock(world, smooth, 8, 0, 12, box);
        this.placeBlock(world, smooth, 12, 0, 12, box);
        // the chamber: a shaft down to a room with a chest in each wall and TNT under its floor
        this.fillHollowBox(world, box, 10, -10, 10, 10, -1, 10, air, air, false);
        this.fillHollowBox(world, box, 7, -14, 7, 13, -10, 13, sandstone, air, false);
        this.placeBlock(world, air, 10, -10, 10, box);
        this.fillHollowBox(world, box, 9, -15, 9, 11, -15, 11, Blocks.tnt.getDefaultState(), Blocks.tnt.getDefaultState(), false);
        this.placeBlock(world, Blocks.stonePressurePlate.getDefaultState(), 10, -13, 10, box);
        this.placeBlock(world, Blocks.sandstone.getDefaultState(), 10, -14, 10, box);
        this.generateDispenser(world, box, random, 10, -13, 8, loot, 2 + random.nextInt(5));
        this.generateDispenser(world, box, random, 10, -13, 12, loot, 2 + random.nextInt(5));
        this.generateDispenser(world, box, random, 8, -13, 10, loot, 2 + random.nextInt(5));
        this.generateDispenser(world, box, random, 12, -13, 10, loot, 2 + random.nextInt(5));
        return true;
    }
}
