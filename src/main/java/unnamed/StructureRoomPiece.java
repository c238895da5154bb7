/*
 * Builds a 5 by 5 by 7 structure piece with its layout in the front wall, an opening at the back,
 * stone-brick fittings inside and a dispenser stocked from a shared loot list. createPiece creates
 * it only above ground and clear of existing pieces, and addChildren spawns one piece ahead. The
 * placed flag, kept in the piece's tag, stops the dispenser from being generated more than once.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class StructureRoomPiece extends BasePiece {
   /**
    * Shared by every room. Each generation passes generateDispenser the result of appending one
    * random enchanted book to this list.
    */
   private static final List<LootPoolEntry> pieceWeights = Lists.newArrayList(new LootPoolEntry[]{new LootPoolEntry(Items.enderPearl, 0, 1, 1, 10), new LootPoolEntry(Items.diamond, 0, 1, 3, 3), new LootPoolEntry(Items.ironIngot, 0, 1, 5, 10), new LootPoolEntry(Items.goldIngot, 0, 1, 3, 5), new LootPoolEntry(Items.redstone, 0, 4, 9, 5), new LootPoolEntry(Items.bread, 0, 1, 3, 15), new LootPoolEntry(Items.apple, 0, 1, 3, 15), new LootPoolEntry(Items.ironPickaxe, 0, 1, 1, 5), new LootPoolEntry(Items.ironSword, 0, 1, 1, 5), new LootPoolEntry(Items.ironChestplate, 0, 1, 1, 5), new LootPoolEntry(Items.ironHelmet, 0, 1, 1, 5), new LootPoolEntry(Items.ironLeggings, 0, 1, 1, 5), new LootPoolEntry(Items.ironBoots, 0, 1, 1, 5), new LootPoolEntry(Items.goldenApple, 0, 1, 1, 1), new LootPoolEntry(Items.saddle, 0, 1, 1, 1), new LootPoolEntry(Items.ironHorseArmor, 0, 1, 1, 1), new LootPoolEntry(Items.goldenHorseArmor, 0, 1, 1, 1), new LootPoolEntry(Items.diamondHorseArmor, 0, 1, 1, 1)});
   private boolean placed;

   /**
    * Returns null when the rotated box, offset -1, -1, 0 and sized 5 by 5 by 7, fails
    * isAboveGround or overlaps a listed piece.
    */
   public static StructureRoomPiece createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 facing, int type) {
      BoundingBox box = BoundingBox.createRotated(x, y, z, -1, -1, 0, 5, 5, 7, facing);
      return isAboveGround(box) && StructurePiece.findPieceContaining(pieces, box) == null ? new StructureRoomPiece(type, random, box, facing) : null;
   }

   @Override
   public boolean addComponentParts(World world, Random random, BoundingBox box) {
      if (this.hasSolidNeighbor(world, box)) {
         return false;
      } else {
         // The shell goes first, then the layout at the front wall and a fixed opening at z=6; the
         // stone-brick block and slab fittings are placed inside after that.
         this.fillWithSelector(world, box, 0, 0, 0, 4, 4, 6, true, random, PieceRegistry.pieceCache);
         this.placeVariant(world, random, box, this.layout, 1, 1, 0);
         this.placeVariant(world, random, box, PieceState.OPENING, 1, 1, 6);
         this.fillHollowBox(world, box, 3, 1, 2, 3, 1, 4, ObjectRegistry.stoneBrick.getDefaultState(), ObjectRegistry.stoneBrick.getDefaultState(), false);
         this.placeBlock(world, ObjectRegistry.stoneSlab.getStateFromMeta(Registry.STONE_BRICK.getMetadata()), 3, 1, 1, box);
         this.placeBlock(world, ObjectRegistry.stoneSlab.getStateFromMeta(Registry.STONE_BRICK.getMetadata()), 3, 1, 5, box);
         this.placeBlock(world, ObjectRegistry.stoneSlab.getStateFromMeta(Registry.STONE_BRICK.getMetadata()), 3, 2, 2, box);
         this.placeBlock(world, ObjectRegistry.stoneSlab.getStateFromMeta(Registry.STONE_BRICK.getMetadata()), 3, 2, 4, box);

         for(int z = 2; z <= 4; ++z) {
            this.placeBlock(world, ObjectRegistry.stoneSlab.getStateFromMeta(Registry.STONE_BRICK.getMetadata()), 2, 1, z, box);
         }

         // addComponentParts may run several times with different clipping boxes. The dispenser is
         // generated only in a call whose box contains its world position, and only while placed
         // is false, so it appears at most once. Its last argument, 2 + nextInt(2), is 2 or 3.
         if (!this.placed && box.contains(new BlockPos(this.getWorldX(3, 3), this.getWorldY(2), this.getWorldZ(3, 3)))) {
            this.placed = true;
            this.generateDispenser(world, box, random, 3, 2, 3, LootPoolEntry.append(pieceWeights, Items.enchantedBook.randomEnchantedBook(random)), 2 + random.nextInt(2));
         }

         return true;
      }
   }

   @Override
   public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random) {
      this.spawnFront((StartPiece2)start, pieces, random, 1, 1);
   }

   @Override
   protected void readAdditionalData(CompoundTag tag) {
      super.readAdditionalData(tag);
      this.placed = tag.getBoolean(RoomPieceStrings.strings[0xed4 & 0x95]);
   }

   public StructureRoomPiece() {
   }

   public StructureRoomPiece(int type, Random random, BoundingBox box, Direction2 facing) {
      super(type);
      this.orientation = facing;
      this.layout = this.pickVariant(random);
      this.boundingBox = box;
   }

   @Override
   protected void writeAdditionalData(CompoundTag tag) {
      super.writeAdditionalData(tag);
      tag.putBoolean(RoomPieceStrings.strings[0x459c & ~0x6568], this.placed);
   }
}
