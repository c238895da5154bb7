/*
 * Mob that travels in hops. onSpawnHook picks a FoxState and, on the ground, starts a hop through
 * setFoxState. That call enters the jump state with a speed and a progress timer, which
 * updateMovement and handleStatus advance. FoxMoveHelper and FoxNavigation are installed as its
 * controllers and call back into setFoxState and setSpeed. Tracked byte 18 holds a type, and type
 * 99 swaps in hostile goals, armor 8 and 8-point hits. tempTicks, raised by spawnBurst after a
 * FarmGoal harvest, holds off further harvests.
 */
package unnamed;

public class Fox extends AbstractFeedableMob {
  private boolean sleeping;
  /**
   * Held so setFoxType(99) can remove this Chicken3 chase goal from the selector.
   */
  private final NearestTargetGoal<Chicken3> targetGoal;
  /**
   * Ticks before the next hop or attack. It is set from the current FoxState on landing and
   * counted down in onSpawnHook.
   */
  private int pounceCooldown;
  private int pounceTicks = 0;
  /**
   * updateMovement counts pounceTicks up to pounceDuration, and both return to 0 when they meet. A
   * duration of 0 means no timer runs.
   */
  private int pounceDuration = 0;
  /**
   * Ground state from the previous onSpawnHook call, used to detect the moment of landing.
   */
  private boolean wasOnGround;
  private FoxState fleeState;
  /**
   * Set to 100 by spawnBurst, lowered by 0 to 2 per onSpawnHook call, and saved with the entity.
   */
  private int tempTicks;

  @Override
  protected void addRandomDrop() {
    this.entityDropItem(new ItemStack(Items.rabbitFoot, 1), 0.0F);
  }

  public Fox(World world) {
    super(world);
    this.sleeping = false;
    this.wasOnGround = false;
    this.pounceCooldown = 0;
    this.fleeState = FoxState.WALK;
    this.tempTicks = 0;
    this.setSize(0.6F, 0.7F);
    this.motionController = new FoxMoveHelper(this);
    this.lookControl = new FoxNavigation(this);
    ((GroundPathNavigator) this.getPathfinder()).setCanEnterDoors(true);
    this.pathNavigator.setSpeedModifier(2.5F);
    this.goalSelector.addGoal(1, new FloatGoal(this));
    this.goalSelector.addGoal(1, new FoxFollowGoal(this, 1.33D));
    this.goalSelector.addGoal(2, new TemptGoal(this, 1.0D, Items.carrot, false));
    this.goalSelector.addGoal(2, new TemptGoal(this, 1.0D, Items.goldenCarrot, false));
    this.goalSelector.addGoal(2, new TemptGoal(this, 1.0D, Item.getByKey(Blocks.yellowFlower), false));
    this.goalSelector.addGoal(3, new BreedGoal(this, 0.8D));
    this.goalSelector.addGoal(5, new FarmGoal(this));
    this.goalSelector.addGoal(5, new RandomStrollGoal2(this, 0.6D));
    this.goalSelector.addGoal(11, new ChaseTargetGoal2(this, PlayerEntity.class, 10.0F));
    this.targetGoal = new NearestTargetGoal<Chicken3>(this, Chicken3.class, 16.0F, 1.33D, 1.33D);
    this.goalSelector.addGoal(4, this.targetGoal);
    this.setSpeed(0.0D);
  }

  @Override
  protected String getAmbientSound() {
    return EffectStrings.strings[0x5e1 & 0x49d0];
  }

  private void faceTarget(double x, double z) {
    // Yaw is the atan2 heading in degrees minus 90: a target straight along +x gives -90, and one
    // along +z gives 0.
    this.rotationYaw = (float) (MathHelper.atan2(z - this.posZ, x - this.posX) * 180.0D / 3.141592653589793D) - 90.0F;
  }

  private void startSleeping() {
    ((FoxMoveHelper) this.motionController).setSleepingFlag(true);
  }

  @Override
  public int getTotalArmor() {
    // Type 99 has armor 8, and every other type keeps the superclass value.
    return this.getFoxType() == 99 ? 8 : super.getTotalArmor();
  }

  @Override
  protected String getDyingSound() {
    return EffectStrings.strings[0x61c2 & ~0x7635];
  }

  @Override
  public void updateAI() {
  }

  @Override
  public void writeAdditional(CompoundTag tagcompound) {
    super.writeAdditional(tagcompound);
    tagcompound.putInt(EffectStrings.strings[~0x7602 & 0x21bd], this.getFoxType());
    tagcompound.putInt(EffectStrings.strings[0x51be & ~0x7c41], this.tempTicks);
  }

  @Override
  protected void applyEntityAttributes() {
    super.applyEntityAttributes();
    this.getAttributeInstance(AttributeSerializer.maxHealth).setBaseValue(10.0D);
    this.getAttributeInstance(AttributeSerializer.movementSpeed).setBaseValue(0.30000001192092896D);
  }

  public float getPounceProgress(float partialTicks) {
    // Fraction of the hop timer: pounceTicks 5 with partialTicks 0.5 and duration 10 gives 0.55.
    return this.pounceDuration == 0 ? 0.0F : ((float) this.pounceTicks + partialTicks) / (float) this.pounceDuration;
  }

  @Override
  protected String getHurtSound() {
    return EffectStrings.strings[0x4bc3 & 0x35d1];
  }

  public int getFoxType() {
    return this.dataWatcher.getByte(18);
  }

  @Override
  protected void dropLoot(boolean flag, int looting) {
    // The hide count is 0 or 1 plus 0..looting. Meat then adds 0 or 1 more, cooked while burning.
    int j = this.random.nextInt(2) + this.random.nextInt(1 + looting);

    int k;
    for (k = 0; k < j; ++k) {
      this.dropItem(Items.rabbitHide, 1);
    }

    j = this.random.nextInt(2);

    for (k = 0; k < j; ++k) {
      if (this.isBurning()) {
        this.dropItem(Items.cookedRabbit, 1);
      } else {
        this.dropItem(Items.rabbit, 1);
      }
    }

  }

  @Override
  public void updateMovement() {
    super.updateMovement();
    if (this.pounceTicks != this.pounceDuration) {
      // On the first counted tick the server sends status 1, which handleStatus answers with
      // particles and a 10-tick timer.
      if (this.pounceTicks == 0 && !this.world.isRemote) {
        this.world.setEntityState(this, (byte) 1);
      }

      ++this.pounceTicks;
    } else if (this.pounceDuration != 0) {
      this.pounceTicks = 0;
      this.pounceDuration = 0;
    }

  }

  @Override
  public void handleStatus(byte status) {
    if (status == 1) {
      this.spawnRunningParticles();
      this.pounceDuration = 10;
      this.pounceTicks = 0;
    } else {
      super.handleStatus(status);
    }

  }

  /**
   * True when tempTicks has decayed to 0, and FarmGoal reads it as its permission to harvest.
   */
  final boolean isFoxTypeZero() {
    return this.tempTicks == 0;
  }

  @Override
  public ItemDrop applyRandomSpeedBoost(LocalDifficulty localDifficulty, ItemDrop spawnData) {
    ItemDrop spawndata = super.applyRandomSpeedBoost(localDifficulty, spawnData);

    int i = this.random.nextInt(6);
    boolean flag = false;

    // A SpawnData from the superclass fixes the variant and makes this fox young at growing age
    // -24000. Otherwise a new SpawnData carries the random 0..5 variant out to the caller.
    if (spawndata instanceof SpawnData) {
      i = ((SpawnData) spawndata).variant;
      flag = true;
    } else {
      spawndata = new SpawnData(i);
    }

    this.setFoxType(i);
    if (flag) {
      this.setGrowingAge(-24000);
    }

    return spawndata;
  }

  @Override
  protected float getJumpUpwardsMotion() {
    // A look target more than half a block above forces a 0.5 jump. Otherwise the state's jump
    // strength applies.
    return this.lookControl.isActive() && this.lookControl.getTargetY() > this.posY + 0.5D ? 0.5F : this.fleeState.getJumpStrength();
  }

  private void stopSleepingTasks() {
    this.updateFoxType();
    this.stopSleeping();
  }

  @Override
  protected void initDataTracker() {
    super.initDataTracker();
    this.dataWatcher.addObject(18, (byte) 0);
  }

  @Override
  public boolean isBreedingItem(ItemStack itemstack) {
    return itemstack != null && this.isFoodItem(itemstack.getItem());
  }

  protected int getFoxTypeIndex() {
    return this.fleeState.getCooldown();
  }

  public void setFoxState(FoxState state) {
    this.setSleepingState(true, state);
    // Restarting the timer from 0 with the state's duration drives getPounceProgress for this hop.
    this.pounceDuration = state.getDuration();
    this.pounceTicks = 0;
  }

  public void setSpeed(double speed) {
    this.getPathfinder().setSpeed(speed);
    // Re-issues the current wanted position so the look controller also moves at the new speed.
    this.lookControl.setWantedPosition(this.lookControl.getTargetX(), this.lookControl.getTargetY(), this.lookControl.getTargetZ(), speed);
  }

  @Override
  public boolean attackEntityFrom(DamageSource damagesource, float amount) {
    return this.isInvulnerableTo(damagesource) ? false : super.attackEntityFrom(damagesource, amount);
  }

  private boolean isFoodItem(Item item) {
    return item == Items.carrot || item == Items.goldenCarrot || item == Item.getByKey(Blocks.yellowFlower);
  }

  private void updateFoxType() {
    this.pounceCooldown = this.getFoxTypeIndex();
  }

  @Override
  public boolean attackEntityAsMob(Entity entity) {
    if (this.getFoxType() == 99) {
      // The pitch spreads between 0.8 and 1.2 before the 8-point hit.
      this.playSound(Captions.strings[0x21ab & ~0x3510], 1.0F, (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F);
      return entity.attackEntityFrom(DamageSource.createEntityAttack(this), 8.0F);
    } else {
      return entity.attackEntityFrom(DamageSource.createEntityAttack(this), 3.0F);
    }
  }

  public boolean isSleepingState() {
    return this.sleeping;
  }

  public void setFoxType(int type) {
    if (type == 99) {
      // Every call with 99 adds these goals again. The Chicken3 chase goal is swapped for
      // ChasePlayerGoal, and players and Chicken3 become targets.
      this.goalSelector.removeGoal(this.targetGoal);
      this.goalSelector.addGoal(4, new ChasePlayerGoal(this));
      this.targetSelector.addGoal(1, new CallAlliesGoal(this, false));
      this.targetSelector.addGoal(2, new NearestAttackableTarget(this, PlayerEntity.class, true));
      this.targetSelector.addGoal(2, new NearestAttackableTarget(this, Chicken3.class, true));
      if (!this.hasCustomName()) {
        this.setCustomName(TextUtil.translate(EffectStrings.strings[0x3cb & 0x15e7]));
      }
    }

    // Stored as a byte, so types outside -128..127 wrap.
    this.dataWatcher.updateObject(18, (byte) type);
  }

  public void setState(FoxState state) {
    this.fleeState = state;
  }

  private void stopSleeping() {
    ((FoxMoveHelper) this.motionController).setSleepingFlag(false);
  }

  public void setSleepingState(boolean sleeping, FoxState sleepState) {
    super.setJumping(sleeping);
    // Leaving the jump state turns an ATTACK back into WALK, and other states stay as they are.
    if (!sleeping) {
      if (this.fleeState == FoxState.ATTACK) {
        this.fleeState = FoxState.WALK;
      }
    } else {
      // Entering the jump state sets speed to 1.5 times the state's multiplier and plays
      // getDeathSound at a pitch of 0.64 to 0.96.
      this.setSpeed(1.5D * sleepState.getSpeedMultiplier());
      this.playSound(this.getDeathSound(), this.getSoundVolume(),
          ((this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F) * 0.8F);
    }

    this.sleeping = sleeping;
  }

  protected String getDeathSound() {
    return EffectStrings.strings[~0x7440 & 0x1bf];
  }

  @Override
  public void onSpawnHook() {
    // A look speed above 0.8 selects SPRINT. Otherwise WALK is chosen, unless an attack is under
    // way.
    if (this.lookControl.getSpeed() > 0.8D) {
      this.setState(FoxState.SPRINT);
    } else if (this.fleeState != FoxState.ATTACK) {
      this.setState(FoxState.WALK);
    }

    if (this.pounceCooldown > 0) {
      --this.pounceCooldown;
    }

    if (this.tempTicks > 0) {
      // Random steps of 0, 1 or 2, clamped at 0, so a value of 100 takes about 100 calls on
      // average.
      this.tempTicks -= this.random.nextInt(3);
      if (this.tempTicks < 0) {
        this.tempTicks = 0;
      }
    }

    if (this.onGround) {
      // Landing, seen as on the ground now but not on the last call, ends the jump state and
      // starts the cooldown from the state.
      if (!this.wasOnGround) {
        this.setSleepingState(false, FoxState.LANDED);
        this.stopSleepingTasks();
      }

      if (this.getFoxType() == 99 && this.pounceCooldown == 0) {
        LivingEntity entityliving = this.getTarget();

        // Type 99 pounces on a target within 4 blocks, as the squared distance is below 16.
        if (entityliving != null && this.getDistanceSqToEntity(entityliving) < 16.0D) {
          this.faceTarget(entityliving.posX, entityliving.posZ);
          this.lookControl.setWantedPosition(entityliving.posX, entityliving.posY, entityliving.posZ, this.lookControl.getSpeed());
          this.setFoxState(FoxState.ATTACK);
          this.wasOnGround = true;
        }
      }

      FoxMoveHelper jumpHelper = (FoxMoveHelper) this.motionController;

      if (!jumpHelper.isJumping()) {
        if (this.lookControl.isActive() && this.pounceCooldown == 0) {
          Path2 pathentity = this.pathNavigator.getPath();
          Vec3 vec3d = new Vec3(this.lookControl.getTargetX(), this.lookControl.getTargetY(), this.lookControl.getTargetZ());

          // An unfinished path steers toward its current point instead of the look target.
          if (pathentity != null && pathentity.getIndex() < pathentity.getLength()) {
            vec3d = pathentity.getCurrentPosition(this);
          }

          this.faceTarget(vec3d.xCoord, vec3d.zCoord);
          this.setFoxState(this.fleeState);
        }
      } else if (!jumpHelper.isSleepingFlag()) {
        this.startSleeping();
      }
    }

    this.wasOnGround = this.onGround;
  }

  @Override
  public AbstractMinecart upgrade(AbstractMinecart parent) {
    return this.createChildFox(parent);
  }

  @Override
  public void readAdditional(CompoundTag tagcompound) {
    super.readAdditional(tagcompound);
    this.setFoxType(tagcompound.getInt(EffectStrings.strings[0x41fd & 0xbbf]));
    this.tempTicks = tagcompound.getInt(EffectStrings.strings[~0x7e41 & 0x4dbf]);
  }

  public Fox createChildFox(AbstractMinecart mate) {
    Fox entityfox = new Fox(this.world);

    if (mate instanceof Fox) {
      // With a Fox mate the child takes either parent's type at even odds. Otherwise it keeps type
      // 0.
      entityfox.setFoxType(this.random.nextBoolean() ? this.getFoxType() : ((Fox) mate).getFoxType());
    }

    return entityfox;
  }

  protected void spawnBurst() {
    // One block-dust particle is placed at a random point within the fox's width on x and z, and
    // within its height above posY+0.5.
    this.world.spawnParticle(ParticleType.BLOCK_DUST, this.posX + (double) (this.random.nextFloat() * this.width * 2.0F)
            - (double) this.width, this.posY + 0.5D + (double) (this.random.nextFloat() * this.height),
        this.posZ + (double) (this.random.nextFloat() * this.width * 2.0F) - (double) this.width, 0.0D, 0.0D, 0.0D,
        Block.getStateId(Blocks.carrots.getStateFromMeta(7)));
    // This 100 blocks FarmGoal's next harvest until onSpawnHook decays it to 0.
    this.tempTicks = 100;
  }
}
