/*
 * Builds an 11x11 room with one 3x3 opening per wall and a random furnishing from three layouts,
 * or none. The constructor fixes the entrance style and the furnishing number. addComponentParts
 * carves and furnishes the room, and addChildren continues the structure through the three
 * openings other than the entrance. The furnishing number is saved after the inherited entrance
 * style and read back in the same order.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class RoomVariantPiece extends BasePiece {
	/**
	 * Seven base entries, used only by furnishing 2, which adds a random enchanted book through
	 * appendEntries before handing them to generateDispenser.
	 */
	private static final List<LootPoolEntry> roomWeights = Lists.newArrayList(
		new LootPoolEntry[] { new LootPoolEntry(Items.ironIngot, 0, 1, 5, 10),
			new LootPoolEntry(Items.goldIngot, 0, 1, 3, 5),
			new LootPoolEntry(Items.redstone, 0, 4, 9, 5),
			new LootPoolEntry(Items.coal, 0, 3, 8, 10),
			new LootPoolEntry(Items.bread, 0, 1, 3, 15),
			new LootPoolEntry(Items.apple, 0, 1, 3, 15),
			new LootPoolEntry(Items.ironPickaxe, 0, 1, 1, 1) });
	/**
	 * Furnishing number, 0 to 4 from nextInt(5); only 0, 1 and 2 have layouts, so 3 and 4 (2 in 5)
	 * leave the room empty.
	 */
	protected int variant;

	@Override
	protected void readAdditionalData(CompoundTag nbt) {
		super.readAdditionalData(nbt);
		// super runs first, so the entrance style is restored along with the furnishing number.
		this.variant = nbt.getInt(Lang.strings[2517 & 5075]);
	}

	@Override
	public boolean addComponentParts(World world, Random random, BoundingBox boundingBox) {
		if (this.hasSolidNeighbor(world, boundingBox))
			return false;
		// The shell spans local 0..10 on x and z and 0..6 on y. The entrance goes in the front
		// wall at x 4..6, y 1..3, and the three fills below cut matching gaps in the back wall (z
		// 10) and in both side walls (x 0 and x 10) at z 4..6.
		fillWithSelector(world, boundingBox, 0, 0, 0, 10, 6, 10, true, random, PieceRegistry.pieceCache);
		placeVariant(world, random, boundingBox, this.layout, 4, 1, 0);
		fillHollowBox(world, boundingBox, 4, 1, 10, 6, 3, 10, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
		fillHollowBox(world, boundingBox, 0, 1, 4, 0, 3, 6, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
		fillHollowBox(world, boundingBox, 10, 1, 4, 10, 3, 6, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
		switch (this.variant) {
			// A central brick pillar three high, a torch on each of its sides at y 3, and eight
			// stone slabs around its foot.
			case 0:
				placeBlock(world, Blocks.stoneBrick.getDefaultState(), 5, 1, 5, boundingBox);
				placeBlock(world, Blocks.stoneBrick.getDefaultState(), 5, 2, 5, boundingBox);
				placeBlock(world, Blocks.stoneBrick.getDefaultState(), 5, 3, 5, boundingBox);
				placeBlock(world, Blocks.torch.getDefaultState(), 4, 3, 5, boundingBox);
				placeBlock(world, Blocks.torch.getDefaultState(), 6, 3, 5, boundingBox);
				placeBlock(world, Blocks.torch.getDefaultState(), 5, 3, 4, boundingBox);
				placeBlock(world, Blocks.torch.getDefaultState(), 5, 3, 6, boundingBox);
				placeBlock(world, Blocks.stoneSlab.getDefaultState(), 4, 1, 4, boundingBox);
				placeBlock(world, Blocks.stoneSlab.getDefaultState(), 4, 1, 5, boundingBox);
				placeBlock(world, Blocks.stoneSlab.getDefaultState(), 4, 1, 6, boundingBox);
				placeBlock(world, Blocks.stoneSlab.getDefaultState(), 6, 1, 4, boundingBox);
				placeBlock(world, Blocks.stoneSlab.getDefaultState(), 6, 1, 5, boundingBox);
				placeBlock(world, Blocks.stoneSlab.getDefaultState(), 6, 1, 6, boundingBox);
				placeBlock(world, Blocks.stoneSlab.getDefaultState(), 5, 1, 4, boundingBox);
				placeBlock(world, Blocks.stoneSlab.getDefaultState(), 5, 1, 6, boundingBox);
				break;
			// Each pass adds one block to each side of a 5x5 brick ring at y 1, covering x and z
			// 3..7, with corners placed twice. A pillar in the middle then carries flowing water
			// at y 4.
			case 1:
				for (int xOffset = 0; xOffset < 5; xOffset++) {
					placeBlock(world, Blocks.stoneBrick.getDefaultState(), 3, 1, 3 + xOffset, boundingBox);
					placeBlock(world, Blocks.stoneBrick.getDefaultState(), 7, 1, 3 + xOffset, boundingBox);
					placeBlock(world, Blocks.stoneBrick.getDefaultState(), 3 + xOffset, 1, 3, boundingBox);
					placeBlock(world, Blocks.stoneBrick.getDefaultState(), 3 + xOffset, 1, 7, boundingBox);
				}
				placeBlock(world, Blocks.stoneBrick.getDefaultState(), 5, 1, 5, boundingBox);
				placeBlock(world, Blocks.stoneBrick.getDefaultState(), 5, 2, 5, boundingBox);
				placeBlock(world, Blocks.stoneBrick.getDefaultState(), 5, 3, 5, boundingBox);
				placeBlock(world, Blocks.flowingWater.getDefaultState(), 5, 4, 5, boundingBox);
				break;
			// Gallery layout: a plank ledge along all four walls at y 3, plank pillars at the four
			// diagonal corners around the centre, a slab floor at y 3, a ladder and a container.
			// The second loop reuses zOffset as the x coordinate to run the ledge along z 1 and z
			// 9.
			case 2:
				int zOffset;
				for (zOffset = 1; zOffset <= 9; zOffset++) {
					placeBlock(world, Blocks.planks.getDefaultState(), 1, 3, zOffset, boundingBox);
					placeBlock(world, Blocks.planks.getDefaultState(), 9, 3, zOffset, boundingBox);
				}
				for (zOffset = 1; zOffset <= 9; zOffset++) {
					placeBlock(world, Blocks.planks.getDefaultState(), zOffset, 3, 1, boundingBox);
					placeBlock(world, Blocks.planks.getDefaultState(), zOffset, 3, 9, boundingBox);
				}
				placeBlock(world, Blocks.planks.getDefaultState(), 5, 1, 4, boundingBox);
				placeBlock(world, Blocks.planks.getDefaultState(), 5, 1, 6, boundingBox);
				placeBlock(world, Blocks.planks.getDefaultState(), 5, 3, 4, boundingBox);
				placeBlock(world, Blocks.planks.getDefaultState(), 5, 3, 6, boundingBox);
				placeBlock(world, Blocks.planks.getDefaultState(), 4, 1, 5, boundingBox);
				placeBlock(world, Blocks.planks.getDefaultState(), 6, 1, 5, boundingBox);
				placeBlock(world, Blocks.planks.getDefaultState(), 4, 3, 5, boundingBox);
				placeBlock(world, Blocks.planks.getDefaultState(), 6, 3, 5, boundingBox);
				for (zOffset = 1; zOffset <= 3; zOffset++) {
					placeBlock(world, Blocks.planks.getDefaultState(), 4, zOffset, 4, boundingBox);
					placeBlock(world, Blocks.planks.getDefaultState(), 6, zOffset, 4, boundingBox);
					placeBlock(world, Blocks.planks.getDefaultState(), 4, zOffset, 6, boundingBox);
					placeBlock(world, Blocks.planks.getDefaultState(), 6, zOffset, 6, boundingBox);
				}
				placeBlock(world, Blocks.torch.getDefaultState(), 5, 3, 5, boundingBox);
				// Slabs cover z 2..8 at x 2..3 and x 7..8, but across x 4..6 only where z is at
				// most 3 or at least 7, which leaves a 3x3 hole over the centre at x and z 4..6.
				for (zOffset = 2; zOffset <= 8; zOffset++) {
					placeBlock(world, Blocks.woodenSlab.getDefaultState(), 2, 3, zOffset, boundingBox);
					placeBlock(world, Blocks.woodenSlab.getDefaultState(), 3, 3, zOffset, boundingBox);
					if (zOffset <= 3 || zOffset >= 7) {
						placeBlock(world, Blocks.woodenSlab.getDefaultState(), 4, 3, zOffset, boundingBox);
						placeBlock(world, Blocks.woodenSlab.getDefaultState(), 5, 3, zOffset, boundingBox);
						placeBlock(world, Blocks.woodenSlab.getDefaultState(), 6, 3, zOffset, boundingBox);
					}
					placeBlock(world, Blocks.woodenSlab.getDefaultState(), 7, 3, zOffset, boundingBox);
					placeBlock(world, Blocks.woodenSlab.getDefaultState(), 8, 3, zOffset, boundingBox);
				}
				// Three ladder blocks at x 9, z 3, y 1..3 reach the gallery; each takes WEST
				// passed through getRotatedMeta.
				placeBlock(world, Blocks.ladder.getStateFromMeta(getRotatedMeta(Blocks.ladder, Direction2.WEST.getHorizontalIndex())), 9, 1, 3, boundingBox);
				placeBlock(world, Blocks.ladder.getStateFromMeta(getRotatedMeta(Blocks.ladder, Direction2.WEST.getHorizontalIndex())), 9, 2, 3, boundingBox);
				placeBlock(world, Blocks.ladder.getStateFromMeta(getRotatedMeta(Blocks.ladder, Direction2.WEST.getHorizontalIndex())), 9, 3, 3, boundingBox);
				// Placed at y 4, on top of the slab gallery; the last argument is 1 to 4 from 1 +
				// nextInt(4).
				generateDispenser(world, boundingBox, random, 3, 4, 8, LootPoolEntry.appendEntries(roomWeights, Items.enchantedBook.randomEnchantedBook(random)), 1 + random.nextInt(4));
				break;
			default:
				break;
		}
		return true;
	}

	public static RoomVariantPiece createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z,
		Direction2 orientation,
		int pieceId) {
		// An 11x7x11 box, the size addComponentParts fills; null when it sits too low or overlaps
		// a piece in pieces.
		BoundingBox boundingBox = BoundingBox.createRotated(x, y, z, -4, -1, 0, 11, 7, 11, orientation);
		return (isAboveGround(boundingBox) && StructurePiece.findPieceContaining(pieces, boundingBox) == null ? new RoomVariantPiece(pieceId, random, boundingBox,
			orientation) : null);
	}

	@Override
	protected void writeAdditionalData(CompoundTag nbt) {
		super.writeAdditionalData(nbt);
		nbt.putInt(Lang.strings[~0x6a2e & 0x43d9], this.variant);
	}

	public RoomVariantPiece() {
	}

	@Override
	public void addChildren(StructurePiece piece, List<StructurePiece> list, Random random) {
		// The offsets match the carved gaps: front (4, 1) for the back-wall gap at x 4, y 1, and
		// left and right (1, 4) for the side gaps at y 1, z 4.
		spawnFront((StartPiece2) piece, list, random, 4, 1);
		spawnLeft((StartPiece2) piece, list, random, 1, 4);
		spawnRight((StartPiece2) piece, list, random, 1, 4);
	}

	public RoomVariantPiece(int id, Random random, BoundingBox boundingBox, Direction2 orientation) {
		super(id);
		this.orientation = orientation;
		this.layout = pickVariant(random);
		this.boundingBox = boundingBox;
		// Drawn after pickVariant, so for a given seed the order of these calls fixes both values.
		this.variant = random.nextInt(5);
	}
}
