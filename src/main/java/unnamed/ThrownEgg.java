/*
 * A projectile with a 0.3125 box that acts only on the server. On an entity hit it deals 5 damage
 * and, if the hit lands and the target is not already burning, sets it alight for 5. On a block
 * hit it places fire, which a game rule can veto when the shooter is an AbstractMonster. It
 * ignores attacks and cannot be collided with.
 */
package unnamed;

public class ThrownEgg extends EntityProjectile {
	public ThrownEgg(World world) {
		super(world);
		setSize(0.3125f, 0.3125f);
	}

	public ThrownEgg(World world, LivingEntity shooter, double directionX, double directionY, double directionZ) {
		super(world, shooter, directionX, directionY, directionZ);
		setSize(0.3125f, 0.3125f);
	}

	public ThrownEgg(World world, double x, double y, double z, double directionX, double directionY, double directionZ) {
		super(world, x, y, z, directionX, directionY, directionZ);
		setSize(0.3125f, 0.3125f);
	}

	@Override
	protected void onImpact(HitResult result) {
		if (!world.isRemote) {
			if (result.entity != null) {
				if (result.entity.attackEntityFrom(DamageSource.createIndirectProjectile(this, shooter), 5.0f)) {
					applyEnchantments(shooter, result.entity);
					if (!result.entity.isOnFire()) {
						result.entity.setOnFire(5);
					}
				}
			} else {
				boolean shouldBreed = true;
				if (shooter != null && shooter instanceof AbstractMonster) {
					shouldBreed = world.getGameRules().getBoolean(Strings2.values[~0x6c01 & 0x27ea]);
				}
				if (shouldBreed) {
					// The fire goes into the neighbour on the hit side, only when that cell is
					// air.
					Vec3i blockPos = result.getBlockPos().offsetOne(result.hitSide);
					if (world.isAirBlock(blockPos)) {
						world.setBlockState(blockPos, ObjectRegistry.fire.getDefaultState());
					}
				}
			}
			updateStates();
		}
	}
	
	@Override
	public boolean attackEntityFrom(DamageSource source, float amount) {
		return false;
	}
	
	@Override
	public boolean canBeCollidedWith() {
		return false;
	}
}
