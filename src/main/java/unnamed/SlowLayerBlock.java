/*
 * A sand-material block that multiplies the horizontal motion of an entity inside it by 0.4 on
 * every call.
 */
package unnamed;

public class SlowLayerBlock extends Block {

	public AxisAlignedBox getSelectedBoundingBox(World world, BlockPos blockPos, BlockState blockState) {
		// The top stops 0.125 short of the block's top, e.g. a block at y 10 reaches 10.875.
		return new AxisAlignedBox((double) blockPos.getX(), (double) blockPos.getY(), (double) blockPos.getZ(), (double)
			(blockPos.getX() + 1), (double) blockPos.getY() + 1.0D - 0.125F, (double) (blockPos.getZ() + 1));
	}

	public void onEntityInside(World world, BlockPos pos, BlockState state, Entity inside) {
		inside.motionX *= 0.4D;
		inside.motionZ *= 0.4D;
	}

	public SlowLayerBlock() {
		super(Material2.SAND, MapColor.BROWN);
		this.setCreativeTab(ItemType.BUILDING_BLOCKS);
	}

}
