/*
 * Builds a square junction piece whose top sits either 2 or 6 blocks above its base, opening
 * passages on three sides and, when tall, possibly on its upper level too. createPiece picks the
 * footprint for an entry point and direction, and it returns only a box that no existing piece
 * already occupies. The constructor takes that box and derives tall from its height. addChildren
 * then asks VillagePieces.createNextPiece for a neighbour beside each opening. addComponentParts
 * carves the cross-shaped air space, sets plank posts and patches air under the floor. The variant
 * and tall flags are the state kept in the tag.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class BranchPiece extends StructurePiece {
    /**
     * The direction the piece was laid out in. createPiece stretches the box away from the entry
     * point in this direction, so the side opposite it is the way in, and addChildren leaves that
     * side out.
     */
    private Direction2 variant;
    /**
     * True when the box is taller than 3. Only then does addComponentParts carve a second level
     * and addChildren try the upper openings.
     */
    private boolean tall;

    @Override
    public void addChildren(StructurePiece parent, List<StructurePiece> pieces, Random random) {
        // This piece's getPieceType() value is handed unchanged to every child it requests.
        int pieceType = this.getPieceType();

        // Each case requests three children and skips the direction opposite variant. North and
        // south exits start at minX + 1, and west and east exits start at minZ + 1, so a child
        // made by createPiece lines up with this one. For example, a south exit from a parent with
        // minX 10 passes x 11, and the child's box then spans x 10 to 14, the same as the parent.
        switch (this.variant) {
            case SOUTH:
                VillagePieces.createNextPiece(parent, pieces, random, boundingBox.minX + 1, boundingBox.minY, boundingBox.maxZ + 1, Direction2.SOUTH, pieceType);
                VillagePieces.createNextPiece(parent, pieces, random, boundingBox.minX - 1, boundingBox.minY, boundingBox.minZ + 1, Direction2.WEST, pieceType);
                VillagePieces.createNextPiece(parent, pieces, random, boundingBox.maxX + 1, boundingBox.minY, boundingBox.minZ + 1, Direction2.EAST, pieceType);
                break;
            case WEST:
                VillagePieces.createNextPiece(parent, pieces, random, boundingBox.minX + 1, boundingBox.minY, boundingBox.minZ - 1, Direction2.NORTH, pieceType);
                VillagePieces.createNextPiece(parent, pieces, random, boundingBox.minX + 1, boundingBox.minY, boundingBox.maxZ + 1, Direction2.SOUTH, pieceType);
                VillagePieces.createNextPiece(parent, pieces, random, boundingBox.minX - 1, boundingBox.minY, boundingBox.minZ + 1, Direction2.WEST, pieceType);
                break;
            case EAST:
                VillagePieces.createNextPiece(parent, pieces, random, boundingBox.minX + 1, boundingBox.minY, boundingBox.minZ - 1, Direction2.NORTH, pieceType);
                VillagePieces.createNextPiece(parent, pieces, random, boundingBox.minX + 1, boundingBox.minY, boundingBox.maxZ + 1, Direction2.SOUTH, pieceType);
                VillagePieces.createNextPiece(parent, pieces, random, boundingBox.maxX + 1, boundingBox.minY, boundingBox.minZ + 1, Direction2.EAST, pieceType);
                break;
            case NORTH:
                VillagePieces.createNextPiece(parent, pieces, random, boundingBox.minX + 1, boundingBox.minY, boundingBox.minZ - 1, Direction2.NORTH, pieceType);
                VillagePieces.createNextPiece(parent, pieces, random, boundingBox.minX - 1, boundingBox.minY, boundingBox.minZ + 1, Direction2.WEST, pieceType);
                VillagePieces.createNextPiece(parent, pieces, random, boundingBox.maxX + 1, boundingBox.minY, boundingBox.minZ + 1, Direction2.EAST, pieceType);
        }
        // a tall branch may also open passages on its upper level
        if (this.tall) {
            // Each of the four upper openings gets its own coin flip, so anywhere from none to all
            // four are requested, each at minY + 4.
            if (random.nextBoolean()) {
                VillagePieces.createNextPiece(parent, pieces, random, boundingBox.minX + 1, boundingBox.minY + 3 + 1, boundingBox.minZ - 1, Direction2.NORTH, pieceType);
            }
            if (random.nextBoolean()) {
                VillagePieces.createNextPiece(parent, pieces, random, boundingBox.minX - 1, boundingBox.minY + 3 + 1, boundingBox.minZ + 1, Direction2.WEST, pieceType);
            }
            if (random.nextBoolean()) {
                VillagePieces.createNextPiece(parent, pieces, random, boundingBox.maxX + 1, boundingBox.minY + 3 + 1, boundingBox.minZ + 1, Direction2.EAST, pieceType);
            }
            if (random.nextBoolean()) {
                VillagePieces.createNextPiece(parent, pieces, random, boundingBox.minX + 1, boundingBox.minY + 3 + 1, boundingBox.maxZ + 1, Direction2.SOUTH, pieceType);
            }
        }
    }

    /**
     * The random argument is unused. createPiece leaves maxY at y + 2 or y + 6, so getYSize() > 3
     * tells the two heights apart whether or not the size counts the end block.
     */
    public BranchPiece(int componentId, Random random, BoundingBox boundingBox, Direction2 variant) {
        super(componentId);
        this.variant = variant;
        this.boundingBox = boundingBox;
        this.tall = boundingBox.getYSize() > 3;
    }

    /**
     * Leaves variant null until readAdditionalData runs; a switch on a null enum in addChildren
     * would throw a NullPointerException.
     */
    public BranchPiece() {
    }

    @Override
    protected void readAdditionalData(CompoundTag tag) {
        this.tall = tag.getBoolean(Labels.strings[0x26c3 & ~0x2df6]);
        // The direction is kept as its getIndex() number and rebuilt with Direction2.byIndex.
        this.variant = Direction2.byIndex(tag.getInt(Labels.strings[0x1212 & ~0x7dd4]));
    }

    @Override
    protected void writeAdditionalData(CompoundTag tag) {
        tag.putBoolean(Labels.strings[0x283 & ~0x3db6], this.tall);
        tag.putInt(Labels.strings[0x226 & ~0x5cbd], this.variant.getIndex());
    }

    /**
     * Returns only a box, not a piece; the caller constructs the BranchPiece from it.
     */
    public static BoundingBox createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction) {
        BoundingBox boundingBox = new BoundingBox(x, y, z, x, y + 2, z);
        // One time in four the top is raised from y + 2 to y + 6, which is what later makes the
        // piece tall.
        if (random.nextInt(4) == 0) {
            boundingBox.maxY += 4;
        }
        // Widens the column to 5 by 5, reaching from the entry point in direction. For example,
        // SOUTH at x 20, z 30 covers x 19 to 23 and z 30 to 34, while NORTH at the same point
        // covers z 26 to 30.
        switch (direction) {
            case SOUTH:
                boundingBox.minX = x - 1;
                boundingBox.maxX = x + 3;
                boundingBox.maxZ = z + 4;
                break;
            case WEST:
                boundingBox.minX = x - 4;
                boundingBox.minZ = z - 1;
                boundingBox.maxZ = z + 3;
                break;
            case EAST:
                boundingBox.maxX = x + 4;
                boundingBox.minZ = z - 1;
                boundingBox.maxZ = z + 3;
                break;
            case NORTH:
                boundingBox.minX = x - 1;
                boundingBox.maxX = x + 3;
                boundingBox.minZ = z - 4;
        }
        // null signals that the box overlaps a piece already in pieces, so nothing should be built
        // there.
        return StructurePiece.findPieceContaining(pieces, boundingBox) != null ? null : boundingBox;
    }

    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox boundingBox) {
        // Builds nothing and reports false when hasSolidNeighbor returns true. The boundingBox
        // parameter is only passed through to the fill and block calls, while this.boundingBox is
        // the piece's own extent and supplies every coordinate.
        if (this.hasSolidNeighbor(world, boundingBox)) {
            return false;
        }
        // In the tall case, two crossing slabs, one inset on x and one inset on z, clear a
        // plus-shaped space over minY to minY + 2. The same shape is then cleared over maxY - 2 to
        // maxY, and a 3 by 3 inset layer at minY + 3 joins the two. With maxY at minY + 6, the
        // upper space starts at minY + 4, the height at which the upper openings are requested.
        if (this.tall) {
            this.fillHollowBox(
                    world,
                    boundingBox,
                    this.boundingBox.minX + 1,
                    this.boundingBox.minY,
                    this.boundingBox.minZ,
                    this.boundingBox.maxX - 1,
                    this.boundingBox.minY + 3 - 1,
                    this.boundingBox.maxZ,
                    Blocks.AIR.getDefaultState(),
                    Blocks.AIR.getDefaultState(),
                    false
            );
            this.fillHollowBox(
                    world,
                    boundingBox,
                    this.boundingBox.minX,
                    this.boundingBox.minY,
                    this.boundingBox.minZ + 1,
                    this.boundingBox.maxX,
                    this.boundingBox.minY + 3 - 1,
                    this.boundingBox.maxZ - 1, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
            this.fillHollowBox(
                    world,
                    boundingBox,
                    this.boundingBox.minX + 1,
                    this.boundingBox.maxY - 2,
                    this.boundingBox.minZ,
                    this.boundingBox.maxX - 1,
                    this.boundingBox.maxY,
                    this.boundingBox.maxZ,
                    Blocks.AIR.getDefaultState(),
                    Blocks.AIR.getDefaultState(),
                    false
            );
            this.fillHollowBox(
                    world,
                    boundingBox,
                    this.boundingBox.minX,
                    this.boundingBox.maxY - 2,
                    this.boundingBox.minZ + 1,
                    this.boundingBox.maxX,
                    this.boundingBox.maxY,
                    this.boundingBox.maxZ - 1,
                    Blocks.AIR.getDefaultState(),
                    Blocks.AIR.getDefaultState(),
                    false
            );
            this.fillHollowBox(
                    world,
                    boundingBox,
                    this.boundingBox.minX + 1,
                    this.boundingBox.minY + 3,
                    this.boundingBox.minZ + 1,
                    this.boundingBox.maxX - 1,
                    this.boundingBox.minY + 3,
                    this.boundingBox.maxZ - 1,
                    Blocks.AIR.getDefaultState(),
                    Blocks.AIR.getDefaultState(),
                    false
            );
        }
        else {
            // In the short case, the same two crossing slabs run the full height, leaving the four
            // outer corner columns untouched.
            this.fillHollowBox(
                    world,
                    boundingBox,
                    this.boundingBox.minX + 1,
                    this.boundingBox.minY,
                    this.boundingBox.minZ,
                    this.boundingBox.maxX - 1,
                    this.boundingBox.maxY,
                    this.boundingBox.maxZ,
                    Blocks.AIR.getDefaultState(),
                    Blocks.AIR.getDefaultState(),
                    false
            );
            this.fillHollowBox(
                    world,
                    boundingBox,
                    this.boundingBox.minX,
                    this.boundingBox.minY,
                    this.boundingBox.minZ + 1,
                    this.boundingBox.maxX,
                    this.boundingBox.maxY,
                    this.boundingBox.maxZ - 1,
                    Blocks.AIR.getDefaultState(),
                    Blocks.AIR.getDefaultState(),
                    false
            );
        }

        // corner pillars
        this.fillHollowBox(
                world,
                boundingBox,
                this.boundingBox.minX + 1,
                this.boundingBox.minY,
                this.boundingBox.minZ + 1,
                this.boundingBox.minX + 1,
                this.boundingBox.maxY,
                this.boundingBox.minZ + 1,
                Blocks.PLANKS.getDefaultState(),
                Blocks.AIR.getDefaultState(),
                false
        );
        this.fillHollowBox(
                world,
                boundingBox,
                this.boundingBox.minX + 1,
                this.boundingBox.minY,
                this.boundingBox.maxZ - 1,
                this.boundingBox.minX + 1,
                this.boundingBox.maxY,
                this.boundingBox.maxZ - 1,
                Blocks.PLANKS.getDefaultState(),
                Blocks.AIR.getDefaultState(),
                false
        );
        this.fillHollowBox(
                world,
                boundingBox,
                this.boundingBox.maxX - 1,
                this.boundingBox.minY,
                this.boundingBox.minZ + 1,
                this.boundingBox.maxX - 1,
                this.boundingBox.maxY,
                this.boundingBox.minZ + 1,
                Blocks.PLANKS.getDefaultState(),
                Blocks.AIR.getDefaultState(),
                false
        );
        this.fillHollowBox(
                world,
                boundingBox,
                this.boundingBox.maxX - 1,
                this.boundingBox.minY,
                this.boundingBox.maxZ - 1,
                this.boundingBox.maxX - 1,
                this.boundingBox.maxY,
                this.boundingBox.maxZ - 1,
                Blocks.PLANKS.getDefaultState(),
                Blocks.AIR.getDefaultState(),
                false
        );

        // fill empty spots below the floor
        for (int x = this.boundingBox.minX; x <= this.boundingBox.maxX; x++) {
            // Every column of the footprint is checked one block below minY. Only air spots get
            // planks, so any block already there is left as it is.
            for (int z = this.boundingBox.minZ; z <= this.boundingBox.maxZ; z++) {
                if (this.getBlockStateAt(world, x, this.boundingBox.minY - 1, z, boundingBox).getBlock().getMaterial() == Material2.AIR) {
                    this.placeBlock(world, Blocks.PLANKS.getDefaultState(), x, this.boundingBox.minY - 1, z, boundingBox);
                }
            }
        }

        // The only false result is the early hasSolidNeighbor exit.
        return true;
    }
}
