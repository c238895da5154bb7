/*
 * Drops 2 or 3 glowstone dust, and more with fortune up to a cap, and always shows the quartz map
 * colour.
 */
package unnamed;

import java.util.Random;

public class ResourceBlock extends Block {
	
	public ResourceBlock(Material2 material) {
		super(material);
		this.setCreativeTab(ItemType.BUILDING_BLOCKS);
	}

	@Override
	public Item getItemDroppedWithFortune(BlockState state, Random random, int fortune) {
		return Items.glowstoneDust;
	}

	@Override
	public int quantityDropped(Random random) {
		return 2 + random.nextInt(2);
	}

	@Override
	public int getQuantityDroppedWithBonus(int fortune, Random random) {
		// Fortune adds nextInt(fortune + 1), and the sum is clamped to 1..5; e.g. 3 plus a roll of
		// 3 gives 6, clamped to 5.
		return MathHelper.clamp(this.quantityDropped(random) + random.nextInt(fortune + 1), 1, 5);
	}

	@Override
	public MapColor getMapColor(BlockState state) {
		return MapColor.QUARTZ;
	}

	@Override
	protected boolean isVisibleFullCube() {
		return true;
	}
	
}
