package unnamed;

import java.util.List;
import java.util.Random;

/**
 * The bigger village house: a plank front room with a deeper wing running back from one side,
 * both under flat plank roofs, with windows all round. Three villagers live here.
 */
public class SmallRoomPiece2 extends StructurePiece3
{
    public SmallRoomPiece2()
    {
    }

    public SmallRoomPiece2(ComponentStartGen start, int depth, Random random, BoundingBox box, Direction2 direction)
    {
        super(start, depth, box, direction);
    }

    public static SmallRoomPiece2 createPiece(ComponentStartGen start, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction, int depth)
    {
        BoundingBox box = BoundingBox.createRotated(x, y, z, 0, 0, 0, 9, 7, 12, direction);
        return isValid(box) && StructurePiece.findPieceContaining(pieces, box) == null ? new SmallRoomPiece2(start, depth, random, box, direction) : null;
    }

    @Override
    public boolean postProcess(World world, Random random, BoundingBox box)
    {
        if (!this.settle(world, box, 0))
        {
            return true;
        }

        BlockState air = Blocks.air.getDefaultState();
        BlockState cobblestone = Blocks.cobblestone.getDefaultState();
        BlockState planks = Blocks.planks.getDefaultState();
        BlockState log = Blocks.log.getDefaultState();
        BlockState pane = Blocks.glassPane.getDefaultState();
        this.fillHollowBox(world, box, 0, 1, 0, 8, 6, 11, air, air, false);
        // the front room across the whole width, the wing behind on the right
        this.fillHollowBox(world, box, 0, 0, 0, 8, 0, 5, cobblestone, cobblestone, false);
        this.fillHollowBox(world, box, 4, 0, 6, 8, 0, 11, cobblestone, cobblestone, false);
        this.fillHollowBox(world, box, 0, 1, 0, 8, 4, 5, planks, air, false);
        this.fillHollowBox(world, box, 1, 1, 1, 7, 4, 4, air, air, false);
        this.fillHollowBox(world, box, 4, 1, 5, 8, 4, 11, planks, air, false);
        this.fillHollowBox(world, box, 5, 1, 6, 7, 4, 10, air, air, false);
        this.fillHollowBox(world, box, 5, 1, 5, 7, 3, 5, air, air, false);
        this.fillHollowBox(world, box, 0, 5, 0, 8, 5, 5, planks, planks, false);
        this.fillHollowBox(world, box, 4, 5, 6, 8, 5, 11, planks, planks, false);

        for (int y = 1; y <= 4; ++y)
        {
            this.placeBlock(world, log, 0, y, 0, box);
            this.placeBlock(world, log, 8, y, 0, box);
            this.placeBlock(world, log, 0, y, 5, box);
            this.placeBlock(world, log, 4, y, 11, box);
            this.placeBlock(world, log, 8, y, 11, box);
        }

        this.placeBlock(world, pane, 2, 2, 0, box);
        this.placeBlock(world, pane, 6, 2, 0, box);
        this.placeBlock(world, pane, 0, 2, 2, box);
        this.placeBlock(world, pane, 8, 2, 3, box);
        this.placeBlock(world, pane, 8, 2, 8, box);
        this.placeBlock(world, pane, 4, 2, 8, box);
        this.placeBlock(world, pane, 6, 2, 11, box);
        this.placeBlock(world, Blocks.torch.getDefaultState().withProperty(TripwireHookBlock.facingProperty, this.orientation), 4, 3, 1, box);
        this.placeBlock(world, Blocks.torch.getDefaultState().withProperty(TripwireHookBlock.facingProperty, this.orientation.getOpposite()), 6, 3, 10, box);
        this.placeBlock(world, air, 4, 1, 0, box);
        this.placeBlock(world, air, 4, 2, 0, box);
        this.frontDoor(world, box, random, 4);

        for (int z = 0; z < 12; ++z)
        {
            for (int x = z < 6 ? 0 : 4; x < 9; ++x)
            {
                this.clearColumnUp(world, x, 7, z, box);
                this.fillDownward(world, cobblestone, x, -1, z, box);
            }
        }

        this.spawnVillagers(world, box, 4, 1, 2, 3);
        return true;
    }
}
