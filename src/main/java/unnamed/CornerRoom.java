package unnamed;

import java.util.Random;

/**
 * A monument room two cells long and two high: a tall hall with a gallery of bricks half way up
 * its long walls and a lantern hanging from the middle of its roof.
 */
public class CornerRoom extends StructurePiece2
{
    public CornerRoom()
    {
    }

    public CornerRoom(Direction2 dir, LayoutNode node, Random random)
    {
        super(1, dir, node, 1, 2, 2);
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox box)
    {
        this.drawRoom(world, box, 1, 2, 2);
        this.fillBox(world, box, 1, 4, 1, 1, 4, 14, secondaryBlock);
        this.fillBox(world, box, 6, 4, 1, 6, 4, 14, secondaryBlock);
        this.fillBox(world, box, 3, 7, 7, 4, 7, 8, lampBlock);
        this.fillBox(world, box, 3, 1, 7, 4, 1, 8, decorBlock);
        return true;
    }
}
