/*
 * Builds a straight stairway piece three blocks wide that drops five blocks over nine blocks of
 * length. createPiece sizes the box and rejects it if a piece already contains it. addChildren
 * asks VillagePieces for one piece beyond the lower end, and addComponentParts carves the landings
 * and steps as air. No fields of its own are saved.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class EntrancePiece extends StructurePiece {

    public EntrancePiece(int componentId, Random random, BoundingBox boundingBox, Direction2 orientation) {
        super(componentId);
        this.orientation = orientation;
        this.boundingBox = boundingBox;
    }

    public EntrancePiece() {
    }

    @Override
    protected void readAdditionalData(CompoundTag tag) {

    }

    @Override
    protected void writeAdditionalData(CompoundTag tag) {

    }

    public static BoundingBox createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 orientation) {
        // The box runs from 5 below y to 2 above and is 3 wide. The switch then stretches it 9
        // long in orientation; NORTH, for example, runs from z - 8 to z.
        BoundingBox boundingBox = new BoundingBox(x, y - 5, z, x, y + 2, z);
        switch (orientation) {
            case NORTH:
                boundingBox.maxX = x + 2;
                boundingBox.minZ = z - 8;
                break;
            case SOUTH:
                boundingBox.maxX = x + 2;
                boundingBox.maxZ = z + 8;
                break;
            case WEST:
                boundingBox.minX = x - 8;
                boundingBox.maxZ = z + 2;
                break;
            case EAST:
                boundingBox.maxX = x + 8;
                boundingBox.maxZ = z + 2;
                break;
            default:
                break;
        }

        return findPieceContaining(pieces, boundingBox) != null ? null : boundingBox;
    }

    @Override
    public void addChildren(StructurePiece parent, List<StructurePiece> pieces, Random random) {
        int pieceType = this.getPieceType();
        // Children start at minY, the bottom of the stairs, so the next piece sits 5 below the y
        // given to createPiece. A null orientation requests nothing.
        if (this.orientation != null) {
            switch (this.orientation) {
                case SOUTH:
                    VillagePieces.createNextPiece(parent, pieces, random, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.maxZ + 1, Direction2.SOUTH, pieceType);
                    break;
                case WEST:
                    VillagePieces.createNextPiece(parent, pieces, random, this.boundingBox.minX - 1, this.boundingBox.minY, this.boundingBox.minZ, Direction2.WEST, pieceType);
                    break;
                case EAST:
                    VillagePieces.createNextPiece(parent, pieces, random, this.boundingBox.maxX + 1, this.boundingBox.minY, this.boundingBox.minZ, Direction2.EAST, pieceType);
                    break;
                case NORTH:
                    VillagePieces.createNextPiece(parent, pieces, random, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.minZ - 1, Direction2.NORTH, pieceType);
            }
        }
    }

    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox boundingBox) {
        // Builds nothing and reports false when hasSolidNeighbor returns true.
        if (this.hasSolidNeighbor(world, boundingBox)) {
            return false;
        }
        // Air at y 5 to 7 over z 0 to 1 is the upper landing, and air at y 0 to 2 over z 7 to 8 is
        // the lower one.
        this.fillHollowBox(
                world, boundingBox, 0, 5, 0, 2, 7, 1, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false
        );
        this.fillHollowBox(
                world, boundingBox, 0, 0, 7, 2, 2, 8, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false
        );

        // carve the descending steps
        for (int i = 0; i < 5; i++) {
            // Step i clears z = 2 + i from y 5 - i (one lower while i is below 4) up to 7 - i. So
            // z 2 gets y 4 to 7, z 5 gets y 1 to 4 and z 6 gets y 1 to 3, and the lowest cleared
            // block drops one per row toward the lower landing.
            this.fillHollowBox(
                    world,
                    boundingBox,
                    0,
                    5 - i - (i < 4 ? 1 : 0),
                    2 + i,
                    2,
                    7 - i,
                    2 + i,
                    Blocks.AIR.getDefaultState(),
                    Blocks.AIR.getDefaultState(),
                    false
            );
        }

        return true;
    }
}
