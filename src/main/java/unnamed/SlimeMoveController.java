/*
 * Turns the slime toward the yaw from setDirection() by at most 30 degrees per tick. It moves only
 * if setSpeed() was called since the last tick. On the ground the slime hops on a countdown and
 * stands still between hops; in the air it keeps its speed.
 */
package unnamed;

class SlimeMoveController extends MoveToController
{

	private float targetYaw;
	private boolean isBig;
	private int jumpDelay;
	private final Slime slime;

	public SlimeMoveController(Slime slime)
	{
		super(slime);
		this.slime = slime;
	}

	public void setDirection(float yaw, boolean huge)
	{
		this.targetYaw = yaw;
		this.isBig = huge;
	}

	public void setSpeed(double speed)
	{
		this.speed = speed;
		this.active = true;
	}

	@Override
	public void tick()
	{
		this.mob.rotationYaw = this.clampAngle(this.mob.rotationYaw, this.targetYaw, 30.0F);
		this.mob.renderYawOffset = this.mob.rotationYaw;
		this.mob.rotationYawHead = this.mob.rotationYaw;
		if(!this.active)
		{
			this.mob.setMoveSpeed(0.0F);
		}
		else
		{
			// Active is cleared each tick, so a goal must call setSpeed() every tick to keep the
			// slime moving.
			this.active = false;
			if(this.mob.onGround)
			{
				this.mob.setMovementSpeed((float) (this.speed * this.mob.getAttribute(AttributeSerializer.movementSpeed).getValue()));
				// Post-decrement: a delay of 0 jumps now, and a fresh delay of 30 means 30
				// grounded waiting ticks before the next hop.
				if(this.jumpDelay-- <= 0)
				{
					this.jumpDelay = this.slime.getJumpDelay();
					if(this.isBig)
					{
						// Big slimes hop three times as often: a delay of 30 becomes 10.
						this.jumpDelay /= 3;
					}
					this.slime.getMotionController().jump();
					if(this.slime.hasSize())
					{
						// The random difference lies between -1 and 1, giving 0.8 to 1.2, and
						// times 0.8 this makes a pitch of 0.64 to 0.96.
						this.slime.playSound(this.slime.getSquishSound(), this.slime.getSoundVolume(), ((this.slime.getRandom().nextFloat() - this.slime.getRandom().nextFloat()) * 0.2F + 1.0F) * 0.8F);
					}
				}
				else
				{
					Slime slime = this.slime;
					this.slime.moveStrafing = 0.0F;
					slime.moveForward = 0.0F;
					this.mob.setMovementSpeed(0.0F);
				}
			}
			else
			{
				this.mob.setMovementSpeed((float) (this.speed * this.mob.getAttribute(AttributeSerializer.movementSpeed).getValue()));
			}
		}
	}
}
