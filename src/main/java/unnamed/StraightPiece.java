package unnamed;

import java.util.List;
import java.util.Random;

/**
 * The village hut: four by five, log corners, plank walls, a dirt or cobblestone floor, a flat log
 * roof or a planked one, one farmer.
 */
public class StraightPiece extends StructurePiece3
{
    private boolean dirtFloor;
    private int roofHeight;

    public StraightPiece()
    {
    }

    public StraightPiece(ComponentStartGen start, int depth, Random random, BoundingBox box, Direction2 direction)
    {
        super(start, depth, box, direction);
        this.dirtFloor = random.nextBoolean();
        this.roofHeight = random.nextInt(3);
    }

    public static StraightPiece createPiece(ComponentStartGen start, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction, int depth)
    {
        BoundingBox box = BoundingBox.createRotated(x, y, z, 0, 0, 0, 4, 6, 5, direction);
        return isValid(box) && StructurePiece.findPieceContaining(pieces, box) == null ? new StraightPiece(start, depth, random, box, direction) : null;
    }

    @Override
    public boolean postProcess(World world, Random random, BoundingBox box)
    {
        if (!this.settle(world, box, 0))
        {
            return true;
        }

        BlockState air = Blocks.air.getDefaultState();
        BlockState planks = Blocks.planks.getDefaultState();
        BlockState log = Blocks.log.getDefaultState();
        BlockState cobblestone = Blocks.cobblestone.getDefaultState();
        int top = 3 + this.roofHeight / 2;
        this.fillHollowBox(world, box, 1, 1, 1, 2, top, 3, air, air, false);
        this.fillHollowBox(world, box, 0, 0, 0, 3, 0, 4, cobblestone, cobblestone, false);

        if (this.dirtFloor)
        {
            this.fillHollowBox(world, box, 1, 0, 1, 2, 0, 3, Blocks.dirt.getDefaultState(), Blocks.dirt.getDefaultState(), false);
        }

        this.fillHollowBox(world, box, 0, 1, 0, 3, top, 4, planks, air, false);
        this.fillHollowBox(world, box, 1, 1, 1, 2, top, 3, air, air, false);

        for (int y = 1; y <= top; ++y)
        {
            this.placeBlock(world, log, 0, y, 0, box);
            this.placeBlock(world, log, 3, y, 0, box);
            this.placeBlock(world, log, 0, y, 4, box);
            this.placeBlock(world, log, 3, y, 4, box);
        }

        this.fillHollowBox(world, box, 0, top + 1, 0, 3, top + 1, 4, log, log, false);
        this.placeBlock(world, Blocks.glassPane.getDefaultState(), 0, 2, 2, box);
        this.placeBlock(world, Blocks.glassPane.getDefaultState(), 3, 2, 2, box);
        this.placeBlock(world, Blocks.glassPane.getDefaultState(), 1, 2, 4, box);
        this.placeBlock(world, air, 1, 1, 0, box);
        this.placeBlock(world, air, 1, 2, 0, box);
        this.frontDoor(world, box, random, 1);
        this.foundation(world, box, 4, 6, 5);
        this.spawnVillagers(world, box, 1, 1, 2, 1);
        return true;
    }
}
