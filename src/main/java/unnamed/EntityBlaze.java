/*
 * A flying hostile mob of 4 by 4 that is immune to fire. It has a flight controller, wander, look
 * and fireball goals, and a target goal for the nearest attackable player. Data slot 16 holds the
 * on-fire byte that the fireball goal writes through setOnFire. The size field, saved and loaded
 * with the entity, sets the explosion power of its fireballs. It dies on the server in peaceful
 * difficulty and drops powder and rods scaled by looting.
 */
package unnamed;

public class EntityBlaze
  extends AbstractWalkingEntity
  implements Hostile
{
  private int size = 1;
  
  public EntityBlaze(World world)
  {
    super(world);
    setSize(4.0F, 4.0F);
    isImmuneToFire = true;
    attackBonus = 5;
    // Installs BlazeMoveHelper, whose tick moves the blaze by changing its motion toward a wanted
    // position.
    lookControl = new BlazeMoveHelper(this);
    goalSelector.addGoal(5, new EntityAIBlazeWander(this));
    goalSelector.addGoal(7, new EntityAIBlazeLook(this));
    goalSelector.addGoal(7, new EntityAIBlazeFireball(this));
    targetSelector.addGoal(1, new NearestAttackablePlayerGoal(this));
  }
  
  @Override
protected void initDataTracker()
  {
    super.initDataTracker();
    // Slot 16 starts at 0, so isOnFire is false until the fireball goal sets it.
    dataWatcher.addObject(16, Byte.valueOf((byte) 0));
  }
  
  @Override
protected float getSoundVolume()
  {
    return 10.0F;
  }
  
  @Override
protected String getLivingSound()
  {
    return EffectStrings.strings[855];
  }
  
  @Override
protected String getAmbientSound()
  {
    return EffectStrings.strings[854];
  }
  
  @Override
protected String getHurtSound()
  {
    return EffectStrings.strings[853];
  }
  
  @Override
public int getStrikeLimit()
  {
    return 1;
  }
  
  @Override
protected Item getDefaultLoot()
  {
    return Items.blazeRod;
  }
  
  public boolean isOnFire()
  {
    return dataWatcher.getByte(16) != 0;
  }
  
  public void setOnFire(boolean onFire)
  {
    dataWatcher.updateObject(16, (byte)  (onFire ? 1 : 0));
  }
  
  public int getSize()
  {
    return size;
  }
    
  @Override
  public float getEyeHeight()
  {
    return 2.6F;
  }
  
  @Override
public boolean meetsSpawnConditions()
  {
    // The 1-in-20 roll is checked first, so the parent's spawn checks run only when it passes.
    return (random.nextInt(20) == 0) && (super.meetsSpawnConditions()) && (world.getDifficulty() != Difficulty.PEACEFUL);
  }
  
  @Override
public void updateTick()
  {
    super.updateTick();
    // Checked only on the server side, after the normal update.
    if ((!world.isRemote) && (world.getDifficulty() == Difficulty.PEACEFUL)) {
      setDead();
    }
  }
  
  @Override
public void writeAdditional(CompoundTag tag)
  {
    super.writeAdditional(tag);
    tag.putInt(ColorStrings.strings[587], size);
  }
  
  @Override
public void readAdditional(CompoundTag tag)
  {
    super.readAdditional(tag);
    // If the key is missing or has another type, size keeps its current value, which is 1 for a
    // new entity.
    if (tag.hasType(ColorStrings.strings[587], 99)) {
      size = tag.getInt(ColorStrings.strings[587]);
    }
  }
  
  @Override
public boolean attackEntityFrom(DamageSource source, float amount)
  {
    if (isEntityInvulnerable(source)) {
      return false;
    }
    // Damage of this type from a player deals 1000 instead of the given amount, awards the stat,
    // and returns true whatever the parent call returned.
    if ((Captions.strings[91].equals(source.getDamageType())) && ((source.getSourceEntity() instanceof PlayerEntity)))
    {
      super.attackEntityFrom(source, 1000.0F);
      ((PlayerEntity)source.getSourceEntity()).addStat(Achievements.ghast);
      return true;
    }
    return super.attackEntityFrom(source, amount);
  }
  
  @Override
protected void applyEntityAttributes()
  {
    super.applyEntityAttributes();
    getAttributeInstance(AttributeSerializer.maxHealth).setBaseValue(10.0D);
    getAttributeInstance(AttributeSerializer.followRange).setBaseValue(100.0D);
  }
  
  @Override
  protected void dropLoot(boolean recentlyHit, int lootingLevel)
  {
    // Powder is 0 to 1 plus 0 to lootingLevel; with looting 2 that gives 0 to 3.
    int powderCount = random.nextInt(2) + random.nextInt(1 + lootingLevel);
    for (int j = 0; j < powderCount; j++) {
      dropItem(Items.blazePowder, 1);
    }
    // Rods are 0 to 2 plus 0 to lootingLevel, so without looting the result is 0, 1 or 2.
    int rodCount = random.nextInt(3) + random.nextInt(1 + lootingLevel);
    for (int j = 0; j < rodCount; j++) {
      dropItem(Items.blazeRod, 1);
    }
  }
}
