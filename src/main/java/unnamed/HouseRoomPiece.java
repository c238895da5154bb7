/*
 * Builds a cobblestone building on a 5 by 12 by 9 footprint: a two-story tower at the front, a low
 * room behind it, and a ladder linking the stories. It also places glass windows, torches, stair
 * blocks and a door in the front wall. createPiece makes an instance only when the rotated box is
 * valid and overlaps no piece already in the list; postProcess then does all placement. On its
 * first run postProcess finds the ground, moves the box onto it and stores groundLevel so later
 * calls skip that step. Blocks go down in a fixed order: air, walls and floors, details, ladder,
 * door, column fill, then villagers.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class HouseRoomPiece extends StructurePiece3 {
   public static HouseRoomPiece createPiece(ComponentStartGen start, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction, int depth) {
      // The box spans 5 blocks across, 12 up and 9 deep from (x, y, z), turned to face direction.
      BoundingBox box = BoundingBox.createRotated(x, y, z, 0, 0, 0, 5, 12, 9, direction);
      // Returns null when the box fails isValid or overlaps a piece already in pieces;
      // generatePiece passes that null back, so pickPiece can try another type.
      return isValid(box) && StructurePiece.findPieceContaining(pieces, box) == null?new HouseRoomPiece(start, depth, random, box, direction):null;
   }

   /**
    * random is unused here; the piece keeps only its depth, direction and box.
    */
   public HouseRoomPiece(ComponentStartGen start, int depth, Random random, BoundingBox box, Direction2 direction) {
      super(start, depth);
      this.orientation = direction;
      this.boundingBox = box;
   }

   @Override
   protected int getYOffset(int x, int z) {
      // Gives the same value, 2, for every column, whatever x and z are.
      return 2;
   }

   @Override
   public boolean postProcess(World world, Random random, BoundingBox box) {
      // A negative groundLevel marks a piece not yet settled on terrain, so the ground search runs
      // once per piece.
      if(this.groundLevel < 0) {
         this.groundLevel = this.findGroundLevel(world, box);
         // When no ground level is found nothing is built, yet true is still returned.
         if(this.groundLevel < 0) {
            return true;
         }

         // Shifts the box so its top sits 11 above ground: with groundLevel 64 and maxY 80 the
         // move is 64 - 80 + 11 = -5, leaving maxY at 75.
         this.boundingBox.move(0, this.groundLevel - this.boundingBox.maxY + 12 - 1, 0);
      }

      // Carving the lower room and the upper chamber to air first removes terrain inside them;
      // every later placement overwrites these cells where it overlaps.
      this.fillHollowBox(world, box, 1, 1, 1, 3, 3, 7, ObjectRegistry.air.getDefaultState(), ObjectRegistry.air.getDefaultState(), false);
      this.fillHollowBox(world, box, 1, 5, 1, 3, 9, 3, ObjectRegistry.air.getDefaultState(), ObjectRegistry.air.getDefaultState(), false);
      // In order: the floor at y 0, the front wall, the tower's side walls, the rear room's side
      // and back walls, the tower's back wall above the rear roof, that roof, the tower top at y 9
      // and the floor between stories at y 4.
      this.fillHollowBox(world, box, 1, 0, 0, 3, 0, 8, ObjectRegistry.cobblestone.getDefaultState(), ObjectRegistry.cobblestone.getDefaultState(), false);
      this.fillHollowBox(world, box, 1, 1, 0, 3, 10, 0, ObjectRegistry.cobblestone.getDefaultState(), ObjectRegistry.cobblestone.getDefaultState(), false);
      this.fillHollowBox(world, box, 0, 1, 1, 0, 10, 3, ObjectRegistry.cobblestone.getDefaultState(), ObjectRegistry.cobblestone.getDefaultState(), false);
      this.fillHollowBox(world, box, 4, 1, 1, 4, 10, 3, ObjectRegistry.cobblestone.getDefaultState(), ObjectRegistry.cobblestone.getDefaultState(), false);
      this.fillHollowBox(world, box, 0, 0, 4, 0, 4, 7, ObjectRegistry.cobblestone.getDefaultState(), ObjectRegistry.cobblestone.getDefaultState(), false);
      this.fillHollowBox(world, box, 4, 0, 4, 4, 4, 7, ObjectRegistry.cobblestone.getDefaultState(), ObjectRegistry.cobblestone.getDefaultState(), false);
      this.fillHollowBox(world, box, 1, 1, 8, 3, 4, 8, ObjectRegistry.cobblestone.getDefaultState(), ObjectRegistry.cobblestone.getDefaultState(), false);
      this.fillHollowBox(world, box, 1, 5, 4, 3, 10, 4, ObjectRegistry.cobblestone.getDefaultState(), ObjectRegistry.cobblestone.getDefaultState(), false);
      this.fillHollowBox(world, box, 1, 5, 5, 3, 5, 7, ObjectRegistry.cobblestone.getDefaultState(), ObjectRegistry.cobblestone.getDefaultState(), false);
      this.fillHollowBox(world, box, 0, 9, 0, 4, 9, 4, ObjectRegistry.cobblestone.getDefaultState(), ObjectRegistry.cobblestone.getDefaultState(), false);
      this.fillHollowBox(world, box, 0, 4, 0, 4, 4, 4, ObjectRegistry.cobblestone.getDefaultState(), ObjectRegistry.cobblestone.getDefaultState(), false);
      // One block stands above the middle of each edge of the tower, at y 11.
      this.placeBlock(world, ObjectRegistry.cobblestone.getDefaultState(), 0, 11, 2, box);
      this.placeBlock(world, ObjectRegistry.cobblestone.getDefaultState(), 4, 11, 2, box);
      this.placeBlock(world, ObjectRegistry.cobblestone.getDefaultState(), 2, 11, 0, box);
      this.placeBlock(world, ObjectRegistry.cobblestone.getDefaultState(), 2, 11, 4, box);
      // These five cobblestones fill the back of the rear room at y 1; the stair blocks that
      // follow sit in front of them at y 1 and on top of (1,1,7) and (3,1,7) at y 2.
      this.placeBlock(world, ObjectRegistry.cobblestone.getDefaultState(), 1, 1, 6, box);
      this.placeBlock(world, ObjectRegistry.cobblestone.getDefaultState(), 1, 1, 7, box);
      this.placeBlock(world, ObjectRegistry.cobblestone.getDefaultState(), 2, 1, 7, box);
      this.placeBlock(world, ObjectRegistry.cobblestone.getDefaultState(), 3, 1, 6, box);
      this.placeBlock(world, ObjectRegistry.cobblestone.getDefaultState(), 3, 1, 7, box);
      // getRotatedMeta adjusts the stair meta for orientation before it becomes a block state.
      this.placeBlock(world, ObjectRegistry.stoneStairs.getStateFromMeta(this.getRotatedMeta(ObjectRegistry.stoneStairs, 3)), 1, 1, 5, box);
      this.placeBlock(world, ObjectRegistry.stoneStairs.getStateFromMeta(this.getRotatedMeta(ObjectRegistry.stoneStairs, 3)), 2, 1, 6, box);
      this.placeBlock(world, ObjectRegistry.stoneStairs.getStateFromMeta(this.getRotatedMeta(ObjectRegistry.stoneStairs, 3)), 3, 1, 5, box);
      this.placeBlock(world, ObjectRegistry.stoneStairs.getStateFromMeta(this.getRotatedMeta(ObjectRegistry.stoneStairs, 1)), 1, 2, 7, box);
      this.placeBlock(world, ObjectRegistry.stoneStairs.getStateFromMeta(this.getRotatedMeta(ObjectRegistry.stoneStairs, 0)), 3, 2, 7, box);
      // Glass panes fill window cells in the tower's walls on both stories and in the rear room's
      // side and back walls.
      this.placeBlock(world, ObjectRegistry.glassPane.getDefaultState(), 0, 2, 2, box);
      this.placeBlock(world, ObjectRegistry.glassPane.getDefaultState(), 0, 3, 2, box);
      this.placeBlock(world, ObjectRegistry.glassPane.getDefaultState(), 4, 2, 2, box);
      this.placeBlock(world, ObjectRegistry.glassPane.getDefaultState(), 4, 3, 2, box);
      this.placeBlock(world, ObjectRegistry.glassPane.getDefaultState(), 0, 6, 2, box);
      this.placeBlock(world, ObjectRegistry.glassPane.getDefaultState(), 0, 7, 2, box);
      this.placeBlock(world, ObjectRegistry.glassPane.getDefaultState(), 4, 6, 2, box);
      this.placeBlock(world, ObjectRegistry.glassPane.getDefaultState(), 4, 7, 2, box);
      this.placeBlock(world, ObjectRegistry.glassPane.getDefaultState(), 2, 6, 0, box);
      this.placeBlock(world, ObjectRegistry.glassPane.getDefaultState(), 2, 7, 0, box);
      this.placeBlock(world, ObjectRegistry.glassPane.getDefaultState(), 2, 6, 4, box);
      this.placeBlock(world, ObjectRegistry.glassPane.getDefaultState(), 2, 7, 4, box);
      this.placeBlock(world, ObjectRegistry.glassPane.getDefaultState(), 0, 3, 6, box);
      this.placeBlock(world, ObjectRegistry.glassPane.getDefaultState(), 4, 3, 6, box);
      this.placeBlock(world, ObjectRegistry.glassPane.getDefaultState(), 2, 3, 8, box);
      // Torch facings are derived from orientation, so they stay on the right walls however the
      // piece is rotated. Local z runs along orientation; local x runs east in a piece facing north
      // or south and south in one facing west or east, which is not always orientation turned.
      Direction2 right = this.orientation.getAxis() == Axis.Z ? Direction2.EAST : Direction2.SOUTH;
      // The four torches sit on the cells beside (2,4,6) in each horizontal direction, at the
      // height of the floor between stories.
      this.placeBlock(world, ObjectRegistry.torch.getDefaultState().withProperty(TripwireHookBlock.facingProperty, this.orientation.getOpposite()), 2, 4, 7, box);
      this.placeBlock(world, ObjectRegistry.torch.getDefaultState().withProperty(TripwireHookBlock.facingProperty, right), 1, 4, 6, box);
      this.placeBlock(world, ObjectRegistry.torch.getDefaultState().withProperty(TripwireHookBlock.facingProperty, right.getOpposite()), 3, 4, 6, box);
      this.placeBlock(world, ObjectRegistry.torch.getDefaultState().withProperty(TripwireHookBlock.facingProperty, this.orientation), 2, 4, 5, box);
      // Computed once before the loop, since every ladder block uses the same rotated meta.
      int ladderMeta = this.getRotatedMeta(ObjectRegistry.ladder, 4);

      // Because it is placed after the y 4 floor and the y 9 top, the ladder at (3, y, 3) replaces
      // the cobblestone at y 4 and y 9, opening a shaft through both.
      for(int y = 1; y <= 9; ++y) {
         this.placeBlock(world, ObjectRegistry.ladder.getStateFromMeta(ladderMeta), 3, y, 3, box);
      }

      // The doorway is set to air before placeDoor, so the door replaces no wall block; its facing
      // comes from the rotated oak door meta turned into a horizontal direction.
      this.placeBlock(world, ObjectRegistry.air.getDefaultState(), 2, 1, 0, box);
      this.placeBlock(world, ObjectRegistry.air.getDefaultState(), 2, 2, 0, box);
      this.placeDoor(world, box, random, 2, 1, 0, Direction2.fromHorizontalIndex(this.getRotatedMeta(ObjectRegistry.oakDoor, 1)));
      // A stair step goes outside the door only when the cell just outside at floor height is air
      // and the cell below it is not.
      if(this.getBlockStateAt(world, 2, 0, -1, box).getBlock().getMaterial() == Material2.AIR && this.getBlockStateAt(world, 2, -1, -1, box).getBlock().getMaterial() != Material2.AIR) {
         this.placeBlock(world, ObjectRegistry.stoneStairs.getStateFromMeta(this.getRotatedMeta(ObjectRegistry.stoneStairs, 3)), 2, 0, -1, box);
      }

      // Each of the 45 footprint columns is passed to clearColumnUp at local y 12 and to
      // fillDownward with cobblestone at y -1, just above and below the building's own layers.
      for(int z = 0; z < 9; ++z) {
         for(int x = 0; x < 5; ++x) {
            this.clearColumnUp(world, x, 12, z, box);
            this.fillDownward(world, ObjectRegistry.cobblestone.getDefaultState(), x, -1, z, box);
         }
      }

      // Villagers are spawned last, after every block is in place; true is returned whatever was
      // placed.
      this.spawnVillagers(world, box, 2, 1, 2, 1);
      return true;
   }

   /**
    * Sets no orientation or box, unlike the constructor above.
    */
   public HouseRoomPiece() {
   }
}
