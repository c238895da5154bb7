/*
 * Builds an 8x8 room shell inside a layout node. It adds an optional ceiling layer, random
 * interior blocks, and perimeter walls in alternating stone and wood bands. Wood patches sit at
 * the middle of each side, and the back one is cleared when the node opens backward.
 */
package unnamed;

import java.util.Random;

public class RoomPiece extends StructurePiece2
{
	@Override
	public boolean generate(final World world, final Random random, final BoundingBox boundingbox)
	{
		// Integer division: true only when depth is at least 25, for non-negative depths.
		if (this.layout.depth / 25 > 0)
		{
			this.placeDoorway(world, boundingbox, 0, 0, this.layout.openings[Direction2.DOWN.getIndex()]);
		}

		// With no left neighbor the layer at height 4 over the interior 1..6 is filled.
		if (this.layout.neighbors[Direction2.LEFT.getIndex()] == null)
		{
			this.fillBox(world, boundingbox, 1, 4, 1, 6, 4, 6, fillerBlock);
		}

		for (int x = 1; x <= 6; ++x)
		{
			for (int z = 1; z <= 6; ++z)
			{
				// Each of the 36 interior columns has a 2-in-3 chance of a block. It starts at
				// height 2 with a 1-in-4 chance and otherwise at 3, so it ends up two or one
				// blocks tall.
				if (random.nextInt(3) != 0)
				{
					this.fillHollowBox(world, boundingbox, x, 2 + (random.nextInt(4) == 0 ? 0 : 1), z, x, 3, z, ObjectRegistry.interiorBlock.getStateFromMeta(1), ObjectRegistry.interiorBlock.getStateFromMeta(1), false);
				}
			}
		}

		// Perimeter over 0..7 in three bands: stone at height 1, wood at 2 and stone at 3.
		this.fillHollowBox(world, boundingbox, 0, 1, 0, 0, 1, 7, stoneBlock, stoneBlock, false);
		this.fillHollowBox(world, boundingbox, 7, 1, 0, 7, 1, 7, stoneBlock, stoneBlock, false);
		this.fillHollowBox(world, boundingbox, 1, 1, 0, 6, 1, 0, stoneBlock, stoneBlock, false);
		this.fillHollowBox(world, boundingbox, 1, 1, 7, 6, 1, 7, stoneBlock, stoneBlock, false);
		this.fillHollowBox(world, boundingbox, 0, 2, 0, 0, 2, 7, woodBlock, woodBlock, false);
		this.fillHollowBox(world, boundingbox, 7, 2, 0, 7, 2, 7, woodBlock, woodBlock, false);
		this.fillHollowBox(world, boundingbox, 1, 2, 0, 6, 2, 0, woodBlock, woodBlock, false);
		this.fillHollowBox(world, boundingbox, 1, 2, 7, 6, 2, 7, woodBlock, woodBlock, false);
		this.fillHollowBox(world, boundingbox, 0, 3, 0, 0, 3, 7, stoneBlock, stoneBlock, false);
		this.fillHollowBox(world, boundingbox, 7, 3, 0, 7, 3, 7, stoneBlock, stoneBlock, false);
		this.fillHollowBox(world, boundingbox, 1, 3, 0, 6, 3, 0, stoneBlock, stoneBlock, false);
		this.fillHollowBox(world, boundingbox, 1, 3, 7, 6, 3, 7, stoneBlock, stoneBlock, false);
		// Wood patches 2 wide and 2 high at the middle of each side overwrite the lower bands, so
		// these calls must follow the band calls.
		this.fillHollowBox(world, boundingbox, 0, 1, 3, 0, 2, 4, woodBlock, woodBlock, false);
		this.fillHollowBox(world, boundingbox, 7, 1, 3, 7, 2, 4, woodBlock, woodBlock, false);
		this.fillHollowBox(world, boundingbox, 3, 1, 0, 4, 2, 0, woodBlock, woodBlock, false);
		this.fillHollowBox(world, boundingbox, 3, 1, 7, 4, 2, 7, woodBlock, woodBlock, false);

		if (this.layout.openings[Direction2.BACK.getIndex()])
		{
			// Clears the back patch, which has the same extent as the wood patch at z 0.
			this.fillOpening(world, boundingbox, 3, 1, 0, 4, 2, 0, false);
		}

		return true;
	}


	public RoomPiece()
	{
	}


	public RoomPiece(final Direction2 dir, final LayoutNode node, final Random random)
	{
		super(1, dir, node, 1, 1, 1);
	}

}
