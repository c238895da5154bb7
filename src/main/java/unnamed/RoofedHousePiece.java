/*
 * Builds a tall stair hall: an 11-high box with a framed entrance at local y 7 in the front wall
 * and a plain opening at floor level in the back wall. A three-wide flight of stone stairs drops
 * from the entrance to that opening. createPiece sizes and checks the box, addComponentParts
 * carves it, and addChildren continues the structure out through the back opening.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class RoofedHousePiece extends BasePiece {
	public RoofedHousePiece(int id, Random random, BoundingBox boundingBox, Direction2 orientation) {
		super(id);
		this.orientation = orientation;
		this.layout = pickVariant(random);
		this.boundingBox = boundingBox;
	}

	public static RoofedHousePiece createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z,
		Direction2 orientation,
		int pieceId) {
		BoundingBox boundingBox = BoundingBox.createRotated(x, y, z, -1, -7, 0, 5, 11, 8, orientation);
		// Null when the box's bottom is not above y 10 or when it overlaps a piece already in
		// pieces.
		return (isAboveGround(boundingBox) && StructurePiece.findPieceContaining(pieces, boundingBox) == null ? new RoofedHousePiece(pieceId, random, boundingBox,
			orientation) : null);
	}

	@Override
	public boolean addComponentParts(World world, Random random, BoundingBox boundingBox) {
		if (this.hasSolidNeighbor(world, boundingBox))
			return false;
		fillWithSelector(world, boundingBox, 0, 0, 0, 4, 10, 7, true, random, PieceRegistry.pieceCache);
		placeVariant(world, random, boundingBox, this.layout, 1, 7, 0);
		placeVariant(world, random, boundingBox, PieceState.PLAIN, 1, 1, 7);
		int meta = getRotatedMeta(Blocks.stoneStairs, 2);
		// Six steps drop one block per block of depth: i=0 puts the stairs at y 6, z 1, just
		// inside the upper entrance, and i=5 puts them at y 1, z 6, in front of the opening at z
		// 7. For i below 5 a brick row fills under each step; the last step rests on the floor
		// row.
		for (int i = 0; i < 6; i++) {
			placeBlock(world, Blocks.stoneStairs.getStateFromMeta(meta), 1, 6 - i, 1 + i, boundingBox);
			placeBlock(world, Blocks.stoneStairs.getStateFromMeta(meta), 2, 6 - i, 1 + i, boundingBox);
			placeBlock(world, Blocks.stoneStairs.getStateFromMeta(meta), 3, 6 - i, 1 + i, boundingBox);
			if (i < 5) {
				placeBlock(world, Blocks.stoneBrick.getDefaultState(), 1, 5 - i, 1 + i, boundingBox);
				placeBlock(world, Blocks.stoneBrick.getDefaultState(), 2, 5 - i, 1 + i, boundingBox);
				placeBlock(world, Blocks.stoneBrick.getDefaultState(), 3, 5 - i, 1 + i, boundingBox);
			}
		}
		return true;
	}

	@Override
	public void addChildren(StructurePiece piece, List<StructurePiece> list, Random random) {
		// Offsets 1 and 1 match the lower opening at local x 1, y 1 in the back wall.
		spawnFront((StartPiece2) piece, list, random, 1, 1);
	}

	public RoofedHousePiece() {
	}
}
