/*
 * Drives the Blaze's attack while its target is alive: each tick chooses melee, ranged fire or
 * holding position by squared distance. attackTime counts down once per tick. shotCount steps
 * through a cycle of charge, three shots and cooldown, and setCharged marks the charge phase. stop
 * clears the charged flag.
 */
package unnamed;

class BlazeAttackGoal extends Goal {
	private int attackTime;
	private int shotCount;
	private final Blaze blaze;

	@Override
	public void start() {
		this.shotCount = 0;
	}

	@Override
	public void stop() {
		this.blaze.setCharged(false);
	}

	@Override
	public boolean canUse() {
		LivingEntity target = this.blaze.getTarget();
		return target != null && target.isAlive();
	}

	public BlazeAttackGoal(Blaze blaze) {
		this.blaze = blaze;
		this.setFlags(3);
	}

	@Override
	public void tick() {
		--this.attackTime;
		LivingEntity target = this.blaze.getTarget();
		double distanceTo = this.blaze.getDistanceSq(target);
		// These are squared distances: below 4.0 means within 2 blocks for melee, and below 256.0
		// means within 16 blocks for ranged fire.
		if (distanceTo < 4.0) {
			if (this.attackTime <= 0) {
				this.attackTime = 20;
				this.blaze.attackEntityAsMob(target);
			}
			this.blaze.getLookHelper().setLookPosition(target.posX, target.posY, target.posZ, 1.0);
		} else if (distanceTo < 256.0) {
			double dx = target.posX - this.blaze.posX;
			// The vertical offset between the two body centres, each taken as the bottom plus half
			// the height.
			double dy = target.getBoundingBox().minY + (double) (target.height / 2.0f)
					- (this.blaze.posY + (double) (this.blaze.height / 2.0f));
			double dz = target.posZ - this.blaze.posZ;
			if (this.attackTime <= 0) {
				++this.shotCount;
				// First step charges up, the next three fire, then a long cooldown.
				if (this.shotCount == 1) {
					this.attackTime = 60;
					this.blaze.setCharged(true);
				} else if (this.shotCount <= 4) {
					this.attackTime = 6;
				} else {
					this.attackTime = 100;
					this.shotCount = 0;
					this.blaze.setCharged(false);
				}
				// shotCount is back at 0 after the cooldown step and is 1 on the charge step, so
				// only the three firing steps reach here.
				if (this.shotCount > 1) {
					// Spread grows with the square root of the distance: at a squared distance of
					// 256 it is sqrt(16) * 0.5 = 2.0.
					float spread = MathHelper.sqrt(MathHelper.sqrt(distanceTo)) * 0.5f;
					this.blaze.world.playEvent(null, 1009, new BlockPos((int) this.blaze.posX, (int) this.blaze.posY,
							(int) this.blaze.posZ), 0);
					for (int i = 0; i < 1; ++i) {
						ThrownEgg egg = new ThrownEgg(this.blaze.world, this.blaze, dx + this.blaze.getRandom().nextGaussian() * (double) spread,
								dy, dz + this.blaze.getRandom().nextGaussian() * (double) spread);
						// The launch height is half a block above the Blaze's centre.
						egg.posY = this.blaze.posY + (double) (this.blaze.height / 2.0f) + 0.5;
						this.blaze.world.spawnEntity(egg);
					}
				}
			}
			this.blaze.getMobTracker().trackEntity(target, 10.0f, 10.0f);
		} else {
			this.blaze.getPathfinder().clearPath();
			this.blaze.getLookHelper().setLookPosition(target.posX, target.posY, target.posZ, 1.0);
		}
		super.tick();
	}
}
