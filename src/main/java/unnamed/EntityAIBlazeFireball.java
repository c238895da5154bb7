/*
 * Ranged attack for a blaze with a target. A counter climbs each tick while the target is within
 * 64 blocks and visible. At 10 it plays one effect, and at 20 it spawns a projectile aimed from a
 * point 4 blocks ahead of the blaze toward the target's middle, then drops to -40 as a cooldown.
 * The blaze's on-fire flag mirrors the counter, and stop clears the flag.
 */
package unnamed;

class EntityAIBlazeFireball
  extends Goal
{
  private final EntityBlaze blaze;
  public int attackStep;
  
  public EntityAIBlazeFireball(EntityBlaze blaze)
  {
    this.blaze = blaze;
  }
  
  @Override
public void start()
  {
    attackStep = 0;
  }
  
  @Override
public boolean canUse()
  {
    return blaze.getAttackTarget() != null;
  }
  
  @Override
public void stop()
  {
    blaze.setOnFire(false);
  }
  
  @Override
public void tick()
  {
    LivingEntity target = blaze.getAttackTarget();
    // Compared with a squared distance, so the real cutoff is 64 * 64 = 4096.
    double maxDistance = 64.0D;
    if ((target.getDistanceSqToEntity(blaze) < maxDistance * maxDistance) && (blaze.canEntityBeSeen(target)))
    {
      World world = blaze.world;
      attackStep += 1;
      if (attackStep == 10) {
        world.playAuxSFX(null, 1007, new BlockPos(blaze), 0);
      }
      if (attackStep == 20)
      {
        double offset = 4.0D;
        Vec3 look = blaze.getLook(1.0F);
        double dx = target.posX - (blaze.posX + look.xCoord * offset);
        // Aims from half a block above the blaze's mid-height to the vertical middle of the
        // target's box.
        double dy = target.getEntityBoundingBox().minY + target.height / 2.0F - (0.5D + blaze.posY + blaze.height / 2.0F);
        double dz = target.posZ - (blaze.posZ + look.zCoord * offset);
        world.playAuxSFX(null, 1008, new BlockPos(blaze), 0);
        ExplosiveProjectile fireball = new ExplosiveProjectile(world, blaze, dx, dy, dz);
        fireball.explosionPower = blaze.getSize();
        fireball.posX = (blaze.posX + look.xCoord * offset);
        fireball.posY = (blaze.posY + blaze.height / 2.0F + 0.5D);
        fireball.posZ = (blaze.posZ + look.zCoord * offset);
        world.spawnEntityInWorld(fireball);
        // After a shot the counter needs 60 visible ticks to climb from -40 back to 20, so that is
        // the fire interval.
        attackStep = -40;
      }
    }
    else if (attackStep > 0)
    {
      // Only positive counts decay while the target is out of reach; a negative cooldown stays
      // frozen until the target is seen again.
      attackStep -= 1;
    }
    // True only for counts 11 to 19, because at 20 the counter is reset to -40 before this line
    // runs.
    blaze.setOnFire(attackStep > 10);
  }
}
