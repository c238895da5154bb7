/*
 * Generates a structure piece spanning 10 by 9 by 11 blocks, which createPiece creates only when
 * its rotated box is above ground and overlaps no existing piece. The constructor rolls four
 * flags, each of which opens one side of the piece. addChildren always tries a child ahead, plus
 * one for each set flag, and addComponentParts cuts the matching air openings before filling the
 * inside with slabs and a torch. The flags are written to and read from the piece's tag.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StructureBigPiece extends BasePiece {
   /**
    * A and C select the lower openings on the x=0 and x=9 walls, and B and D the upper ones;
    * addChildren uses spawnLeft for A and B and spawnRight for C and D.
    */
   private boolean hasFlagA;
   private boolean hasFlagB;
   private boolean hasFlagC;
   private boolean hasFlagD;

   @Override
   public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random) {
      // Offsets along the side walls for the lower and upper side spawns. For WEST or NORTH they
      // are mirrored as 8 minus the value, so 3 becomes 5 and 5 becomes 3, swapping the two
      // offsets for those facings.
      int lowOffset = 3;
      int highOffset = 5;
      if (this.orientation == Direction2.WEST || this.orientation == Direction2.NORTH) {
         lowOffset = 8 - lowOffset;
         highOffset = 8 - highOffset;
      }

      // The spawn ahead is always attempted, with 5 and 1. Side spawns run only for set flags,
      // passing 1 as the last argument for A and C and 7 for B and D.
      this.spawnFront((StartPiece2)start, pieces, random, 5, 1);
      if (this.hasFlagA) {
         this.spawnLeft((StartPiece2)start, pieces, random, lowOffset, 1);
      }

      if (this.hasFlagB) {
         this.spawnLeft((StartPiece2)start, pieces, random, highOffset, 7);
      }

      if (this.hasFlagC) {
         this.spawnRight((StartPiece2)start, pieces, random, lowOffset, 1);
      }

      if (this.hasFlagD) {
         this.spawnRight((StartPiece2)start, pieces, random, highOffset, 7);
      }

   }

   /**
    * The box is offset -4, -3, 0 from the given position and rotated by facing. Returns null,
    * creating nothing, when it fails isAboveGround or overlaps a piece already in the list.
    */
   public static StructureBigPiece createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 facing, int type) {
      BoundingBox box = BoundingBox.createRotated(x, y, z, -4, -3, 0, 10, 9, 11, facing);
      return isAboveGround(box) && StructurePiece.findPieceContaining(pieces, box) == null ? new StructureBigPiece(type, random, box, facing) : null;
   }

   public StructureBigPiece() {
   }

   @Override
   public boolean addComponentParts(World world, Random random, BoundingBox box) {
      // Returns false with nothing placed when hasSolidNeighbor is true; otherwise it builds and
      // returns true.
      if (this.hasSolidNeighbor(world, box)) {
         return false;
      } else {
         // The shell over the whole 0..9, 0..8, 0..10 volume goes first and the layout at 4,3,0
         // second, because the later air and fill calls cut into that shell.
         this.fillWithSelector(world, box, 0, 0, 0, 9, 8, 10, true, random, PieceRegistry.pieceCache);
         this.placeVariant(world, random, box, this.layout, 4, 3, 0);
         // Openings are cut only for set flags: A and C at y 3 to 5, z 1 to 3 on x=0 and x=9; B
         // and D at y 5 to 7, z 7 to 9.
         if (this.hasFlagA) {
            this.fillHollowBox(world, box, 0, 3, 1, 0, 5, 3, ObjectRegistry.air.getDefaultState(), ObjectRegistry.air.getDefaultState(), false);
         }

         if (this.hasFlagC) {
            this.fillHollowBox(world, box, 9, 3, 1, 9, 5, 3, ObjectRegistry.air.getDefaultState(), ObjectRegistry.air.getDefaultState(), false);
         }

         if (this.hasFlagB) {
            this.fillHollowBox(world, box, 0, 5, 7, 0, 7, 9, ObjectRegistry.air.getDefaultState(), ObjectRegistry.air.getDefaultState(), false);
         }

         if (this.hasFlagD) {
            this.fillHollowBox(world, box, 9, 5, 7, 9, 7, 9, ObjectRegistry.air.getDefaultState(), ObjectRegistry.air.getDefaultState(), false);
         }

         // The opening in the z=10 wall is cut whatever the flags are.
         this.fillHollowBox(world, box, 5, 1, 10, 7, 3, 10, ObjectRegistry.air.getDefaultState(), ObjectRegistry.air.getDefaultState(), false);
         this.fillWithSelector(world, box, 1, 2, 1, 8, 2, 6, false, random, PieceRegistry.pieceCache);
         this.fillWithSelector(world, box, 4, 1, 5, 4, 4, 9, false, random, PieceRegistry.pieceCache);
         this.fillWithSelector(world, box, 8, 1, 5, 8, 4, 9, false, random, PieceRegistry.pieceCache);
         this.fillWithSelector(world, box, 1, 4, 7, 3, 4, 9, false, random, PieceRegistry.pieceCache);
         this.fillWithSelector(world, box, 1, 3, 5, 3, 3, 6, false, random, PieceRegistry.pieceCache);
         this.fillHollowBox(world, box, 1, 3, 4, 3, 3, 4, ObjectRegistry.stoneSlab.getDefaultState(), ObjectRegistry.stoneSlab.getDefaultState(), false);
         this.fillHollowBox(world, box, 1, 4, 6, 3, 4, 6, ObjectRegistry.stoneSlab.getDefaultState(), ObjectRegistry.stoneSlab.getDefaultState(), false);
         this.fillWithSelector(world, box, 5, 1, 7, 7, 1, 8, false, random, PieceRegistry.pieceCache);
         this.fillHollowBox(world, box, 5, 1, 9, 7, 1, 9, ObjectRegistry.stoneSlab.getDefaultState(), ObjectRegistry.stoneSlab.getDefaultState(), false);
         this.fillHollowBox(world, box, 5, 2, 7, 7, 2, 7, ObjectRegistry.stoneSlab.getDefaultState(), ObjectRegistry.stoneSlab.getDefaultState(), false);
         this.fillHollowBox(world, box, 4, 5, 7, 4, 5, 9, ObjectRegistry.stoneSlab.getDefaultState(), ObjectRegistry.stoneSlab.getDefaultState(), false);
         this.fillHollowBox(world, box, 8, 5, 7, 8, 5, 9, ObjectRegistry.stoneSlab.getDefaultState(), ObjectRegistry.stoneSlab.getDefaultState(), false);
         this.fillHollowBox(world, box, 5, 5, 7, 7, 5, 9, ObjectRegistry.doubleStoneSlab.getDefaultState(), ObjectRegistry.doubleStoneSlab.getDefaultState(), false);
         this.placeBlock(world, ObjectRegistry.torch.getDefaultState(), 6, 5, 6, box);
         return true;
      }
   }

   @Override
   protected void readAdditionalData(CompoundTag tag) {
      super.readAdditionalData(tag);
      this.hasFlagA = tag.getBoolean(BigPieceStrings.strings[0x62f3 & 0x39b]);
      this.hasFlagB = tag.getBoolean(BigPieceStrings.strings[0x2b4 & 0x379d]);
      this.hasFlagC = tag.getBoolean(BigPieceStrings.strings[0x6d5 & ~0x3c6a]);
      this.hasFlagD = tag.getBoolean(BigPieceStrings.strings[0xe96 & ~0x4c48]);
   }

   /**
    * A, B and C are each true about half the time. nextInt(3) yields 0, 1 or 2, so D is true for 1
    * and 2, two times in three.
    */
   public StructureBigPiece(int type, Random random, BoundingBox box, Direction2 facing) {
      super(type);
      this.orientation = facing;
      this.layout = this.pickVariant(random);
      this.boundingBox = box;
      this.hasFlagA = random.nextBoolean();
      this.hasFlagB = random.nextBoolean();
      this.hasFlagC = random.nextBoolean();
      this.hasFlagD = random.nextInt(3) > 0;
   }

   @Override
   protected void writeAdditionalData(CompoundTag tag) {
      super.writeAdditionalData(tag);
      tag.putBoolean(BigPieceStrings.strings[~0x2d4c & 0x2d7], this.hasFlagA);
      tag.putBoolean(BigPieceStrings.strings[~0x7d6b & 0x1bb6], this.hasFlagB);
      tag.putBoolean(BigPieceStrings.strings[0x42d5 & 0x1b95], this.hasFlagC);
      tag.putBoolean(BigPieceStrings.strings[0x43de & 0x296], this.hasFlagD);
   }
}
