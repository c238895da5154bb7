/*
 * Builds a straight nether-brick bridge segment 5 blocks wide and 19 long (local x 0 to 4, z 0 to
 * 18). createPiece fits a rotated box and returns null for invalid or overlapping boxes.
 * addChildren hands the start to generateRoom, and postProcess fills the deck, rails, end supports
 * and fence posts clipped to the given box. The class keeps no state of its own, so nothing extra
 * is saved.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class TowerPiece2 extends FortressPiece {

	public void addChildren(StructurePiece piece, List<StructurePiece> pieces, Random rand) {
		// The cast throws if the piece passed in is not a StrongholdStart.
		generateRoom((StrongholdStart)piece, pieces, rand, 1, 3, false);
	}

	public TowerPiece2() {

	}


	public TowerPiece2(int genDepth, Random rand, BoundingBox bbox, Direction2 facing) {
		super(genDepth);
		orientation = facing;
		boundingBox = bbox;
	}

	public static TowerPiece2 createPiece(List<StructurePiece> list, Random rand, int x, int y, int z, Direction2 facing, int genDepth) {

		// The -3 offset puts local y 0 three blocks below the given y, leaving room for the
		// supports under the deck.
		BoundingBox bbox = BoundingBox.createRotated(x, y, z, -1, -3, 0, 5, 10, 19, facing);
		if (!isValidBox(bbox) || StructurePiece.findPieceContaining(list, bbox) != null) return null;
		else return new TowerPiece2(genDepth, rand, bbox, facing);
	}

	public boolean postProcess(World world, Random rand, BoundingBox bbox) {
		// The deck is solid over y 3 to 4 for the full length.
		fillHollowBox(world, bbox, 0, 3, 0, 4, 4, 18, Blocks.netherBrick.getDefaultState(), Blocks.netherBrick.getDefaultState(), false);
		// Clears air above the deck between the side rails.
		fillHollowBox(world, bbox, 1, 5, 0, 3, 7, 18, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
		fillHollowBox(world, bbox, 0, 5, 0, 0, 5, 18, Blocks.netherBrick.getDefaultState(), Blocks.netherBrick.getDefaultState(), false);
		fillHollowBox(world, bbox, 4, 5, 0, 4, 5, 18, Blocks.netherBrick.getDefaultState(), Blocks.netherBrick.getDefaultState(), false);
		// Thickens the underside at both ends, z 0 to 5 and 13 to 18.
		fillHollowBox(world, bbox, 0, 2, 0, 4, 2, 5, Blocks.netherBrick.getDefaultState(), Blocks.netherBrick.getDefaultState(), false);
		fillHollowBox(world, bbox, 0, 2, 13, 4, 2, 18, Blocks.netherBrick.getDefaultState(), Blocks.netherBrick.getDefaultState(), false);
		// Solid supports at y 0 to 1 under the first four and last four rows.
		fillHollowBox(world, bbox, 0, 0, 0, 4, 1, 3, Blocks.netherBrick.getDefaultState(), Blocks.netherBrick.getDefaultState(), false);
		fillHollowBox(world, bbox, 0, 0, 15, 4, 1, 18, Blocks.netherBrick.getDefaultState(), Blocks.netherBrick.getDefaultState(), false);

		// z and 18 - z cover rows 0 to 2 and 16 to 18, so pillars extend down beneath both ends
		// only.
		for (int x = 0; x <= 4; ++x) {
			for (int z = 0; z <= 2; ++z) {
				fillDownward(world, Blocks.netherBrick.getDefaultState(), x, -1, z, bbox);
				fillDownward(world, Blocks.netherBrick.getDefaultState(), x, -1, 18 - z, bbox);
			}
		}

		// Fence posts on both sides at z 1 and 17 run from y 1, while those at z 4 and 14 start at
		// y 3.
		fillHollowBox(world, bbox, 0, 1, 1, 0, 4, 1, Blocks.netherBrickFence.getDefaultState(), Blocks.netherBrickFence.getDefaultState(), false);
		fillHollowBox(world, bbox, 0, 3, 4, 0, 4, 4, Blocks.netherBrickFence.getDefaultState(), Blocks.netherBrickFence.getDefaultState(), false);
		fillHollowBox(world, bbox, 0, 3, 14, 0, 4, 14, Blocks.netherBrickFence.getDefaultState(), Blocks.netherBrickFence.getDefaultState(), false);
		fillHollowBox(world, bbox, 0, 1, 17, 0, 4, 17, Blocks.netherBrickFence.getDefaultState(), Blocks.netherBrickFence.getDefaultState(), false);
		fillHollowBox(world, bbox, 4, 1, 1, 4, 4, 1, Blocks.netherBrickFence.getDefaultState(), Blocks.netherBrickFence.getDefaultState(), false);
		fillHollowBox(world, bbox, 4, 3, 4, 4, 4, 4, Blocks.netherBrickFence.getDefaultState(), Blocks.netherBrickFence.getDefaultState(), false);
		fillHollowBox(world, bbox, 4, 3, 14, 4, 4, 14, Blocks.netherBrickFence.getDefaultState(), Blocks.netherBrickFence.getDefaultState(), false);
		fillHollowBox(world, bbox, 4, 1, 17, 4, 4, 17, Blocks.netherBrickFence.getDefaultState(), Blocks.netherBrickFence.getDefaultState(), false);

		// Always reports success.
		return true;
	}
}
