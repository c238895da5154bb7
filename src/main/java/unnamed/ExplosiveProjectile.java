/*
 * A projectile that deals a flat 6 damage to any entity it strikes, then explodes at its own
 * position with strength explosionPower. Every constructor starts that strength at 1, and it is
 * saved to and restored from NBT. Impact handling runs only on the server.
 */
package unnamed;

public class ExplosiveProjectile extends EntityProjectile {
	public int explosionPower;

	public ExplosiveProjectile(World world) {
		super(world);
		explosionPower = 1;
	}

	public ExplosiveProjectile(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
		super(world, x, y, z, motionX, motionY, motionZ);
		explosionPower = 1;
	}

	public ExplosiveProjectile(World world, LivingEntity shooter, double motionX, double motionY, double motionZ) {
		super(world, shooter, motionX, motionY, motionZ);
		explosionPower = 1;
	}

	@Override
	public void readEntityFromNBT(CompoundTag nbt) {
		super.readEntityFromNBT(nbt);
		// Tags without this entry keep the default power of 1 that the constructors set.
		if (nbt.hasType(StringTable.values[0x464b & ~0x6524], 99)) {
			explosionPower = nbt.getInt(StringTable.values[~0x59a4 & 0x5aeb]);
		}
	}

	@Override
	public void writeEntityToNBT(CompoundTag nbt) {
		super.writeEntityToNBT(nbt);
		nbt.putInt(StringTable.values[~0x75b4 & 0x27b], explosionPower);
	}

	@Override
	protected void onImpact(HitResult result) {
		if (!world.isRemote) {
			if (result.entity != null) {
				// The explosion follows whether or not this attack succeeded.
				result.entity.attackEntityFrom(DamageSource.createIndirectProjectile(this, shooter), 6.0f);
				applyEnchantments(shooter, result.entity);
			}
			boolean griefing = world.getGameRules().getBoolean(Strings2.values[0xbef & 0x73ea]);
			// One game-rule flag feeds both boolean arguments, so a single rule switches both
			// explosion options together.
			world.createExplosion(null, posX, posY, posZ, explosionPower, griefing, griefing);
			updateStates();
		}
	}
}
