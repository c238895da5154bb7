/*
 * Builds a passage piece 5 blocks wide and 5 high whose stored length, count, is the bounding box
 * size along its facing axis. findPlacement sizes a box of up to 3 blocks deep at a given
 * position, but only against a piece found at the same floor level. addComponentParts lays one
 * stone-brick cross-section per block of count. The count is saved to and restored from the
 * piece's tag so a reloaded piece builds the same length.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StructureHallPiece extends BasePiece {
   private int count;

   @Override
   protected void writeAdditionalData(CompoundTag tag) {
      super.writeAdditionalData(tag);
      tag.putInt(HallPieceStrings.strings[~0x7f18 & 0xe7], this.count);
   }

   @Override
   protected void readAdditionalData(CompoundTag tag) {
      super.readAdditionalData(tag);
      this.count = tag.getInt(HallPieceStrings.strings[~0x7718 & 0x51ef]);
   }

   public StructureHallPiece(int type, Random random, BoundingBox box, Direction2 facing) {
      super(type);
      this.orientation = facing;
      this.boundingBox = box;
      // For NORTH or SOUTH the length runs along z, for other facings along x; a box 5 by 5 by 3
      // facing NORTH gives count 3.
      this.count = facing != Direction2.NORTH && facing != Direction2.SOUTH ? box.getXSize() : box.getZSize();
   }

   /**
    * Returns null when no piece is found for the 5 by 5 by 4 probe box or that piece's minY
    * differs. Otherwise it tries lengths 3, 2 and 1, testing a box one block shorter against the
    * piece and returning the first length whose shorter box is clear. If the depth-2 box
    * intersects but the depth-1 box does not, the result is depth 2; if all intersect, it is null.
    */
   public static BoundingBox findPlacement(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 facing) {
      int length = 3;
      BoundingBox box = BoundingBox.createRotated(x, y, z, -1, -1, 0, 5, 5, 4, facing);
      StructurePiece piece = StructurePiece.findPieceContaining(pieces, box);
      if (piece == null) {
         return null;
      } else {
         if (piece.getBoundingBox().minY == box.minY) {
            for(int i = 3; i >= 1; --i) {
               box = BoundingBox.createRotated(x, y, z, -1, -1, 0, 5, 5, i - 1, facing);
               if (!piece.getBoundingBox().intersects(box)) {
                  return BoundingBox.createRotated(x, y, z, -1, -1, 0, 5, 5, i, facing);
               }
            }
         }

         return null;
      }
   }

   @Override
   public boolean addComponentParts(World world, Random random, BoundingBox box) {
      if (this.hasSolidNeighbor(world, box)) {
         return false;
      } else {
         // Each step along z lays a floor and a ceiling row of five bricks, brick walls at x=0 and
         // x=4 for y 1 to 3, and air between them. A count of 0 places nothing and still returns
         // true.
         for(int z = 0; z < this.count; ++z) {
            this.placeBlock(world, ObjectRegistry.stoneBrick.getDefaultState(), 0, 0, z, box);
            this.placeBlock(world, ObjectRegistry.stoneBrick.getDefaultState(), 1, 0, z, box);
            this.placeBlock(world, ObjectRegistry.stoneBrick.getDefaultState(), 2, 0, z, box);
            this.placeBlock(world, ObjectRegistry.stoneBrick.getDefaultState(), 3, 0, z, box);
            this.placeBlock(world, ObjectRegistry.stoneBrick.getDefaultState(), 4, 0, z, box);

            for(int y = 1; y <= 3; ++y) {
               this.placeBlock(world, ObjectRegistry.stoneBrick.getDefaultState(), 0, y, z, box);
               this.placeBlock(world, ObjectRegistry.air.getDefaultState(), 1, y, z, box);
               this.placeBlock(world, ObjectRegistry.air.getDefaultState(), 2, y, z, box);
               this.placeBlock(world, ObjectRegistry.air.getDefaultState(), 3, y, z, box);
               this.placeBlock(world, ObjectRegistry.stoneBrick.getDefaultState(), 4, y, z, box);
            }

            this.placeBlock(world, ObjectRegistry.stoneBrick.getDefaultState(), 0, 4, z, box);
            this.placeBlock(world, ObjectRegistry.stoneBrick.getDefaultState(), 1, 4, z, box);
            this.placeBlock(world, ObjectRegistry.stoneBrick.getDefaultState(), 2, 4, z, box);
            this.placeBlock(world, ObjectRegistry.stoneBrick.getDefaultState(), 3, 4, z, box);
            this.placeBlock(world, ObjectRegistry.stoneBrick.getDefaultState(), 4, 4, z, box);
         }

         return true;
      }
   }

   public StructureHallPiece() {
   }
}
