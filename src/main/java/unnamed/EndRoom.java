package unnamed;

import java.util.Random;

/**
 * A monument room two cells long, north to south, with a row of sea lanterns set in pillars
 * down its middle.
 */
public class EndRoom extends StructurePiece2
{
    public EndRoom()
    {
    }

    public EndRoom(Direction2 dir, LayoutNode node, Random random)
    {
        super(1, dir, node, 1, 1, 2);
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox box)
    {
        this.drawRoom(world, box, 1, 1, 2);
        this.fillBox(world, box, 3, 1, 7, 4, 3, 8, decorBlock);
        this.fillBox(world, box, 3, 2, 7, 4, 2, 8, lampBlock);
        this.fillBox(world, box, 1, 1, 1, 1, 1, 2, primaryBlock);
        this.fillBox(world, box, 6, 1, 13, 6, 1, 14, primaryBlock);
        return true;
    }
}
