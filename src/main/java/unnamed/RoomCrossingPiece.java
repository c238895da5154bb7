/*
 * Builds a 7 by 9 by 7 crossing from a fixed series of fills, and asks for three child pieces in
 * addChildren. postProcess lays a two-layer brick floor and clears everything above it. It then
 * puts back the corner pillars and a brick-and-fence lintel over each of the four sides. That
 * leaves a 3-wide, 3-high opening in every wall: x or z 2..4, y 2..4.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A small crossing on the fortress bridges: a square of brick with arched ways on ahead and to both sides.
 */
public class RoomCrossingPiece extends FortressPiece
{
    public RoomCrossingPiece()
    {
    }

    public RoomCrossingPiece(int depth, Random random, BoundingBox box, Direction2 direction)
    {
        super(depth, box, direction);
    }

    public static RoomCrossingPiece createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction, int depth)
    {
        // The box starts two blocks to one side of the given point. That puts the point at local x
        // 2, at the edge of the 2..4 opening.
        BoundingBox box = BoundingBox.createRotated(x, y, z, -2, 0, 0, 7, 9, 7, direction);
        // Null when the box fails isValidBox or overlaps an existing piece; the caller then gets
        // no piece.
        return isValidBox(box) && StructurePiece.findPieceContaining(pieces, box) == null ? new RoomCrossingPiece(depth, random, box, direction) : null;
    }

    @Override
    public void addChildren(StructurePiece parent, List<StructurePiece> pieces, Random random)
    {
        // The start piece must be a StrongholdStart; any other type makes this cast throw
        // ClassCastException.
        StrongholdStart start = (StrongholdStart)parent;
        this.generateRoom(start, pieces, random, 2, 0, false);
        this.addForwardPiece(start, pieces, random, 0, 2, false);
        this.addRightPiece(start, pieces, random, 0, 2, false);
    }

    @Override
    public boolean postProcess(World world, Random random, BoundingBox box)
    {
        // Floor first: y 0..1 over the whole 7 by 7 area, with brick as both edge and fill, so it
        // comes out solid.
        this.fillHollowBox(world, box, 0, 0, 0, 6, 1, 6, this.brick(), this.brick(), false);
        // Clears y 2..7 before the walls go in; run afterwards, it would erase the pillars and
        // lintels. The top layer, y 8, is left as it was.
        this.fillHollowBox(world, box, 0, 2, 0, 6, 7, 6, this.air(), this.air(), false);
        // Corner pillars, y 2..6, each two blocks along the wall from a corner. This fill and the
        // next seven cover all four corners from both sides.
        this.fillHollowBox(world, box, 0, 2, 0, 1, 6, 0, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 5, 2, 0, 6, 6, 0, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 0, 2, 6, 1, 6, 6, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 5, 2, 6, 6, 6, 6, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 0, 2, 0, 0, 6, 1, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 0, 2, 5, 0, 6, 6, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 6, 2, 0, 6, 6, 1, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 6, 2, 5, 6, 6, 6, this.brick(), this.brick(), false);
        // Lintel over the z=0 opening: brick at y 6 with a row of fence at y 5 below it, so the
        // open way is y 2..4. The same pair repeats for z=6, x=0 and x=6.
        this.fillHollowBox(world, box, 2, 6, 0, 4, 6, 0, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 2, 5, 0, 4, 5, 0, this.fence(), this.fence(), false);
        this.fillHollowBox(world, box, 2, 6, 6, 4, 6, 6, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 2, 5, 6, 4, 5, 6, this.fence(), this.fence(), false);
        this.fillHollowBox(world, box, 0, 6, 2, 0, 6, 4, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 0, 5, 2, 0, 5, 4, this.fence(), this.fence(), false);
        this.fillHollowBox(world, box, 6, 6, 2, 6, 6, 4, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 6, 5, 2, 6, 5, 4, this.fence(), this.fence(), false);
        // Called last, over the full footprint from corner (0,0) to (6,6).
        this.supports(world, box, 0, 0, 6, 6);
        return true;
    }
}
