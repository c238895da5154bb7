/*
 * With a 2% chance per check, the mob picks a random horizontal heading and, for 20 to 39 ticks,
 * keeps looking one block ahead along it at eye level. Only the gaze is steered here; no movement
 * is set.
 */
package unnamed;

public class RandomFlyGoal extends Goal
{
	private final AbstractMonster entity;
	private double moveX;
	private double moveZ;
	private int ticks;
	
	public RandomFlyGoal(AbstractMonster entity)
	{
		this.entity = entity;
		this.setFlags(3);
	}
	
	@Override
	public boolean canUse()
	{
		return this.entity.getRandom().nextFloat() < 0.02F;
	}
	
	@Override
	public boolean canContinueToUse()
	{
		return this.ticks >= 0;
	}
	
	@Override
	public void start()
	{
		double angle = (Math.PI * 2D) * this.entity.getRandom().nextDouble();
		// The cosine and sine of one angle form a unit vector, so the look point is exactly one
		// block away horizontally.
		this.moveX = Math.cos(angle);
		this.moveZ = Math.sin(angle);
		this.ticks = 20 + this.entity.getRandom().nextInt(20);
	}
	
	@Override
	public void tick()
	{
		--this.ticks;
		this.entity.getLookHelper().lookAt(this.entity.posX + this.moveX, this.entity.posY + (double)this.entity.getEyeHeight(), this.entity.posZ + this.moveZ, 10.0F, this.entity.getVerticalFaceSpeed());
	}
}
