/*
 * Builds a hall 14 wide, 8 deep and 5 tall in piece-local coordinates. The steps are a floor, a
 * shell hollowed out to leave walls, a secondary-block band at height 2, a decor roof layer and
 * lamps.
 */
package unnamed;

import java.util.Random;

/**
 * The penthouse on a monument's roof: a low hall of bricks and dark prismarine, open at its front,
 * with sea lanterns along its roof.
 */
public class PrisonHallPiece extends StructurePiece2
{
    public PrisonHallPiece()
    {
    }

    public PrisonHallPiece(Direction2 dir, BoundingBox box)
    {
        super(dir, box);
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox box)
    {
        this.fillWithBlocks(world, box, 0, 0, 0, 13, 0, 7, secondaryBlock);
        this.fillWithBlocks(world, box, 0, 1, 0, 13, 4, 7, primaryBlock, waterBlock, false);
        this.fillWithAir(world, box, 1, 1, 1, 12, 3, 6, false);
        // Clearing x 5 to 8 on the z 0 wall opens a front doorway 4 blocks wide.
        this.fillWithAir(world, box, 5, 1, 0, 8, 3, 0, false);
        // The band fills the whole ring at y 2, doorway included. That is why the interior and the
        // doorway are cleared a second time on the next two lines.
        this.fillWithBlocks(world, box, 0, 2, 0, 13, 2, 7, secondaryBlock, waterBlock, false);
        this.fillWithAir(world, box, 1, 2, 1, 12, 2, 6, false);
        this.fillWithAir(world, box, 5, 2, 0, 8, 2, 0, false);
        this.fillWithBlocks(world, box, 1, 4, 1, 12, 4, 6, decorBlock);

        // x takes 2, 5, 8 and 11, which puts four lamp pairs at z 3 and 4 along the roof.
        for (int x = 2; x <= 11; x += 3)
        {
            this.placeBlock(world, lampBlock, x, 4, 3, box);
            this.placeBlock(world, lampBlock, x, 4, 4, box);
        }

        return true;
    }
}
