/*
 * Lays out a 13 by 4 by 9 crop plot. Logs run along both ends and at x 0, 6 and 12, with water at
 * x 3 and x 9, and four double rows of farmland each hold their own crop. The constructor draws
 * the four crop blocks from random in a fixed order; writeAdditionalData and readAdditionalData
 * keep them as registry ids under table keys. postProcess settles the box on the ground once, then
 * clears the space, lays the plot, plants it and fills the columns under and over it.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StairwayPiece extends StructurePiece3 {
   /**
    * blockOne through blockFour are planted, in that order, on rows x 1-2, 4-5, 7-8 and 10-11.
    */
   private Block blockOne;
   private Block blockThree;
   private Block blockTwo;
   private Block blockFour;

   /**
    * Leaves all four crops null until readAdditionalData fills them.
    */
   public StairwayPiece() {
   }

   public StairwayPiece(ComponentStartGen start, int depth, Random random, BoundingBox box, Direction2 direction) {
      super(start, depth);
      this.orientation = direction;
      this.boundingBox = box;
      // Drawn in this order, so the same random sequence gives the same crop on each row.
      this.blockOne = this.randomBlock(random);
      this.blockTwo = this.randomBlock(random);
      this.blockThree = this.randomBlock(random);
      this.blockFour = this.randomBlock(random);
   }

   private Block randomBlock(Random random) {
      // Results 2, 3 and 4 fall to default, so potatoes come up 3 times in 5, and wheat and
      // carrots once each.
      switch(random.nextInt(5)) {
      case 0:
         return ObjectRegistry.wheat;
      case 1:
         return ObjectRegistry.carrots;
      default:
         return ObjectRegistry.potatoes;
      }
   }

   @Override
   protected void writeAdditionalData(CompoundTag tag) {
      super.writeAdditionalData(tag);
      // Each crop is stored as a Block.REGISTRY id; every key here must match the one
      // readAdditionalData reads for the same field.
      tag.putInt(StringTable3.strings[0x3fc & 0x13f7], Block.REGISTRY.getId(this.blockOne));
      tag.putInt(StringTable3.strings[~0x3c0a & 0x3ff], Block.REGISTRY.getId(this.blockTwo));
      tag.putInt(StringTable3.strings[~0x7da2 & 0x6471], Block.REGISTRY.getId(this.blockThree));
      tag.putInt(StringTable3.strings[~0x3c09 & 0x3f6], Block.REGISTRY.getId(this.blockFour));
   }

   public static StairwayPiece createPiece(ComponentStartGen start, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction, int depth) {
      BoundingBox box = BoundingBox.createRotated(x, y, z, 0, 0, 0, 13, 4, 9, direction);
      // Null for an invalid box or one overlapping an existing piece.
      return isValid(box) && StructurePiece.findPieceContaining(pieces, box) == null?new StairwayPiece(start, depth, random, box, direction):null;
   }

   @Override
   protected void readAdditionalData(CompoundTag tag) {
      super.readAdditionalData(tag);
      this.blockOne = Block.getBlockById(tag.getInt(StringTable3.strings[0x7f4 & 0x1bf4]));
      this.blockTwo = Block.getBlockById(tag.getInt(StringTable3.strings[0x3bfd & ~0x7c0a]));
      this.blockThree = Block.getBlockById(tag.getInt(StringTable3.strings[0x10d1 & 0x15b]));
      this.blockFour = Block.getBlockById(tag.getInt(StringTable3.strings[~0x7c09 & 0x23f6]));
   }

   @Override
   public boolean postProcess(World world, Random random, BoundingBox box) {
      // The ground lookup runs once; a negative result leaves the plot unbuilt and still returns
      // true.
      if(this.groundLevel < 0) {
         this.groundLevel = this.findGroundLevel(world, box);
         if(this.groundLevel < 0) {
            return true;
         }

         // The top lands at groundLevel + 3: groundLevel 64 with maxY 72 moves by -5 to 67.
         this.boundingBox.move(0, this.groundLevel - this.boundingBox.maxY + 4 - 1, 0);
      }

      // Clears y 1 to 4 over the whole footprint so the crops at y 1 have open space.
      this.fillHollowBox(world, box, 0, 1, 0, 12, 4, 8, ObjectRegistry.air.getDefaultState(), ObjectRegistry.air.getDefaultState(), false);
      this.fillHollowBox(world, box, 1, 0, 1, 2, 0, 7, ObjectRegistry.farmland.getDefaultState(), ObjectRegistry.farmland.getDefaultState(), false);
      this.fillHollowBox(world, box, 4, 0, 1, 5, 0, 7, ObjectRegistry.farmland.getDefaultState(), ObjectRegistry.farmland.getDefaultState(), false);
      // Each farmland pair has a log or water line on either side: logs at x 0, 6 and 12, water at
      // x 3 and 9.
      this.fillHollowBox(world, box, 7, 0, 1, 8, 0, 7, ObjectRegistry.farmland.getDefaultState(), ObjectRegistry.farmland.getDefaultState(), false);
      this.fillHollowBox(world, box, 10, 0, 1, 11, 0, 7, ObjectRegistry.farmland.getDefaultState(), ObjectRegistry.farmland.getDefaultState(), false);
      this.fillHollowBox(world, box, 0, 0, 0, 0, 0, 8, ObjectRegistry.log.getDefaultState(), ObjectRegistry.log.getDefaultState(), false);
      this.fillHollowBox(world, box, 6, 0, 0, 6, 0, 8, ObjectRegistry.log.getDefaultState(), ObjectRegistry.log.getDefaultState(), false);
      this.fillHollowBox(world, box, 12, 0, 0, 12, 0, 8, ObjectRegistry.log.getDefaultState(), ObjectRegistry.log.getDefaultState(), false);
      this.fillHollowBox(world, box, 1, 0, 0, 11, 0, 0, ObjectRegistry.log.getDefaultState(), ObjectRegistry.log.getDefaultState(), false);
      this.fillHollowBox(world, box, 1, 0, 8, 11, 0, 8, ObjectRegistry.log.getDefaultState(), ObjectRegistry.log.getDefaultState(), false);
      this.fillHollowBox(world, box, 3, 0, 1, 3, 0, 7, ObjectRegistry.water.getDefaultState(), ObjectRegistry.water.getDefaultState(), false);
      this.fillHollowBox(world, box, 9, 0, 1, 9, 0, 7, ObjectRegistry.water.getDefaultState(), ObjectRegistry.water.getDefaultState(), false);

      int z;
      for(z = 1; z <= 7; ++z) {
         // Every crop block gets a fresh randomInt(random, 2, 7) meta, drawn in row order, using
         // eight values per z step.
         this.placeBlock(world, this.blockOne.getStateFromMeta(MathHelper.randomInt(random, 2, 7)), 1, 1, z, box);
         this.placeBlock(world, this.blockOne.getStateFromMeta(MathHelper.randomInt(random, 2, 7)), 2, 1, z, box);
         this.placeBlock(world, this.blockTwo.getStateFromMeta(MathHelper.randomInt(random, 2, 7)), 4, 1, z, box);
         this.placeBlock(world, this.blockTwo.getStateFromMeta(MathHelper.randomInt(random, 2, 7)), 5, 1, z, box);
         this.placeBlock(world, this.blockThree.getStateFromMeta(MathHelper.randomInt(random, 2, 7)), 7, 1, z, box);
         this.placeBlock(world, this.blockThree.getStateFromMeta(MathHelper.randomInt(random, 2, 7)), 8, 1, z, box);
         this.placeBlock(world, this.blockFour.getStateFromMeta(MathHelper.randomInt(random, 2, 7)), 10, 1, z, box);
         this.placeBlock(world, this.blockFour.getStateFromMeta(MathHelper.randomInt(random, 2, 7)), 11, 1, z, box);
      }

      // Every one of the 13 by 9 columns is cleared upward from y 4 and filled with dirt downward
      // from y -1.
      for(z = 0; z < 9; ++z) {
         for(int x = 0; x < 13; ++x) {
            this.clearColumnUp(world, x, 4, z, box);
            this.fillDownward(world, ObjectRegistry.dirt.getDefaultState(), x, -1, z, box);
         }
      }

      return true;
   }
}
