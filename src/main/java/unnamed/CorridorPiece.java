package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A straight stretch of corridor inside the fortress, five by five, with fence windows on both sides.
 */
public class CorridorPiece extends FortressPiece
{
    public CorridorPiece()
    {
    }

    public CorridorPiece(int depth, Random random, BoundingBox box, Direction2 direction)
    {
        super(depth, box, direction);
    }

    public static CorridorPiece createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction, int depth)
    {
        BoundingBox box = BoundingBox.createRotated(x, y, z, -1, 0, 0, 5, 7, 5, direction);
        return isValidBox(box) && StructurePiece.findPieceContaining(pieces, box) == null ? new CorridorPiece(depth, random, box, direction) : null;
    }

    @Override
    public void addChildren(StructurePiece parent, List<StructurePiece> pieces, Random random)
    {
        this.generateRoom((StrongholdStart)parent, pieces, random, 1, 0, true);
    }

    @Override
    public boolean postProcess(World world, Random random, BoundingBox box)
    {
        this.corridor(world, box, 5);
        this.supports(world, box, 0, 0, 4, 4);
        return true;
    }
}
