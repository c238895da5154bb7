/*
 * Builds a stair tower: a 5x5 column, 11 high, with a framed entrance at local y 7 in the front
 * wall and a plain opening at floor level in the back wall. A brick-and-slab stair winds down
 * around the centre to join them. One constructor makes the spire tower used as a structure start,
 * with a fixed height and random facing; the other makes an ordinary child. Only the spire version
 * sets the registry's forced piece type in addChildren.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class TowerPiece3 extends BasePiece {
	/**
	 * True only through the start constructor; saved, so a reloaded start still sets the forced
	 * piece type.
	 */
	private boolean hasSpire;

	public TowerPiece3() {
	}

	@Override
	public boolean addComponentParts(World world, Random random, BoundingBox boundingBox) {
		if (this.hasSolidNeighbor(world, boundingBox))
			return false;
		fillWithSelector(world, boundingBox, 0, 0, 0, 4, 10, 4, true, random, PieceRegistry.pieceCache);
		placeVariant(world, random, boundingBox, this.layout, 1, 7, 0);
		placeVariant(world, random, boundingBox, PieceState.PLAIN, 1, 1, 4);
		// The stair winds down around column (2, 2), dropping one level every two blocks: from
		// (2,6,1) beside the upper entrance through y 5, 4, 3 and 2 to (1,1,2). A smooth-brick
		// slab sits one above each corner step, with the last slab at (1,1,3) before the back
		// opening.
		placeBlock(world, Blocks.stoneBrick.getDefaultState(), 2, 6, 1, boundingBox);
		placeBlock(world, Blocks.stoneBrick.getDefaultState(), 1, 5, 1, boundingBox);
		placeBlock(world, Blocks.stoneSlab.getStateFromMeta(Registry.SMOOTHBRICK.getMeta()), 1, 6, 1, boundingBox);
		placeBlock(world, Blocks.stoneBrick.getDefaultState(), 1, 5, 2, boundingBox);
		placeBlock(world, Blocks.stoneBrick.getDefaultState(), 1, 4, 3, boundingBox);
		placeBlock(world, Blocks.stoneSlab.getStateFromMeta(Registry.SMOOTHBRICK.getMeta()), 1, 5, 3, boundingBox);
		placeBlock(world, Blocks.stoneBrick.getDefaultState(), 2, 4, 3, boundingBox);
		placeBlock(world, Blocks.stoneBrick.getDefaultState(), 3, 3, 3, boundingBox);
		placeBlock(world, Blocks.stoneSlab.getStateFromMeta(Registry.SMOOTHBRICK.getMeta()), 3, 4, 3, boundingBox);
		placeBlock(world, Blocks.stoneBrick.getDefaultState(), 3, 3, 2, boundingBox);
		placeBlock(world, Blocks.stoneBrick.getDefaultState(), 3, 2, 1, boundingBox);
		placeBlock(world, Blocks.stoneSlab.getStateFromMeta(Registry.SMOOTHBRICK.getMeta()), 3, 3, 1, boundingBox);
		placeBlock(world, Blocks.stoneBrick.getDefaultState(), 2, 2, 1, boundingBox);
		placeBlock(world, Blocks.stoneBrick.getDefaultState(), 1, 1, 1, boundingBox);
		placeBlock(world, Blocks.stoneSlab.getStateFromMeta(Registry.SMOOTHBRICK.getMeta()), 1, 2, 1, boundingBox);
		placeBlock(world, Blocks.stoneBrick.getDefaultState(), 1, 1, 2, boundingBox);
		placeBlock(world, Blocks.stoneSlab.getStateFromMeta(Registry.SMOOTHBRICK.getMeta()), 1, 1, 3, boundingBox);
		return true;
	}

	public TowerPiece3(int id, Random random, int startX, int startZ) {
		super(id);
		// The footprint is 5x5 from startX, startZ and y always spans 64..74. Both switch branches
		// build the same box, so the random facing does not change it.
		this.hasSpire = true;
		this.orientation = Plane.HORIZONTAL.pickDirection(random);
		this.layout = PieceState.PLAIN;
		switch (this.orientation) {
			case SOUTH:
			case NORTH:
				this.boundingBox = new BoundingBox(startX, 64, startZ, startX + 5 - 1, 74, startZ + 5 - 1);
				break;
			default:
				this.boundingBox = new BoundingBox(startX, 64, startZ, startX + 5 - 1, 74, startZ + 5 - 1);
				break;
		}
	}

	@Override
	protected void readAdditionalData(CompoundTag nbt) {
		super.readAdditionalData(nbt);
		this.hasSpire = nbt.getBoolean(EffectStrings.strings[~0x7ea2 & 0x4639]);
	}

	@Override
	protected void writeAdditionalData(CompoundTag nbt) {
		super.writeAdditionalData(nbt);
		nbt.putBoolean(EffectStrings.strings[281 & 4251], this.hasSpire);
	}

	public TowerPiece3(int id, Random random, BoundingBox boundingBox, Direction2 orientation) {
		super(id);
		this.hasSpire = false;
		this.orientation = orientation;
		// No spire, and a random entrance style.
		this.layout = pickVariant(random);
		this.boundingBox = boundingBox;
	}

	@Override
	public void addChildren(StructurePiece piece, List<StructurePiece> list, Random random) {
		// forcedPiece is a static field on PieceRegistry, set before spawnFront so it is already
		// in place when the front child is requested.
		if (this.hasSpire)
			PieceRegistry.forcedPiece = StructureBigPiece.class;
		spawnFront((StartPiece2) piece, list, random, 1, 1);
	}

	public static TowerPiece3 createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z,
		Direction2 orientation,
		int pieceId) {
		// A 5-wide, 11-high, 5-deep box, the size addComponentParts fills; null when it sits too
		// low or overlaps a piece in pieces.
		BoundingBox boundingBox = BoundingBox.createRotated(x, y, z, -1, -7, 0, 5, 11, 5, orientation);
		return (isAboveGround(boundingBox) && StructurePiece.findPieceContaining(pieces, boundingBox) == null ? new TowerPiece3(pieceId, random, boundingBox,
			orientation) : null);
	}
}
