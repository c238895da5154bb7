/*
 * createPiece fits a 5 by 10 by 8 box shifted 1 sideways and 3 down from the opening, or returns
 * null when it is invalid or overlaps. postProcess draws deck rows at heights 3 and 4, rails at
 * height 5 on columns 0 and 4, and an underside at height 2. Each of these runs a random length
 * from the start.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Where a fortress bridge breaks off: the deck and its rails end raggedly in the air.
 */
public class BridgeEndPiece extends FortressPiece
{
    public BridgeEndPiece()
    {
    }

    public BridgeEndPiece(int depth, Random random, BoundingBox box, Direction2 direction)
    {
        super(depth, box, direction);
    }

    public static BridgeEndPiece createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction, int depth)
    {
        BoundingBox box = BoundingBox.createRotated(x, y, z, -1, -3, 0, 5, 10, 8, direction);
        return isValidBox(box) && StructurePiece.findPieceContaining(pieces, box) == null ? new BridgeEndPiece(depth, random, box, direction) : null;
    }

    @Override
    public boolean postProcess(World world, Random random, BoundingBox box)
    {
        // the deck breaks off unevenly, the same way every time for this spot
        Random breaks = new Random((long)this.boundingBox.minX * 341873128712L + (long)this.boundingBox.minZ * 132897987541L);

        for (int x = 0; x <= 4; ++x)
        {
            for (int y = 3; y <= 4; ++y)
            {
                // A roll of 0 still fills one block at z 0; 7 reaches the far end.
                int length = breaks.nextInt(8);
                this.fillHollowBox(world, box, x, y, 0, x, y, length, this.brick(), this.brick(), false);
            }
        }

        int rail = breaks.nextInt(8);
        this.fillHollowBox(world, box, 0, 5, 0, 0, 5, rail, this.brick(), this.brick(), false);
        rail = breaks.nextInt(8);
        this.fillHollowBox(world, box, 4, 5, 0, 4, 5, rail, this.brick(), this.brick(), false);

        for (int x = 0; x <= 4; ++x)
        {
            int length = breaks.nextInt(5);
            this.fillHollowBox(world, box, x, 2, 0, x, 2, length, this.brick(), this.brick(), false);
        }
        return true;
    }
}
