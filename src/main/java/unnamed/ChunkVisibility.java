/*
 * Works out which faces of a 16×16×16 cell grid are joined through cells left unmarked, for the
 * visibility graph a section rebuild stores. markVisited records opaque cells in a shared BitSet,
 * using 12-bit packed indices, and must be called before getVisibility. getVisibility flood fills
 * from each unmarked edge cell, and FaceConnectivity joins pairwise the boundary faces each fill
 * touched.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.BitSet;
import java.util.EnumSet;
import java.util.Set;

public class ChunkVisibility {
	/**
	 * The steps are 1, 16 and 256; DOWN and UP move by 256 over bits 8-11, and NORTH and SOUTH
	 * move by 16 over bits 4-7.
	 */
	private static final int STEP_X = (int)Math.pow(16.0D, 0.0D);
	private static final int STEP_Y = (int)Math.pow(16.0D, 1.0D);
	private static final int STEP_Z = (int)Math.pow(16.0D, 2.0D);
	/**
	 * 1352 is 4096 minus the 14×14×14 interior, the number of cells with some coordinate of 0 or
	 * 15.
	 */
	private static final int[] edgeIndices = new int[1352];
	private final BitSet visited = new BitSet(4096);
	private int unvisitedCount = 4096;

	public FaceConnectivity getVisibility() {
		FaceConnectivity connectivity = new FaceConnectivity();
		// Fewer than 256 marked cells joins every face without filling, e.g. 255 marked; a fully
		// marked grid joins none.
		if(4096 - this.unvisitedCount < 256) {
			connectivity.setAll(true);
		}
		else if(this.unvisitedCount == 0) {
			connectivity.setAll(false);
		}
		else {
			// Fills mark cells in the shared BitSet, so an edge cell reached by an earlier fill is
			// skipped and each open region is filled once.
			for(int edgeIndex : edgeIndices) {
				if(!this.visited.get(edgeIndex)) {
					connectivity.connectAll(this.floodFill(edgeIndex));
				}
			}
		}

		return connectivity;
	}

	private int neighborIndex(int index, Direction2 facing) {
		switch(facing) {
			case DOWN:
				// Returns -1 at the grid boundary so a step does not wrap into the next row, e.g.
				// x 15 going EAST.
				if((index >> 8 & 15) == 0) {
					return -1;
				}

				return index - STEP_Z;
			case UP:
				if((index >> 8 & 15) == 15) {
					return -1;
				}

				return index + STEP_Z;
			case NORTH:
				if((index >> 4 & 15) == 0) {
					return -1;
				}

				return index - STEP_Y;
			case SOUTH:
				if((index >> 4 & 15) == 15) {
					return -1;
				}

				return index + STEP_Y;
			case WEST:
				if((index & 15) == 0) {
					return -1;
				}

				return index - STEP_X;
			case EAST:
				if((index & 15) == 15) {
					return -1;
				}

				return index + STEP_X;
			default:
				return -1;
		}
	}

	public Set getFacesFrom(Vec3i from) {
		return this.floodFill(localIndex(from));
	}

	private static int localIndex(Vec3i from) {
		// Masking with 15 wraps any coordinate into 0..15, negatives too: -1 gives 15.
		return packIndex(from.getX() & 15, from.getY() & 15, from.getZ() & 15);
	}

	private Set floodFill(int startIndex) {
		EnumSet faces = EnumSet.noneOf(Direction2.class);
		ArrayDeque toVisit = new ArrayDeque(384);
		toVisit.add(IntegerCache2.valueOf(startIndex));
		this.visited.set(startIndex, true);

		while(!toVisit.isEmpty()) {
			int current = (Integer)toVisit.poll();
			this.addBoundaryFaces(current, faces);

			for(Direction2 facing : Direction2.DIRECTIONS) {
				int neighborIndex = this.neighborIndex(current, facing);
				if(neighborIndex >= 0 && !this.visited.get(neighborIndex)) {
					this.visited.set(neighborIndex, true);
					toVisit.add(IntegerCache2.valueOf(neighborIndex));
				}
			}
		}

		return faces;
	}

	// x in bits 0-3, z in bits 4-7, y in bits 8-11
	private static int packIndex(int localX, int localY, int localZ) {
		return localX | localY << 8 | localZ << 4;
	}

	public void markVisited(Vec3i pos) {
		this.visited.set(localIndex(pos), true);
		--this.unvisitedCount;
	}

	private void addBoundaryFaces(int index, Set faces) {
		int x = index & 15;
		if(x == 0) {
			faces.add(Direction2.WEST);
		}
		else if(x == 15) {
			faces.add(Direction2.EAST);
		}

		int y = index >> 8 & 15;
		if(y == 0) {
			faces.add(Direction2.DOWN);
		}
		else if(y == 15) {
			faces.add(Direction2.UP);
		}

		int z = index >> 4 & 15;
		if(z == 0) {
			faces.add(Direction2.NORTH);
		}
		else if(z == 15) {
			faces.add(Direction2.SOUTH);
		}

	}

	public ChunkVisibility() {
		this.unvisitedCount = 4096;
	}

	static {
		int index = 0;

		for(int x = 0; x < 16; ++x) {
			for(int y = 0; y < 16; ++y) {
				for(int z = 0; z < 16; ++z) {
					if(x == 0 || x == 16 - 1 || y == 0 || y == 16 - 1 || z == 0 || z == 16 - 1) {
						edgeIndices[index++] = packIndex(x, y, z);
					}
				}
			}
		}

	}
}
