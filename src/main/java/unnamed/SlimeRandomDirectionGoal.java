/*
 * With no attack target, and while on the ground or in water or lava, the goal picks a random yaw
 * from 0 to 359. It repicks every 40 to 99 ticks and sends that yaw to the SlimeMoveController on
 * every tick.
 */
package unnamed;

class SlimeRandomDirectionGoal extends Goal
{

	private final Slime slime;
	private float targetYaw;
	private int timer;

	public SlimeRandomDirectionGoal(Slime slime)
	{
		this.slime = slime;
		this.setFlags(2);
	}

	@Override
	public boolean canUse()
	{
		return this.slime.getAttackTarget() == null && (this.slime.onGround || this.slime.isInWater() || this.slime.isInLava());
	}

	@Override
	public void tick()
	{
		if(--this.timer <= 0)
		{
			this.timer = 40 + this.slime.getRandom().nextInt(60);
			this.targetYaw = this.slime.getRandom().nextInt(360);
		}
		((SlimeMoveController) this.slime.getLookHelper()).setDirection(this.targetYaw, false);
	}
}
