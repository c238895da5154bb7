/*
 * Builds a small nether brick room: a two-layer floor, brick walls with fence windows on two
 * sides, a roof, and brick supports reaching down. It may also hold a single dispenser.
 * createPiece accepts a rotated box made from the sizes 5, 7 and 5 only when isAboveGround holds
 * and no existing piece contains it. addChildren makes one addForwardPiece call. The extended
 * flag, saved in the tag, decides whether postProcess places the dispenser.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class ChestRoomPiece extends FortressPiece {
    /**
     * Set for one construction in three, then cleared when the dispenser goes in, so at most one
     * is placed.
     */
    private boolean extended;

    public ChestRoomPiece(int componentId, Random random, BoundingBox boundingBox, Direction2 orientation) {
        super(componentId);
        this.orientation = orientation;
        this.boundingBox = boundingBox;
        this.extended = random.nextInt(3) == 0;
    }

    public ChestRoomPiece() {
    }

    @Override
    protected void readAdditionalData(CompoundTag tag) {
        super.readAdditionalData(tag);
        this.extended = tag.getBoolean(Lang.strings[0x45bc & 0x897]);
    }

    @Override
    protected void writeAdditionalData(CompoundTag tag) {
        super.writeAdditionalData(tag);
        tag.putBoolean(Lang.strings[0x5a94 & 0xd6], this.extended);
    }

    public static ChestRoomPiece createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction, int componentId) {
        BoundingBox boundingBox = BoundingBox.createRotated(x, y, z, -1, 0, 0, 5, 7, 5, direction);
        return isAboveGround(boundingBox) && StructurePiece.findPieceContaining(pieces, boundingBox) == null ? new ChestRoomPiece(componentId, random, boundingBox, direction) : null;
    }

    @Override
    public void addChildren(StructurePiece parent, List<StructurePiece> pieces, Random random) {
        // parent must be a StrongholdStart, otherwise the cast throws ClassCastException.
        addForwardPiece((StrongholdStart) parent, pieces, random, 0, 1, true);
    }

    @Override
    public boolean postProcess(World world, Random random, BoundingBox boundingBox) {
        // Positions here run 0 to 4 on x and z and 0 to 6 on y. The floor takes layers 0 and 1,
        // air clears 2 to 5, and walls follow.
        this.fillHollowBox(world, boundingBox, 0, 0, 0, 4, 1, 4, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
        this.fillHollowBox(world, boundingBox, 0, 2, 0, 4, 5, 4, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        this.fillHollowBox(world, boundingBox, 4, 2, 0, 4, 5, 4, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);

        this.fillHollowBox(world, boundingBox, 4, 3, 1, 4, 4, 1, Blocks.NETHER_BRICK_FENCE.getDefaultState(), Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
        this.fillHollowBox(world, boundingBox, 4, 3, 3, 4, 4, 3, Blocks.NETHER_BRICK_FENCE.getDefaultState(), Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);

        // Of the other two sides, only the corner post at x 0, z 0 is filled, so both stay open.
        this.fillHollowBox(world, boundingBox, 0, 2, 0, 0, 5, 0, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
        this.fillHollowBox(world, boundingBox, 0, 2, 4, 3, 5, 4, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);

        this.fillHollowBox(world, boundingBox, 1, 3, 4, 1, 4, 4, Blocks.NETHER_BRICK_FENCE.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
        this.fillHollowBox(world, boundingBox, 3, 3, 4, 3, 4, 4, Blocks.NETHER_BRICK_FENCE.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);

        // The spot (3, 2, 3) is converted with getWorldX/Y/Z and tested against the boundingBox
        // argument, so only a call whose area contains it can place the dispenser. Clearing
        // extended first stops any later call from placing another. The last argument is 2 +
        // random.nextInt(4), a value from 2 to 5.
        if (this.extended && boundingBox.contains(new BlockPos(this.getWorldX(3, 3), this.getWorldY(2), this.getWorldZ(3, 3)))) {
            this.extended = false;
            this.generateDispenser(world, boundingBox, random, 3, 2, 3, lootEntries, 2 + random.nextInt(4));
        }

        this.fillHollowBox(world, boundingBox, 0, 6, 0, 4, 6, 4, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);

        // fillDownward starts at y -1 under each of the 25 columns, extending brick supports below
        // the floor.
        for (int x = 0; x <= 4; x++) {
            for (int z = 0; z <= 4; z++) {
                this.fillDownward(world, Blocks.NETHER_BRICK.getDefaultState(), x, -1, z, boundingBox);
            }
        }

        return true;
    }
}
