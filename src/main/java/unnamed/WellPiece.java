/*
 * Builds a small cobblestone and plank building 10 by 6 by 7 with a lava pit, furnaces and one
 * loot container. The first time postProcess runs, it moves the box onto the ground it finds. It
 * then fills the structure clipped to the given box and places the loot once, guarded by
 * chestPlaced, which is saved and loaded with the piece. Next it adds steps in front where the
 * ground drops away, clears each column above and fills each column below, and ends by calling
 * spawnVillagers. groundLevel comes from the base class, and the box is moved only while it is
 * still negative.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class WellPiece extends StructurePiece3 {

	/**
	 * A static list shared by every instance and passed to generateDispenser as the loot entries.
	 */
	private static final List<LootPoolEntry> blockTypes = Lists.newArrayList(new LootPoolEntry[]
			{
					new LootPoolEntry(Items.diamond, 0, 1, 3, 3),
					new LootPoolEntry(Items.ironIngot, 0, 1, 5, 10),
					new LootPoolEntry(Items.goldIngot, 0, 1, 3, 5),
					new LootPoolEntry(Items.bread, 0, 1, 3, 15),
					new LootPoolEntry(Items.apple, 0, 1, 3, 15),
					new LootPoolEntry(Items.ironPickaxe, 0, 1, 1, 5),
					new LootPoolEntry(Items.ironSword, 0, 1, 1, 5),
					new LootPoolEntry(Items.ironChestplate, 0, 1, 1, 5),
					new LootPoolEntry(Items.ironHelmet, 0, 1, 1, 5),
					new LootPoolEntry(Items.ironLeggings, 0, 1, 1, 5),
					new LootPoolEntry(Items.ironBoots, 0, 1, 1, 5),
					new LootPoolEntry(Item.getByKey(Blocks.obsidian), 0, 3, 7, 5),
					new LootPoolEntry(Item.getByKey(Blocks.sapling), 0, 3, 7, 5),
					new LootPoolEntry(Items.saddle, 0, 1, 1, 3),
					new LootPoolEntry(Items.ironHorseArmor, 0, 1, 1, 1),
					new LootPoolEntry(Items.goldenHorseArmor, 0, 1, 1, 1),
					new LootPoolEntry(Items.diamondHorseArmor, 0, 1, 1, 1)
			});
	/**
	 * Set once the loot container is generated, so a later clip box never creates a second one.
	 */
	private boolean chestPlaced;

	public WellPiece(ComponentStartGen start, int genDepth, Random rand, BoundingBox bbox, Direction2 facing) {
		super(start, genDepth);
		orientation = facing;
		boundingBox = bbox;
	}

	public static WellPiece createPiece(ComponentStartGen start, List<StructurePiece> list, Random rand, int x, int y, int z, Direction2 facing, int genDepth) {
		// The box starts at (x, y, z) with extents 10, 6, 7, turned to match facing.
		BoundingBox bbox = BoundingBox.createRotated(x, y, z, 0, 0, 0, 10, 6, 7, facing);
		if(!isValidBox(bbox) || StructurePiece.findPieceContaining(list, bbox) != null) return null;
		else return new WellPiece(start, genDepth, rand, bbox, facing);
	}


	protected void readAdditional(CompoundTag compound) {
		super.readAdditional(compound);
		this.chestPlaced = compound.getBoolean(Lang.strings[~0x6763 & 0x4096]);
	}

	public WellPiece() {

	}

	public boolean postProcess(World world, Random rand, BoundingBox bbox) {
		// A negative groundLevel means the piece is not yet settled; if no level can be found in
		// this clip box, nothing is built and a later call tries again.
		if (groundLevel < 0) {
			groundLevel = findGroundLevel(world, bbox);
			if(groundLevel < 0) return true;
			// Moves the box vertically so that its top sits at groundLevel + 5: with maxY 70 and
			// groundLevel 64, the shift is 64 - 70 + 5 = -1, giving maxY 69.
			boundingBox.move(0, groundLevel - boundingBox.maxY + 6 - 1, 0);
		}

		fillHollowBox(world, bbox, 0, 1, 0, 9, 4, 6, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
		fillHollowBox(world, bbox, 0, 0, 0, 9, 0, 6, Blocks.cobblestone.getDefaultState(), Blocks.cobblestone.getDefaultState(), false);
		fillHollowBox(world, bbox, 0, 4, 0, 9, 4, 6, Blocks.cobblestone.getDefaultState(), Blocks.cobblestone.getDefaultState(), false);
		fillHollowBox(world, bbox, 0, 5, 0, 9, 5, 6, Blocks.stoneSlab.getDefaultState(), Blocks.stoneSlab.getDefaultState(), false);
		// Hollows out the slab layer, leaving only a one-block border as the roof rim.
		fillHollowBox(world, bbox, 1, 5, 1, 8, 5, 5, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
		fillHollowBox(world, bbox, 1, 1, 0, 2, 3, 0, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
		fillHollowBox(world, bbox, 0, 1, 0, 0, 4, 0, Blocks.log.getDefaultState(), Blocks.log.getDefaultState(), false);
		fillHollowBox(world, bbox, 3, 1, 0, 3, 4, 0, Blocks.log.getDefaultState(), Blocks.log.getDefaultState(), false);
		fillHollowBox(world, bbox, 0, 1, 6, 0, 4, 6, Blocks.log.getDefaultState(), Blocks.log.getDefaultState(), false);
		placeBlock(world, Blocks.planks.getDefaultState(), 3, 3, 1, bbox);
		fillHollowBox(world, bbox, 3, 1, 2, 3, 3, 2, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
		fillHollowBox(world, bbox, 4, 1, 3, 5, 3, 3, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
		fillHollowBox(world, bbox, 0, 1, 1, 0, 3, 5, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
		fillHollowBox(world, bbox, 1, 1, 6, 5, 3, 6, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
		fillHollowBox(world, bbox, 5, 1, 0, 5, 3, 0, Blocks.oakFence.getDefaultState(), Blocks.oakFence.getDefaultState(), false);
		fillHollowBox(world, bbox, 9, 1, 0, 9, 3, 0, Blocks.oakFence.getDefaultState(), Blocks.oakFence.getDefaultState(), false);
		fillHollowBox(world, bbox, 6, 1, 4, 9, 4, 6, Blocks.cobblestone.getDefaultState(), Blocks.cobblestone.getDefaultState(), false);
		placeBlock(world, Blocks.flowingLava.getDefaultState(), 7, 1, 5, bbox);
		placeBlock(world, Blocks.flowingLava.getDefaultState(), 8, 1, 5, bbox);
		placeBlock(world, Blocks.ironBars.getDefaultState(), 9, 2, 5, bbox);
		placeBlock(world, Blocks.ironBars.getDefaultState(), 9, 2, 4, bbox);
		fillHollowBox(world, bbox, 7, 2, 4, 8, 2, 5, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
		placeBlock(world, Blocks.cobblestone.getDefaultState(), 6, 1, 3, bbox);
		placeBlock(world, Blocks.furnace.getDefaultState(), 6, 2, 3, bbox);
		placeBlock(world, Blocks.furnace.getDefaultState(), 6, 3, 3, bbox);
		placeBlock(world, Blocks.doubleStoneSlab.getDefaultState(), 8, 1, 1, bbox);
		placeBlock(world, Blocks.glassPane.getDefaultState(), 0, 2, 2, bbox);
		placeBlock(world, Blocks.glassPane.getDefaultState(), 0, 2, 4, bbox);
		placeBlock(world, Blocks.glassPane.getDefaultState(), 2, 2, 6, bbox);
		placeBlock(world, Blocks.glassPane.getDefaultState(), 4, 2, 6, bbox);
		placeBlock(world, Blocks.oakFence.getDefaultState(), 2, 1, 4, bbox);
		placeBlock(world, Blocks.woodenPressurePlate.getDefaultState(), 2, 2, 4, bbox);
		placeBlock(world, Blocks.planks.getDefaultState(), 1, 1, 5, bbox);
		placeBlock(world, Blocks.oakStairs.getStateFromMeta(getRotatedMeta(Blocks.oakStairs, 3)), 2, 1, 5, bbox);
		placeBlock(world, Blocks.oakStairs.getStateFromMeta(getRotatedMeta(Blocks.oakStairs, 1)), 1, 1, 4, bbox);

		// The container is placed only when its spot lies in the current clip box; it gets 3 +
		// nextInt(6) items, so 3 to 8.
		if (!chestPlaced && bbox.contains(new Vec3i(getWorldX(5, 5), getWorldY(1), getWorldZ(5, 5)))) {
			chestPlaced = true;
			generateDispenser(world, bbox, rand, 5, 1, 5, blockTypes, 3 + rand.nextInt(6));
		}

		// Places a step at z -1, just outside the front, only where that spot is air and the block
		// below it is not.
		for(int x = 6; x <= 8; ++x) {
			if(getBlockStateAt(world, x, 0, -1, bbox).getBlock().getMaterial() == Material2.AIR &&
					getBlockStateAt(world, x, -1, -1, bbox).getBlock().getMaterial() != Material2.AIR) {
				placeBlock(world, Blocks.stoneStairs.getStateFromMeta(getRotatedMeta(Blocks.stoneStairs, 3)), x, 0, -1, bbox);
			}
		}

		// The loop variables are passed swapped, so the first coordinate runs 0 to 9 and the third
		// 0 to 6, covering the 10 by 7 footprint.
		for (int x = 0; x < 7; ++x) {
			for (int z = 0; z < 10; ++z) {
				clearColumnUp(world, z, 6, x, bbox);
				fillDownward(world, Blocks.cobblestone.getDefaultState(), z, -1, x, bbox);
			}
		}

		spawnVillagers(world, bbox, 7, 1, 1, 1);

		return true;
	}


	/**
	 * Always reports a fixed level of 3, whatever x and z are.
	 */
	protected int getGroundLevel(int x, int z) {
		return 3;
	}

	protected void writeAdditional(CompoundTag compound) {
		super.writeAdditional(compound);
		// readAdditional reads chestPlaced back under its own key; both keys have to name the same
		// entry for the flag to persist.
		compound.putBoolean(Lang.strings[~0x5f6b & 0x1d5], chestPlaced);
	}
}
