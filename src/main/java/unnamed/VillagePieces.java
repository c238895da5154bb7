/*
 * Chooses and chains the random pieces of a village. createNextPiece grows the layout: it enforces
 * a depth limit and an 80-block reach from the root, asks createRandomPiece for a piece, appends
 * it to the shared pieces list and then lets it add its own children. createRandomPiece picks a
 * piece kind with a roll from 0 to 99. registerPieceTypes registers four piece classes with
 * StructureRegistry, and chestLoot is a static thirteen-entry loot list.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class VillagePieces {
   /**
    * Built once when the class loads and shared through this static field.
    */
   static final List<LootPoolEntry> chestLoot = Lists.newArrayList(new LootPoolEntry[]{new LootPoolEntry(Items.ironIngot, 0, 1, 5, 10), new LootPoolEntry(Items.goldIngot, 0, 1, 3, 5), new LootPoolEntry(Items.redstone, 0, 4, 9, 5), new LootPoolEntry(Items.dye, DyeColor.BLUE.getDyeDamage(), 4, 9, 5), new LootPoolEntry(Items.diamond, 0, 1, 2, 3), new LootPoolEntry(Items.coal, 0, 3, 8, 10), new LootPoolEntry(Items.bread, 0, 1, 3, 15), new LootPoolEntry(Items.ironPickaxe, 0, 1, 1, 1), new LootPoolEntry(Item.getByKey(Blocks.RAIL), 0, 4, 8, 1), new LootPoolEntry(Items.melonSeeds, 0, 2, 4, 10), new LootPoolEntry(Items.pumpkinSeeds, 0, 2, 4, 10), new LootPoolEntry(Items.saddle, 0, 1, 1, 3), new LootPoolEntry(Items.ironHorseArmor, 0, 1, 1, 1)});

   static StructurePiece createNextPiece(StructurePiece root, List<StructurePiece> pieces, Random random, int rootMinX, int heightY, int rootMinZ, Direction2 orientation, int depth) {
      // A call with depth 9 or more returns null; a new piece is created at depth + 1.
      if (depth > 8) {
         return null;
      } else if (Math.abs(rootMinX - root.getBoundingBox().minX) <= 80 && Math.abs(rootMinZ - root.getBoundingBox().minZ) <= 80) {
         StructurePiece structurePiece2 = createRandomPiece(pieces, random, rootMinX, heightY, rootMinZ, orientation, depth + 1);
         if (structurePiece2 != null) {
            // The piece joins pieces before its addChildren runs, so the list already holds it
            // while its children are placed.
            pieces.add(structurePiece2);
            structurePiece2.addChildren(root, pieces, random);
         }

         return structurePiece2;
      } else {
         return null;
      }
   }

   private static StructurePiece createRandomPiece(List<StructurePiece> pieces, Random random, int rootMinX, int heightY, int rootMinZ, Direction2 orientation, int depth) {
      // A roll of 0 to 69 gives a house (70 in 100), 70 to 79 an entrance (10 in 100), and 80 to
      // 99 a branch (20 in 100). If the chosen kind's createPiece returns null, null is returned
      // and no other kind is tried.
      int i = random.nextInt(100);
      if (i >= 80) {
         BoundingBox boundingBox2 = BranchPiece.createPiece(pieces, random, rootMinX, heightY, rootMinZ, orientation);
         if (boundingBox2 != null) {
            return new BranchPiece(depth, random, boundingBox2, orientation);
         }
      } else if (i >= 70) {
         BoundingBox boundingBox2 = EntrancePiece.createPiece(pieces, random, rootMinX, heightY, rootMinZ, orientation);
         if (boundingBox2 != null) {
            return new EntrancePiece(depth, random, boundingBox2, orientation);
         }
      } else {
         BoundingBox boundingBox2 = HousePiece.createPiece(pieces, random, rootMinX, heightY, rootMinZ, orientation);
         if (boundingBox2 != null) {
            return new HousePiece(depth, random, boundingBox2, orientation);
         }
      }

      return null;
   }

   /**
    * Registers each of the four piece classes under a name taken from the string table.
    */
   public static void registerPieceTypes() {
      StructureRegistry.registerComponent(HousePiece.class, LocaleStrings.TABLE[0xf4&0x67e5]);
      StructureRegistry.registerComponent(BranchPiece.class, LocaleStrings.TABLE[0x1e5&~0x6712]);
      StructureRegistry.registerComponent(HallPiece.class, LocaleStrings.TABLE[0x53e6&~0x5319]);
      StructureRegistry.registerComponent(EntrancePiece.class, LocaleStrings.TABLE[0x4ae7&~0x5a00]);
   }
}
