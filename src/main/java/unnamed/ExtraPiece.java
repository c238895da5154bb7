/*
 * Builds the village well as a structure piece. The constructor gives it a 6 by 6 footprint with a
 * random horizontal facing over y 64 to 79, addChildren asks for a road branch off each side, and
 * postProcess, once ground level is known, moves the box onto the ground and lays out the well in
 * piece-local coordinates.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * The village well at the heart of a village: a cobblestone rim round a shaft of water sunk into
 * the ground, four fence posts holding a cobblestone roof with torches. A road leaves each of its
 * four sides.
 */
public class ExtraPiece extends StructurePiece3
{
    public ExtraPiece()
    {
    }

    public ExtraPiece(ComponentStartGen start, int depth, Random random, int x, int z)
    {
        super(start, depth);
        this.orientation = Plane.HORIZONTAL.random(random);
        // Both max corners are inclusive, so x spans 6 blocks and y spans 16 (64 to 79), matching
        // the local heights 0 to 15 that postProcess fills: shaft 0 to 12, posts 13 and 14, roof
        // 15.
        this.boundingBox = new BoundingBox(x, 64, z, x + 6 - 1, 79, z + 6 - 1);
    }

    @Override
    public void addChildren(StructurePiece parent, List<StructurePiece> children, Random random)
    {
        ComponentStartGen start = (ComponentStartGen)parent;
        // maxY - 4 is 75, which is minY + 11, the local height of the gravel ring, so the roads
        // start level with the paving.
        int y = this.boundingBox.maxY - 4;
        // Each branch starts one block outside the box and one block in from its min corner along
        // that side; the directions are fixed world directions, not turned by the piece's
        // orientation.
        StructurePieces.tryPlaceBranch(start, children, random, this.boundingBox.minX - 1, y, this.boundingBox.minZ + 1, Direction2.WEST, this.getPieceType());
        StructurePieces.tryPlaceBranch(start, children, random, this.boundingBox.maxX + 1, y, this.boundingBox.minZ + 1, Direction2.EAST, this.getPieceType());
        StructurePieces.tryPlaceBranch(start, children, random, this.boundingBox.minX + 1, y, this.boundingBox.minZ - 1, Direction2.NORTH, this.getPieceType());
        StructurePieces.tryPlaceBranch(start, children, random, this.boundingBox.minX + 1, y, this.boundingBox.maxZ + 1, Direction2.SOUTH, this.getPieceType());
    }

    @Override
    public boolean postProcess(World world, Random random, BoundingBox box)
    {
        // A negative groundLevel means the height is not yet known; it is found on the first call
        // and kept, so later calls reuse it and never shift the box again.
        if (this.groundLevel < 0)
        {
            // Worked example: groundLevel 70 with maxY 79 moves the box by 70 - 79 + 4 = -5, so
            // minY becomes 59 and local y 11, the gravel ring, lands on world y 70.
            this.groundLevel = this.findGroundLevel(world, box);

            if (this.groundLevel < 0)
            {
                // With no ground found, nothing is placed and the search runs again on the next
                // call.
                return true;
            }

            // the rim stands one block above the ground, the shaft below it
            this.boundingBox.move(0, this.groundLevel - this.boundingBox.maxY + 4, 0);
        }

        BlockState cobblestone = Blocks.cobblestone.getDefaultState();
        BlockState fence = Blocks.oakFence.getDefaultState();
        BlockState air = Blocks.air.getDefaultState();
        this.fillHollowBox(world, box, 1, 0, 1, 4, 12, 4, cobblestone, Blocks.flowingWater.getDefaultState(), false);
        // These air blocks must follow the fill, which would otherwise overwrite them; they open
        // the four middle cells of the top layer into the shaft's mouth.
        this.placeBlock(world, air, 2, 12, 2, box);
        this.placeBlock(world, air, 3, 12, 2, box);
        this.placeBlock(world, air, 2, 12, 3, box);
        this.placeBlock(world, air, 3, 12, 3, box);
        // Posts two blocks high stand on the four corners of the rim, (1,1), (4,1), (1,4) and
        // (4,4), holding the roof at local y 15.
        this.placeBlock(world, fence, 1, 13, 1, box);
        this.placeBlock(world, fence, 1, 14, 1, box);
        this.placeBlock(world, fence, 4, 13, 1, box);
        this.placeBlock(world, fence, 4, 14, 1, box);
        this.placeBlock(world, fence, 1, 13, 4, box);
        this.placeBlock(world, fence, 1, 14, 4, box);
        this.placeBlock(world, fence, 4, 13, 4, box);
        this.placeBlock(world, fence, 4, 14, 4, box);
        // Both states are cobblestone, so the 4 by 4 roof layer is solid.
        this.fillHollowBox(world, box, 1, 15, 1, 4, 15, 4, cobblestone, cobblestone, false);

        // Of the 36 footprint cells only the 20 edge cells pass the test: the ring one block out
        // from the 4 by 4 well.
        for (int z = 0; z <= 5; ++z)
        {
            for (int x = 0; x <= 5; ++x)
            {
                // the ring round the rim is paved and cleared above
                if (x == 0 || x == 5 || z == 0 || z == 5)
                {
                    this.placeBlock(world, Blocks.gravel.getDefaultState(), x, 11, z, box);
                    this.clearColumnUp(world, x, 12, z, box);
                }
            }
        }

        return true;
    }
}
