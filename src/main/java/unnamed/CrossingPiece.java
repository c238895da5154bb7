/*
 * Builds the central room of a monument. drawRoom lays the outer room over the 2x2x2 cells; a dark
 * inner shell is then filled and hollowed, and doorways are cut wherever the layout cells record
 * openings. The gold plinth and four lamps go in last. Coordinates are local to the piece, with 8
 * blocks per cell.
 */
package unnamed;

import java.util.Random;

/**
 * The heart of a monument: a room of two by two by two cells walled in dark prismarine, with the
 * monument's treasure, eight blocks of gold, on a plinth in its middle.
 */
public class CrossingPiece extends StructurePiece2
{
    public CrossingPiece()
    {
    }

    public CrossingPiece(Direction2 dir, LayoutNode node, Random random)
    {
        // The last three arguments give the room's size in cells: two in each direction.
        super(1, dir, node, 2, 2, 2);
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox box)
    {
        this.drawRoom(world, box, 2, 2, 2);
        // Filling 1 to 14 and then hollowing 2 to 13, up to height 6, leaves one-block walls and a
        // ceiling at height 7.
        this.fillWithBlocks(world, box, 1, 1, 1, 14, 7, 14, decorBlock, waterBlock, false);
        this.fillWithAir(world, box, 2, 1, 2, 13, 6, 13, false);

        // a doorway through the dark wall wherever the outer wall has one
        for (int cx = 0; cx < 2; ++cx)
        {
            for (int cz = 0; cz < 2; ++cz)
            {
                // A null cell gets no doorways.
                LayoutNode cell = this.cellAt(cx, 0, cz);

                if (cell == null)
                {
                    continue;
                }

                if (cx == 0 && cell.openings[Direction2.WEST.getIndex()])
                {
                    // Each doorway is two blocks wide and two tall: cz 0 cuts z 3 to 4, and cz 1
                    // cuts z 11 to 12. The other three cuts use the same spacing.
                    this.fillWithAir(world, box, 1, 1, cz * 8 + 3, 1, 2, cz * 8 + 4, false);
                }

                if (cx == 1 && cell.openings[Direction2.EAST.getIndex()])
                {
                    this.fillWithAir(world, box, 14, 1, cz * 8 + 3, 14, 2, cz * 8 + 4, false);
                }

                if (cz == 0 && cell.openings[Direction2.SOUTH.getIndex()])
                {
                    this.fillWithAir(world, box, cx * 8 + 3, 1, 1, cx * 8 + 4, 2, 1, false);
                }

                if (cz == 1 && cell.openings[Direction2.NORTH.getIndex()])
                {
                    this.fillWithAir(world, box, cx * 8 + 3, 1, 14, cx * 8 + 4, 2, 14, false);
                }
            }
        }

        this.fillBox(world, box, 6, 1, 6, 9, 1, 9, secondaryBlock);
        // A 2x2x2 block of gold, eight blocks in all, sits on a 4x4 base of secondaryBlock.
        this.fillBox(world, box, 7, 2, 7, 8, 3, 8, Blocks.goldBlock.getDefaultState());
        // The lamps sit in the four inner corners, just under the ceiling.
        this.fillBox(world, box, 2, 6, 2, 2, 6, 2, lampBlock);
        this.fillBox(world, box, 13, 6, 2, 13, 6, 2, lampBlock);
        this.fillBox(world, box, 2, 6, 13, 2, 6, 13, lampBlock);
        this.fillBox(world, box, 13, 6, 13, 13, 6, 13, lampBlock);
        return true;
    }
}
