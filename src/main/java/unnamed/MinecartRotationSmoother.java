/*
 * Keeps a living entity's body yaw and head yaw within 75 degrees of each other. While the entity
 * moves, the body takes the entity's yaw and the head is clamped to it. While it stands still with
 * a steady head, the allowed gap shrinks until the body lines up with the head.
 */
package unnamed;

public class MinecartRotationSmoother
{

	public MinecartRotationSmoother(LivingEntity minecart)
	{
		this.minecart = minecart;
	}

	/**
	 * Returns origin when within the limit, otherwise the value that is exactly the limit away
	 * from yaw; a limit of 0 returns yaw itself.
	 */
	private float clampYaw(float yaw, float originYaw, float deltaYawLimit)
	{
		float yawDelta = MathHelper.wrapDegrees(yaw - originYaw);
		if(yawDelta < -deltaYawLimit)
			yawDelta = -deltaYawLimit;
		if(yawDelta >= deltaYawLimit)
			yawDelta = deltaYawLimit;
		return yaw - yawDelta;
	}

	public void update()
	{
		double deltaX = minecart.posX - minecart.prevPosX;
		double deltaZ = minecart.posZ - minecart.prevPosZ;
		// Moving means a horizontal step of more than about 0.0005 blocks since the last tick.
		if(deltaX * deltaX + deltaZ * deltaZ > 2.5000002779052010E-007D)
		{
			minecart.renderYawOffset = minecart.rotationYaw;
			minecart.rotationYawHead = clampYaw(minecart.renderYawOffset, minecart.rotationYawHead, 75F);
			lastYaw = minecart.rotationYawHead;
			stuckTicks = 0;
		}else
		{
			float yawLimit = 75F;
			// A head turn of more than 15 degrees restarts the count of steady ticks.
			if(Math.abs(minecart.rotationYawHead - lastYaw) > 15F)
			{
				stuckTicks = 0;
				lastYaw = minecart.rotationYawHead;
			}else
			{
				stuckTicks++;
				if(stuckTicks > 10)
					yawLimit = Math.max(1.0F - (float)(stuckTicks - 10) / 10F, 0.0F) * 75F;
			}
			minecart.renderYawOffset = clampYaw(minecart.rotationYawHead, minecart.renderYawOffset, yawLimit);
		}
	}

	private final LivingEntity minecart;
	private float lastYaw;
	private int stuckTicks;
}
