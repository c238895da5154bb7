/*
 * Adds an optional area, a target position plus a range where -1 means none, and following on a
 * leash to a monster base. While the leash holder is in the same world, tickLeash centres the area
 * on the holder with range 5 and adds a stroll goal once. It paths toward the holder or pulls the
 * mob when the holder is far, and breaks the leash beyond 10 blocks. Once the leash is gone, it
 * removes the goal, allows doors again and clears the area.
 */
package unnamed;

import java.util.UUID;

public abstract class AbstractTargetingEntity extends AbstractMonster
{

	protected void onTrackUpdate(float distance)
	{
	}

	public AbstractTargetingEntity(World world)
	{
		super(world);
		targetPos = Vec3i.ZERO2;
		// -1 means no area; hasTarget and isWithinRange test for this exact value.
		trackRange = -1F;
		followAI = new RandomStrollGoal(this, 1.0D);
	}

	/** Burning: the mob looks for shade or water. */
	public boolean canTeleport()
	{
		return this.isBurning();
	}

	public boolean isWandering()
	{
		return this.isBurning();
	}

	public boolean isTargeting(LivingEntity other)
	{
		return this.isOnSameTeam(other);
	}

	public boolean meetsSpawnConditions()
	{
		// getBlockPathWeight returns 0 here, so this check passes unless a subclass overrides it.
		return super.meetsSpawnConditions() && getBlockPathWeight(new Vec3i(posX, getBoundingBox().minY, posZ)) >= 0.0F;
	}

	public boolean isInTrackRange()
	{
		return isWithinRange(new Vec3i(this));
	}

	public float getTrackRange()
	{
		return trackRange;
	}

	public Vec3i getTargetPos()
	{
		return targetPos;
	}

	/** How much this mob likes the block as a path target. */
	public float getBlockPathWeight(BlockPos pos)
	{
		return 0.0F;
	}

	public boolean hasTarget()
	{
		return trackRange != -1F;
	}

	public void setTarget(Vec3i pos, int range)
	{
		targetPos = pos;
		trackRange = range;
	}

	public void clearTarget()
	{
		trackRange = -1F;
	}

	public boolean canAttackTarget()
	{
		return !pathNavigator.isDone();
	}

	/** TargetGoal asks with the target's block position. */
	public boolean isWithinRange(BlockPos pos)
	{
		return this.isWithinRange(new Vec3i(pos));
	}

	public boolean isWithinRange(Vec3i vec3i)
	{
		// Squared distances are compared, so range 5 admits points closer than squared distance
		// 25.
		return trackRange == -1F || targetPos.squaredDistanceTo(vec3i) < (double)(trackRange * trackRange);
	}



	protected void tickLeash()
	{
		super.tickLeash();
		if(isLeashed() && getLeashHolder() != null && getLeashHolder().world == world)
		{
			Entity holder = getLeashHolder();
			// Holder coordinates are truncated to ints for the area centre.
			setTarget(new Vec3i((int)holder.posX, (int)holder.posY, (int)holder.posZ), 5);
			float holderDistance = getDistanceToEntity(holder);
			// A sitting tameable mob is neither pathed nor pulled; it only loses the leash beyond
			// 10 blocks.
			if((this instanceof TameableMob) && ((TameableMob)this).isSitting())
			{
				if(holderDistance > 10F)
					clearLeash(true, true);
				return;
			}
			// The tracking flag makes sure the goal is added and doors are turned off only once
			// per leashing.
			if(!tracking)
			{
				goalSelector.addGoal(2, followAI);
				if(getPathfinder() instanceof GroundPathNavigator)
					((GroundPathNavigator)getPathfinder()).setCanEnterDoors(false);
				tracking = true;
			}
			onTrackUpdate(holderDistance);
			if(holderDistance > 4F)
				getPathfinder().moveToEntity(holder, 1.0D);
			if(holderDistance > 6F)
			{
				// Unit direction to the holder; each component is squared with its sign kept and
				// scaled by 0.4, so a holder straight along +x adds 0.4 to motionX.
				double dirX = (holder.posX - posX) / (double)holderDistance;
				double dirY = (holder.posY - posY) / (double)holderDistance;
				double dirZ = (holder.posZ - posZ) / (double)holderDistance;
				motionX += dirX * Math.abs(dirX) * 0.40000000000000002D;
				motionY += dirY * Math.abs(dirY) * 0.40000000000000002D;
				motionZ += dirZ * Math.abs(dirZ) * 0.40000000000000002D;
			}
			if(holderDistance > 10F)
				clearLeash(true, true);
		}else
		if(!isLeashed() && tracking)
		{
			tracking = false;
			goalSelector.removeGoal(followAI);
			if(getPathfinder() instanceof GroundPathNavigator)
				((GroundPathNavigator)getPathfinder()).setCanEnterDoors(true);
			clearTarget();
		}
	}

	public static final UUID SPEED_MODIFIER_UUID = UUID.fromString(StringTable3.strings[0x407e & 0x19d]);
	public static final AttributeModifier SPEED_MODIFIER;
	private boolean tracking;
	private Vec3i targetPos;
	private float trackRange;
	private final Goal followAI;

	static
	{
		// Modifier with amount 2.0 and operation 2, built once at class load from the parsed UUID.
		SPEED_MODIFIER = (new AttributeModifier(SPEED_MODIFIER_UUID, StringTable3.strings[0x101d & 0x6fd], 2.0D, 2)).setEnabled(false);
	}

}
