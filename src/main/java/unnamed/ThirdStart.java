/*
 * Builds a structure start from one StrongholdStart piece. Pieces are expanded in random order
 * until start.pieces is empty, then the bounds are recomputed and the whole is moved to a height
 * between 48 and 70. The box must be recalculated before randomizeHeight, which works from it.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * The start of a nether fortress: a bridge crossing, grown outwards one waiting piece at a time in
 * random order until none is left, then set at a random height between 48 and 70.
 */
public class ThirdStart extends ComponentBase
{
    public ThirdStart()
    {
    }

    public ThirdStart(World world, Random random, int chunkX, int chunkZ)
    {
        super(chunkX, chunkZ);
        // The first piece sits 2 blocks into the chunk on both axes. For chunk (3, -2) that is x =
        // 48 + 2 = 50 and z = -32 + 2 = -30.
        StrongholdStart start = new StrongholdStart(random, (chunkX << 4) + 2, (chunkZ << 4) + 2);
        this.children.add(start);
        start.addChildren(start, this.children, random);
        List<StructurePiece> pending = start.pieces;

        // pending is the same list object as start.pieces, so pieces added to that list during the
        // loop are also drawn and expanded before it ends.
        while (!pending.isEmpty())
        {
            StructurePiece piece = pending.remove(random.nextInt(pending.size()));
            piece.addChildren(start, this.children, random);
        }

        this.recalculateBox();
        this.randomizeHeight(world, random, 48, 70);
    }
}
