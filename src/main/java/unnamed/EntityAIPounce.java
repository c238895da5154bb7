/*
 * Target goal in which a player who looks at the Enderman becomes its target. canUse picks the
 * first player after sorting those inside the follow box, which extends 4 blocks vertically. While
 * that player is pending, the goal continues only as long as they keep looking. After 5 ticks the
 * player becomes the real target and the Enderman screams and gets a speed boost. Once it is
 * targeting, it teleports away if watched from within 4 blocks, or tries to teleport to a target
 * more than 16 blocks away. stop undoes the scream and the boost.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

class EntityAIPounce
  extends NearestAttackableTarget
{
  private final Enderman enderman;
  private PlayerEntity pendingTarget;
  private int attackTicks;
  private int checkCounter;
  
  @Override
public boolean canContinueToUse()
  {
    // While a player is pending, the base check is skipped; looking away ends the goal before the
    // target is ever set.
    if (pendingTarget != null)
    {
      if (!enderman.isPlayerLookingAt(pendingTarget)) {
        return false;
      }
      enderman.provoked = true;
      enderman.lookAtEntity(pendingTarget, 10.0F, 10.0F);
      return true;
    }
    return super.canContinueToUse();
  }
  
  @Override
public boolean canUse()
  {
    double followDistance = getFollowDistance();
    List players = mob.world.getEntitiesWithinAABB(PlayerEntity.class, mob.getEntityBoundingBox().grow(followDistance, 4.0D, followDistance), targetSelector);
    // The order comes from sorter, and the first entry after sorting becomes the candidate.
    Collections.sort(players, sorter);
    if (players.isEmpty()) {
      return false;
    }
    pendingTarget = ((PlayerEntity)players.get(0));
    return true;
  }
  
  public EntityAIPounce(Enderman enderman)
  {
    super(enderman, PlayerEntity.class, true);
    this.enderman = enderman;
  }
  
  @Override
public void stop()
  {
    pendingTarget = null;
    enderman.setScreaming(false);
    enderman.getAttributeInstance(AttributeSerializer.movementSpeed).removeModifier(Enderman.attackingSpeedBoost);
    super.stop();
  }
  
  @Override
public void start()
  {
    // Gives a 5-tick delay between being looked at and attacking, counted down in tick.
    attackTicks = 5;
    checkCounter = 0;
  }
  
  @Override
public void tick()
  {
    if (pendingTarget != null)
    {
      // short delay before the watching player becomes the actual target
      if (--attackTicks <= 0)
      {
        target = pendingTarget;
        pendingTarget = null;
        // The base start runs here rather than in start, so targeting begins only after the delay.
        super.start();
        enderman.playSound(Captions.strings[120], 1.0F, 1.0F);
        enderman.setScreaming(true);
        enderman.getAttributeInstance(AttributeSerializer.movementSpeed).applyModifier(Enderman.attackingSpeedBoost);
      }
    }
    else
    {
      if (target != null)
      {
        if (((target instanceof PlayerEntity)) && (enderman.isPlayerLookingAt((PlayerEntity)target)))
        {
          // 16 is 4 squared, so the Enderman teleports randomly when watched from within 4 blocks.
          if (target.getDistanceSqToEntity(enderman) < 16.0D) {
            enderman.teleportRandomly();
          }
          checkCounter = 0;
        }
        else if ((target.getDistanceSqToEntity(enderman) > 256.0D) && (checkCounter++ >= 30) && (enderman.teleportToEntity(target)))
        {
          checkCounter = 0;
        }
      }
      super.tick();
    }
  }
}
