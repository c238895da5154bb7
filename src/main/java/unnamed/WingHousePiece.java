/*
 * Builds a short passage, 5 wide, 5 high and 7 deep, with a framed entrance in the front wall and
 * a plain opening in the back. Each side wall may also get an opening, and a side that has one
 * also grows a child piece. Both side flags are drawn in the constructor and saved with the piece.
 * addComponentParts and addChildren read the same flags, so after a reload the carved gaps and the
 * branches still match.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class WingHousePiece extends BasePiece {
	private boolean hasRightWing;
	private boolean hasLeftWing;

	public WingHousePiece(int id, Random random, BoundingBox boundingBox, Direction2 orientation) {
		super(id);
		this.orientation = orientation;
		this.layout = pickVariant(random);
		this.boundingBox = boundingBox;
		// Each side is open with chance 1/2, drawn independently, so all four combinations are
		// equally likely.
		this.hasLeftWing = (random.nextInt(2) == 0);
		this.hasRightWing = (random.nextInt(2) == 0);
	}

	public WingHousePiece() {
	}

	public static WingHousePiece createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z,
		Direction2 orientation, int pieceId) {
		BoundingBox boundingBox = BoundingBox.createRotated(x, y, z, -1, -1, 0, 5, 5, 7, orientation);
		return (isAboveGround(boundingBox) && StructurePiece.findPieceContaining(pieces, boundingBox) == null ? new WingHousePiece(pieceId, random, boundingBox,
			orientation) : null);
	}

	@Override
	public boolean addComponentParts(World world, Random random, BoundingBox boundingBox) {
		if (this.hasSolidNeighbor(world, boundingBox))
			return false;
		fillWithSelector(world, boundingBox, 0, 0, 0, 4, 4, 6, true, random, PieceRegistry.pieceCache);
		placeVariant(world, random, boundingBox, this.layout, 1, 1, 0);
		placeVariant(world, random, boundingBox, PieceState.PLAIN, 1, 1, 6);
		// Each of the four torches, two near each end wall at y 2, is placed with chance 0.1.
		placeBlockWithChance(world, boundingBox, random, 0.1F, 1, 2, 1, Blocks.torch.getDefaultState());
		placeBlockWithChance(world, boundingBox, random, 0.1F, 3, 2, 1, Blocks.torch.getDefaultState());
		placeBlockWithChance(world, boundingBox, random, 0.1F, 1, 2, 5, Blocks.torch.getDefaultState());
		placeBlockWithChance(world, boundingBox, random, 0.1F, 3, 2, 5, Blocks.torch.getDefaultState());
		// Side gaps are 3 wide at z 2..4, y 1..3, in the x 0 and x 4 walls; spawnLeft and
		// spawnRight use offsets (1, 2) to line up with them.
		if (this.hasLeftWing)
			fillHollowBox(world, boundingBox, 0, 1, 2, 0, 3, 4, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
		if (this.hasRightWing)
			fillHollowBox(world, boundingBox, 4, 1, 2, 4, 3, 4, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
		return true;
	}

	@Override
	protected void writeAdditionalData(CompoundTag nbt) {
		super.writeAdditionalData(nbt);
		// Each flag is stored under its own key, taken from two separate string tables.
		nbt.putBoolean(Exceptions.strings[0x47a9 & 0x3bff], this.hasLeftWing);
		nbt.putBoolean(ColorStrings.strings[0xee5 & ~0x6d2a], this.hasRightWing);
	}

	@Override
	public void addChildren(StructurePiece piece, List<StructurePiece> list, Random random) {
		spawnFront((StartPiece2) piece, list, random, 1, 1);
		if (this.hasLeftWing)
			spawnLeft((StartPiece2) piece, list, random, 1, 2);
		if (this.hasRightWing)
			spawnRight((StartPiece2) piece, list, random, 1, 2);
	}

	@Override
	protected void readAdditionalData(CompoundTag nbt) {
		super.readAdditionalData(nbt);
		this.hasLeftWing = nbt.getBoolean(Exceptions.strings[0xba9 & ~0x7c56]);
		this.hasRightWing = nbt.getBoolean(ColorStrings.strings[0xfc7 & ~0x2d12]);
	}
}
