/*
 * Non-solid decoration block that drops string and calls updateAirOrShield on each entity inside
 * it. It reports itself as neither full nor opaque but renders as a visible full cube, with an XZ
 * offset.
 */
package unnamed;

import java.util.Random;

public class WebBlock extends Block {
	@Override
	public boolean isFullOpaque() {
		return false;
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public AxisAlignedBox getSelectedBoundingBox(World world, BlockPos pos, BlockState noSelection) {
		return null;
	}

	@Override
	protected boolean isVisibleFullCube() {
		return true;
	}

	@Override
	public void onEntityInside(World world,BlockPos pos,BlockState state,Entity entity) {
		entity.updateAirOrShield();
	}

	public WebBlock() {
		super(Material2.NON_SOLID_WOOL);
		this.setCreativeTab(ItemType.DECORATIONS);
	}

   @Override
   public OffsetType getOffsetType() {
      return OffsetType.XZ;
   }

   @Override
   public Item getItemDroppedWithFortune(BlockState state, Random rand, int fortune) {
      return Items.string;
   }
}
