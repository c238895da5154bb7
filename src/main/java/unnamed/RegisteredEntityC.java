package unnamed;

import java.util.Random;

/**
 * The witch's hut: a small room of spruce planks on log stilts over the swamp, with a cauldron, a
 * crafting table and a potted flower, and the witch who lives there.
 */
public class RegisteredEntityC extends TemplePiece
{
    private boolean witchSpawned;

    public RegisteredEntityC()
    {
    }

    public RegisteredEntityC(Random random, int x, int z)
    {
        super(random, x, 64, z, 7, 7, 9);
    }

    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox box)
    {
        if (!this.settle(world, box, 0))
        {
            return true;
        }

        BlockState planks = Blocks.planks.getStateFromMeta(WoodType.SPRUCE.getMetadata());
        BlockState log = Blocks.log.getDefaultState();
        BlockState fence = Blocks.oakFence.getDefaultState();
        BlockState air = Blocks.air.getDefaultState();
        this.fillHollowBox(world, box, 1, 1, 1, 5, 1, 7, planks, planks, false);
        this.fillHollowBox(world, box, 1, 4, 2, 5, 4, 7, planks, planks, false);
        this.fillHollowBox(world, box, 2, 1, 0, 4, 1, 0, planks, planks, false);
        this.fillHollowBox(world, box, 2, 2, 2, 3, 3, 2, planks, planks, false);
        this.fillHollowBox(world, box, 1, 2, 3, 1, 3, 6, planks, planks, false);
        this.fillHollowBox(world, box, 5, 2, 3, 5, 3, 6, planks, planks, false);
        this.fillHollowBox(world, box, 2, 2, 7, 4, 3, 7, planks, planks, false);
        this.fillHollowBox(world, box, 2, 2, 3, 4, 3, 6, air, air, false);
        this.fillHollowBox(world, box, 1, 0, 2, 1, 3, 2, log, log, false);
        this.fillHollowBox(world, box, 5, 0, 2, 5, 3, 2, log, log, false);
        this.fillHollowBox(world, box, 1, 0, 7, 1, 3, 7, log, log, false);
        this.fillHollowBox(world, box, 5, 0, 7, 5, 3, 7, log, log, false);
        this.placeBlock(world, fence, 2, 3, 2, box);
        this.placeBlock(world, fence, 3, 3, 7, box);
        this.placeBlock(world, air, 1, 3, 4, box);
        this.placeBlock(world, air, 5, 3, 4, box);
        this.placeBlock(world, air, 5, 3, 5, box);
        this.placeBlock(world, Blocks.flowerPot.getDefaultState(), 1, 3, 5, box);
        this.placeBlock(world, Blocks.craftingTable.getDefaultState(), 3, 2, 6, box);
        this.placeBlock(world, Blocks.cauldron.getDefaultState(), 4, 2, 6, box);
        this.placeBlock(world, fence, 1, 2, 1, box);
        this.placeBlock(world, fence, 5, 2, 1, box);
        // the roof, overhanging on every side
        BlockState roof = Blocks.spruceStairs.getStateFromMeta(this.getRotatedMeta(Blocks.spruceStairs, 3));
        BlockState roofBack = Blocks.spruceStairs.getStateFromMeta(this.getRotatedMeta(Blocks.spruceStairs, 2));
        BlockState roofLeft = Blocks.spruceStairs.getStateFromMeta(this.getRotatedMeta(Blocks.spruceStairs, 0));
        BlockState roofRight = Blocks.spruceStairs.getStateFromMeta(this.getRotatedMeta(Blocks.spruceStairs, 1));
        this.fillHollowBox(world, box, 0, 4, 1, 6, 4, 1, roof, roof, false);
        this.fillHollowBox(world, box, 0, 4, 2, 0, 4, 7, roofLeft, roofLeft, false);
        this.fillHollowBox(world, box, 6, 4, 2, 6, 4, 7, roofRight, roofRight, false);
        this.fillHollowBox(world, box, 0, 4, 8, 6, 4, 8, roofBack, roofBack, false);

        for (int z = 2; z <= 7; z += 5)
        {
            for (int x = 1; x <= 5; x += 4)
            {
                this.fillDownward(world, log, x, -1, z, box);
            }
        }

        if (!this.witchSpawned)
        {
            int wx = this.getWorldX(2, 5);
            int wy = this.getWorldY(2);
            int wz = this.getWorldZ(2, 5);

            if (box.contains(new BlockPos(wx, wy, wz)))
            {
                this.witchSpawned = true;
                Witch witch = new Witch(world);
                witch.setPositionAndRotation((double)wx + 0.5D, (double)wy, (double)wz + 0.5D, 0.0F, 0.0F);
                world.spawnEntity(witch);
            }
        }

        return true;
    }
}
