/*
 * Always usable; each tick it sets speed 1.0 on the SlimeMoveController, which keeps the slime
 * moving for that tick.
 */
package unnamed;

class SlimeIdleGoal extends Goal
{

	private final Slime slime;

	public SlimeIdleGoal(Slime slime)
	{
		this.slime = slime;
		this.setFlags(5);
	}

	@Override
	public boolean canUse()
	{
		return true;
	}

	@Override
	public void tick()
	{
		((SlimeMoveController) this.slime.getLookHelper()).setSpeed(1.0D);
	}

}
