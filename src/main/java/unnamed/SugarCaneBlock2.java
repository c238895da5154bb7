/*
 * A snow-material block that drops four snowballs, and on each random tick drops itself and turns
 * to air when block light at its position is above 11.
 */
package unnamed;

import java.util.Random;

public class SugarCaneBlock2 extends Block {

	public int quantityDropped(Random rand) {
		return 4;
	}

	protected SugarCaneBlock2() {
		super(Material2.SNOW);
		this.setRandomTicks(true);
		this.setCreativeTab(ItemType.BUILDING_BLOCKS);
	}

	public void updateTick(World world, BlockPos blockPos, BlockState blockState, Random rand) {
		if (world.getLightFor(BlockInfo.BLOCK, blockPos) > 11) {
			this.dropBlockAsItem(world, blockPos, world.getBlockStateAt(blockPos), 0);
			world.setBlockToAir(blockPos);
		}

	}

	public Item getItemDroppedWithFortune(BlockState blockState2, Random rand, int m) {
		return Items.snowball;
	}

}
