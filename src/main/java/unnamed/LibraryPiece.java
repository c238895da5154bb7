/*
 * Builds a nether-brick room with one mob spawner inside it. createPiece sizes a rotated box and
 * returns null when the box is invalid or overlaps an existing piece. postProcess carves the shape
 * inside whatever clip box it is given. The signPlaced flag records whether the spawner has been
 * set, and writeAdditional and readAdditional save and restore it so that a reloaded piece does
 * not place it a second time.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class LibraryPiece extends FortressPiece {

	/**
	 * Becomes true only once the spawner is actually written; until then every postProcess call
	 * retries the placement.
	 */
	private boolean signPlaced;

	public static LibraryPiece createPiece(List<StructurePiece> list, Random rand, int x, int y, int z, int genDepth, Direction2 facing) {

		// The box starts two blocks to the side of (x, y, z) via the (-2, 0, 0) offset and uses
		// extents 7, 8, 9, turned to match facing.
		BoundingBox bbox = BoundingBox.createRotated(x, y, z, -2, 0, 0, 7, 8, 9, facing);
		// Null tells the caller that no piece fits here: either isValidBox rejects the box or it
		// overlaps a piece already in list.
		if (!isValidBox(bbox) || StructurePiece.findPieceContaining(list, bbox) != null) return null;
		else return new LibraryPiece(genDepth, rand, bbox, facing);
	}

	protected void writeAdditional(CompoundTag compound) {
		super.writeAdditional(compound);
		// readAdditional reads the flag back under its own key, so both keys have to name the same
		// entry for the flag to survive a reload.
		compound.putBoolean(Captions.strings[~0x7e14 & 0x96B], signPlaced);
	}

	/**
	 * Creates an empty piece; only what readAdditional and its super call restore gets filled in.
	 */
	public LibraryPiece() {

	}

	public LibraryPiece(int genDepth, Random rand, BoundingBox bbox, Direction2 facing) {
		super(genDepth);
		// orientation has to be set because getWorldX and getWorldZ use it to map the local
		// coordinates in postProcess.
		orientation = facing;
		boundingBox = bbox;
	}

	public boolean postProcess(World world, Random rand, BoundingBox bbox) {
		// The whole volume is cleared to air first so that the later fills start from an empty
		// space; every fill is clipped to bbox.
		fillHollowBox(world, bbox, 0, 2, 0, 6, 7, 7, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
		fillHollowBox(world, bbox, 1, 0, 0, 5, 1, 7, Blocks.netherBrick.getDefaultState(), Blocks.netherBrick.getDefaultState(), false);
		fillHollowBox(world, bbox, 1, 2, 1, 5, 2, 7, Blocks.netherBrick.getDefaultState(), Blocks.netherBrick.getDefaultState(), false);
		fillHollowBox(world, bbox, 1, 3, 2, 5, 3, 7, Blocks.netherBrick.getDefaultState(), Blocks.netherBrick.getDefaultState(), false);
		fillHollowBox(world, bbox, 1, 4, 3, 5, 4, 7, Blocks.netherBrick.getDefaultState(), Blocks.netherBrick.getDefaultState(), false);
		fillHollowBox(world, bbox, 1, 2, 0, 1, 4, 2, Blocks.netherBrick.getDefaultState(), Blocks.netherBrick.getDefaultState(), false);
		fillHollowBox(world, bbox, 5, 2, 0, 5, 4, 2, Blocks.netherBrick.getDefaultState(), Blocks.netherBrick.getDefaultState(), false);
		fillHollowBox(world, bbox, 1, 5, 2, 1, 5, 3, Blocks.netherBrick.getDefaultState(), Blocks.netherBrick.getDefaultState(), false);
		fillHollowBox(world, bbox, 5, 5, 2, 5, 5, 3, Blocks.netherBrick.getDefaultState(), Blocks.netherBrick.getDefaultState(), false);
		// Parapet at y 5 along both sides and the back, topped by the fence rails that follow.
		fillHollowBox(world, bbox, 0, 5, 3, 0, 5, 8, Blocks.netherBrick.getDefaultState(), Blocks.netherBrick.getDefaultState(), false);
		fillHollowBox(world, bbox, 6, 5, 3, 6, 5, 8, Blocks.netherBrick.getDefaultState(), Blocks.netherBrick.getDefaultState(), false);
		fillHollowBox(world, bbox, 1, 5, 8, 5, 5, 8, Blocks.netherBrick.getDefaultState(), Blocks.netherBrick.getDefaultState(), false);
		placeBlock(world, Blocks.netherBrickFence.getDefaultState(), 1, 6, 3, bbox);
		placeBlock(world, Blocks.netherBrickFence.getDefaultState(), 5, 6, 3, bbox);
		fillHollowBox(world, bbox, 0, 6, 3, 0, 6, 8, Blocks.netherBrickFence.getDefaultState(), Blocks.netherBrickFence.getDefaultState(), false);
		fillHollowBox(world, bbox, 6, 6, 3, 6, 6, 8, Blocks.netherBrickFence.getDefaultState(), Blocks.netherBrickFence.getDefaultState(), false);
		fillHollowBox(world, bbox, 1, 6, 8, 5, 7, 8, Blocks.netherBrickFence.getDefaultState(), Blocks.netherBrickFence.getDefaultState(), false);
		fillHollowBox(world, bbox, 2, 8, 8, 4, 8, 8, Blocks.netherBrickFence.getDefaultState(), Blocks.netherBrickFence.getDefaultState(), false);

		if (!signPlaced) {
			Vec3i pos = new Vec3i(getWorldX(3, 5), getWorldY(5), getWorldZ(3, 5));
			// The spawner is placed only when its world position lies in the current clip box;
			// otherwise the flag stays false and the call whose box contains it places it.
			if (bbox.contains(pos)) {
				signPlaced = true;
				world.setBlockState(pos, Blocks.mobSpawner.getDefaultState(), 2);
				BlockEntityBase tile = world.getTileEntity(pos);

				// instanceof also filters out a null block entity, so the name is set only on a
				// trigger block entity.
				if (tile instanceof TriggerBlockEntity) {
					((TriggerBlockEntity)tile).getTrigger().setEntityName(Captions.strings[~0x7c09 & 0x117D]);
				}
			}
		}

		// Fills each column under the 7 by 7 x/z footprint downward from y -1 with nether brick.
		for (int x = 0; x <= 6; ++x) {
			for (int z = 0; z <= 6; ++z) {
				fillDownward(world, Blocks.netherBrick.getDefaultState(), x, -1, z, bbox);
			}
		}

		// Always reports success, even when the clip box touched nothing.
		return true;
	}

	protected void readAdditional(CompoundTag compound) {
		super.readAdditional(compound);
		// Restores the flag written in writeAdditional so the spawner is not placed again after
		// loading.
		signPlaced = compound.getBoolean(Captions.strings[0x16B & 0x637B]);
	}
}
