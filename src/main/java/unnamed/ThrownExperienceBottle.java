/*
 * On any hit, attacks a struck entity with indirect magic damage of 3 for a Blaze or 0 otherwise.
 * It spawns eight particles on every side and calls updateStates only on the server.
 */
package unnamed;

public class ThrownExperienceBottle extends AbstractArrow {
	public ThrownExperienceBottle(World world) {
		super(world);
	}

	public ThrownExperienceBottle(World world, LivingEntity shooter) {
		super(world, shooter);
	}

	public ThrownExperienceBottle(World world, double x, double y, double z) {
		super(world, x, y, z);
	}

	@Override
	protected void onHit(HitResult result) {
		if (result.entity != null) {
			int experience = 0;
			if (result.entity instanceof Blaze) {
				experience = 3;
			}
			result.entity.attackEntityFrom(DamageSource.createIndirectMagic(this, getShooter()), experience);
		}
		for (int j = 0; j < 8; ++j) {
			world.spawnParticle(ParticleType.SNOWBALL, posX, posY, posZ, 0.0, 0.0, 0.0, new int[0]);
		}
		if (!world.isRemote) {
			updateStates();
		}
	}
}
