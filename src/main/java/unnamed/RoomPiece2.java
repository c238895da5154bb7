/*
 * Lays out a 7 by 4 by 9 crop plot: a log frame around two double rows of farmland split by a
 * water strip, with one crop type on each side. The constructor picks both crop blocks once from
 * random. writeAdditionalData and readAdditionalData store them as registry ids, so a reloaded
 * piece plants the same crops. postProcess settles the box on the ground on first use, then clears
 * the space, lays the plot, plants it and fills the columns.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class RoomPiece2 extends StructurePiece3 {
   /**
    * Crop planted on the right pair of rows, x 4 and 5.
    */
   private Block blockTwo;
   /**
    * Crop planted on the left pair of rows, x 1 and 2.
    */
   private Block blockOne;

   public RoomPiece2(ComponentStartGen start, int depth, Random random, BoundingBox box, Direction2 direction) {
      super(start, depth);
      this.orientation = direction;
      this.boundingBox = box;
      this.blockOne = this.randomBlock(random);
      this.blockTwo = this.randomBlock(random);
   }

   @Override
   protected void readAdditionalData(CompoundTag tag) {
      super.readAdditionalData(tag);
      // Each id is read under the same table key that writeAdditionalData used for that field; a
      // mismatch would swap or lose a crop.
      this.blockOne = Block.getBlockById(tag.getInt(StringTable3.strings[0xfff & ~0x7c0b]));
      this.blockTwo = Block.getBlockById(tag.getInt(StringTable3.strings[0x43f5 & ~0x780a]));
   }

   public static RoomPiece2 createPiece(ComponentStartGen start, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction, int depth) {
      BoundingBox box = BoundingBox.createRotated(x, y, z, 0, 0, 0, 7, 4, 9, direction);
      // Null when the box is invalid or overlaps an existing piece.
      return isValid(box) && StructurePiece.findPieceContaining(pieces, box) == null?new RoomPiece2(start, depth, random, box, direction):null;
   }

   @Override
   public boolean postProcess(World world, Random random, BoundingBox box) {
      if(this.groundLevel < 0) {
         this.groundLevel = this.findGroundLevel(world, box);
         if(this.groundLevel < 0) {
            return true;
         }

         // Puts maxY at groundLevel + 3; for example, groundLevel 64 with maxY 70 moves by -3 to
         // 67.
         this.boundingBox.move(0, this.groundLevel - this.boundingBox.maxY + 4 - 1, 0);
      }

      // Clears the full footprint from y 1 to 4 before the plot is laid at y 0.
      this.fillHollowBox(world, box, 0, 1, 0, 6, 4, 8, ObjectRegistry.air.getDefaultState(), ObjectRegistry.air.getDefaultState(), false);
      this.fillHollowBox(world, box, 1, 0, 1, 2, 0, 7, ObjectRegistry.farmland.getDefaultState(), ObjectRegistry.farmland.getDefaultState(), false);
      this.fillHollowBox(world, box, 4, 0, 1, 5, 0, 7, ObjectRegistry.farmland.getDefaultState(), ObjectRegistry.farmland.getDefaultState(), false);
      this.fillHollowBox(world, box, 0, 0, 0, 0, 0, 8, ObjectRegistry.log.getDefaultState(), ObjectRegistry.log.getDefaultState(), false);
      this.fillHollowBox(world, box, 6, 0, 0, 6, 0, 8, ObjectRegistry.log.getDefaultState(), ObjectRegistry.log.getDefaultState(), false);
      this.fillHollowBox(world, box, 1, 0, 0, 5, 0, 0, ObjectRegistry.log.getDefaultState(), ObjectRegistry.log.getDefaultState(), false);
      this.fillHollowBox(world, box, 1, 0, 8, 5, 0, 8, ObjectRegistry.log.getDefaultState(), ObjectRegistry.log.getDefaultState(), false);
      // The water strip at x 3 runs between the two farmland pairs.
      this.fillHollowBox(world, box, 3, 0, 1, 3, 0, 7, ObjectRegistry.water.getDefaultState(), ObjectRegistry.water.getDefaultState(), false);

      int z;
      for(z = 1; z <= 7; ++z) {
         // Each crop block gets its own randomInt(random, 2, 7) meta, so plants in one row can
         // differ from each other.
         this.placeBlock(world, this.blockOne.getStateFromMeta(MathHelper.randomInt(random, 2, 7)), 1, 1, z, box);
         this.placeBlock(world, this.blockOne.getStateFromMeta(MathHelper.randomInt(random, 2, 7)), 2, 1, z, box);
         this.placeBlock(world, this.blockTwo.getStateFromMeta(MathHelper.randomInt(random, 2, 7)), 4, 1, z, box);
         this.placeBlock(world, this.blockTwo.getStateFromMeta(MathHelper.randomInt(random, 2, 7)), 5, 1, z, box);
      }

      // z is reused from the planting loop; each column gets clearColumnUp at y 4 and dirt from
      // fillDownward at y -1.
      for(z = 0; z < 9; ++z) {
         for(int x = 0; x < 7; ++x) {
            this.clearColumnUp(world, x, 4, z, box);
            this.fillDownward(world, ObjectRegistry.dirt.getDefaultState(), x, -1, z, box);
         }
      }

      return true;
   }

   private Block randomBlock(Random random) {
      // Three of the five results fall to default, so wheat comes 1 time in 5, carrots 1 in 5 and
      // potatoes 3 in 5.
      switch(random.nextInt(5)) {
      case 0:
         return ObjectRegistry.wheat;
      case 1:
         return ObjectRegistry.carrots;
      default:
         return ObjectRegistry.potatoes;
      }
   }

   /**
    * Leaves both crop fields null until readAdditionalData sets them.
    */
   public RoomPiece2() {
   }

   @Override
   protected void writeAdditionalData(CompoundTag tag) {
      super.writeAdditionalData(tag);
      // Crops are stored as Block.REGISTRY ids, the form Block.getBlockById reads back.
      tag.putInt(StringTable3.strings[0x7f5 & 0x3bf4], Block.REGISTRY.getId(this.blockOne));
      tag.putInt(StringTable3.strings[0x3f5 & ~0x4c08], Block.REGISTRY.getId(this.blockTwo));
   }
}
