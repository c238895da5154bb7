/*
 * Generates one room cell. drawRoom lays down the shell first. Then a random ceiling pattern at y
 * 4 and two decor strips at floor level are placed over it, all inside the given bounding box.
 */
package unnamed;

import java.util.Random;

/**
 * A monument room of one cell on the top floor: its ceiling studded with sea lanterns and bricks,
 * dark prismarine along two sides of its floor.
 */
public class PortalRoomPiece extends StructurePiece2
{
    public PortalRoomPiece()
    {
    }

    public PortalRoomPiece(Direction2 dir, LayoutNode node, Random random)
    {
        super(1, dir, node, 1, 1, 1);
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox box)
    {
        this.drawRoom(world, box, 1, 1, 1);

        for (int x = 1; x <= 6; ++x)
        {
            for (int z = 1; z <= 6; ++z)
            {
                // Each of the 36 ceiling cells gets a block with chance 2 in 3. Even x + z gets a
                // lamp and odd x + z gets the secondary block, which makes a checkerboard.
                if (random.nextInt(3) != 0)
                {
                    this.placeBlock(world, (x + z & 1) == 0 ? lampBlock : secondaryBlock, x, 4, z, box);
                }
            }
        }

        // The two strips run along x 1 to 6 at z 1 and z 6.
        this.fillBox(world, box, 1, 1, 1, 6, 1, 1, decorBlock);
        this.fillBox(world, box, 1, 1, 6, 6, 1, 6, decorBlock);
        return true;
    }
}
