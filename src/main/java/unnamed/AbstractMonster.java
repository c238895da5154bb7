/*
 * Runs an AI-driven mob: it holds five equipment slots with a drop chance for each, a leash link,
 * an attack target, goal and target selectors, a path navigator and several controllers, all built
 * in the constructor. On each tick, updateTasks runs the despawn counter, clears the visibility
 * cache, then runs the target goals, the goals, navigation, the spawn hook and the three
 * controllers in that order. When low-power threads are on and the single player is far off,
 * updateTick instead takes a cheap idle path. writeAdditional saves equipment, drop chances,
 * persistence, the alerted flag and the leash; readAdditional keeps the leash as raw NBT until
 * tickLeash resolves it on a later server tick.
 */
package unnamed;

import java.util.List;
import java.util.UUID;

public abstract class AbstractMonster extends LivingEntity {
   protected JumpController motionController;
   protected MoveToController lookControl;
   private final MinecartRotationSmoother stuckHelper;
   protected final GoalSelector goalSelector;
   protected final GoalSelector targetSelector;
   private boolean persistent;
   private LivingEntity attackTarget;
   protected PathNavigator pathNavigator;
   private final VisibilityCache moveControl;
   /**
    * Indexed like equipment: 0 is the main hand and 1 to 4 are armor. A value above 1 marks the
    * slot as guaranteed: dropEquipmentChance then drops it without changing its damage, and
    * getDamageBonus skips it.
    */
   protected float[] dropChances = new float[5];
   /**
    * Slot 0 is the main hand, and slots 1 to 4 are armor reached through getArmorSlot(index - 1).
    * getTierFromItem yields exactly these indices, and writeAdditional saves all five in order.
    */
   private final ItemStack[] equipment = new ItemStack[5];
   private boolean leashed;
   private Entity leashHolder;
   /**
    * Base of getDamageBonus. When positive, each equipped item with a non-guaranteed drop chance
    * adds 1 to 3 to it.
    */
   protected int attackBonus;
   /**
    * Set by picking up an item or by setAlerted, and saved in NBT. While it is true,
    * updateDespawnCounter zeroes idleTime and never calls updateStates.
    */
   private boolean alerted;
   /**
    * Counts up in tickSpawnTimer. After each ambient sound it resets to -getRespawnTime(), so
    * chances start again from zero.
    */
   public int spawnTimer;
   /**
    * Leash compound read by readAdditional. It is held only until resolveLeashHolder runs on the
    * next server tick, which always nulls it.
    */
   private CompoundTag savedNbt;
   private final LookController mobTracker;
   public BlockPos homePos;
   public int idSeed = 0;
   public Biome2 hurtSource = null;

   public AbstractMonster(World world) {
      super(world);
      this.homePos = null;
      // The world's profiler is passed only when both the world and its profiler exist; otherwise
      // the selector gets null. The target selector below uses the same rule.
      this.goalSelector = new GoalSelector(world != null && world.profiler != null ? world.profiler : null);
      this.targetSelector = new GoalSelector(world != null && world.profiler != null ? world.profiler : null);
      this.mobTracker = new LookController(this);
      this.lookControl = new MoveToController(this);
      this.motionController = new JumpController(this);
      this.stuckHelper = new MinecartRotationSmoother(this);
      // createNavigator can be overridden and runs here, during construction, so an override must
      // not rely on fields that a subclass sets in its own constructor.
      this.pathNavigator = this.createNavigator(world);
      this.moveControl = new VisibilityCache(this);

      // Each slot starts at 0.085; tryPickUpItem raises a slot to 2.0, and readAdditional may
      // overwrite these values.
      for (int i = 0; i < this.dropChances.length; i++) {
         this.dropChances[i] = 0.085F;
      }

      // Masking with 2147483647 keeps the low 31 bits, so the result is never negative; for
      // example, low bits of all ones give 2147483647.
      this.idSeed = (int) (this.getUniqueID().getLeastSignificantBits() & 2147483647L);
   }

   /**
    * Plays getAmbientSound at this mob's volume and pitch, and does nothing when the sound is
    * null; tickSpawnTimer calls it at random intervals.
    */
   public void checkSpecialSpawn() {
      String AmbientSound = this.getAmbientSound();
      if (AmbientSound != null) {
         this.playSound(AmbientSound, this.getSoundVolume(), this.getSoundPitch());
      }
   }

   /**
    * Enchants equipment that is already worn, scaled by local difficulty: the main hand with
    * chance 0.25 times scale, and each armor piece with 0.5 times scale. The level is 5 + scale *
    * nextInt(18), truncated; for example, scale 0.5 and a roll of 10 gives level 10.
    */
   protected void dropEquipment(LocalDifficulty difficulty) {
      float difficultyScale = difficulty.getScaledDifficulty();
      if (this.getMainHandItem() != null && this.rand.nextFloat() < 0.25F * difficultyScale) {
         EnchantmentHelper.enchantItem(this.rand, this.getMainHandItem(), (int) (5.0F + difficultyScale * this.rand.nextInt(18)));
      }

      for (int slot = 0; slot < 4; slot++) {
         ItemStack armor = this.getArmorSlot(slot);
         if (armor != null && this.rand.nextFloat() < 0.5F * difficultyScale) {
            EnchantmentHelper.enchantItem(this.rand, armor, (int) (5.0F + difficultyScale * this.rand.nextInt(18)));
         }
      }
   }

   /**
    * The slot comes from getTierFromItem. Main hand: a SwordItem replaces a non-SwordItem,
    * higher attack damage wins, and ties go by getDamage or by having a tag. Armor: a higher
    * baseColor wins, with the same tie rules.
    */
   protected void tryPickUpItem(DroppedItem droppedItem) {
      ItemStack stack = droppedItem.getItem();
      int slot = getTierFromItem(stack);
      // getTierFromItem as shown returns 0 to 4, so every stack reaches this block.
      if (slot > -1) {
         boolean shouldPickUp = true;
         ItemStack current = this.getEquipmentSlot(slot);
         // An empty slot leaves shouldPickUp true, so any item that passes canUseItemSlot is
         // taken.
         if (current != null) {
            if (slot == 0) {
               if (stack.getItem() instanceof SwordItem && !(current.getItem() instanceof SwordItem)) {
                  shouldPickUp = true;
               } else if (stack.getItem() instanceof SwordItem && current.getItem() instanceof SwordItem) {
                  SwordItem newWeapon = (SwordItem) stack.getItem();
                  SwordItem oldWeapon = (SwordItem) current.getItem();
                  if (newWeapon.getAttackDamage() != oldWeapon.getAttackDamage()) {
                     shouldPickUp = newWeapon.getAttackDamage() > oldWeapon.getAttackDamage();
                  } else {
                     shouldPickUp = stack.getDamage() > current.getDamage() || stack.hasTag() && !current.hasTag();
                  }
               } else if (stack.getItem() instanceof BowItem && current.getItem() instanceof BowItem) {
                  shouldPickUp = stack.hasTag() && !current.hasTag();
               } else {
                  shouldPickUp = false;
               }
            } else if (stack.getItem() instanceof ArmorItem && !(current.getItem() instanceof ArmorItem)) {
               shouldPickUp = true;
            } else if (stack.getItem() instanceof ArmorItem && current.getItem() instanceof ArmorItem) {
               ArmorItem newArmor = (ArmorItem) stack.getItem();
               ArmorItem oldArmor = (ArmorItem) current.getItem();
               if (newArmor.baseColor != oldArmor.baseColor) {
                  shouldPickUp = newArmor.baseColor > oldArmor.baseColor;
               } else {
                  shouldPickUp = stack.getDamage() > current.getDamage() || stack.hasTag() && !current.hasTag();
               }
            } else {
               shouldPickUp = false;
            }
         }

         // canUseItemSlot lets subclasses veto the pickup after the comparison has chosen the
         // item.
         if (shouldPickUp && this.canUseItemSlot(stack)) {
            // The old item drops when nextFloat() - 0.1 is below its chance. With the default
            // 0.085 that happens for rolls under 0.185; after an earlier pickup the chance is 2.0,
            // so it always drops.
            if (current != null && this.rand.nextFloat() - 0.1F < this.dropChances[slot]) {
               this.dropStack(current, 0.0F);
            }

            // The thrower is found by name; a diamond thrown by a player still present grants that
            // player the diamondsToYou achievement.
            if (stack.getItem() == Items.diamond && droppedItem.getThrower() != null) {
               PlayerEntity thrower = this.world.getPlayerEntityByName(droppedItem.getThrower());
               if (thrower != null) {
                  thrower.addStat(Achievements.diamondsToYou);
               }
            }

            this.setEquipment(slot, stack);
            // 2.0 exceeds 1, so the picked-up item is guaranteed to drop on death and adds nothing
            // to getDamageBonus.
            this.dropChances[slot] = 2.0F;
            // Marking the mob alerted keeps updateDespawnCounter from calling updateStates from
            // now on.
            this.alerted = true;
            this.onItemPickup(droppedItem, 1);
            droppedItem.updateStates();
         }
      }
   }

   public JumpController getMotionController() {
      return this.motionController;
   }

   /**
    * actionMask is the equipment index of an armor slot (4 helmet, 3 chestplate, 2 leggings, 1
    * boots), and tiers 0 to 4 run leather, golden, chainmail, iron, diamond. Any other mask gives
    * null. rollEquipment calls this with slot + 1.
    */
   public static Item getTieredItem(int actionMask, int tier) {
      switch (actionMask) {
         case 4:
            if (tier == 0) {
               return Items.leatherHelmet;
            } else if (tier == 1) {
               return Items.goldenHelmet;
            } else if (tier == 2) {
               return Items.chainmailHelmet;
            } else if (tier == 3) {
               return Items.ironHelmet;
            } else if (tier == 4) {
               return Items.diamondHelmet;
            }
         case 3:
            if (tier == 0) {
               return Items.leatherChestplate;
            } else if (tier == 1) {
               return Items.goldenChestplate;
            } else if (tier == 2) {
               return Items.chainmailChestplate;
            } else if (tier == 3) {
               return Items.ironChestplate;
            } else if (tier == 4) {
               return Items.diamondChestplate;
            }
         case 2:
            if (tier == 0) {
               return Items.leatherLeggings;
            } else if (tier == 1) {
               return Items.goldenLeggings;
            } else if (tier == 2) {
               return Items.chainmailLeggings;
            } else if (tier == 3) {
               return Items.ironLeggings;
            } else if (tier == 4) {
               return Items.diamondLeggings;
            }
         case 1:
            if (tier == 0) {
               return Items.leatherBoots;
            } else if (tier == 1) {
               return Items.goldenBoots;
            } else if (tier == 2) {
               return Items.chainmailBoots;
            } else if (tier == 3) {
               return Items.ironBoots;
            } else if (tier == 4) {
               return Items.diamondBoots;
            }
         default:
            return null;
      }
   }

   public boolean isPersistent() {
      return this.persistent;
   }

   public void setMoveSpeed(float speed) {
      this.moveForward = speed;
   }

   /**
    * Keeps moveForward equal to the speed that the superclass records.
    */
   @Override
   public void setMovementSpeed(float speed) {
      super.setMovementSpeed(speed);
      this.setMoveSpeed(speed);
   }

   public void setPersistent(boolean persistent) {
      this.persistent = persistent;
   }

   @Override
   public ItemStack getMainHandItem() {
      return this.equipment[0];
   }

   @Override
   public ItemStack getEquipmentSlot(int index) {
      return this.equipment[index];
   }

   public void setDropChance(int index, float chance) {
      this.dropChances[index] = chance;
   }

   /**
    * Armor index 0 to 3 maps to equipment 1 to 4, so index 3 reads the helmet slot.
    */
   @Override
   public ItemStack getArmorSlot(int index) {
      return this.equipment[index + 1];
   }

   public void onTickAction() {
   }

   protected boolean canHaveTarget() {
      return true;
   }

   /**
    * Server-side leash upkeep, called from updateTick. The leash is cleared, with a client notice
    * and a dropped lead, when this mob is no longer alive or the holder is missing or dead.
    */
   protected void tickLeash() {
      // Pending NBT is resolved first so that the holder checks below see the loaded holder; a
      // UUID holder not found nearby leaves it null, and the leash then breaks on this same tick.
      if (this.savedNbt != null) {
         this.resolveLeashHolder();
      }

      if (this.leashed) {
         if (!this.isActive()) {
            this.clearLeash(true, true);
         }

         if (this.leashHolder == null || this.leashHolder.isDead) {
            this.clearLeash(true, true);
         }
      }
   }

   @Override
   public void updateMovement() {
      super.updateMovement();
      this.world.profiler.startSection(LocaleStrings.strings[3519 & 5053]);
      if (!this.world.isRemote && this.isPersistent() && !this.ignoreItems) {
         if (this.world.getGameRules().getBoolean(Lang.strings[8186 & 1002])) {
            // The box grows one block on each horizontal side and not at all vertically.
            List<DroppedItem> nearbyItems = this.world.getEntitiesOfClass(DroppedItem.class, this.getBoundingBox().expand(1.0, 0.0, 1.0));

            for (DroppedItem item : nearbyItems) {
               if (!item.isDead && item.getItem() != null && !item.hasPickupDelay()) {
                  this.tryPickUpItem(item);
               }
            }
         }
      }

      this.world.profiler.endSection();
   }

   @Override
   public final boolean tryInteract(PlayerEntity player) {
      if (this.isLeashed() && this.getLeashHolder() == player) {
         this.clearLeash(true, !player.abilities.isCreativeMode);
         return true;
      } else {
         ItemStack heldItem = player.inventory.getCurrentItem();
         if (heldItem != null && heldItem.getItem() == Items.lead && this.canBeTargeted()) {
            // An untamed mob, or any mob that is not a TameableMob, can be leashed by anyone; a
            // tamed one only by its owner, and otherwise it falls through to canCollect.
            if (!(this instanceof TameableMob) || !((TameableMob) this).isTamed()) {
               this.setLeashHolder(player, true);
               // One lead is used up from the held stack, with no check for creative mode.
               heldItem.count--;
               return true;
            }

            if (((TameableMob) this).isOwner(player)) {
               this.setLeashHolder(player, true);
               heldItem.count--;
               return true;
            }
         }

         return this.canCollect(player) ? true : super.tryInteract(player);
      }
   }

   @Override
   public void setEquipment(int index, ItemStack stack) {
      this.equipment[index] = stack;
   }

   public MoveToController getLookHelper() {
      return this.lookControl;
   }

   @Override
   public void tickSpawnTimer() {
      super.tickSpawnTimer();
      this.world.profiler.startSection(ClassNameTable.strings[12779 & 871]);
      // After a reset to -80, no roll can pass until spawnTimer reaches 1, which takes 81 ticks;
      // then only a roll of 0 passes.
      if (this.isActive() && this.rand.nextInt(1000) < this.spawnTimer++) {
         this.spawnTimer = -this.getRespawnTime();
         this.checkSpecialSpawn();
      }

      this.world.profiler.endSection();
   }

   public boolean isLeashed() {
      return this.leashed;
   }

   /**
    * Adds a Gaussian-scaled modifier (standard deviation 0.05, operation 1) to the follow-range
    * attribute, and returns data unchanged.
    */
   public ItemDrop applyRandomSpeedBoost(LocalDifficulty difficulty, ItemDrop data) {
      this.getAttributeInstance(AttributeSerializer.followRange)
         .applyModifier(
            new AttributeModifier(Captions.strings[8331 & 5251], this.rand.nextGaussian() * 0.05, 1)
         );
      return data;
   }

   /** The same as applyRandomSpeedBoost, under the name spawn eggs and villages call. */
   public ItemDrop onInitialSpawn(LocalDifficulty difficulty, ItemDrop data) {
      return this.applyRandomSpeedBoost(difficulty, data);
   }

   // Below: other names callers use for this mob's members.

   public PathNavigator getNavigator() {
      return this.getPathfinder();
   }

   public int getVerticalFaceSpeed() {
      return this.getAgeLimit();
   }

   public boolean isActive() {
      return this.isEntityAlive();
   }

   public static int getArmorPosition(ItemStack stack) {
      return getTierFromItem(stack);
   }

   public void setEquipmentDropChance(int slot, float chance) {
      this.setDropChance(slot, chance);
   }

   public boolean isReversed() {
      return this.isChild();
   }

   public boolean getLeashed() {
      return this.isLeashed();
   }

   public Entity getLeashedToEntity() {
      return this.getLeashHolder();
   }

   public void setLeashedToEntity(Entity holder, boolean broadcast) {
      this.setLeashHolder(holder, broadcast);
   }

   public VisibilityCache getVisibilityCache() {
      return this.getMoveHelper();
   }

   public LookController getLookController() {
      return this.getMobTracker();
   }

   /** Swings before a melee hit. */
   public void stopUsingItem() {
      this.swingItem();
   }

   public boolean attackEntity(LivingEntity target) {
      return this.attackEntityAsMob(target);
   }

   /** Whether a player this far away (squared) is close enough to keep the mob fully ticked. */
   public boolean isPlayerWithinRange(double distanceSq) {
      return this.isInRangeToRenderDist(distanceSq);
   }

   public boolean meetsSpawnConditions() {
      return true;
   }

   /**
    * Registers data-watcher slot 15 as a byte set to 0; setFlagged writes it and hasStayed reads
    * it as nonzero.
    */
   @Override
   protected void initDataTracker() {
      super.initDataTracker();
      this.dataWatcher.addObject(15, (byte) 0);
   }

   /**
    * Turns angle toward the second argument by at most maxAngle degrees, after wrapping the
    * difference. For example, angle 170 and target -170 wrap to a difference of 20; with maxAngle
    * 10 the result is 180.
    */
   private float clampRotation(float angle, float maxRotation, float maxAngle) {
      float delta = MathHelper.wrapDegrees(maxRotation - angle);
      if (delta > maxAngle) {
         delta = maxAngle;
      }

      if (delta < -maxAngle) {
         delta = -maxAngle;
      }

      return angle + delta;
   }

   public boolean isAlerted() {
      return this.alerted;
   }

   /**
    * Aims at a living target's eyes, or at the vertical center of any other entity's box. The
    * offsets cap how many degrees yaw and pitch may turn in this call.
    */
   public void lookAtEntity(Entity entity, float yawOffset, float pitchOffset) {
      double deltaX = entity.posX - this.posX;
      double deltaZ = entity.posZ - this.posZ;
      double deltaY;
      if (entity instanceof LivingEntity) {
         LivingEntity living = (LivingEntity) entity;
         deltaY = living.posY + living.getEyeHeight() - (this.posY + this.getEyeHeight());
      } else {
         deltaY = (entity.getBoundingBox().minY + entity.getBoundingBox().maxY) / 2.0 - (this.posY + this.getEyeHeight());
      }

      double horizontalDistance = MathHelper.sqrt(deltaX * deltaX + deltaZ * deltaZ);
      // atan2 takes z before x, and 90 is subtracted; a target straight along +Z gives atan2(1, 0)
      // = 90 degrees, so yaw is 0. Pitch is negated, so a target above gives negative pitch.
      float yaw = (float) (MathHelper.atan2(deltaZ, deltaX) * 180.0 / Math.PI) - 90.0F;
      float pitch = (float) (-(MathHelper.atan2(deltaY, horizontalDistance) * 180.0 / Math.PI));
      this.rotationPitch = this.clampRotation(this.rotationPitch, pitch, pitchOffset);
      this.rotationYaw = this.clampRotation(this.rotationYaw, yaw, yawOffset);
   }

   public int getStrikeLimit() {
      return 4;
   }

   /**
    * On the client, spawns 20 explosion particles scattered over the box, each shifted back by ten
    * times its own motion.
    */
   public void playDeathEffects() {
      if (this.world.isRemote) {
         for (int i = 0; i < 20; i++) {
            double motionX = this.rand.nextGaussian() * 0.02;
            double motionY = this.rand.nextGaussian() * 0.02;
            double motionZ = this.rand.nextGaussian() * 0.02;
            double spread = 10.0;
            this.world.sendParticles(
               ParticleType.EXPLOSION_NORMAL,
               this.posX + this.rand.nextFloat() * this.width * 2.0F - this.width - motionX * spread,
               this.posY + this.rand.nextFloat() * this.height - motionY * spread,
               this.posZ + this.rand.nextFloat() * this.width * 2.0F - this.width - motionZ * spread,
               motionX,
               motionY,
               motionZ,
               new int[0]
            );
         }
      } else {
         // The server sends status 20; handleStatus on the client routes it back into this method
         // to show the particles.
         this.world.setEntityState(this, (byte) 20);
      }
   }

   /**
    * Each profiler section opened here is closed before the next one opens, and the last one nests
    * three controller sections. idleTime is counted here before the despawn check, and the
    * visibility cache is cleared before either selector ticks.
    */
   @Override
   protected final void updateTasks() {
      this.idleTime++;
      this.world.profiler.startSection(ClassNameTable.strings[9578 & ~16021]);
      this.updateDespawnCounter();
      this.world.profiler.endSection();
      this.world.profiler.startSection(ClassNameTable.strings[363 & 1515]);
      this.moveControl.clear();
      this.world.profiler.endSection();
      this.world.profiler.startSection(ClassNameTable.strings[13805 & 18796]);
      this.targetSelector.tickGoals();
      this.world.profiler.endSection();
      this.world.profiler.startSection(ClassNameTable.strings[16765 & 2415]);
      this.goalSelector.tickGoals();
      this.world.profiler.endSection();
      this.world.profiler.startSection(ClassNameTable.strings[~32401 & 2414]);
      this.pathNavigator.tick();
      this.world.profiler.endSection();
      this.world.profiler.startSection(ClassNameTable.strings[495 & 2927]);
      this.onSpawnHook();
      this.world.profiler.endSection();
      this.world.profiler.startSection(ClassNameTable.strings[9072 & 500]);
      this.world.profiler.startSection(ColorStrings.strings[~31938 & 16829]);
      this.lookControl.tick();
      // endStartSection closes the inner section and opens the next one at the same depth, so one
      // endSection after the jump controller closes the inner section and another closes the
      // outer.
      this.world.profiler.endStartSection(ClassNameTable.strings[1011 & 5489]);
      this.mobTracker.tick();
      this.world.profiler.endStartSection(ClassNameTable.strings[17394 & 8567]);
      this.motionController.tick();
      this.world.profiler.endSection();
      this.world.profiler.endSection();
   }

   /**
    * True only for an unridden, unhurt mob at least 20 ticks old, in a world with exactly one
    * player, when isPlayerWithinRange rejects the reduced distance.
    */
   private boolean isFarFromPlayers() {
      if (this.isRiding()) {
         return false;
      } else if (this.hurtTime > 0) {
         return false;
      } else if (this.ticksExisted < 20) {
         return false;
      } else {
         World entityWorld = this.getEntityWorld();
         if (entityWorld == null) {
            return false;
         } else if (entityWorld.playerEntities.size() != 1) {
            return false;
         } else {
            Entity player = entityWorld.playerEntities.get(0);
            // The first 16 blocks on each axis are ignored; a mob 40 blocks off on X and 10 on Z
            // gives 24 and 0, so 576 is passed.
            double distanceX = Math.max(Math.abs(this.posX - player.posX) - 16.0, 0.0);
            double distanceZ = Math.max(Math.abs(this.posZ - player.posZ) - 16.0, 0.0);
            return !this.isPlayerWithinRange(distanceX * distanceX + distanceZ * distanceZ);
         }
      }
   }

   /**
    * Marks the mob leashed even when entity is null, and does not touch savedNbt.
    */
   public void setLeashHolder(Entity entity, boolean broadcast) {
      this.leashed = true;
      this.leashHolder = entity;
      // The attach packet goes out only from the server, only when asked, and only in a ServerWorld.
      if (!this.world.isRemote && broadcast && this.world instanceof ServerWorld) {
         ((ServerWorld) this.world)
            .getBlockEventHandler()
            .sendToTracking(this, new EntityAttach(1, this, this.leashHolder));
      }
   }

   public void setAttackTarget(LivingEntity target) {
      this.attackTarget = target;
   }

   public LivingEntity getTarget() {
      return this.getAttackTarget();
   }

   public float getSpeedMultiplier() {
      return 1.0F;
   }

   @Override
   public boolean setSlot(int slotIndex, ItemStack stack) {
      int slot;
      if (slotIndex == 99) {
         slot = 0;
      } else {
         slot = slotIndex - 100 + 1;
         if (slot < 0 || slot >= this.equipment.length) {
            return false;
         }
      }

      // A null stack clears the slot. Otherwise the item must belong to this slot by
      // getTierFromItem, except that any BlockItem may go in slot 4.
      if (stack == null || getTierFromItem(stack) == slot || slot == 4 && stack.getItem() instanceof BlockItem) {
         this.setEquipment(slot, stack);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Ticks that tickSpawnTimer waits after a sound before the chance can rise above zero again.
    */
   public int getRespawnTime() {
      return 80;
   }

   @Override
   protected float updateBodyYaw(float scale, float power) {
      // The walked distance is returned unchanged; this is only an update hook for stuckHelper.
      this.stuckHelper.update();
      return power;
   }

   /**
    * Turns the saved leash NBT into a holder. savedNbt is nulled on every path, so this runs once
    * after each load.
    */
   private void resolveLeashHolder() {
      if (this.leashed && this.savedNbt != null) {
         // Tag type 4 is long: the holder is the living entity within 10 blocks on each axis whose
         // UUID matches the two halves. If none matches, leashHolder is left as it is.
         if (this.savedNbt.hasType(Lang.strings[9190 & 6118], 4)
            && this.savedNbt.hasType(Lang.strings[999 & 6119], 4)) {
            UUID holderId = new UUID(
               this.savedNbt.getLong(Lang.strings[19438 & 1014]), this.savedNbt.getLong(Lang.strings[1007 & 20455])
            );

            for (LivingEntity candidate : this.world
               .getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().expand(10.0, 10.0, 10.0))) {
               if (candidate.getUniqueID().equals(holderId)) {
                  this.leashHolder = candidate;
                  break;
               }
            }
         } else if (this.savedNbt.hasType(Lang.strings[1162 & 8862], 99)
            && this.savedNbt.hasType(Lang.strings[~32371 & 5260], 99)
            && this.savedNbt.hasType(Lang.strings[~28529 & 910], 99)) {
            BlockPos knotPos = new BlockPos(
               this.savedNbt.getInt(Lang.strings[8602 & 22154]),
               this.savedNbt.getInt(Lang.strings[143 & ~21283]),
               this.savedNbt.getInt(Lang.strings[18574 & ~20256])
            );
            ItemFrameEntity knot = ItemFrameEntity.find(this.world, new Vec3i(knotPos));
            if (knot == null) {
               knot = ItemFrameEntity.create(this.world, new Vec3i(knotPos));
            }

            this.leashHolder = knot;
         } else {
            // Without either form the leash breaks and a lead drops, but no detach packet is sent.
            this.clearLeash(false, true);
         }
      }

      // Cleared even when the mob is not leashed, so stale leash NBT never stays behind.
      this.savedNbt = null;
   }

   protected boolean canUseItemSlot(ItemStack stack) {
      return true;
   }

   @Override
   public void writeAdditional(CompoundTag tag) {
      super.writeAdditional(tag);
      tag.putBoolean(ClassNameTable.strings[358 & 17909], this.isPersistent());
      tag.putBoolean(ClassNameTable.strings[20327 & ~32282], this.alerted);
      ListTag equipmentList = new ListTag();

      for (int i = 0; i < this.equipment.length; i++) {
         // An empty slot still adds an empty compound, so list positions match equipment indices
         // on load.
         CompoundTag stackTag = new CompoundTag();
         if (this.equipment[i] != null) {
            this.equipment[i].saveToTag(stackTag);
         }

         equipmentList.add(stackTag);
      }

      tag.put(Captions.strings[~28609 & 17471], equipmentList);
      ListTag chanceList = new ListTag();

      for (int i = 0; i < this.dropChances.length; i++) {
         chanceList.add(new FloatTag(this.dropChances[i]));
      }

      tag.put(ClassNameTable.strings[18790 & ~27801], chanceList);
      tag.putBoolean(ClassNameTable.strings[~24208 & 4455], this.leashed);
      // A living holder is saved as UUID halves and a hanging holder as its block position; any
      // other holder gets an empty compound, which resolveLeashHolder answers by breaking the
      // leash.
      if (this.leashHolder != null) {
         CompoundTag leashTag = new CompoundTag();
         if (this.leashHolder instanceof LivingEntity) {
            leashTag.putLong(Lang.strings[23526 & 9198], this.leashHolder.getUniqueID().getMostSignificantBits());
            leashTag.putLong(Lang.strings[3047 & 26607], this.leashHolder.getUniqueID().getLeastSignificantBits());
         } else if (this.leashHolder instanceof AbstractHangingEntity) {
            BlockPos hangingPos = ((AbstractHangingEntity) this.leashHolder).getHangingPos();
            leashTag.putInt(Lang.strings[142 & 5098], hangingPos.getX());
            leashTag.putInt(Lang.strings[671 & 23724], hangingPos.getY());
            leashTag.putInt(Lang.strings[16527 & 670], hangingPos.getZ());
         }

         tag.put(ClassNameTable.strings[~31379 & 4584], leashTag);
      }

      // The flag is written only when set.
      if (this.hasStayed()) {
         tag.putBoolean(ClassNameTable.strings[1385 & 18797], this.hasStayed());
      }
   }

   public void setAlerted() {
      this.alerted = true;
   }

   public Entity getLeashHolder() {
      return this.leashHolder;
   }

   /**
    * Checks only the nearest player at any distance, and does nothing when there is none. 16384 is
    * 128 squared and 1024 is 32 squared.
    */
   protected void updateDespawnCounter() {
      if (this.alerted) {
         this.idleTime = 0;
      } else {
         Entity player = this.world.getNearestPlayer(this, -1.0);
         if (player != null) {
            double deltaX = player.posX - this.posX;
            double deltaY = player.posY - this.posY;
            double deltaZ = player.posZ - this.posZ;
            double distanceSq = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;
            // Beyond 128 blocks, updateStates is called at once when canHaveTarget allows.
            if (this.canHaveTarget() && distanceSq > 16384.0) {
               this.updateStates();
            }

            // Between 32 and 128 blocks, after 600 idle ticks there is a 1 in 800 chance per tick;
            // within 32 blocks idleTime resets.
            if (this.idleTime > 600 && this.rand.nextInt(800) == 0 && distanceSq > 1024.0 && this.canHaveTarget()) {
               this.updateStates();
            } else if (distanceSq < 1024.0) {
               this.idleTime = 0;
            }
         }
      }
   }

   /**
    * Low-power path: only the idle counter and the despawn check run. A hostile mob in brightness
    * above 0.5 gains 3 idle ticks per call instead of 1.
    */
   private void updateIdleTick() {
      this.idleTime++;
      if (this instanceof AbstractHostileMob && this.getBrightness(1.0F) > 0.5F) {
         this.idleTime += 2;
      }

      this.updateDespawnCounter();
   }

   @Override
   public void readAdditional(CompoundTag tag) {
      super.readAdditional(tag);
      // Tag type 1 is byte, so the persistence flag changes only when the tag is present.
      if (tag.hasType(ClassNameTable.strings[~31258 & 29540], 1)) {
         this.setPersistent(tag.getBoolean(ClassNameTable.strings[372 & 2532]));
      }

      this.alerted = tag.getBoolean(ClassNameTable.strings[17893 & 2413]);
      if (tag.hasType(Captions.strings[~32705 & 16766], 9)) {
         ListTag equipmentList = tag.getList(Captions.strings[5950 & 24766], 10);

         // Each of the five indices is rebuilt from the list of compounds (type 10), including
         // empty ones.
         for (int i = 0; i < this.equipment.length; i++) {
            this.equipment[i] = ItemStack.loadStack(equipmentList.getCompound(i));
         }
      }

      if (tag.hasType(ClassNameTable.strings[~32401 & 5990], 9)) {
         ListTag chanceList = tag.getList(ClassNameTable.strings[3430 & ~16008], 5);

         for (int i = 0; i < chanceList.size(); i++) {
            this.dropChances[i] = chanceList.getFloat(i);
         }
      }

      this.leashed = tag.getBoolean(ClassNameTable.strings[10599 & ~31896]);
      // The leash compound is kept only for a leashed mob, and tickLeash resolves it later.
      if (this.leashed && tag.hasType(ClassNameTable.strings[19816 & 490], 10)) {
         this.savedNbt = tag.getCompound(ClassNameTable.strings[9708 & 20858]);
      }

      this.setFlagged(tag.getBoolean(ClassNameTable.strings[4457 & ~23186]));
   }

   public int getAgeLimit() {
      return 40;
   }

   /**
    * Does nothing unless the mob is leashed, so a lead drops at most once. Lead drops and the
    * detach packet happen only on the server.
    */
   public void clearLeash(boolean notifyClient, boolean dropLeash) {
      if (this.leashed) {
         this.leashed = false;
         this.leashHolder = null;
         if (!this.world.isRemote && dropLeash) {
            this.dropItem(Items.lead, 1);
         }

         if (!this.world.isRemote && notifyClient && this.world instanceof ServerWorld) {
            ((ServerWorld) this.world)
               .getBlockEventHandler()
               .sendToTracking(this, new EntityAttach(1, this, null));
         }
      }
   }

   @Override
   protected void dropLoot(boolean killedByPlayer, int lootingLevel) {
      Item loot = this.getDefaultLoot();
      if (loot != null) {
         int count = this.rand.nextInt(3);
         if (lootingLevel > 0) {
            count += this.rand.nextInt(lootingLevel + 1);
         }

         for (int i = 0; i < count; i++) {
            this.dropItem(loot, 1);
         }
      }
   }

   @Override
   protected void applyEntityAttributes() {
      super.applyEntityAttributes();
      this.getAttributeMap().getAttributeInstance(AttributeSerializer.followRange).setBaseValue(16.0);
   }

   @Override
   public int getBoostLimit() {
      if (this.getAttackTarget() == null) {
         return 3;
      } else {
         // For example, health 20, no absorption and difficulty id 1: 20 - 8 = 12, giving 15; at
         // id 3 it gives 23.
         int limit = (int) (this.getHealth() - this.getAbsorptionAmount() * 0.33F) - (3 - this.world.getDifficulty().getDifficultyId()) * 4;
         if (limit < 0) {
            limit = 0;
         }

         return limit + 3;
      }
   }

   /**
    * Pumpkins and skulls give 4. Armor meta 0 to 3 gives 4 down to 1. Every other item, including
    * armor with another meta, gives 0, so the result is always 0 to 4.
    */
   public static int getTierFromItem(ItemStack stack) {
      if (stack.getItem() != Item.getByKey(Blocks.pumpkin) && stack.getItem() != Items.skull) {
         if (stack.getItem() instanceof ArmorItem) {
            switch (((ArmorItem) stack.getItem()).meta) {
               case 0:
                  return 4;
               case 1:
                  return 3;
               case 2:
                  return 2;
               case 3:
                  return 1;
            }
         }

         return 0;
      } else {
         return 4;
      }
   }

   /**
    * Called from the constructor; subclasses can override it to return another navigator.
    */
   protected PathNavigator createNavigator(World world) {
      return new GroundPathNavigator(this, world);
   }

   public VisibilityCache getMoveHelper() {
      return this.moveControl;
   }

   public void setFlagged(boolean hostile) {
      this.dataWatcher.updateObject(15, (byte) (hostile ? 1 : 0));
   }

   protected String getAmbientSound() {
      return null;
   }

   public LivingEntity getAttackTarget() {
      return this.attackTarget;
   }

   @Override
   public void handleStatus(byte status) {
      if (status == 20) {
         this.playDeathEffects();
      } else {
         super.handleStatus(status);
      }
   }

   /**
    * The mob's box must overlap no entity, no block collision box and no liquid.
    */
   public boolean canSpawnHere() {
      return this.world.checkNoEntityCollision(this.getBoundingBox(), this)
         && this.world.getCollidingBoundingBoxes(this, this.getBoundingBox()).isEmpty()
         && !this.world.isAnyLiquid(this.getBoundingBox());
   }

   public PathNavigator getPathfinder() {
      return this.pathNavigator;
   }

   @Override
   public boolean canDespawn() {
      return super.canDespawn() && !this.hasStayed();
   }

   @Override
   protected int getDamageBonus(PlayerEntity player) {
      if (this.attackBonus > 0) {
         int bonus = this.attackBonus;
         ItemStack[] stacks = this.getEquipmentArray();

         for (int i = 0; i < stacks.length; i++) {
            // Slots marked guaranteed by a chance above 1 add nothing.
            if (stacks[i] != null && this.dropChances[i] <= 1.0F) {
               bonus += 1 + this.rand.nextInt(3);
            }
         }

         return bonus;
      } else {
         return this.attackBonus;
      }
   }

   /**
    * Runs with chance 0.15 times the scaled difficulty and fills only empty armor slots.
    */
   protected void rollEquipment(LocalDifficulty difficulty) {
      if (this.rand.nextFloat() < 0.15F * difficulty.getScaledDifficulty()) {
         // Tier starts at 0 or 1 and each of three 9.5% rolls adds one, so it ends between 0 and
         // 4; tier 2 gives chainmail.
         int tier = this.rand.nextInt(2);
         float stopChance = this.world.getDifficulty() == Difficulty.HARD ? 0.1F : 0.25F;
         if (this.rand.nextFloat() < 0.095F) {
            tier++;
         }

         if (this.rand.nextFloat() < 0.095F) {
            tier++;
         }

         if (this.rand.nextFloat() < 0.095F) {
            tier++;
         }

         // Goes from the helmet (armor 3) downward. The helmet is always considered, and before
         // each lower slot the loop stops with stopChance, leaving the remaining slots bare.
         for (int slot = 3; slot >= 0; slot--) {
            ItemStack armor = this.getArmorSlot(slot);
            if (slot < 3 && this.rand.nextFloat() < stopChance) {
               break;
            }

            if (armor == null) {
               Item item = getTieredItem(slot + 1, tier);
               if (item != null) {
                  this.setEquipment(slot + 1, new ItemStack(item));
               }
            }
         }
      }
   }

   protected void onSpawnHook() {
   }

   /**
    * False for a leashed mob or any Hostile; tryInteract needs true to attach a lead.
    */
   public boolean canBeTargeted() {
      return !this.isLeashed() && !(this instanceof Hostile);
   }

   @Override
   public boolean isNotColliding() {
      if (this.noClip) {
         return false;
      } else {
         MutableBlockVec checkPos = new MutableBlockVec(0, 0, 0);

         for (int corner = 0; corner < 8; corner++) {
            // Bit 0 picks x, bit 1 y and bit 2 z, with a set bit giving +0.5 and a clear bit -0.5;
            // corner 5 (binary 101) is +x, -y, +z.
            double x = this.posX + ((corner >> 0) % 2 - 0.5F) * this.width * 0.8F;
            double y = this.posY + ((corner >> 1) % 2 - 0.5F) * 0.1F;
            double z = this.posZ + ((corner >> 2) % 2 - 0.5F) * this.width * 0.8F;
            checkPos.setPositionD(x, y + this.getEyeHeight(), z);
            if (this.world.getBlockState(checkPos).getBlock().isBlockNormalCube()) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Rejects only the exact class EntityBlaze, not its subclasses.
    */
   public boolean isAllowedTarget(Class entity) {
      return entity != EntityBlaze.class;
   }

   @Override
   protected void dropEquipmentChance(boolean killedByPlayer, int lootingLevel) {
      for (int slot = 0; slot < this.getEquipmentArray().length; slot++) {
         ItemStack stack = this.getEquipmentSlot(slot);
         boolean guaranteed = this.dropChances[slot] > 1.0F;
         // For example, chance 0.085 at looting 3 passes for rolls under 0.115.
         if (stack != null && (killedByPlayer || guaranteed) && this.rand.nextFloat() - lootingLevel * 0.01F < this.dropChances[slot]) {
            if (!guaranteed && stack.isDamageableItem()) {
               // Damage is max minus a doubly random amount, clamped to between 1 and max - 25
               // (never below 1). For example, max 250 gives a limit of 225; an inner roll of 100
               // lets the outer roll take 0 to 100, and a 30 gives 220.
               int maxDamage = Math.max(stack.getMaxDamage() - 25, 1);
               int damage = stack.getMaxDamage() - this.rand.nextInt(this.rand.nextInt(maxDamage) + 1);
               if (damage > maxDamage) {
                  damage = maxDamage;
               }

               if (damage < 1) {
                  damage = 1;
               }

               stack.setDamage(damage);
            }

            this.dropStack(stack, 0.0F);
         }
      }
   }

   protected Item getDefaultLoot() {
      return null;
   }

   /**
    * Reads data slot 15. It is true after setFlagged(true), which blocks canDespawn and makes
    * writeAdditional save the flag.
    */
   public boolean hasStayed() {
      return this.dataWatcher.getByte(15) != 0;
   }

   @Override
   public void updateTick() {
      if (DisplayManager.isLowPowerThreads() && this.isFarFromPlayers()) {
         this.updateIdleTick();
      } else {
         super.updateTick();
         if (!this.world.isRemote) {
            this.tickLeash();
         }
      }
   }

   public boolean isStationary() {
      return false;
   }

   protected boolean canCollect(PlayerEntity player) {
      return false;
   }

   public LookController getMobTracker() {
      return this.mobTracker;
   }

   @Override
   public ItemStack[] getEquipmentArray() {
      return this.equipment;
   }
}
