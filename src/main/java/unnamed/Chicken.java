/*
 * Farm animal whose bit 0 of tracked byte 16 is a flag that decides a saddle drop and whether
 * canCollect mounts the player. initDataTracker registers the byte, setSleeping and isSleeping
 * write and read it, and the tag methods persist it. A mounted player holding a carrot on a stick
 * makes isStationary true. spawnChild replaces the animal with an armed ChargingMob that carries
 * over its position and name.
 */
package unnamed;

public class Chicken extends AbstractFeedableMob {
  /**
   * Kept so getTameGoal can hand out the same MoveHelperGoal instance registered at priority 2.
   */
  private final MoveHelperGoal tameGoal;

  public Chicken(World chicken) {
    super(chicken);

    this.setSize(0.9F, 0.9F);
    ((GroundPathNavigator) this.getPathfinder()).setCanEnterDoors(true);

    this.goalSelector.addGoal(0, new FloatGoal(this));
    this.goalSelector.addGoal(1, new MoveToRandomPos(this, 1.25D));
    this.goalSelector.addGoal(2, this.tameGoal = new MoveHelperGoal(this, 0.3F));
    this.goalSelector.addGoal(3, new BreedGoal(this, 1.0D));
    this.goalSelector.addGoal(4, new TemptGoal(this, 1.2D, Items.carrotOnAStick, false));
    this.goalSelector.addGoal(4, new TemptGoal(this, 1.2D, Items.carrot, false));
    this.goalSelector.addGoal(5, new FollowLeaderGoal(this, 1.1D));
    this.goalSelector.addGoal(6, new RandomStrollGoal2(this, 1.0D));
    this.goalSelector.addGoal(7, new ChaseTargetGoal2(this, PlayerEntity.class, 6.0F));
    this.goalSelector.addGoal(8, new RandomFlyGoal(this));
  }

  public boolean isSleeping() {
    // Only bit 0 counts, and setSleeping writes the whole byte as 1 or 0.
    return (this.dataWatcher.getByte(16) & 1) != 0;
  }

  @Override
  protected void applyEntityAttributes() {
    super.applyEntityAttributes();
    this.getAttributeInstance(AttributeSerializer.maxHealth).setBaseValue(10.0D);
    this.getAttributeInstance(AttributeSerializer.movementSpeed).setBaseValue(0.25D);
  }

  /**
   * The mate is ignored, and the child is always a fresh Chicken in this world.
   */
  public Chicken createChildInstance(AbstractMinecart mate) {
    return new Chicken(this.world);
  }

  @Override
  protected void dropLoot(boolean flag, int looting) {
    // The count is 1 to 3 plus 0..looting, so looting 2 gives 1 to 5 drops, each cooked while
    // burning.
    int i = this.random.nextInt(3) + 1 + this.random.nextInt(1 + looting);

    int j;
    for (j = 0; j < i; ++j) {
      if (this.isBurning()) {
        dropItem(Items.cookedPorkchop, 1);
      } else {
        dropItem(Items.porkchop, 1);
      }
    }

    // When the flag bit is set, one saddle drops besides the meat.
    if (this.isSleeping()) {
      dropItem(Items.saddle, 1);
    }
  }

  @Override
  protected String getDyingSound() {
    return ColorStrings.strings[~0x6820 & 0x35f];
  }

  @Override
  protected Item getDefaultLoot() {
    return this.isBurning() ? Items.cookedPorkchop : Items.porkchop;
  }

  @Override
  public AbstractMinecart upgrade(AbstractMinecart parent) {
    return this.createChildInstance(parent);
  }

  public MoveHelperGoal getTameGoal() {
    return this.tameGoal;
  }

  public void setSleeping(boolean sleeping) {
    if (sleeping) {
      // Overwrites the full byte 16, so any other bit is cleared too.
      this.dataWatcher.updateObject(16, (byte) 1);
    } else {
      this.dataWatcher.updateObject(16, (byte) 0);
    }

  }

  @Override
  public void spawnChild(TimedExplosionEntity lightningBolt) {
    // Runs only on the server and only once, since setDead marks this entity dead and the isDead
    // check then fails.
    if (!this.world.isRemote && !this.isDead) {
      ChargingMob creeper = new ChargingMob(this.world);

      // Slot 0 gets a golden sword, and the new mob takes this animal's position, yaw and pitch.
      creeper.setEquipment(0, new ItemStack(Items.goldenSword));
      creeper.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
      creeper.setFlagged(this.hasStayed());
      if (hasCustomName()) {
        creeper.setCustomName(this.getCustomName());
        creeper.setCustomNameVisible(this.isCustomNameVisible());
      }

      this.world.spawnEntity(creeper);
      this.setDead();
    }

  }

  @Override
  public boolean isStationary() {
    // The cast assumes the rider is a PlayerEntity.
    ItemStack itemInHand = ((PlayerEntity) this.rider).getHeldItemMainhand();

    return itemInHand != null && itemInHand.getItem() == Items.carrotOnAStick;
  }

  @Override
  public void readAdditional(CompoundTag tagcompound) {
    super.readAdditional(tagcompound);
    this.setSleeping(tagcompound.getBoolean(ColorStrings.strings[~0x3402 & 0x375d]));
  }

  @Override
  protected String getAmbientSound() {
    return ColorStrings.strings[~0x7ca0 & 0x3de];
  }

  @Override
  protected void playStepSound(BlockPos pos, Block block) {
    this.playSound(ColorStrings.strings[0x364 & 0x1762], 0.15F, 1.0F);
  }

  @Override
  protected void initDataTracker() {
    super.initDataTracker();
    // Byte 16 starts at 0, so a new animal has the flag cleared until setSleeping or
    // readAdditional changes it.
    this.dataWatcher.addObject(16, Byte.valueOf((byte) 0));
  }

  @Override
  protected String getHurtSound() {
    return ColorStrings.strings[0x237e & ~0x7c21];
  }

  @Override
  public boolean canCollect(PlayerEntity entityplayer) {
    if (super.canCollect(entityplayer)) {
      return true;
    } else if (this.isSleeping() && !this.world.isRemote && (this.rider == null || this.rider == entityplayer)) {
      entityplayer.startRiding(this);
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void writeAdditional(CompoundTag tagcompound) {
    super.writeAdditional(tagcompound);
    tagcompound.putBoolean(ColorStrings.strings[0xb5d & 0x535d], this.isSleeping());
  }

  @Override
  public void fall(float distance, float damageMultiplier) {
    super.fall(distance, damageMultiplier);
    // A fall of more than 5 blocks with a player aboard awards the flyPig achievement to that
    // player.
    if (distance > 5.0F && this.rider instanceof PlayerEntity) {
      ((PlayerEntity) this.rider).addStat(Achievements.flyPig);
    }

  }

  @Override
  public boolean isBreedingItem(ItemStack itemstack) {
    // Only carrots breed, and a null stack returns false.
    return itemstack != null && itemstack.getItem() == Items.carrot;
  }
}
