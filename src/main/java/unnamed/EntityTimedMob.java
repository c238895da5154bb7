/*
 * Small undead hostile mob, 0.4 by 0.3, that chases, attacks and calls allies against players. It
 * spawns only when no player is within 5 blocks. On the client it emits two particles per movement
 * update. On the server it counts updates spent not alerted and removes itself at 2400. The idle
 * count and a charged flag, which only has a getter and setter here, are saved and loaded with the
 * entity.
 */
package unnamed;

public class EntityTimedMob
  extends AbstractHostileMob
{
  private boolean charged;
  private int idleTicks;
  
  public boolean getCharged()
  {
    return charged;
  }
  
  public EntityTimedMob(World world)
  {
    super(world);
    idleTicks = 0;
    charged = false;
    attackBonus = 3;
    setSize(0.4F, 0.3F);
    goalSelector.addGoal(1, new FloatGoal(this));
    goalSelector.addGoal(2, new MeleeAttackGoal(this, PlayerEntity.class, 1.0D, false));
    goalSelector.addGoal(3, new RandomStrollGoal2(this, 1.0D));
    goalSelector.addGoal(7, new ChaseTargetGoal2(this, PlayerEntity.class, 8.0F));
    goalSelector.addGoal(8, new RandomFlyGoal(this));
    targetSelector.addGoal(1, new CallAlliesGoal(this, true));
    targetSelector.addGoal(2, new NearestAttackableTarget(this, PlayerEntity.class, true));
  }
  
  @Override
protected boolean canTriggerWalking()
  {
    return false;
  }
  
  @Override
protected String getLivingSound()
  {
    return Exceptions.strings[451];
  }
  
  @Override
protected String getAmbientSound()
  {
    return Exceptions.strings[450];
  }
  
  @Override
protected String getHurtSound()
  {
    return Exceptions.strings[449];
  }
  
  @Override
public EntityMob getMobType()
  {
    return EntityMob.UNDEAD;
  }
  
  @Override
protected Item getDefaultLoot()
  {
    // Returns no default loot item.
    return null;
  }
  
  @Override
protected void playStepSound(BlockPos pos, Block block)
  {
    playSound(Exceptions.strings[452], 0.15F, 1.0F);
  }
  
  @Override
public boolean meetsSpawnConditions()
  {
    // The player query runs only if the parent spawn checks pass.
    return super.meetsSpawnConditions() ? world.getClosestPlayerToEntity(this, 5.0D) == null : false;
  }
  
  @Override
protected void applyEntityAttributes()
  {
    super.applyEntityAttributes();
    getAttributeInstance(AttributeSerializer.maxHealth).setBaseValue(8.0D);
    getAttributeInstance(AttributeSerializer.movementSpeed).setBaseValue(0.25D);
    getAttributeInstance(AttributeSerializer.attackDamage).setBaseValue(2.0D);
  }
  
  @Override
public float getEyeHeight()
  {
    return 0.1F;
  }
  
  @Override
public void updateTick()
  {
    // Head yaw is copied from body yaw before the parent update, so the head always faces forward.
    rotationYawHead = rotationYaw;
    super.updateTick();
  }
  
  @Override
public void updateMovement()
  {
    super.updateMovement();
    if (world.isRemote)
    {
      for (int i = 0; i < 2; i++) {
        // Each particle starts within half a width of the center on x and z and within the height
        // on y, and moves with zero or downward vertical speed.
        world.spawnParticle(ParticleType.PORTAL, posX + (random.nextDouble() - 0.5D) * width, posY + random.nextDouble() * height, posZ + (random.nextDouble() - 0.5D) * width, (random.nextDouble() - 0.5D) * 2.0D, -random.nextDouble(), (random.nextDouble() - 0.5D) * 2.0D, new int[0]);
      }
    }
    else
    {
      // despawns after 2400 ticks without being alerted
      if (!isAlerted()) {
       // Being alerted only pauses the count; no shown code lowers it, so idle ticks add up across
       // quiet periods.
       idleTicks += 1;
      }
      if (idleTicks >= 2400) {
        setDead();
      }
    }
  }
  
  public void setCharged(boolean charged)
  {
    this.charged = charged;
  }
  
  @Override
protected boolean isValidLightLevel()
  {
    // The light-level check always passes for this mob.
    return true;
  }
  
  @Override
public void readAdditional(CompoundTag tag)
  {
    super.readAdditional(tag);
    // Restores the idle count, so a reloaded mob continues toward the 2400 limit instead of
    // starting over.
    idleTicks = tag.getInt(Exceptions.strings[453]);
    charged = tag.getBoolean(Exceptions.strings[454]);
  }
  
  @Override
public void writeAdditional(CompoundTag tag)
  {
    super.writeAdditional(tag);
    tag.putInt(Exceptions.strings[453], idleTicks);
    tag.putBoolean(Exceptions.strings[454], charged);
  }
}
