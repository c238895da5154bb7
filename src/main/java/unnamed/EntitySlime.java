/*
 * Hostile mob scaled to six times its base size, with 100 health, 0.5 speed, 50 attack damage and
 * a high eye height. It scores path positions by light brightness.
 */
package unnamed;

public class EntitySlime extends AbstractHostileMob {
	public EntitySlime(World world) {
		super(world);
		// Multiplies the width and height already set by the parent constructor.
		setSize(this.width * 6.0F, this.height * 6.0F);
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		getAttributeInstance(AttributeSerializer.maxHealth).setBaseValue(100.0D);
		getAttributeInstance(AttributeSerializer.movementSpeed).setBaseValue(0.5D);
		getAttributeInstance(AttributeSerializer.attackDamage).setBaseValue(50.0D);
	}

	@Override
	public float getEyeHeight() {
		return 10.440001F;
	}

	@Override
	public float getBlockPathWeight(BlockPos pos) {
		// Subtracting 0.5 makes darker spots score below zero, so brighter positions are
		// preferred.
		return this.world.getLightBrightness(pos) - 0.5F;
	}
}
