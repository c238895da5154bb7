/*
 * Builds one of two fixed block layouts chosen by a variant bit. Variant 0 has stepped layers, a
 * walled floor, decor rows and four corner posts. Variant 1 has a slab on pillars with decor
 * bands. Every block goes through the given box, and generate returns true either way.
 */
package unnamed;

import java.util.Random;

public class TowerPiece extends StructurePiece2
{

	/**
	 * Only 0 or 1 after construction. The no-argument constructor leaves it at the default 0.
	 */
	private int variant;


	public TowerPiece(final Direction2 dir, final BoundingBox bbox, final int variant)
	{
		super(dir, bbox);
		// Keeps only the low bit: 5 gives 1, 4 gives 0, -3 gives 1.
		this.variant = variant & 1;
	}


	@Override
	public boolean generate(final World world, final Random rand, final BoundingBox box)
	{
		if (this.variant == 0)
		{
			// Each step is one lower and one wider on both x sides and extends one further in z.
			// i=0 covers x 10..12, y 3, z 20; i=3 covers x 7..15, y 0, z 17..20.
			for (int i = 0; i < 4; ++i)
			{
				this.fillHollowBox(world, box, 10 - i, 3 - i, 20 - i, 12 + i, 3 - i, 20, stoneBlock, stoneBlock, false);
			}

			this.fillHollowBox(world, box, 7, 0, 6, 15, 0, 16, stoneBlock, stoneBlock, false); // Floor
			this.fillHollowBox(world, box, 6, 0, 6, 6, 3, 20, stoneBlock, stoneBlock, false); // Left wall
			this.fillHollowBox(world, box, 16, 0, 6, 16, 3, 20, stoneBlock, stoneBlock, false); // Right wall
			this.fillHollowBox(world, box, 7, 1, 7, 7, 1, 20, stoneBlock, stoneBlock, false); // Left wall
			this.fillHollowBox(world, box, 15, 1, 7, 15, 1, 20, stoneBlock, stoneBlock, false); // Right wall
			this.fillHollowBox(world, box, 7, 1, 6, 9, 3, 6, stoneBlock, stoneBlock, false); // Front wall
			this.fillHollowBox(world, box, 13, 1, 6, 15, 3, 6, stoneBlock, stoneBlock, false); // Front wall
			this.fillHollowBox(world, box, 8, 1, 7, 9, 1, 7, stoneBlock, stoneBlock, false);
			this.fillHollowBox(world, box, 13, 1, 7, 14, 1, 7, stoneBlock, stoneBlock, false);
			this.fillHollowBox(world, box, 9, 0, 5, 13, 0, 5, stoneBlock, stoneBlock, false);
			this.fillHollowBox(world, box, 10, 0, 7, 12, 0, 7, woodBlock, woodBlock, false);
			this.fillHollowBox(world, box, 8, 0, 10, 8, 0, 12, woodBlock, woodBlock, false);
			this.fillHollowBox(world, box, 14, 0, 10, 14, 0, 12, woodBlock, woodBlock, false);

			// Runs for z 18, 15, 12 and 9, placing decor on both side walls at height 3.
			for (int i = 18; i >= 7; i -= 3)
			{
				this.placeBlock(world, decorBlock, 6, 3, i, box);
				this.placeBlock(world, decorBlock, 16, 3, i, box);
			}

			this.placeBlock(world, decorBlock, 10, 0, 10, box);
			this.placeBlock(world, decorBlock, 12, 0, 10, box);
			this.placeBlock(world, decorBlock, 10, 0, 12, box);
			this.placeBlock(world, decorBlock, 12, 0, 12, box);
			this.placeBlock(world, decorBlock, 8, 3, 6, box);
			this.placeBlock(world, decorBlock, 14, 3, 6, box);
			// Four corner posts at x/z 4 and 18, each stone, decor, stone from height 0 to 2.
			this.placeBlock(world, stoneBlock, 4, 2, 4, box);
			this.placeBlock(world, decorBlock, 4, 1, 4, box);
			this.placeBlock(world, stoneBlock, 4, 0, 4, box);
			this.placeBlock(world, stoneBlock, 18, 2, 4, box);
			this.placeBlock(world, decorBlock, 18, 1, 4, box);
			this.placeBlock(world, stoneBlock, 18, 0, 4, box);
			this.placeBlock(world, stoneBlock, 4, 2, 18, box);
			this.placeBlock(world, decorBlock, 4, 1, 18, box);
			this.placeBlock(world, stoneBlock, 4, 0, 18, box);
			this.placeBlock(world, stoneBlock, 18, 2, 18, box);
			this.placeBlock(world, decorBlock, 18, 1, 18, box);
			this.placeBlock(world, stoneBlock, 18, 0, 18, box);
			this.placeBlock(world, stoneBlock, 9, 7, 20, box);
			this.placeBlock(world, stoneBlock, 13, 7, 20, box);
			this.fillHollowBox(world, box, 6, 0, 21, 7, 4, 21, stoneBlock, stoneBlock, false);
			this.fillHollowBox(world, box, 15, 0, 21, 16, 4, 21, stoneBlock, stoneBlock, false);
			this.placeBlockAt(world, box, 11, 2, 16);
		} else if (this.variant == 1)
		{
			this.fillHollowBox(world, box, 9, 3, 18, 13, 3, 20, stoneBlock, stoneBlock, false);
			this.fillHollowBox(world, box, 9, 0, 18, 9, 2, 18, stoneBlock, stoneBlock, false);
			this.fillHollowBox(world, box, 13, 0, 18, 13, 2, 18, stoneBlock, stoneBlock, false);

			// The variable named zPos fills the second coordinate and yPos the third. This puts a
			// stone, decor, stone stack at heights 4..6 and depth 20, first at x 9 and then at x
			// 13.
			for (int xPos = 9, yPos = 20, zPos = 5, j = 0; j < 2; ++j)
			{
				this.placeBlock(world, stoneBlock, xPos, zPos + 1, yPos, box);
				this.placeBlock(world, decorBlock, xPos, zPos, yPos, box);
				this.placeBlock(world, stoneBlock, xPos, zPos - 1, yPos, box);
				xPos = 13;
			}

			this.fillHollowBox(world, box, 7, 3, 7, 15, 3, 14, stoneBlock, stoneBlock, false);
			int xPos = 10;

			// Pillars at x 10 and 12, z 10 and 12, rising 0..6. The decor blocks at heights 0 and
			// 4 are placed after the fill, so they overwrite stone.
			for (int j = 0; j < 2; ++j)
			{
				this.fillHollowBox(world, box, xPos, 0, 10, xPos, 6, 10, stoneBlock, stoneBlock, false);
				this.fillHollowBox(world, box, xPos, 0, 12, xPos, 6, 12, stoneBlock, stoneBlock, false);
				this.placeBlock(world, decorBlock, xPos, 0, 10, box);
				this.placeBlock(world, decorBlock, xPos, 0, 12, box);
				this.placeBlock(world, decorBlock, xPos, 4, 10, box);
				this.placeBlock(world, decorBlock, xPos, 4, 12, box);
				xPos = 12;
			}

			xPos = 8;

			// Short posts 0..2 at x 8 and 14, at z 7 and 14.
			for (int j = 0; j < 2; ++j)
			{
				this.fillHollowBox(world, box, xPos, 0, 7, xPos, 2, 7, stoneBlock, stoneBlock, false);
				this.fillHollowBox(world, box, xPos, 0, 14, xPos, 2, 14, stoneBlock, stoneBlock, false);
				xPos = 14;
			}

			// Wood strips at height 3 overwrite the stone slab edges placed earlier, so they must
			// come after it.
			this.fillHollowBox(world, box, 8, 3, 8, 8, 3, 13, woodBlock, woodBlock, false);
			this.fillHollowBox(world, box, 14, 3, 8, 14, 3, 13, woodBlock, woodBlock, false);
			this.placeBlockAt(world, box, 11, 5, 13);
		}

		return true;
	}


	public TowerPiece()
	{
	}
}
