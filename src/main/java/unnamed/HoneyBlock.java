/*
 * A slab whose effects apply only to entities that are not sneaking; sneaking ones get the parent
 * behaviour. Falls pass fallDistance with a 0.0F second argument to handleFallDamage, downward
 * motion is flipped upward, and nearly still entities lose horizontal speed.
 */
package unnamed;

public class HoneyBlock extends SlabBlock {

	public OffsetType getOffsetType() {
		return OffsetType.TRANSLUCENT;
	}

	public void onFallenUpon(World world, BlockPos pos, Entity entity, float fallDistance) {
		if (entity.isSneaking()) {
			super.onFallenUpon(world, pos, entity, fallDistance);
		} else {
			entity.handleFallDamage(fallDistance, 0.0F);
		}
	}

	public void resetFallDistance(World world, Entity entity) {
		if (entity.isSneaking()) {
			super.resetFallDistance(world, entity);
		} else {
			if (entity.motionY < 0.0D) {
				entity.motionY = -entity.motionY;
			}
		}
	}

	public void onFallenOn(World world, BlockPos pos, Entity entity) {
		if (Math.abs(entity.motionY) < 0.1D && !entity.isSneaking()) {
			// E.g. motionY 0.05 gives v = 0.4 + 0.01 = 0.41, so horizontal speed drops to 41%.
			double v = 0.4D + Math.abs(entity.motionY) * 0.2D;
			entity.motionX *= v;
			entity.motionZ *= v;
		}

		super.onFallenOn(world, pos, entity);
	}

	public HoneyBlock() {
		super(Material2.CLAY, false, MapColor.GRASS);
		this.setCreativeTab(ItemType.DECORATIONS);
		this.slipperiness = 0.8F;
	}

}
