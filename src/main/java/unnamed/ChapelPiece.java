/*
 * Stronghold generation builds this piece in two steps. First, createPiece fixes a box facing the
 * given way; later, addComponentParts fills it. The box height chosen at creation decides the
 * rest: a height over 6 gives the tall hall, with a gallery, a ladder and a second chest.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * The stronghold library: a hall of bookshelves with cobwebs in its corners, tall enough for a
 * gallery with a ladder where there is room, and a chest of books and maps.
 */
public class ChapelPiece extends BasePiece
{
    /**
     * Shared loot list; each chest combines it with one random enchanted book through
     * appendEntries.
     */
    private static final List<LootPoolEntry> books = Lists.newArrayList(new LootPoolEntry[] {new LootPoolEntry(Items.book, 0, 1, 3, 20), new LootPoolEntry(Items.paper, 0, 2, 7, 20), new LootPoolEntry(Items.map, 0, 1, 1, 1), new LootPoolEntry(Items.compass, 0, 1, 1, 1)});

    public ChapelPiece()
    {
    }

    public ChapelPiece(int type, Random random, BoundingBox box, Direction2 facing)
    {
        super(type);
        this.orientation = facing;
        this.layout = this.pickVariant(random);
        this.boundingBox = box;
    }

    public static ChapelPiece createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 facing, int type)
    {
        // The first try is 14 wide, 11 high and 15 deep, offset 4 to the side and 1 down from the
        // entrance point, turned to the facing.
        BoundingBox box = BoundingBox.createRotated(x, y, z, -4, -1, 0, 14, 11, 15, facing);

        if (!isAboveGround(box) || StructurePiece.findPieceContaining(pieces, box) != null)
        {
            // Falls back to a 6-high box with the same footprint. The result is null when this box
            // also fails isAboveGround or overlaps an existing piece.
            box = BoundingBox.createRotated(x, y, z, -4, -1, 0, 14, 6, 15, facing);

            if (!isAboveGround(box) || StructurePiece.findPieceContaining(pieces, box) != null)
            {
                return null;
            }
        }

        return new ChapelPiece(type, random, box, facing);
    }

    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox box)
    {
        // Nothing is built when the box has a solid neighbour, and false tells the caller so.
        if (this.hasSolidNeighbor(world, box))
        {
            return false;
        }

        boolean tall = this.boundingBox.getYSize() > 6;
        int height = tall ? 11 : 6;
        BlockState air = Blocks.air.getDefaultState();
        BlockState shelf = Blocks.bookshelf.getDefaultState();
        BlockState planks = Blocks.planks.getDefaultState();
        // Fills the whole box from the shared block selector, sets the entrance variant at x 4 on
        // the front, then adds cobwebs at a 7 percent chance through the lower room.
        this.fillWithSelector(world, box, 0, 0, 0, 13, height - 1, 14, true, random, PieceRegistry.pieceCache);
        this.placeVariant(world, random, box, this.layout, 4, 1, 0);
        this.fillRandomHollowBox(world, box, random, 0.07F, 2, 1, 1, 11, 4, 13, Blocks.web.getDefaultState(), Blocks.web.getDefaultState(), false);

        for (int z = 1; z <= 13; ++z)
        {
            // At z 1, 5, 9 and 13 both side walls get plank pillars with torches at height 3;
            // every other row along them is bookshelves four high.
            if ((z - 1) % 4 == 0)
            {
                this.fillHollowBox(world, box, 1, 1, z, 1, 4, z, planks, planks, false);
                this.fillHollowBox(world, box, 12, 1, z, 12, 4, z, planks, planks, false);
                this.placeBlock(world, Blocks.torch.getDefaultState(), 2, 3, z, box);
                this.placeBlock(world, Blocks.torch.getDefaultState(), 11, 3, z, box);
            }
            else
            {
                this.fillHollowBox(world, box, 1, 1, z, 1, 4, z, shelf, shelf, false);
                this.fillHollowBox(world, box, 12, 1, z, 12, 4, z, shelf, shelf, false);
            }
        }

        // Free-standing shelves three high stand in rows at z 3, 5, 7, 9 and 11, each row made of
        // three pairs at x 3-4, 6-7 and 9-10.
        for (int z = 3; z < 13; z += 2)
        {
            this.fillHollowBox(world, box, 3, 1, z, 4, 3, z, shelf, shelf, false);
            this.fillHollowBox(world, box, 6, 1, z, 7, 3, z, shelf, shelf, false);
            this.fillHollowBox(world, box, 9, 1, z, 10, 3, z, shelf, shelf, false);
        }

        if (tall)
        {
            // the gallery round the walls, railed, reached by a ladder in a corner
            this.fillHollowBox(world, box, 1, 5, 1, 3, 5, 13, planks, planks, false);
            this.fillHollowBox(world, box, 10, 5, 1, 12, 5, 13, planks, planks, false);
            this.fillHollowBox(world, box, 4, 5, 1, 9, 5, 2, planks, planks, false);
            this.fillHollowBox(world, box, 4, 5, 12, 9, 5, 13, planks, planks, false);
            this.fillHollowBox(world, box, 4, 6, 3, 9, 6, 3, Blocks.oakFence.getDefaultState(), Blocks.oakFence.getDefaultState(), false);
            this.fillHollowBox(world, box, 4, 6, 11, 9, 6, 11, Blocks.oakFence.getDefaultState(), Blocks.oakFence.getDefaultState(), false);
            this.fillHollowBox(world, box, 1, 6, 1, 1, 9, 13, shelf, shelf, false);
            this.fillHollowBox(world, box, 12, 6, 1, 12, 9, 13, shelf, shelf, false);
            // Ladder metadata turned to the piece's facing.
            int ladder = this.getRotatedMeta(Blocks.ladder, 3);

            for (int y = 1; y <= 5; ++y)
            {
                this.placeBlock(world, Blocks.ladder.getStateFromMeta(ladder), 10, y, 13, box);
            }

            // Clears two blocks of the gallery floor at the ladder's top, including the ladder
            // block set at y 5, leaving an opening.
            this.placeBlock(world, air, 10, 5, 13, box);
            this.placeBlock(world, air, 10, 5, 12, box);
            // The upper chest stands on the gallery. Its count, 1 + nextInt(4), ranges from 1 to
            // 4, like the lower chest's.
            this.generateDispenser(world, box, random, 12, 6, 7, LootPoolEntry.appendEntries(books, Items.enchantedBook.randomEnchantedBook(random)), 1 + random.nextInt(4));
        }

        this.generateDispenser(world, box, random, 3, 1, 5, LootPoolEntry.appendEntries(books, Items.enchantedBook.randomEnchantedBook(random)), 1 + random.nextInt(4));
        return true;
    }
}
