/*
 * Models a posable, equippable stand entity with five equipment slots, six body-part poses and a
 * byte of flag bits. The flags and poses live in the data manager at indices 10 to 16, and each
 * tick the local pose fields are copied back from it. Players fill or empty slots through
 * interactAt, which picks a slot from the held item and the hit height and hands off to
 * equipFromPlayer, both gated by the disabledSlots bit mask. attackEntityFrom always returns
 * false; it burns, wears down, breaks or drops the stand depending on the source. readAdditional
 * and writeAdditional store the slots, flags, mask and non-default poses in a compound tag, and a
 * change of the disabled flag resizes the stand on the next tick.
 */
package unnamed;

import java.util.List;

public class ArmorStand extends LivingEntity {

   /**
    * Slot 0 is the main hand and 1 to 4 are the armor slots, with null marking an empty slot;
    * getArmorSlot adds 1 so armor index 0 to 3 lands on slots 1 to 4.
    */
   private final ItemStack[] equipment = new ItemStack[5];
   /**
    * Holds the last value passed to setInvisible.
    */
   private boolean noGravity;
   /**
    * Bit mask: bits 0 to 4 redirect or refuse clicks in interactAt, and bits 8 and 16 upward gate
    * taking out and putting in for each slot in equipFromPlayer.
    */
   private int disabledSlots;
   /**
    * Each pose starts as the shared default instance; static fields are set when the class loads,
    * before any constructor runs, so these are never null at construction.
    */
   private Vector3f2 headPose = defaultHeadPose;
   private Vector3f2 bodyPose = defaultBodyPose;
   private Vector3f2 leftArmPose = defaultLeftArmPose;
   private Vector3f2 rightArmPose = defaultRightArmPose;
   private Vector3f2 leftLegPose = defaultLeftLegPose;
   private Vector3f2 rightLegPose = defaultRightLegPose;
   /**
    * World time of the last punch that did not break the stand; it starts at 0.
    */
   private long lastHitTime;
   /**
    * The disabled flag as of the last resize, compared in updateTick to detect a change.
    */
   private boolean wasDisabled;
   private static final Vector3f2 defaultHeadPose = new Vector3f2(0.0F, 0.0F, 0.0F);
   private static final Vector3f2 defaultBodyPose = new Vector3f2(0.0F, 0.0F, 0.0F);
   private static final Vector3f2 defaultLeftArmPose = new Vector3f2(-10.0F, 0.0F, -10.0F);
   private static final Vector3f2 defaultRightArmPose = new Vector3f2(-15.0F, 0.0F, 10.0F);
   private static final Vector3f2 defaultLeftLegPose = new Vector3f2(-1.0F, 0.0F, -1.0F);
   private static final Vector3f2 defaultRightLegPose = new Vector3f2(1.0F, 0.0F, 1.0F);

   @Override
   public ItemStack getMainHandItem() {
      return this.equipment[0];
   }

   @Override
   public ItemStack getEquipmentSlot(int slot) {
      return this.equipment[slot];
   }

   /**
    * Bit 2 of the flag byte at index 10.
    */
   public boolean hasArms() {
      return (this.dataManager.getByte(10) & 2) != 0;
   }

   private void damageOrBreak(float amount) {
      // Passes the resulting health, not the amount. For example, health 1.0 with amount 0.15
      // calls setHealth(0.85). At 0.5 or below the stand breaks and drops its equipment.
      float remaining = this.getHealth() - amount;
      if(remaining <= 0.5F) {
         this.dropEquipment();
         this.kill();
      } else {
         this.setHealth(remaining);
      }

   }

   /**
    * Bit 8 of the flag byte.
    */
   public boolean isMarker() {
      return (this.dataManager.getByte(10) & 8) != 0;
   }

   @Override
   public void readAdditional(CompoundTag tag) {
      super.readAdditional(tag);
      // Type 9 is the NBT list type and 10 the compound type; entry i fills slot i, matching the
      // order writeAdditional uses.
      if(tag.hasType(strings2.values[~0x2fc1 & 0x8fe], 9)) {
         ListTag items = tag.getList(strings2.values[0xcbe & 0x3f], 10);

         for(int i = 0; i < this.equipment.length; ++i) {
            this.equipment[i] = ItemStack.loadStack(items.getCompound(i));
         }
      }

      this.setInvisible(tag.getBoolean(strings2.values[0x12ff & ~0x1fc0]));
      this.setSmall(tag.getBoolean(strings2.values[0x144 & 0x2c4a]));
      this.setNoBasePlate(tag.getBoolean(strings2.values[0x463 & 0x841]));
      this.disabledSlots = tag.getInt(strings2.values[0x21e2 & 0x44a]);
      this.setArms(tag.getBoolean(strings2.values[0x1253 & ~0x3f98]));
      this.setMarker(tag.getBoolean(strings2.values[~0x65b9 & 0x41dc]));
      this.setDisabled(tag.getBoolean(strings2.values[0xd65 & 0x6247]));
      // Stored as the opposite of the loaded flag so the first updateTick sees a change and
      // applies the matching size.
      this.wasDisabled = !this.isDisabled();
      this.noClip = this.hasArms();
      // Any pose missing from this compound is reset to its default by readPoseTags.
      this.readPoseTags(tag.getCompound(strings2.values[0x255e & 0x4067]));
   }

   @Override
   protected void initDataTracker() {
      super.initDataTracker();
      // index 10 holds the flag bits, 11-16 the six poses
      this.dataManager.register(10, Byte.valueOf((byte)0));
      this.dataManager.register(11, defaultHeadPose);
      this.dataManager.register(12, defaultBodyPose);
      this.dataManager.register(13, defaultLeftArmPose);
      this.dataManager.register(14, defaultRightArmPose);
      this.dataManager.register(15, defaultLeftLegPose);
      this.dataManager.register(16, defaultRightLegPose);
   }

   public ArmorStand(World world) {
      super(world);
      this.setSilent(true);
      this.noClip = this.hasArms();
      // Full size is 0.5 wide and 1.975 tall, the same values updateSize restores.
      this.setSize(0.5F, 1.975F);
   }

   public ArmorStand(World world, double x, double y, double z) {
      this(world);
      this.setPosition(x, y, z);
   }

   @Override
   public float getEyeHeight() {
      // Small stands report as children, so the eye sits at half height; at full height it is
      // 1.975 * 0.9 = 1.7775.
      return this.isChild()?this.height * 0.5F:this.height * 0.9F;
   }

   @Override
   public boolean canBePushed() {
      return super.canBePushed() && !this.isDisabled();
   }

   @Override
   protected void collideWith(Entity entity) {
   }

   @Override
   protected float updateBodyYaw(float strafe, float forward) {
      // Keeps the body turned with the stand's own yaw, and returns 0 so the head never turns apart.
      this.prevRenderYawOffset = this.prevRotationYaw;
      this.renderYawOffset = this.rotationYaw;
      return 0.0F;
   }

   @Override
   protected void collideWithNearbyEntities() {
      List entities = this.world.getEntitiesWithin(this, this.getBoundingBox());
      if(entities != null && !entities.isEmpty()) {
         for(int i = 0; i < entities.size(); ++i) {
            Entity entity = (Entity)entities.get(i);
            // Only rideable minecarts within squared distance 0.2, about 0.447 blocks, react, and
            // the cart applies the collision itself.
            if(entity instanceof MinecartBase && ((MinecartBase)entity).getMinecartType() == EnumMinecartType.RIDEABLE && this.getDistanceSqToEntity(entity) <= 0.2D) {
               entity.applyEntityCollision(this);
            }
         }
      }

   }

   @Override
   public boolean interactAt(PlayerEntity player, Vec3 hitVec) {
      // A disabled stand refuses with false; on the client or for a spectator the click is
      // reported as handled without any change.
      if(this.isDisabled()) {
         return false;
      } else if(!this.world.isRemote && !player.isSpectator()) {
         int itemSlot = 0;
         ItemStack held = player.getActiveItemStack();
         boolean hasItem = held != null;
         // Armor meta 3, 2, 1 and 0 maps to slots 1, 2, 3 and 4; any other held item keeps slot 0.
         if(hasItem && held.getItem() instanceof ArmorItem) {
            ArmorItem dyedBlock = (ArmorItem)held.getItem();
            if(dyedBlock.meta == 3) {
               itemSlot = 1;
            } else if(dyedBlock.meta == 2) {
               itemSlot = 2;
            } else if(dyedBlock.meta == 1) {
               itemSlot = 3;
            } else if(dyedBlock.meta == 0) {
               itemSlot = 4;
            }
         }

         // Skulls and head blocks override the mapping above and always target slot 4.
         if(hasItem && (held.getItem() == Items.skull || held.getItem() == Item.getByKey(ObjectRegistry.headBlock))) {
            itemSlot = 4;
         }

         int clickedSlot = 0;
         boolean small = this.isSmall();
         // Coordinates on a small stand are doubled so its hit ranges can be compared on a
         // full-size scale.
         double hitY = small?hitVec.yCoord * 2.0D:hitVec.yCoord;
         // The first matching range wins, and only occupied slots count. On a full-size stand a
         // hit at 0.5 picks slot 1 when it is filled (0.1 to 0.55); if slot 1 is empty it falls to
         // slot 2 (0.4 to 1.2).
         if(hitY >= 0.1D && hitY < 0.1D + (small?0.8D:0.45D) && this.equipment[1] != null) {
            clickedSlot = 1;
         } else if(hitY >= 0.9D + (small?0.3D:0.0D) && hitY < 0.9D + (small?1.0D:0.7D) && this.equipment[3] != null) {
            clickedSlot = 3;
         } else if(hitY >= 0.4D && hitY < 0.4D + (small?1.0D:0.8D) && this.equipment[2] != null) {
            clickedSlot = 2;
         } else if(hitY >= 1.6D && this.equipment[4] != null) {
            clickedSlot = 4;
         }

         // Read from the slot under the cursor before the redirection below can change
         // clickedSlot.
         boolean slotOccupied = this.equipment[clickedSlot] != null;
         // If either slot is locked, the target switches to the item's slot; if that one is locked
         // too, the click goes to slot 0, unless bit 0 is set, which ends the click.
         if((this.disabledSlots & 1 << clickedSlot) != 0 || (this.disabledSlots & 1 << itemSlot) != 0) {
            clickedSlot = itemSlot;
            if((this.disabledSlots & 1 << itemSlot) != 0) {
               if((this.disabledSlots & 1) != 0) {
                  return true;
               }

               clickedSlot = 0;
            }
         }

         // A held item that maps to slot 0 is refused when the no-base-plate flag is clear.
         if(hasItem && itemSlot == 0 && !this.hasNoBasePlate()) {
            return true;
         }

         // A held item always goes to its own slot; an empty hand takes from the clicked slot only
         // if that slot was filled.
         if(hasItem) {
            this.equipFromPlayer(player, itemSlot);
         } else if(slotOccupied) {
            this.equipFromPlayer(player, clickedSlot);
         }

         return true;
      } else {
         return true;
      }
   }

   @Override
   protected void updatePotionMetadata() {
      this.setInvisible(this.noGravity);
   }

   @Override
   public boolean isChild() {
      return this.isSmall();
   }

   @Override
   public void travel(float strafe, float forward) {
      if(!this.hasArms()) {
         super.travel(strafe, forward);
      }

   }

   @Override
   public void setEquipment(int slot, ItemStack stack) {
      this.equipment[slot] = stack;
   }

   @Override
   public ItemStack[] getEquipmentArray() {
      return this.equipment;
   }

   @Override
   public ItemStack getArmorSlot(int slot) {
      return this.equipment[slot + 1];
   }

   @Override
   public void onKillCommand() {
      this.kill();
   }

   @Override
   public boolean setSlot(int inventorySlot, ItemStack stack) {
      int slot;
      // 99 is the main hand; 100 to 103 become slots 1 to 4, so 102 gives 102 - 100 + 1 = 3.
      if(inventorySlot == 99) {
         slot = 0;
      } else {
         slot = inventorySlot - 100 + 1;
         if(slot < 0 || slot >= this.equipment.length) {
            return false;
         }
      }

      // A null stack always clears the slot. Otherwise the item's tier must equal the slot, except
      // that slot 4 also accepts BlockItem items.
      if(stack != null && AbstractMonster.getTierFromItem(stack) != slot && (slot != 4 || !(stack.getItem() instanceof BlockItem))) {
         return false;
      } else {
         this.setEquipment(slot, stack);
         return true;
      }
   }

   @Override
   public boolean attackEntityFrom(DamageSource source, float amount) {
      // The client never applies damage.
      if(this.world.isRemote) {
         return false;
      } else if(DamageSource.absoluteMagic.equals(source)) {
         // This source removes the stand without dropping its equipment.
         this.kill();
         return false;
      } else if(!this.isInvulnerableTo(source) && !this.noGravity && !this.isDisabled()) {
         // Explosions drop the equipment but not the stand item.
         if(source.isExplosion()) {
            this.dropEquipment();
            this.kill();
            return false;
         } else if(DamageSource.armorPiercingVoid.equals(source)) {
            // The first hit only sets the stand on fire for 5; while it burns, each hit takes 0.15
            // through damageOrBreak.
            if(!this.isBurning()) {
               this.setFire(5);
            } else {
               this.damageOrBreak(0.15F);
            }

            return false;
         } else if(DamageSource.absoluteArmorPiercing.equals(source) && this.getHealth() > 0.5F) {
            // Taking 4.0 breaks any stand whose health is 4.5 or less.
            this.damageOrBreak(4.0F);
            return false;
         } else {
            // Only two damage type names get past here, and the one stored in instantBreak breaks
            // the stand on its first hit.
            boolean instantBreak = strings2.values[0x226d & 0x104d].equals(source.getDamageType());
            if(!strings2.values[0x84e & 0x24e].equals(source.getDamageType()) && !instantBreak) {
               return false;
            } else {
               // The hook that made the hit is removed as well.
               if(source.getTrueSource() instanceof FishingHook) {
                  source.getTrueSource().kill();
               }

               // A player without edit permission cannot break the stand.
               if(source.getSourceEntity() instanceof PlayerEntity && !((PlayerEntity)source.getSourceEntity()).abilities.allowEdit) {
                  return false;
               } else if(source.isCreativeAttacker()) {
                  // A creative attacker removes the stand with particles but no drops.
                  this.spawnBreakParticles();
                  this.kill();
                  return false;
               } else {
                  long now = this.world.getCurrentTime();
                  // Two punches within 5 ticks break it: a hit at time 100 followed by one at 104
                  // gives 4 <= 5 and breaks; a hit at 106 instead records 106 and waits for the
                  // next.
                  if(now - this.lastHitTime <= 5L || instantBreak) {
                     this.destroyWithDrop();
                     this.spawnBreakParticles();
                     this.kill();
                  } else {
                     this.lastHitTime = now;
                  }

                  return false;
               }
            }
         }
      } else {
         return false;
      }
   }

   private void spawnBreakParticles() {
      if(this.world instanceof ServerWorld) {
         ServerWorld serverWorld = (ServerWorld)this.world;
         // Ten dust particles at two thirds of the height, spread a quarter of the width and
         // height around the centre.
         serverWorld.sendParticles(ParticleType.BLOCK_DUST, this.posX, this.posY + this.height / 1.5D, this.posZ, 10, this.width / 4.0F, this.height / 4.0F, this.width / 4.0F, 0.05D, Block.getStateId(ObjectRegistry.breakParticleBlock.getDefaultState()));
      }

   }

   @Override
   public void updateTick() {
      super.updateTick();
      // Poses may arrive through the data manager; any that differ from the local field are copied
      // in, and the setter writes the same value back.
      Vector3f2 trackedHead = this.dataManager.getRotation(11);
      if(!this.headPose.equals(trackedHead)) {
         this.setHeadPose(trackedHead);
      }

      Vector3f2 trackedBody = this.dataManager.getRotation(12);
      if(!this.bodyPose.equals(trackedBody)) {
         this.setBodyPose(trackedBody);
      }

      Vector3f2 trackedLeftArm = this.dataManager.getRotation(13);
      if(!this.leftArmPose.equals(trackedLeftArm)) {
         this.setLeftArmPose(trackedLeftArm);
      }

      Vector3f2 trackedRightArm = this.dataManager.getRotation(14);
      if(!this.rightArmPose.equals(trackedRightArm)) {
         this.setRightArmPose(trackedRightArm);
      }

      Vector3f2 trackedLeftLeg = this.dataManager.getRotation(15);
      if(!this.leftLegPose.equals(trackedLeftLeg)) {
         this.setLeftLegPose(trackedLeftLeg);
      }

      Vector3f2 trackedRightLeg = this.dataManager.getRotation(16);
      if(!this.rightLegPose.equals(trackedRightLeg)) {
         this.setRightLegPose(trackedRightLeg);
      }

      boolean disabled = this.isDisabled();
      // The stand collapses to size 0 when it becomes disabled and regains full size when it is
      // re-enabled; with no change the method returns without touching wasDisabled.
      if(!this.wasDisabled && disabled) {
         this.updateSize(false);
      } else if(this.wasDisabled && !disabled) {
         this.updateSize(true);
      } else {
         return;
      }

      this.wasDisabled = disabled;
   }

   @Override
   public boolean canBeCollidedWith() {
      return !this.isInvisible();
   }

   private void dropEquipment() {
      for(int i = 0; i < this.equipment.length; ++i) {
         // Only stacks with a positive count are dropped, at the block above the stand. Each
         // slot is cleared, so a second call drops nothing.
         if(this.equipment[i] != null && this.equipment[i].count > 0) {
            if(this.equipment[i] != null) {
               Block.spawnAsEntity(this.world, (new Vec3i(this)).up(), this.equipment[i]);
            }

            this.equipment[i] = null;
         }
      }

   }

   @Override
   public boolean isInRangeToRenderDist(double distanceSq) {
      // For a box size of 0.5 this gives 2 * 64 = 128, so the stand renders while distanceSq <
      // 16384; a NaN or zero size falls back to 4 * 64 = 256.
      double range = this.getBoundingBox().getSize() * 4.0D;
      if(Double.isNaN(range) || range == 0.0D) {
         range = 4.0D;
      }

      range *= 64.0D;
      return distanceSq < range * range;
   }

   private void destroyWithDrop() {
      // The stand's own item drops at its block position, and then its equipment drops one block
      // higher.
      Block.spawnAsEntity(this.world, new Vec3i(this), new ItemStack(Items.armorStand));
      this.dropEquipment();
   }

   public boolean isDisabled() {
      return (this.dataManager.getByte(10) & 16) != 0;
   }

   @Override
   public void writeAdditional(CompoundTag tag) {
      super.writeAdditional(tag);
      ListTag items = new ListTag();

      // All five slots are written, empty ones as empty compounds, so readAdditional can rely on
      // positions.
      for(int i = 0; i < this.equipment.length; ++i) {
         CompoundTag itemTag = new CompoundTag();
         if(this.equipment[i] != null) {
            this.equipment[i].saveToTag(itemTag);
         }

         items.add(itemTag);
      }

      tag.put(strings2.values[0x3e & 0xb3e], items);
      // This boolean is written only when a custom name is flagged but its text is null or empty.
      if(this.hasCustomName() && (this.getCustomNameTag() == null || this.getCustomNameTag().length() == 0)) {
         tag.putBoolean(strings.values[0x11df & 0x35f], this.hasCustomName());
      }

      tag.putBoolean(strings2.values[0x183f & 0x437f], this.isInvisible());
      tag.putBoolean(strings2.values[0x5840 & 0x458], this.isSmall());
      tag.putBoolean(strings2.values[0x20c1 & ~0x3d9e], this.hasNoBasePlate());
      tag.putInt(strings2.values[~0x7e39 & 0x4b], this.disabledSlots);
      tag.putBoolean(strings2.values[0x77 & ~0x6ab4], this.hasArms());
      tag.putBoolean(strings2.values[0x406c & 0x845], this.isMarker());
      // The disabled flag is written only when it is set; when it is absent on load, the read
      // yields false.
      if(this.isDisabled()) {
         tag.putBoolean(strings2.values[0xe47 & ~0x5e92], this.isDisabled());
      }

      // Only non-default poses end up in this compound.
      tag.put(strings2.values[0xd56 & ~0x3db1], this.writePoseTags());
   }

   @Override
   public boolean isServerWorld() {
      return super.isServerWorld() && !this.hasArms();
   }

   public Vector3f2 getHeadPose() {
      return this.headPose;
   }

   public void setHeadPose(Vector3f2 pose) {
      this.headPose = pose;
      this.dataManager.set(11, pose);
   }

   public Vector3f2 getBodyPose() {
      return this.bodyPose;
   }

   public void setBodyPose(Vector3f2 pose) {
      this.bodyPose = pose;
      this.dataManager.set(12, pose);
   }

   public Vector3f2 getLeftArmPose() {
      return this.leftArmPose;
   }

   public void setLeftArmPose(Vector3f2 pose) {
      this.leftArmPose = pose;
      this.dataManager.set(13, pose);
   }

   public Vector3f2 getRightArmPose() {
      return this.rightArmPose;
   }

   public void setRightArmPose(Vector3f2 pose) {
      this.rightArmPose = pose;
      this.dataManager.set(14, pose);
   }

   public Vector3f2 getLeftLegPose() {
      return this.leftLegPose;
   }

   public void setLeftLegPose(Vector3f2 pose) {
      this.leftLegPose = pose;
      this.dataManager.set(15, pose);
   }

   public Vector3f2 getRightLegPose() {
      return this.rightLegPose;
   }

   public void setRightLegPose(Vector3f2 pose) {
      this.rightLegPose = pose;
      this.dataManager.set(16, pose);
   }

   private void readPoseTags(CompoundTag tag) {
      // Type 5 is the NBT float list type; a missing or empty list restores the default pose.
      ListTag headList = tag.getList(strings2.values[0x2167 & 0x247], 5);
      if(headList.size() > 0) {
         this.setHeadPose(new Vector3f2(headList));
      } else {
         this.setHeadPose(defaultHeadPose);
      }

      ListTag bodyList = tag.getList(strings2.values[0x68c9 & 0x105c], 5);
      if(bodyList.size() > 0) {
         this.setBodyPose(new Vector3f2(bodyList));
      } else {
         this.setBodyPose(defaultBodyPose);
      }

      ListTag leftArmList = tag.getList(strings2.values[0x49 & 0xa49], 5);
      if(leftArmList.size() > 0) {
         this.setLeftArmPose(new Vector3f2(leftArmList));
      } else {
         this.setLeftArmPose(defaultLeftArmPose);
      }

      ListTag rightArmList = tag.getList(strings2.values[0x226e & 0x55a], 5);
      if(rightArmList.size() > 0) {
         this.setRightArmPose(new Vector3f2(rightArmList));
      } else {
         this.setRightArmPose(defaultRightArmPose);
      }

      ListTag leftLegList = tag.getList(strings2.values[0xcf & 0x406b], 5);
      if(leftLegList.size() > 0) {
         this.setLeftLegPose(new Vector3f2(leftLegList));
      } else {
         this.setLeftLegPose(defaultLeftLegPose);
      }

      ListTag rightLegList = tag.getList(strings2.values[0x304d & 0x24c], 5);
      if(rightLegList.size() > 0) {
         this.setRightLegPose(new Vector3f2(rightLegList));
      } else {
         this.setRightLegPose(defaultRightLegPose);
      }

   }

   private CompoundTag writePoseTags() {
      CompoundTag tag = new CompoundTag();
      // Each pose is written only when it differs from its default, which keeps the tag small and
      // lets readPoseTags rebuild the rest.
      if(!defaultHeadPose.equals(this.headPose)) {
         tag.put(strings2.values[0x104f & 0x2067], this.headPose.toNbtList());
      }

      if(!defaultBodyPose.equals(this.bodyPose)) {
         tag.put(strings2.values[~0x3eb7 & 0x2eeb], this.bodyPose.toNbtList());
      }

      if(!defaultLeftArmPose.equals(this.leftArmPose)) {
         tag.put(strings2.values[~0x6e96 & 0x26c9], this.leftArmPose.toNbtList());
      }

      if(!defaultRightArmPose.equals(this.rightArmPose)) {
         tag.put(strings2.values[0x6a & 0xa4a], this.rightArmPose.toNbtList());
      }

      if(!defaultLeftLegPose.equals(this.leftLegPose)) {
         tag.put(strings2.values[0x146b & 0x14b], this.leftLegPose.toNbtList());
      }

      if(!defaultRightLegPose.equals(this.rightLegPose)) {
         tag.put(strings2.values[0x204e & ~0x6f13], this.rightLegPose.toNbtList());
      }

      return tag;
   }

   @Override
   public void setInvisible(boolean value) {
      // Kept locally because updatePotionMetadata reapplies it and attackEntityFrom ignores damage
      // while it is set.
      this.noGravity = value;
      super.setInvisible(value);
   }

   @Override
   public boolean isImmuneToExplosions() {
      return false;
   }

   // bits 8+ of disabledSlots lock taking out of a slot, bits 16+ lock putting into it
   private void equipFromPlayer(PlayerEntity player, int slot) {
      // The 1 << slot + 8 form shifts by slot + 8; for slot 2, bit 10 (1024) blocks taking from a
      // filled slot and bit 18 blocks putting into an empty one.
      ItemStack current = this.equipment[slot];
      if((current == null || (this.disabledSlots & 1 << slot + 8) == 0) && (current != null || (this.disabledSlots & 1 << slot + 16) == 0)) {
         int selectedSlot = player.inventory.selectedSlot;
         ItemStack held = player.inventory.getStackInSlot(selectedSlot);
         // In creative mode, an empty slot gets a one-item copy of the held stack while the
         // player's stack stays unchanged.
         if(player.abilities.isCreativeMode && (current == null || current.getItem() == Item.getByKey(ObjectRegistry.air)) && held != null) {
            ItemStack copy = held.copy();
            copy.count = 1;
            this.setEquipment(slot, copy);
         } else if(held != null && held.count > 1) {
            if(current == null) {
               ItemStack single = held.copy();
               single.count = 1;
               this.setEquipment(slot, single);
               --held.count;
            }
         } else {
            // Otherwise the held stack of one, or null, swaps with the slot's contents, so an
            // empty hand takes the item out.
            this.setEquipment(slot, held);
            player.inventory.setInventorySlotContents(selectedSlot, current);
         }
      }

   }

   private void setSmall(boolean value) {
      // Bit 1 is small; and-ing with -2 (all bits but 1) clears it, so flags 3 become 2.
      byte flags = this.dataManager.getByte(10);
      if(value) {
         flags = (byte)(flags | 1);
      } else {
         flags = (byte)(flags & -2);
      }

      this.dataManager.set(10, flags);
   }

   public boolean isSmall() {
      return (this.dataManager.getByte(10) & 1) != 0;
   }

   private void setArms(boolean value) {
      // Bit 2 is the arms flag; -3 clears only that bit.
      byte flags = this.dataManager.getByte(10);
      if(value) {
         flags = (byte)(flags | 2);
      } else {
         flags = (byte)(flags & -3);
      }

      this.dataManager.set(10, flags);
   }

   private void setNoBasePlate(boolean value) {
      // Bit 4 is the no-base-plate flag; -5 clears only that bit.
      byte flags = this.dataManager.getByte(10);
      if(value) {
         flags = (byte)(flags | 4);
      } else {
         flags = (byte)(flags & -5);
      }

      this.dataManager.set(10, flags);
   }

   public boolean hasNoBasePlate() {
      return (this.dataManager.getByte(10) & 4) != 0;
   }

   private void setMarker(boolean value) {
      // Bit 8 is the marker flag; -9 clears only that bit.
      byte flags = this.dataManager.getByte(10);
      if(value) {
         flags = (byte)(flags | 8);
      } else {
         flags = (byte)(flags & -9);
      }

      this.dataManager.set(10, flags);
   }

   private void setDisabled(boolean value) {
      // Bit 16 is the disabled flag; -17 clears only that bit.
      byte flags = this.dataManager.getByte(10);
      if(value) {
         flags = (byte)(flags | 16);
      } else {
         flags = (byte)(flags & -17);
      }

      this.dataManager.set(10, flags);
   }

   private void updateSize(boolean fullSize) {
      // The position is saved before the size changes and applied again afterwards, so the stand
      // keeps its coordinates with the new size.
      double x = this.posX;
      double y = this.posY;
      double z = this.posZ;
      if(fullSize) {
         this.setSize(0.5F, 1.975F);
      } else {
         this.setSize(0.0F, 0.0F);
      }

      this.setPosition(x, y, z);
   }

}
