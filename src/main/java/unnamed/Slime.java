package unnamed;

public class Slime extends AbstractSlime {
	@Override
	public float getShadowSize(float partialTicks) {
		return 1.0F;
	}

	@Override
	public boolean canUseLoot() {
		return world.getDifficulty() != Difficulty.PEACEFUL;
	}

	@Override
	protected Item getDefaultLoot() {
		return ObjectRegistry2.slimeBall;
	}

	@Override
	protected String getSquishSound() {
		return getSlimeSize() > 1 ? StringTable2.strings[~0x3894 & 0xb7b]
				: StringTable2.strings[0x36e & 0x43ec];
	}

	@Override
	protected AbstractSlime createChild() {
		return new Slime(world);
	}

	@Override
	public void fall(float distance, float damageMultiplier) {
	}

	@Override
	protected void jumpFromGround() {
		// Size 2 gives 0.32 here and 0.62 in jumpUp.
		motionY = 0.22F + getSlimeSize() * 0.05F;
		isAirBorne = true;
	}

	@Override
	protected int getSplitDelay() {
		// Two ticks longer than the parent's delay.
		return super.getSplitDelay() + 2;
	}

	@Override
	public boolean canBePushed() {
		return false;
	}

	@Override
	protected void jumpUp() {
		motionY = 0.42F + getSlimeSize() * 0.1F;
		isAirBorne = true;
	}

	@Override
	protected void shrinkSpeed() {
		squishAmount *= 0.9F;
	}

	public Slime(World world) {
		super(world);
		// Set so this slime stays in the world.
		persistent = true;
	}

	@Override
	protected boolean isSplittable() {
		return true;
	}

	@Override
	protected int getMaxSplitCount() {
		// Four times the parent's split count.
		return super.getMaxSplitCount() * 4;
	}

	@Override
	protected void dropLoot(boolean wasRecentlyHit, int lootingLevel) {
		Item item = getDefaultLoot();
		if (item != null && getSlimeSize() > 1) {
			// Base is -2 to 1 and looting adds 0..lootingLevel. A count of 0 or less drops
			// nothing, and size 1 never drops.
			int count = random.nextInt(4) - 2;
			if (lootingLevel > 0) {
				count += random.nextInt(lootingLevel + 1);
			}

			for (int i = 0; i < count; ++i) {
				dropItem(item, 1);
			}
		}

	}

	@Override
	public int getBrightness(float partialTicks) {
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
		return getSlimeSize() * 3;
	}

	@Override
	protected boolean canSplit() {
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
		getAttributeInstance(AttributeSerializer.movementSpeed).setBaseValue(0.20000000298023224D);
	}
}
