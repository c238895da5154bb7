/*
 * Builds one 5 by 7 by 5 fortress corridor piece that turns. createPiece places the piece and
 * checks its box. addChildren attaches the next piece on the right side. postProcess carves and
 * walls the piece in its own local coordinates.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A corridor inside the fortress that turns right.
 */
public class TurnCorridorPiece extends FortressPiece
{
    public TurnCorridorPiece()
    {
    }

    public TurnCorridorPiece(int depth, Random random, BoundingBox box, Direction2 direction)
    {
        super(depth, box, direction);
    }

    public static TurnCorridorPiece createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction, int depth)
    {
        // The box starts one block to the side of (x, y, z) and is turned to face direction.
        BoundingBox box = BoundingBox.createRotated(x, y, z, -1, 0, 0, 5, 7, 5, direction);
        // Gives null when the box fails isValidBox or overlaps a piece already in the list, so
        // callers must handle a missing piece.
        return isValidBox(box) && StructurePiece.findPieceContaining(pieces, box) == null ? new TurnCorridorPiece(depth, random, box, direction) : null;
    }

    @Override
    public void addChildren(StructurePiece parent, List<StructurePiece> pieces, Random random)
    {
        this.addRightPiece((StrongholdStart)parent, pieces, random, 0, 1, true);
    }

    @Override
    public boolean postProcess(World world, Random random, BoundingBox box)
    {
        this.corridor(world, box, 5);
        // Closes the end at z = 4 with brick across x 1 to 3 and y 2 to 5, so the passage stops
        // there.
        this.fillHollowBox(world, box, 1, 2, 4, 3, 5, 4, this.brick(), this.brick(), false);
        // Clears x = 4 at y 2 to 4 and z 1 to 3, the side opening the turn leads out of.
        this.fillHollowBox(world, box, 4, 2, 1, 4, 4, 3, this.air(), this.air(), false);
        this.supports(world, box, 0, 0, 4, 4);
        return true;
    }
}
