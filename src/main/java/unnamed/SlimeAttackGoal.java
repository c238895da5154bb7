/*
 * While the slime's target is alive and not a creative-mode player, turns the slime toward it each
 * tick and passes that yaw and the big flag to the SlimeMoveController. A budget of 300 ticks is
 * set on each start.
 */
package unnamed;

class SlimeAttackGoal extends Goal
{

	private int attackTimer;
	private final Slime slime;

	public SlimeAttackGoal(Slime slime)
	{
		this.slime = slime;
		this.setFlags(2);
	}

	@Override
	public boolean canUse()
	{
		LivingEntity entity = this.slime.getAttackTarget();
		return entity != null && entity.isAlive() ? (!(entity instanceof PlayerEntity) || !((PlayerEntity) entity).abilities.isCreativeMode) : false;
	}

	@Override
	public void start()
	{
		this.attackTimer = 300;
		super.start();
	}

	@Override
	public boolean canContinueToUse()
	{
		LivingEntity entity = this.slime.getAttackTarget();
		// The timer counts down only while the target checks pass, and the goal ends when it hits
		// zero, so one chase lasts fewer than 300 continuation checks.
		return entity != null && entity.isAlive() ? (!(entity instanceof PlayerEntity) || !((PlayerEntity) entity).abilities.isCreativeMode) && --this.attackTimer > 0 : false;
	}

	@Override
	public void tick()
	{
		this.slime.lookAtEntity(this.slime.getAttackTarget(), 10.0F, 10.0F);
		((SlimeMoveController) this.slime.getLookHelper()).setDirection(this.slime.rotationYaw, this.slime.isBig());
	}
}
