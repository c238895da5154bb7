/*
 * Keeps a tamed mob following its owner and teleports it beside the owner when no path can be
 * made. canUse takes the owner as target unless there is no owner, the owner is a spectating
 * player, the mob sits, or the owner is nearer than minDistance; the goal then runs until the path
 * ends, the mob comes within reach, or it sits. start turns the ground navigator's floating off
 * and stop turns it on, which is why the constructor requires a GroundPathNavigator.
 */
package unnamed;

public class BridgeTowerGoal extends Goal
{
	private final TameableMob entity;
	private final double speed;
	private final PathNavigator navigator;
	private int pathTimer;
	private LivingEntity goalTarget;
	float minDistance;
	private boolean wasAvoidingWater;
	float reach;
	World world;
	
	public BridgeTowerGoal(TameableMob entity, double speed, float minDistance, float reach)
	{
		this.entity = entity;
		this.world = entity.world;
		this.speed = speed;
		this.navigator = entity.getNavigator();
		this.minDistance = minDistance;
		this.reach = reach;
		this.setFlags(3);
		
		if (!(entity.getNavigator() instanceof GroundPathNavigator))
		{
			throw new IllegalArgumentException(EffectStrings.strings[0x4781&0x2bbb]);
		}
	}
	
	@Override
	public boolean canUse()
	{
		LivingEntity entitylivingbase = this.entity.getOwner();
		
		if (entitylivingbase == null)
		{
			return false;
		}
		else if (entitylivingbase instanceof PlayerEntity && ((PlayerEntity)entitylivingbase).isSpectator())
		{
			return false;
		}
		else if (this.entity.isSitting())
		{
			return false;
		}
		else if (this.entity.getDistanceSqToEntity(entitylivingbase) < (double)(this.minDistance * this.minDistance))
		{
			return false;
		}
		else
		{
			this.goalTarget = entitylivingbase;
			return true;
		}
	}
	
	@Override
	public boolean canContinueToUse()
	{
		return !this.navigator.isDone() && this.entity.getDistanceSqToEntity(this.goalTarget) > (double)(this.reach * this.reach) && !this.entity.isSitting();
	}
	
	@Override
	public void start()
	{
		this.pathTimer = 0;
		this.wasAvoidingWater = ((GroundPathNavigator)this.entity.getNavigator()).canFloat();
		((GroundPathNavigator)this.entity.getNavigator()).setCanFloat(false);
	}
	
	@Override
	public void stop()
	{
		this.goalTarget = null;
		this.navigator.stop();
		((GroundPathNavigator)this.entity.getNavigator()).setCanFloat(true);
	}
	
	@Override
	public void tick()
	{
		this.entity.getLookHelper().lookAt(this.goalTarget, 10.0F, (float)this.entity.getVerticalFaceSpeed());
		
		if (!this.entity.isSitting())
		{
			// Repaths at most every 10 ticks; pathTimer is 0 after start, so the first tick paths
			// at once.
			if (--this.pathTimer <= 0)
			{
				this.pathTimer = 10;
				
				if (!this.navigator.moveToEntity(this.goalTarget, this.speed))
				{
					// The teleport is tried only when the mob is unleashed and at least 12 blocks
					// away, since 144 is 12 squared.
					if (!this.entity.isLeashed() && this.entity.getDistanceSqToEntity(this.goalTarget) >= 144.0D)
					{
						// The 5x5 square runs from 2 below to 2 above the owner's block in x and
						// z, at the level of the owner's feet.
						int i = MathHelper.floor(this.goalTarget.posX) - 2;
						int j = MathHelper.floor(this.goalTarget.posZ) - 2;
						int k = MathHelper.floor(this.goalTarget.getBoundingBox().minY);
						
						for (int l = 0; l <= 4; ++l)
						{
							for (int i1 = 0; i1 <= 4; ++i1)
							{
								// The first clause skips the inner 3x3, so only the 16 border
								// cells are tried. A cell qualifies when the block below has a
								// solid top and both the feet and head cells pass isBuildable. The
								// first match in scan order wins, and navigation is stopped so the
								// failed path is not resumed.
								if ((l < 1 || i1 < 1 || l > 3 || i1 > 3) && World.doesBlockHaveSolidTopSurface(this.world, new Vec3i(i + l, k - 1, j + i1)) && this.isBuildable(new Vec3i(i + l, k, j + i1)) && this.isBuildable(new Vec3i(i + l, k + 1, j + i1)))
								{
									// Adding 0.5 centres the mob in the chosen cell while keeping
									// its current facing.
									this.entity.setLocationAndAngles((float)(i + l) + 0.5F, (float)k, (float)(j + i1) + 0.5F, this.entity.rotationYaw, this.entity.rotationPitch);
									this.navigator.stop();
									return;
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Whether the block at the given position is air or not fully opaque.
	 */
	private boolean isBuildable(Vec3i pos)
	{
		Block block1 = world.getBlockState(pos).getBlock();
		// Air short-circuits to true; any other block passes only when it is not fully opaque.
		return block1 == ObjectRegistry.AIR ? true : (!block1.isFullOpaque());
	}
}
