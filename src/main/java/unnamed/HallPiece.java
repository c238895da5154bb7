/*
 * Builds a cave-like room with a flat lower band and an ellipsoid dome, and remembers where side
 * pieces attach so it can cut openings to them. The constructor randomizes the size. addChildren
 * spaces openings along all four walls through VillagePieces.createNextPiece and records a thin
 * box for each child that was built. addComponentParts clears the room and those openings. The
 * recorded boxes are shifted by move and stored through the tag methods, so they stay in step with
 * the room.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class HallPiece extends StructurePiece {
    /**
     * Doorway boxes two blocks deep inside a wall, one for each child addChildren managed to
     * place.
     */
    private final List<BoundingBox> subBoxes = Lists.<BoundingBox>newLinkedList();

    public HallPiece(int componentId, Random random, int x, int z) {
        super(componentId);
        // maxX and maxZ land 7 to 12 past the given corner, and maxY lands 54 to 59 above a fixed
        // minY of 50.
        this.boundingBox = new BoundingBox(x, 50, z, x + 7 + random.nextInt(6), 54 + random.nextInt(6), z + 7 + random.nextInt(6));
    }

    public HallPiece() {
    }

    @Override
    public void move(int dx, int dy, int dz) {
        // The doorway boxes must move with the room, or addComponentParts would carve openings at
        // the old place.
        super.move(dx, dy, dz);

        for (BoundingBox boundingBox : this.subBoxes) {
            boundingBox.move(dx, dy, dz);
        }
    }

    @Override
    protected void readAdditionalData(CompoundTag tag) {
        // Appends to subBoxes without clearing it, so it expects a fresh instance.
        ListTag listTag = tag.getList(Strings.strings[0xb9 & 0x70f9], 11);

        for (int i = 0; i < listTag.size(); i++) {
            this.subBoxes.add(new BoundingBox(listTag.getIntArray(i)));
        }
    }

    @Override
    protected void writeAdditionalData(CompoundTag tag) {
        ListTag listTag = new ListTag();

        for (BoundingBox boundingBox : this.subBoxes) {
            listTag.add(boundingBox.toIntArray());
        }

        tag.put(Strings.strings[~0x5f46 & 0x2b9], listTag);
    }

    @Override
    public void addChildren(StructurePiece parent, List<StructurePiece> pieces, Random random) {
        int pieceType = this.getPieceType();
        // Child heights use random.nextInt(i) + 1, where i is ySize minus 4. i is floored at 1
        // because nextInt throws on zero or less. With ySize 7, i is 3 and children start 1 to 3
        // above minY.
        int i = this.boundingBox.getYSize() - 3 - 1;
        if (i <= 0) {
            i = 1;
        }

        int offset;
        StructurePiece variant;
        // Each pass jumps ahead a random amount below the wall length and stops once a 3-wide
        // opening would run past the wall; afterwards it moves on 4 more. For example, with xSize
        // 10, a roll of 2 tries offset 2, the next search starts from 6, and a roll of 5 there
        // gives 11 and ends the loop.
        for (offset = 0; offset < this.boundingBox.getXSize(); offset += 4) {
            offset += random.nextInt(this.boundingBox.getXSize());
            if (offset + 3 > this.boundingBox.getXSize()) {
                break;
            }

            variant = VillagePieces.createNextPiece(parent, pieces, random, this.boundingBox.minX + offset, this.boundingBox.minY + random.nextInt(i) + 1, this.boundingBox.minZ - 1, Direction2.NORTH, pieceType);
            // Only a child that was built gets a doorway: its own x and y range, confined to the
            // two layers minZ and minZ + 1.
            if (variant != null) {
                BoundingBox boundingBox = variant.getBoundingBox();
                this.subBoxes.add(new BoundingBox(boundingBox.minX, boundingBox.minY, this.boundingBox.minZ, boundingBox.maxX, boundingBox.maxY, this.boundingBox.minZ + 1));
            }
        }

        for (offset = 0; offset < this.boundingBox.getXSize(); offset += 4) {
            offset += random.nextInt(this.boundingBox.getXSize());
            if (offset + 3 > this.boundingBox.getXSize()) {
                break;
            }

            variant = VillagePieces.createNextPiece(parent, pieces, random, this.boundingBox.minX + offset, this.boundingBox.minY + random.nextInt(i) + 1, this.boundingBox.maxZ + 1, Direction2.SOUTH, pieceType);
            if (variant != null) {
                BoundingBox boundingBox = variant.getBoundingBox();
                this.subBoxes.add(new BoundingBox(boundingBox.minX, boundingBox.minY, this.boundingBox.maxZ - 1, boundingBox.maxX, boundingBox.maxY, this.boundingBox.maxZ));
            }
        }

        // The west and east walls repeat the scheme along z, with doorways two layers deep at minX
        // or at maxX.
        for (offset = 0; offset < this.boundingBox.getZSize(); offset += 4) {
            offset += random.nextInt(this.boundingBox.getZSize());
            if (offset + 3 > this.boundingBox.getZSize()) {
                break;
            }

            variant = VillagePieces.createNextPiece(parent, pieces, random, this.boundingBox.minX - 1, this.boundingBox.minY + random.nextInt(i) + 1, this.boundingBox.minZ + offset, Direction2.WEST, pieceType);
            if (variant != null) {
                BoundingBox boundingBox = variant.getBoundingBox();
                this.subBoxes.add(new BoundingBox(this.boundingBox.minX, boundingBox.minY, boundingBox.minZ, this.boundingBox.minX + 1, boundingBox.maxY, boundingBox.maxZ));
            }
        }

        for (offset = 0; offset < this.boundingBox.getZSize(); offset += 4) {
            offset += random.nextInt(this.boundingBox.getZSize());
            if (offset + 3 > this.boundingBox.getZSize()) {
                break;
            }

            variant = VillagePieces.createNextPiece(parent, pieces, random, this.boundingBox.maxX + 1, this.boundingBox.minY + random.nextInt(i) + 1, this.boundingBox.minZ + offset, Direction2.EAST, pieceType);
            if (variant != null) {
                BoundingBox boundingBox = variant.getBoundingBox();
                this.subBoxes.add(new BoundingBox(this.boundingBox.maxX - 1, boundingBox.minY, boundingBox.minZ, this.boundingBox.maxX, boundingBox.maxY, boundingBox.maxZ));
            }
        }
    }

    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox boundingBox) {
        // Builds nothing and reports false when hasSolidNeighbor returns true.
        if (this.hasSolidNeighbor(world, boundingBox)) {
            return false;
        }
        this.fillHollowBox(
                world,
                boundingBox,
                this.boundingBox.minX,
                this.boundingBox.minY,
                this.boundingBox.minZ,
                this.boundingBox.maxX,
                this.boundingBox.minY,
                this.boundingBox.maxZ,
                Blocks.DIRT.getDefaultState(),
                Blocks.AIR.getDefaultState(),
                true
        );
        // Clears air from minY + 1 up to minY + 3. Math.min keeps this band inside the box when
        // maxY is lower than minY + 3.
        this.fillHollowBox(
                world,
                boundingBox,
                this.boundingBox.minX,
                this.boundingBox.minY + 1,
                this.boundingBox.minZ,
                this.boundingBox.maxX,
                Math.min(this.boundingBox.minY + 3, this.boundingBox.maxY),
                this.boundingBox.maxZ,
                Blocks.AIR.getDefaultState(),
                Blocks.AIR.getDefaultState(),
                false
        );

        // Each doorway is cleared only over the top three layers of its recorded height range,
        // maxY - 2 to maxY.
        for (BoundingBox boundingBox2 : this.subBoxes) {
            this.fillHollowBox(
                    world,
                    boundingBox,
                    boundingBox2.minX,
                    boundingBox2.maxY - 2,
                    boundingBox2.minZ,
                    boundingBox2.maxX,
                    boundingBox2.maxY,
                    boundingBox2.maxZ,
                    Blocks.AIR.getDefaultState(),
                    Blocks.AIR.getDefaultState(),
                    false
            );
        }

        // The ellipsoid of air spans minY + 4 to maxY over the whole footprint, rounding off the
        // upper part of the room above the flat band.
        this.fillEllipsoid(
                world,
                boundingBox,
                this.boundingBox.minX,
                this.boundingBox.minY + 4,
                this.boundingBox.minZ,
                this.boundingBox.maxX,
                this.boundingBox.maxY,
                this.boundingBox.maxZ,
                Blocks.AIR.getDefaultState(),
                false
        );
        return true;
    }
}
