/*
 * Picks and builds the next child piece during structure generation. It draws from a weighted
 * table that reset refills, and counts placements until an entry is used up. generateChild
 * enforces a depth cutoff and a distance limit from the start piece. pickPiece tries a one-shot
 * forced class first, then up to five weighted draws, and finally a hall piece. registerPieces
 * binds piece classes to names for saving and loading.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class PieceRegistry
{

	static int totalWeight;
	/**
	 * One-shot override; pickPiece clears it after one attempt, whether or not a piece was built.
	 */
	static Class<? extends BasePiece> forcedPiece;
	static final PlainBlockSelector pieceCache = new PlainBlockSelector();
	/**
	 * Each entry is class, weight and minimum level; the weights sum to 145.
	 */
	private static final PieceWeight2[] pieceWeights = {new PieceWeight2(WingHousePiece.class, 40, 0), new PieceWeight2(StairsPiece.class, 5, 5),
            new PieceWeight2(StructureSmallPiece.class, 20, 0), new PieceWeight2(RoomCrossPiece.class, 20, 0),
            new PieceWeight2(RoomVariantPiece.class, 10, 6), new PieceWeight2(RoofedHousePiece.class, 5, 5),
            new PieceWeight2(TowerPiece3.class, 5, 5), new PieceWeight2(StructureBigPiece.class, 5, 4),
            new PieceWeight2(StructureRoomPiece.class, 5, 4), new DeepWeight(ChapelPiece.class, 10, 2),
            new MinLevelFilter(LibraryPiece2.class, 20, 1)};
	/**
	 * Null until reset runs, and generation dereferences it, so reset must come first. Entries are
	 * removed once they stop being available.
	 */
	private static List<PieceWeight2> activeWeights;


	private static BasePiece createPiece(Class<? extends BasePiece> pieceClass, List<StructurePiece> pieces, Random rand, int xOffset, int yOffset, int zOffset, Direction2 dir, int depth)
	{
		BasePiece piece = null;

		// Dispatch by class identity; a class not listed here yields null.
		if (pieceClass == WingHousePiece.class)
		{
			piece = WingHousePiece.createPiece(pieces, rand, xOffset, yOffset, zOffset, dir, depth);
		} else if (pieceClass == StairsPiece.class)
		{
			piece = StairsPiece.createPiece(pieces, rand, xOffset, yOffset, zOffset, dir, depth);
		} else if (pieceClass == StructureSmallPiece.class)
		{
			piece = StructureSmallPiece.createPiece(pieces, rand, xOffset, yOffset, zOffset, dir, depth);
		} else if (pieceClass == RoomCrossPiece.class)
		{
			piece = RoomCrossPiece.createPiece(pieces, rand, xOffset, yOffset, zOffset, dir, depth);
		} else if (pieceClass == RoomVariantPiece.class)
		{
			piece = RoomVariantPiece.createPiece(pieces, rand, xOffset, yOffset, zOffset, dir, depth);
		} else if (pieceClass == RoofedHousePiece.class)
		{
			piece = RoofedHousePiece.createPiece(pieces, rand, xOffset, yOffset, zOffset, dir, depth);
		} else if (pieceClass == TowerPiece3.class)
		{
			piece = TowerPiece3.createPiece(pieces, rand, xOffset, yOffset, zOffset, dir, depth);
		} else if (pieceClass == StructureBigPiece.class)
		{
			piece = StructureBigPiece.createPiece(pieces, rand, xOffset, yOffset, zOffset, dir, depth);
		} else if (pieceClass == StructureRoomPiece.class)
		{
			piece = StructureRoomPiece.createPiece(pieces, rand, xOffset, yOffset, zOffset, dir, depth);
		} else if (pieceClass == ChapelPiece.class)
		{
			piece = ChapelPiece.createPiece(pieces, rand, xOffset, yOffset, zOffset, dir, depth);
		} else if (pieceClass == LibraryPiece2.class)
		{
			piece = LibraryPiece2.createPiece(pieces, rand, xOffset, yOffset, zOffset, dir, depth);
		}

		return piece;
	}


	public static void reset()
	{
		activeWeights = Lists.newArrayList();

		for (PieceWeight2 weight : pieceWeights)
		{
			weight.placedCount = 0;
			activeWeights.add(weight);
		}

		forcedPiece = null;
	}


	static StructurePiece generateChild(StartPiece2 startPiece, List<StructurePiece> pieces, Random rand, int xOff, int yOff, int zOff, Direction2 dir, int depth)
	{
		// Depth above 50 or an offset more than 112 blocks in x or z from the start box's min
		// corner stops the branch.
		if (depth > 50)
		{
			return null;
		} else if (Math.abs(xOff - startPiece.getBoundingBox().minX) <= 112 && Math.abs(zOff - startPiece.getBoundingBox().minZ) <= 112)
		{
			BasePiece candidate = pickPiece(startPiece, pieces, rand, xOff, yOff, zOff, dir, depth + 1);

			if (candidate != null)
			{
				// A new piece goes both into the shared list used for overlap checks and into the
				// start piece's children.
				pieces.add(candidate);

				startPiece.children.add(candidate);
			}

			return candidate;
		}

		return null;
	}


	/**
	 * Registers 13 classes, including the hall and start pieces that are not in the weight table,
	 * so saved pieces can be looked up by name.
	 */
	public static void registerPieces()
	{
		StructureRegistry.registerComponent(StructureRoomPiece.class, Strings.strings[~0x7d1b & 0x3beb]);
		StructureRegistry.registerComponent(StructureHallPiece.class, Strings.strings[0xae1 & 0x6f5]);
		StructureRegistry.registerComponent(StructureBigPiece.class, Strings.strings[0x12fb & 0x22e6]);
		StructureRegistry.registerComponent(StructureSmallPiece.class, Strings.strings[0x2e7 & 0xefb]);
		StructureRegistry.registerComponent(ChapelPiece.class, Strings.strings[0xaed & ~0x4c19]);
		StructureRegistry.registerComponent(LibraryPiece2.class, Strings.strings[0xae5 & 0x22e5]);
		StructureRegistry.registerComponent(StairsPiece.class, Strings.strings[~0x7819 & 0x12e7]);
		StructureRegistry.registerComponent(RoomCrossPiece.class, Strings.strings[0xaef & 0x42e7]);
		StructureRegistry.registerComponent(RoomVariantPiece.class, Strings.strings[~0x6d17 & 0x4aea]);
		StructureRegistry.registerComponent(TowerPiece3.class, Strings.strings[~0x3012 & 0x22e9]);
		StructureRegistry.registerComponent(StartPiece2.class, Strings.strings[0x12ef & ~0x1d05]);
		StructureRegistry.registerComponent(WingHousePiece.class, Strings.strings[0x42eb & 0x13ef]);
		StructureRegistry.registerComponent(RoofedHousePiece.class, Strings.strings[0x26ec & 0x2ed]);
	}


	private static boolean hasAvailablePieces()
	{
		boolean hasLimit = false;
		totalWeight = 0;

		for (PieceWeight2 weight : activeWeights)
		{
			// True only if some entry has a positive cap not yet reached; entries with a cap of 0
			// or less still add their weight to the total.
			if (weight.maxCount > 0 && weight.placedCount < weight.maxCount)
			{
				hasLimit = true;
			}

			totalWeight += weight.weight;
		}

		return hasLimit;
	}


	private static BasePiece pickPiece(StartPiece2 startPiece, List<StructurePiece> pieces, Random rand, int xOff, int yOff, int zOff, Direction2 dir, int depth)
	{
		if (!hasAvailablePieces())
		{
			return null;
		} else
		{
			if (forcedPiece != null)
			{
				BasePiece candidate = createPiece(forcedPiece, pieces, rand, xOff, yOff, zOff, dir, depth);
				forcedPiece = null;

				if (candidate != null)
				{
					return candidate;
				}
			}

			int tries;

			for (tries = 0; tries < 5; ++tries)
			{
				// Walks the entries, subtracting weights until the value goes negative. With a
				// total of 145 and a choice of 50: 50-40=10, 10-5=5, 5-20=-15, so
				// StructureSmallPiece is chosen.
				int choice = rand.nextInt(totalWeight);

				for (PieceWeight2 weight : activeWeights)
				{
					choice -= weight.weight;

					if (choice < 0)
					{
						// A disallowed level, or the same entry as the last placed one, ends this
						// draw and starts the next try.
						if (!weight.isAllowedAt(depth) || weight == startPiece.extraPiece)
						{
							break;
						}

						BasePiece candidate = createPiece(weight.pieceClass, pieces, rand, xOff, yOff, zOff, dir, depth);

						// If construction fails, choice stays negative, so the following entries
						// are tried in order within the same draw.
						if (candidate != null)
						{
							++weight.placedCount;
							startPiece.extraPiece = weight;

							if (!weight.isStillAvailable())
							{
								// Removing during iteration is fine here because the method
								// returns immediately after.
								activeWeights.remove(weight);
							}

							return candidate;
						}
					}
				}
			}

			// Fallback after five failed draws; the hall is used only if it fits and its box
			// bottom is above 1.
			BoundingBox box = StructureHallPiece.findPlacement(pieces, rand, xOff, yOff, zOff, dir);

			if (box != null && box.minY > 1)
			{
				return new StructureHallPiece(depth, rand, box, dir);
			} else
			{
				return null;
			}
		}
	}
}
