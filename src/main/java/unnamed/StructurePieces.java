/*
 * Supplies the pieces of a structure grown from a ComponentStartGen start. registerPieces pairs
 * each piece class with a stored name, and weightedPieces builds a list of piece types with
 * weights and random placement limits. tryPlacePiece checks depth and distance from the start,
 * then has pickPiece roll a weighted type from start.pieceWeights and build it through
 * generatePiece, falling back to a LampPiece. It keeps the result only if the biomes around it
 * pass, adding it to the caller's list and to start.pieces. tryPlaceBranch does the same for
 * BranchPiece2 pieces, which are kept in start.branchPieces.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class StructurePieces {
   static StructurePiece tryPlacePiece(ComponentStartGen start, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction, int depth) {
      // Depth over 50 stops growth; the check comes before the increment, so a piece can carry
      // depth 51.
      if(depth > 50) {
         return null;
      } else if(Math.abs(x - start.getBoundingBox().minX) <= 112 && Math.abs(z - start.getBoundingBox().minZ) <= 112) {
         // Only reached within 112 blocks of the start box's minX and minZ on both axes; the new
         // piece gets depth + 1.
         StructurePiece piece = pickPiece(start, pieces, random, x, y, z, direction, depth + 1);
         if(piece != null) {
            // The biome radius is half the larger horizontal span plus 4. A box from x 100 to 112
            // and z 40 to 48 has center (106, 44) and spans 12 and 8, so the radius is 12 / 2 + 4
            // = 10.
            int centerX = (piece.boundingBox.minX + piece.boundingBox.maxX) / 2;
            int centerZ = (piece.boundingBox.minZ + piece.boundingBox.maxZ) / 2;
            int sizeX = piece.boundingBox.maxX - piece.boundingBox.minX;
            int sizeZ = piece.boundingBox.maxZ - piece.boundingBox.minZ;
            int maxSize = sizeX > sizeZ?sizeX:sizeZ;
            if(start.getWorldChunkManager().areBiomesViable(centerX, centerZ, maxSize / 2 + 4, CaveFeature.allowedBiomes)) {
               // A piece that fails the biome test is dropped and null is returned; only a passing
               // piece goes into both lists.
               pieces.add(piece);
               start.pieces.add(piece);
               return piece;
            }
         }

         return null;
      } else {
         return null;
      }
   }

   public static void registerPieces() {
      // Thirteen classes are registered, including ComponentStartGen, LampPiece and BranchPiece2,
      // which weightedPieces does not list.
      StructureRegistry.registerComponent(VillagePiece.class, ClassNameTable.strings[~0x1d27 & 0x3d8]);
      StructureRegistry.registerComponent(StairwayPiece.class, ClassNameTable.strings[~0x1924 & 0x2f9]);
      StructureRegistry.registerComponent(RoomPiece2.class, ClassNameTable.strings[~0x6d25 & 0x27db]);
      StructureRegistry.registerComponent(LampPiece.class, ClassNameTable.strings[~0x3d20 & 0x2fb]);
      StructureRegistry.registerComponent(TowerPiece4.class, ClassNameTable.strings[0x6dd & ~0x6d03]);
      StructureRegistry.registerComponent(HallwayPiece.class, ClassNameTable.strings[0x67df & 0xadd]);
      StructureRegistry.registerComponent(StraightPiece.class, ClassNameTable.strings[~0x3d21 & 0x6df]);
      StructureRegistry.registerComponent(HouseRoomPiece.class, ClassNameTable.strings[0xadf & 0x2df]);
      StructureRegistry.registerComponent(WellPiece.class, ClassNameTable.strings[~0x5c1f & 0x1ae2]);
      StructureRegistry.registerComponent(ComponentStartGen.class, ClassNameTable.strings[~0x7d1e & 0x62e7]);
      StructureRegistry.registerComponent(BranchPiece2.class, ClassNameTable.strings[0xaf6 & 0x22e2]);
      StructureRegistry.registerComponent(SmallRoomPiece2.class, ClassNameTable.strings[0x23fb & 0x42e3]);
      StructureRegistry.registerComponent(ExtraPiece.class, ClassNameTable.strings[0x2f5 & 0x6ee]);
   }

   public static List<PieceWeight> weightedPieces(Random random, int size) {
      List<PieceWeight> weights = Lists.newArrayList();
      // Counts widen with size: HallwayPiece draws from randomInt(random, 2 + size, 4 + size * 2),
      // which gives bounds 3 and 6 at size 1.
      weights.add(new PieceWeight(HallwayPiece.class, 4, MathHelper.randomInt(random, 2 + size, 4 + size * 2)));
      weights.add(new PieceWeight(HouseRoomPiece.class, 20, MathHelper.randomInt(random, 0 + size, 1 + size)));
      weights.add(new PieceWeight(VillagePiece.class, 20, MathHelper.randomInt(random, 0 + size, 2 + size)));
      weights.add(new PieceWeight(StraightPiece.class, 3, MathHelper.randomInt(random, 2 + size, 5 + size * 3)));
      weights.add(new PieceWeight(TowerPiece4.class, 15, MathHelper.randomInt(random, 0 + size, 2 + size)));
      weights.add(new PieceWeight(StairwayPiece.class, 3, MathHelper.randomInt(random, 1 + size, 4 + size)));
      weights.add(new PieceWeight(RoomPiece2.class, 3, MathHelper.randomInt(random, 2 + size, 4 + size * 2)));
      // WellPiece's lower bound stays 0 whatever size is, so it may draw 0 at any size.
      weights.add(new PieceWeight(WellPiece.class, 15, MathHelper.randomInt(random, 0, 1 + size)));
      weights.add(new PieceWeight(SmallRoomPiece2.class, 8, MathHelper.randomInt(random, 0 + size, 3 + size * 2)));
      // Entries with maxCount 0 are removed so they never add weight to a roll.
      Iterator iterator = weights.iterator();

      while(iterator.hasNext()) {
         if(((PieceWeight)iterator.next()).maxCount == 0) {
            iterator.remove();
         }
      }

      return weights;
   }

   /**
    * Dispatches on the exact class. A class without a branch here, or a createPiece that finds no
    * room, yields null. The nine branches match the nine types weightedPieces lists.
    */
   private static StructurePiece3 generatePiece(ComponentStartGen start, PieceWeight entry, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction, int depth) {
      Class pieceClass = entry.pieceClass;
      StructurePiece3 piece = null;
      if(pieceClass == HallwayPiece.class) {
         piece = HallwayPiece.createPiece(start, pieces, random, x, y, z, direction, depth);
      } else if(pieceClass == HouseRoomPiece.class) {
         piece = HouseRoomPiece.createPiece(start, pieces, random, x, y, z, direction, depth);
      } else if(pieceClass == VillagePiece.class) {
         piece = VillagePiece.createPiece(start, pieces, random, x, y, z, direction, depth);
      } else if(pieceClass == StraightPiece.class) {
         piece = StraightPiece.createPiece(start, pieces, random, x, y, z, direction, depth);
      } else if(pieceClass == TowerPiece4.class) {
         piece = TowerPiece4.createPiece(start, pieces, random, x, y, z, direction, depth);
      } else if(pieceClass == StairwayPiece.class) {
         piece = StairwayPiece.createPiece(start, pieces, random, x, y, z, direction, depth);
      } else if(pieceClass == RoomPiece2.class) {
         piece = RoomPiece2.createPiece(start, pieces, random, x, y, z, direction, depth);
      } else if(pieceClass == WellPiece.class) {
         piece = WellPiece.createPiece(start, pieces, random, x, y, z, direction, depth);
      } else if(pieceClass == SmallRoomPiece2.class) {
         piece = SmallRoomPiece2.createPiece(start, pieces, random, x, y, z, direction, depth);
      }

      return piece;
   }

   // Makes up to five weighted picks, then falls back to a corridor piece.
   private static StructurePiece3 pickPiece(ComponentStartGen start, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction, int depth) {
      int total = totalWeight(start.pieceWeights);
      // A total of 0 or less, including the -1 from totalWeight, returns null without the
      // LampPiece fallback.
      if(total <= 0) {
         return null;
      } else {
         int attempts = 0;

         while(attempts < 5) {
            ++attempts;
            // roll falls in [0, total), and each entry's weight is subtracted until roll goes
            // negative: with weights 4, 20, 20, a roll of 23 goes to 19, then to -1, choosing the
            // second entry.
            int roll = random.nextInt(total);
            Iterator iterator = start.pieceWeights.iterator();

            while(iterator.hasNext()) {
               PieceWeight entry = (PieceWeight)iterator.next();
               roll -= entry.weight;
               if(roll < 0) {
                  // A type not allowed at this depth, or the one placed last while other types
                  // remain, ends this attempt; the break still uses up one of the five tries.
                  if(!entry.isAllowedAt(depth) || entry == start.lastWeight && start.pieceWeights.size() > 1) {
                     break;
                  }

                  StructurePiece3 piece = generatePiece(start, entry, pieces, random, x, y, z, direction, depth);
                  // When generatePiece returns null the roll stays negative, so the loop goes on
                  // to try each later entry in list order.
                  if(piece != null) {
                     // Success counts the placement, records the type for the no-repeat check, and
                     // drops the entry once canRepeat is false, so it leaves later totals.
                     ++entry.placedCount;
                     start.lastWeight = entry;
                     if(!entry.canRepeat()) {
                        start.pieceWeights.remove(entry);
                     }

                     return piece;
                  }
               }
            }
         }

         // Reached after five attempts without a piece; null when findPieceBox finds no box.
         BoundingBox box = LampPiece.findPieceBox(start, pieces, random, x, y, z, direction);
         if(box != null) {
            return new LampPiece(start, depth, random, box, direction);
         } else {
            return null;
         }
      }
   }

   // Returns -1 when no piece type may still be placed.
   private static int totalWeight(List<PieceWeight> weights) {
      boolean canPlace = false;
      int total = 0;

      PieceWeight entry;
      // Every entry's weight is summed, even one that has reached its limit; canPlace only decides
      // whether the total is returned.
      for(Iterator iterator = weights.iterator(); iterator.hasNext(); total += entry.weight) {
         entry = (PieceWeight)iterator.next();
         // One entry with a positive maxCount and placedCount below it is enough to return the
         // full total.
         if(entry.maxCount > 0 && entry.placedCount < entry.maxCount) {
            canPlace = true;
         }
      }

      return canPlace?total:-1;
   }

   static StructurePiece tryPlaceBranch(ComponentStartGen start, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction, int depth) {
      // Branches stop once depth exceeds 3 + start.offset; unlike tryPlacePiece, this passes depth
      // on unchanged.
      if(depth <= 3 + start.offset) {
         if(Math.abs(x - start.getBoundingBox().minX) <= 112 && Math.abs(z - start.getBoundingBox().minZ) <= 112) {
            BoundingBox box = BranchPiece2.findPieceBox(start, pieces, random, x, y, z, direction);
            // A branch needs a box from findPieceBox whose minY is above 10.
            if(box != null && box.minY > 10) {
               BranchPiece2 branch = new BranchPiece2(start, depth, random, box, direction);
               int centerX = (branch.boundingBox.minX + branch.boundingBox.maxX) / 2;
               int centerZ = (branch.boundingBox.minZ + branch.boundingBox.maxZ) / 2;
               int sizeX = branch.boundingBox.maxX - branch.boundingBox.minX;
               int sizeZ = branch.boundingBox.maxZ - branch.boundingBox.minZ;
               int maxSize = sizeX > sizeZ?sizeX:sizeZ;
               // Same biome test as tryPlacePiece: half the larger span plus 4, around the box
               // center.
               if(start.getWorldChunkManager().areBiomesViable(centerX, centerZ, maxSize / 2 + 4, CaveFeature.allowedBiomes)) {
                  pieces.add(branch);
                  // Passing branches go into start.branchPieces, not start.pieces.
                  start.branchPieces.add(branch);
                  return branch;
               }
            }

            return null;
         } else {
            return null;
         }
      } else {
         return null;
      }
   }
}
