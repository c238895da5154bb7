/*
 * Builds a 5 by 5 by 5 structure piece with its layout in the front wall and one side opening, and
 * facing picks both the opening and the child spawn. For NORTH or EAST the opening is cut in the
 * x=0 wall and addChildren uses spawnLeft. For other facings the opening is at x=4 and spawnRight
 * is used. createPiece creates the piece only when it is above ground and clear of existing
 * pieces.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StructureSmallPiece extends BasePiece {
   public StructureSmallPiece(int type, Random random, BoundingBox box, Direction2 facing) {
      super(type);
      this.orientation = facing;
      this.layout = this.pickVariant(random);
      this.boundingBox = box;
   }

   public StructureSmallPiece() {
   }

   @Override
   public boolean addComponentParts(World world, Random random, BoundingBox box) {
      // Returns false without building when hasSolidNeighbor is true.
      if (this.hasSolidNeighbor(world, box)) {
         return false;
      } else {
         this.fillWithSelector(world, box, 0, 0, 0, 4, 4, 4, true, random, PieceRegistry.pieceCache);
         this.placeVariant(world, random, box, this.layout, 1, 1, 0);
         if (this.orientation != Direction2.NORTH && this.orientation != Direction2.EAST) {
            this.fillHollowBox(world, box, 4, 1, 1, 4, 3, 3, ObjectRegistry.air.getDefaultState(), ObjectRegistry.air.getDefaultState(), false);
         } else {
            this.fillHollowBox(world, box, 0, 1, 1, 0, 3, 3, ObjectRegistry.air.getDefaultState(), ObjectRegistry.air.getDefaultState(), false);
         }

         return true;
      }
   }

   @Override
   public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random) {
      if (this.orientation != Direction2.NORTH && this.orientation != Direction2.EAST) {
         this.spawnRight((StartPiece2)start, pieces, random, 1, 1);
      } else {
         this.spawnLeft((StartPiece2)start, pieces, random, 1, 1);
      }

   }

   /**
    * Returns null when the rotated 5 by 5 by 5 box fails isAboveGround or overlaps a listed piece.
    */
   public static StructureSmallPiece createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 facing, int type) {
      BoundingBox box = BoundingBox.createRotated(x, y, z, -1, -1, 0, 5, 5, 5, facing);
      return isAboveGround(box) && StructurePiece.findPieceContaining(pieces, box) == null ? new StructureSmallPiece(type, random, box, facing) : null;
   }
}
