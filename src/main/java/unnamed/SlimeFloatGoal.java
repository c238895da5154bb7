/*
 * While the slime is in water or lava, it jumps with 80% chance per tick and sets speed 1.2 on the
 * SlimeMoveController. The constructor also lets its ground pathfinder open doors.
 */
package unnamed;

class SlimeFloatGoal extends Goal
{

	private final Slime slime;

	public SlimeFloatGoal(Slime slime)
	{
		this.slime = slime;
		this.setFlags(5);
		((GroundPathNavigator) slime.getPathfinder()).setCanOpenDoors(true);
	}

	@Override
	public boolean canUse()
	{
		return this.slime.isInWater() || this.slime.isInLava();
	}

	@Override
	public void tick()
	{
		if(this.slime.getRandom().nextFloat() < 0.8F)
		{
			this.slime.getMotionController().jump();
		}
		((SlimeMoveController) this.slime.getLookHelper()).setSpeed(1.2D);
	}
}
