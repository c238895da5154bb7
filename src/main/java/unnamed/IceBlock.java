/*
 * Ice-material block with slipperiness 0.98 that drops no items, since quantityDropped returns 0.
 */
package unnamed;

import java.util.Random;

public class IceBlock extends Block {

	@Override
	public int quantityDropped(Random random) {
		return 0;
	}

	public IceBlock() {
		super(Material2.ICE);
		this.slipperiness = 0.98F;
		this.setCreativeTab(ItemType.BUILDING_BLOCKS);
	}

}
