/*
 * A Slime subclass that overrides the slime's hooks for jumping, loot, armor, spawning and light,
 * and returns its own type when the slime logic asks createInstance for a new cube. The size from
 * getSize drives jump height, armor and whether loot drops.
 */
package unnamed;

/**
 * The nether slime: it burns nothing and glows, jumps higher, takes no fall damage, wears
 * armor by size and splits like the slime it extends.
 */
public class MagmaCube extends Slime {
	@Override
	public float getBrightness(float partialTicks) {
		return 1.0F;
	}

	@Override
	public boolean meetsSpawnConditions() {
		// Any difficulty except peaceful allows spawning.
		return world.getDifficulty() != Difficulty.PEACEFUL;
	}

	@Override
	protected Item getDefaultLoot() {
		return Items.slimeBall;
	}

	@Override
	protected String getSquishSound() {
		return getSize() > 1 ? StringTable2.strings[~0x3894 & 0xb7b]
				: StringTable2.strings[0x36e & 0x43ec];
	}

	@Override
	protected Slime createInstance() {
		return new MagmaCube(world);
	}

	/**
	 * Left empty, so a fall applies nothing and the parent's fall handling never runs.
	 */
	@Override
	public void fall(float distance, float damageMultiplier) {
	}

	@Override
	protected void handleJumpLava() {
		// Size 2 gives 0.32 here and 0.62 in jumpUp.
		motionY = 0.22F + getSize() * 0.05F;
		isAirBorne = true;
	}

	@Override
	protected int getAttackDamage() {
		// Two more than the slime's damage.
		return super.getAttackDamage() + 2;
	}

	@Override
	public boolean isBurning() {
		return false;
	}

	@Override
	protected void jump() {
		// Size 1 gives 0.52 and size 4 gives 0.82.
		motionY = 0.42F + getSize() * 0.1F;
		isAirBorne = true;
	}

	@Override
	protected void decreaseSquish() {
		// Squish shrinks by a tenth on each call, for example 1.0 to 0.9 to 0.81, and never quite
		// reaches zero.
		squishAmount *= 0.9F;
	}

	public MagmaCube(World world) {
		super(world);
		// Runs for every new cube, including those made through createInstance.
		isImmuneToFire = true;
	}

	@Override
	protected boolean isHuge() {
		return true;
	}

	@Override
	protected int getJumpDelay() {
		// Four times the slime's delay between jumps.
		return super.getJumpDelay() * 4;
	}

	@Override
	protected void dropLoot(boolean wasRecentlyHit, int lootingLevel) {
		Item item = getDefaultLoot();
		if (item != null && getSize() > 1) {
			// Base is -2 to 1 and looting adds 0..lootingLevel. A count of 0 or less drops
			// nothing, and size 1 never drops.
			int count = random.nextInt(4) - 2;
			// With looting 2, the count ranges from -2 to 3. The guard also keeps nextInt's bound
			// positive when the level is negative.
			if (lootingLevel > 0) {
				count += random.nextInt(lootingLevel + 1);
			}

			for (int i = 0; i < count; ++i) {
				dropItem(item, 1);
			}
		}

	}

	@Override
	public int getBrightnessForRender(float partialTicks) {
		// Constant value, independent of the light at the slime's position.
		return 15728880;
	}

	@Override
	protected ParticleType getParticleType() {
		return ParticleType.SLIME;
	}

	@Override
	public int getTotalArmor() {
		// 3 armor per size step; size 4 gives 12.
		return getSize() * 3;
	}

	@Override
	protected boolean isBig() {
		return true;
	}

	@Override
	public boolean canSpawnHere() {
		// Same checks as other mobs, plus no liquid in the box.
		return world.checkNoEntityCollision(getEntityBoundingBox(), this)
				&& world.getEntitiesInAABB(this, getEntityBoundingBox()).isEmpty()
				&& !world.containsAnyLiquid(getEntityBoundingBox());
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		// Replaces the movement speed the parent set, because it runs after
		// super.applyEntityAttributes.
		getAttributeInstance(AttributeSerializer.movementSpeed).setBaseValue(0.20000000298023224D);
	}
}
