/*
 * Builds the portal room as one stronghold piece. createPiece sizes and places it, or refuses when
 * the spot is not above ground or overlaps another piece. addChildren registers it with the start
 * piece. addComponentParts then draws, inside the clip box it is given: walls, windows, lava
 * pools, a stair, and twelve frames that may hold eyes. The spawnerPlaced flag is shared across
 * calls, so the spawner is placed on only one of them.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * The stronghold's portal room: a hall with a pool of lava under a ring of twelve end portal
 * frames, some already holding an eye, reached up a flight of stairs past a silverfish spawner.
 * It becomes the stronghold's inner piece when it is laid out.
 */
public class LibraryPiece2 extends BasePiece
{
    /**
     * Set once the spawner has been placed. addComponentParts can be called with several clip
     * boxes, and this flag keeps a later call from placing a second spawner.
     */
    private boolean spawnerPlaced;

    public LibraryPiece2()
    {
    }

    public LibraryPiece2(int type, Random random, BoundingBox box, Direction2 facing)
    {
        super(type);
        this.orientation = facing;
        this.boundingBox = box;
    }

    public static LibraryPiece2 createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 facing, int type)
    {
        // The piece is 11 wide, 8 high and 16 deep. It starts 4 to the left of and 1 below the
        // entry point, and createRotated turns it to the given facing.
        BoundingBox box = BoundingBox.createRotated(x, y, z, -4, -1, 0, 11, 8, 16, facing);
        // Returns null when isAboveGround rejects the box or another piece already holds it, so
        // callers must handle a missing room.
        return isAboveGround(box) && StructurePiece.findPieceContaining(pieces, box) == null ? new LibraryPiece2(type, random, box, facing) : null;
    }

    @Override
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random)
    {
        // The cast assumes the start is a StartPiece2, and it throws otherwise. A null start
        // leaves nothing registered.
        if (start != null)
        {
            ((StartPiece2)start).innerPiece = this;
        }
    }

    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox box)
    {
        BlockState bars = Blocks.ironBars.getDefaultState();
        BlockState lava = Blocks.flowingLava.getDefaultState();
        // The shell fills the whole local box, 0..10 by 0..7 by 0..15, matching the size given in
        // createPiece.
        this.fillWithSelector(world, box, 0, 0, 0, 10, 7, 15, false, random, PieceRegistry.pieceCache);
        this.placeVariant(world, random, box, PieceState.VARIANT_B, 4, 1, 0);
        // These four strips form a ledge at height 6 along both side walls and both end walls.
        this.fillWithSelector(world, box, 1, 6, 1, 1, 6, 14, false, random, PieceRegistry.pieceCache);
        this.fillWithSelector(world, box, 9, 6, 1, 9, 6, 14, false, random, PieceRegistry.pieceCache);
        this.fillWithSelector(world, box, 2, 6, 1, 8, 6, 2, false, random, PieceRegistry.pieceCache);
        this.fillWithSelector(world, box, 2, 6, 14, 8, 6, 14, false, random, PieceRegistry.pieceCache);
        // The two raised rims at the near corners are filled with lava on their inner rows at x 1
        // and x 9.
        this.fillWithSelector(world, box, 1, 1, 1, 2, 1, 4, false, random, PieceRegistry.pieceCache);
        this.fillWithSelector(world, box, 8, 1, 1, 9, 1, 4, false, random, PieceRegistry.pieceCache);
        this.fillHollowBox(world, box, 1, 1, 1, 1, 1, 3, lava, lava, false);
        this.fillHollowBox(world, box, 9, 1, 1, 9, 1, 3, lava, lava, false);
        // The pool rim spans x 3..7 and z 8..12, and lava fills its 3 by 3 middle. This middle is
        // the same square the portal may later replace.
        this.fillWithSelector(world, box, 3, 1, 8, 7, 1, 12, false, random, PieceRegistry.pieceCache);
        this.fillHollowBox(world, box, 4, 1, 9, 6, 1, 11, lava, lava, false);

        // Window bars sit at heights 3 and 4. They run along both side walls at odd z from 3 to
        // 13, and along the far wall at even x from 2 to 8.
        for (int z = 3; z < 14; z += 2)
        {
            this.fillHollowBox(world, box, 0, 3, z, 0, 4, z, bars, bars, false);
            this.fillHollowBox(world, box, 10, 3, z, 10, 4, z, bars, bars, false);
        }

        for (int x = 2; x < 9; x += 2)
        {
            this.fillHollowBox(world, box, x, 3, 15, x, 4, 15, bars, bars, false);
        }

        // the stair up to the pool
        for (int y = 1; y <= 3; ++y)
        {
            // Step y is a solid row at height y and depth 4+y, with stairs on top of it. The three
            // steps therefore rise over depths 5, 6 and 7 up to the pool rim.
            this.fillWithSelector(world, box, 4, y, 4 + y, 6, y, 4 + y, false, random, PieceRegistry.pieceCache);
            this.placeBlock(world, Blocks.stoneBrickStairs.getStateFromMeta(this.getRotatedMeta(Blocks.stoneBrickStairs, 3)), 4, y + 1, 4 + y, box);
            this.placeBlock(world, Blocks.stoneBrickStairs.getStateFromMeta(this.getRotatedMeta(Blocks.stoneBrickStairs, 3)), 5, y + 1, 4 + y, box);
            this.placeBlock(world, Blocks.stoneBrickStairs.getStateFromMeta(this.getRotatedMeta(Blocks.stoneBrickStairs, 3)), 6, y + 1, 4 + y, box);
        }

        // the frames round the pool, each facing it, one in ten already with an eye
        boolean complete = true;
        // Each entry is {x, z, facing} at height 3. The frames ring the pool square: three at z 8,
        // three at z 12, and three each at x 3 and x 7.
        int[][] frames = {{4, 8, 0}, {5, 8, 0}, {6, 8, 0}, {4, 12, 2}, {5, 12, 2}, {6, 12, 2}, {3, 9, 3}, {3, 10, 3}, {3, 11, 3}, {7, 9, 1}, {7, 10, 1}, {7, 11, 1}};
        boolean[] eyes = new boolean[frames.length];

        for (int i = 0; i < frames.length; ++i)
        {
            // Each frame gets an eye when nextFloat is above 0.9, which is just under one in ten.
            // All twelve are drawn first so that complete is known before any frame is placed.
            eyes[i] = random.nextFloat() > 0.9F;
            complete &= eyes[i];
        }

        for (int i = 0; i < frames.length; ++i)
        {
            // The low two bits keep the rotated facing, and bit 4 is set when the frame holds an
            // eye.
            int meta = this.getRotatedMeta(Blocks.endPortalFrame, frames[i][2]) & 3;
            this.placeBlock(world, Blocks.endPortalFrame.getStateFromMeta(meta | (eyes[i] ? 4 : 0)), frames[i][0], 3, frames[i][1], box);
        }

        // The portal appears only if all twelve frames got an eye, which has a chance of about 0.1
        // to the 12th power.
        if (complete)
        {
            BlockState portal = Blocks.END_PORTAL.getDefaultState();
            this.fillHollowBox(world, box, 4, 3, 9, 6, 3, 11, portal, portal, false);
        }

        if (!this.spawnerPlaced)
        {
            // The spawner sits at local (5, 3, 6), on the stair side of the pool. It is placed
            // only by the call whose clip box contains that spot.
            BlockPos pos = new BlockPos(this.getWorldX(5, 6), this.getWorldY(3), this.getWorldZ(5, 6));

            if (box.contains(pos))
            {
                this.spawnerPlaced = true;
                world.setBlockState(pos, Blocks.mobSpawner.getDefaultState(), 2);
                BlockEntityBase spawner = world.getTileEntity(pos);

                if (spawner instanceof TriggerBlockEntity)
                {
                    ((TriggerBlockEntity)spawner).getTrigger().setEntityName(EntityRegistry.getNameById(60));
                }
            }
        }

        return true;
    }
}
