/*
 * Picks the block for one position of a filled shell: border positions get a weighted mix of
 * stone-brick states, and every other position becomes air.
 */
package unnamed;

import java.util.Random;

class PlainBlockSelector extends BlockSelector {
	@Override
	public void selectBlock(Random random, int x, int y, int z, boolean spawnBorders) {
		if (spawnBorders) {
			// One float sets the odds: below 0.2 gives the third variant (20%), 0.2 to 0.5 the
			// second (30%), 0.5 to 0.55 the monster egg (5%), and the remaining 45% plain brick.
			float randomValue = random.nextFloat();
			if (randomValue < 0.2F) {
				this.block = Blocks.stoneBrick.getStateFromMeta(VariantBlock4.thirdVariantMeta);
			} else if (randomValue < 0.5F) {
				this.block = Blocks.stoneBrick.getStateFromMeta(VariantBlock4.secondVariantMeta);
			} else if (randomValue < 0.55F) {
				this.block = Blocks.monsterEgg.getStateFromMeta(CrystalVariant.STONE_BRICK.getMeta());
			} else {
				this.block = Blocks.stoneBrick.getDefaultState();
			}
		} else {
			this.block = Blocks.air.getDefaultState();
		}
	}
}
