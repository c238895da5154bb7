/*
 * Ranged mob that throws ThrownExperienceBottle projectiles at monsters chosen by
 * Hostile.SELECTOR. On the server it takes 1 damage per update when wet, and another 1 where biome
 * temperature exceeds 1.0. It also places snow layers around its feet where the air is cold
 * enough. On death it drops up to 15 snowballs, whatever the looting level.
 */
package unnamed;

public class SnowGolem extends AbstractMobEntity implements ArrowLauncher
{

	@Override
	public float getEyeHeight()
	{
		return 1.7F;
	}

	@Override
	protected Item getDefaultLoot()
	{
		return Items.snowball;
	}

	@Override
	protected void dropLoot(boolean wasRecentlyHit, int lootingLevel)
	{
		// nextInt(16) gives 0 to 15 snowballs; lootingLevel is not used.
		int i = this.random.nextInt(16);
		for(int j = 0; j < i; ++j)
		{
			this.dropItem(Items.snowball, 1);
		}
	}

	@Override
	protected void applyEntityAttributes()
	{
		super.applyEntityAttributes();
		this.getAttribute(AttributeSerializer.maxHealth).setBaseValue(4.0D);
		this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.20000000298023224D);
	}

	@Override
	public void updateMovement()
	{
		super.updateMovement();
		if(!this.world.isRemote)
		{
			int x = MathHelper.floor(this.posX);
			int y = MathHelper.floor(this.posY);
			int z = MathHelper.floor(this.posZ);
			if(this.isWet())
			{
				this.attackEntityFrom(DamageSource.absoluteCrush, 1.0F);
			}
			// The biome is looked up at y 0, but its temperature is read at the golem's actual
			// height.
			if(this.world.getBiome(new Vec3i(x, 0, z)).getTemperatureAt(new Vec3i(x, y, z)) > 1.0F)
			{
				this.attackEntityFrom(DamageSource.absoluteArmorPiercing, 1.0F);
			}
			for(int i = 0; i < 4; ++i)
			{
				// i % 2 and i / 2 % 2 map to -1 or +1, giving the four points (±0.25, ±0.25)
				// around the golem's centre: i = 0 is (-,-), 1 is (+,-), 2 is (-,+) and 3 is
				// (+,+).
				int x1 = MathHelper.floor(this.posX + ((i % 2 * 2 - 1) * 0.25F));
				int y1 = MathHelper.floor(this.posY);
				int z1 = MathHelper.floor(this.posZ + ((i / 2 % 2 * 2 - 1) * 0.25F));
				Vec3i coord = new Vec3i(x1, y1, z1);
				// A snow layer is placed only in air, where temperature is below 0.8, and where
				// SNOW_LAYER.isSideSolid accepts the spot.
				if(this.world.getBlockState(coord).getBlock().getMaterial() == Material2.AIR && this.world.getBiome(new Vec3i(x1, 0, z1)).getTemperatureAt(coord) < 0.8F && ObjectRegistry.SNOW_LAYER.isSideSolid(this.world, coord))
				{
					this.world.setBlockState(coord, ObjectRegistry.SNOW_LAYER.getDefaultState());
				}
			}
		}
	}

	public SnowGolem(World world)
	{
		super(world);
		this.setSize(0.7F, 1.9F);
		((GroundPathNavigator) this.getPathfinder()).setCanEnterDoors(true);
		this.goalSelector.addGoal(1, new RangedAttackGoal2(this, 1.25D, 20, 10.0F));
		this.goalSelector.addGoal(2, new RandomStrollGoal2(this, 1.0D));
		this.goalSelector.addGoal(3, new ChaseTargetGoal2(this, PlayerEntity.class, 6.0F));
		this.goalSelector.addGoal(4, new RandomFlyGoal(this));
		this.targetSelector.addGoal(1, new NearestAttackableTarget(this, AbstractMonster.class, 10, true, false, Hostile.SELECTOR));
	}

	@Override
	public void launch(LivingEntity target, float distanceFactor)
	{
		ThrownExperienceBottle snowball = new ThrownExperienceBottle(this.world, this);
		// The aim point is 1.1 below the top of the target's standing eye height.
		double y = target.posY + target.getStandingEyeHeight() - 1.100000023841858D;
		double dx = target.posX - this.posX;
		double dy = y - snowball.posY;
		double dz = target.posZ - this.posZ;
		// Horizontal distance times 0.2 is added to dy to arc the throw: a target 10 blocks away
		// is aimed 2 blocks higher. Speed is 1.6 and inaccuracy is 12.
		snowball.setThrowableHeading(dx, dy + MathHelper.sqrt(dx * dx + dz * dz) * 0.2F, dz, 1.6F, 12.0F);
		this.playSound(Strings2.strings[0x21d6 & ~0x7e2a], 1.0F, 1.0F / (this.getRandom().nextFloat() * 0.4F + 0.8F));
		this.world.spawnEntityInWorld(snowball);
	}
}
