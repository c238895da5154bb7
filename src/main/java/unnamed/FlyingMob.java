/*
 * Drives a water-dwelling mob whose motion comes from a repeating wing cycle. Each tick,
 * updateMovement advances wingPhase and derives the flap angle and strength from it. On the server
 * it also scales the move vector set by RandomFlyGoal2 by that strength. travel then applies the
 * resulting motion unchanged. The server wraps the cycle and sends status 19, which handleStatus
 * on the client uses to restart its own phase.
 */
package unnamed;

public class FlyingMob extends WaterMob {
   /**
    * Each prev* field holds the value from the start of the tick, copied in updateMovement before
    * the new value is computed.
    */
   public float wingPhase;
   public float prevWingPhase;
   public float wingAngle;
   public float prevWingAngle;
   /**
    * Phase added per tick, 1/(r+1)*0.2 for r in [0,1), so just above 0.1 up to 0.2; at 0.2 one 2π
    * cycle takes about 31 ticks.
    */
   private float wingSpeed;
   public float flapAngle;
   public float prevFlapAngle;
   /**
    * Multiplier on the move vector; it is reset to 1 late in each in-water stroke and decays by
    * 0.9 per tick afterwards.
    */
   private float flapStrength;
   private float flapSpeed;
   public float bodyPitch;
   public float prevBodyPitch;
   /**
    * Desired velocity set through setMoveVector; all three at zero means there is no movement
    * target.
    */
   private float moveX;
   private float moveY;
   private float moveZ;

   @Override
   protected Item getDefaultLoot() {
      return null;
   }

   @Override
   protected void dropLoot(boolean recentlyHit, int looting) {
      // nextInt(3 + looting) + 1 gives 1 to 3+looting black dye; with looting 0 that is 1 to 3
      // drops.
      int i = this.rand.nextInt(3 + looting) + 1;

      for(int xx = 0; xx < i; ++xx) {
         this.entityDropItem(new ItemStack(Items.dye, 1, DyeColor.BLACK.getDyeDamage()), 0.0F);
      }

   }

   public FlyingMob(World world) {
      super(world);
      this.setSize(0.95F, 0.95F);
      // Seeding from the entity id makes every instance with the same id draw the same starting
      // wingSpeed.
      this.rand.setSeed(1 + this.getEntityId());
      this.wingSpeed = 1.0F / (this.rand.nextFloat() + 1.0F) * 0.2F;
      this.goalSelector.addGoal(0, new RandomFlyGoal2(this));
   }

   @Override
   protected String getHurtSound() {
      return null;
   }

   @Override
   protected String getAmbientSound() {
      return null;
   }

   @Override
   protected String getDeathSound() {
      return null;
   }

   @Override
   protected float getSoundVolume() {
      return 0.4F;
   }

   @Override
   public boolean meetsSpawnConditions() {
      // Spawning is allowed only strictly between height 45 and sea level, on top of the inherited
      // checks.
      return this.posY > 45.0D && this.posY < (double)this.world.getSeaLevel() && super.meetsSpawnConditions();
   }

   @Override
   public float getEyeHeight() {
      return this.height * 0.5F;
   }

   @Override
   public void updateMovement() {
      super.updateMovement();
      this.prevBodyPitch = this.bodyPitch;
      this.prevWingAngle = this.wingAngle;
      this.prevWingPhase = this.wingPhase;
      this.prevFlapAngle = this.flapAngle;
      this.wingPhase += this.wingSpeed;
      // The client clamps the phase at 2π and holds it there until status 19 from the server
      // resets it to 0, which keeps both sides' cycles aligned. Only the server wraps the phase,
      // and it re-rolls the speed with a 1 in 10 chance per cycle.
      if(this.wingPhase > 6.283185307179586D) {
         if(this.world.isRemote) {
            this.wingPhase = 6.2831855F;
         } else {
            this.wingPhase = (float)((double)this.wingPhase - 6.283185307179586D);
            if(this.rand.nextInt(10) == 0) {
               this.wingSpeed = 1.0F / (this.rand.nextFloat() + 1.0F) * 0.2F;
            }

            this.world.setEntityState(this, (byte)19);
         }
      }

      float value;
      if(this.inWater) {
         // The first half of the cycle is the stroke. With v = phase/π, flapAngle = sin(v²π)·π/4,
         // which peaks at v≈0.71. Once v passes 0.75, strength and speed snap back to 1.
         if(this.wingPhase < 3.1415927F) {
            value = this.wingPhase / 3.1415927F;
            this.flapAngle = MathHelper.sin(value * value * 3.1415927F) * 3.1415927F * 0.25F;
            if((double)value > 0.75D) {
               this.flapStrength = 1.0F;
               this.flapSpeed = 1.0F;
            } else {
               this.flapSpeed *= 0.8F;
            }
         } else {
            // The second half is a glide: the wings are held at 0 while strength decays 10% and
            // spin speed 1% per tick.
            this.flapAngle = 0.0F;
            this.flapStrength *= 0.9F;
            this.flapSpeed *= 0.99F;
         }

         // Only the server writes motion; the client derives orientation from whatever motion it
         // already has.
         if(!this.world.isRemote) {
            this.motionX = (double)(this.moveX * this.flapStrength);
            this.motionY = (double)(this.moveY * this.flapStrength);
            this.motionZ = (double)(this.moveZ * this.flapStrength);
         }

         value = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
         // Yaw and pitch each close 10% of the gap to the heading of the current motion per tick
         // instead of snapping to it.
         this.renderYawOffset += (-((float)MathHelper.atan2(this.motionX, this.motionZ)) * 180.0F / 3.1415927F - this.renderYawOffset) * 0.1F;
         this.rotationYaw = this.renderYawOffset;
         this.wingAngle = (float)((double)this.wingAngle + 3.141592653589793D * (double)this.flapSpeed * 1.5D);
         this.bodyPitch += (-((float)MathHelper.atan2((double)value, this.motionY)) * 180.0F / 3.1415927F - this.bodyPitch) * 0.1F;
      } else {
         // Out of water the wings beat by |sin(phase)|. The server zeroes horizontal motion and
         // applies 0.08 gravity and 0.98 drag, and pitch eases 2% per tick toward -90 degrees.
         this.flapAngle = MathHelper.abs(MathHelper.sin(this.wingPhase)) * 3.1415927F * 0.25F;
         if(!this.world.isRemote) {
            this.motionX = 0.0D;
            this.motionY -= 0.08D;
            this.motionY *= 0.9800000190734863D;
            this.motionZ = 0.0D;
         }

         this.bodyPitch = (float)((double)this.bodyPitch + (double)(-90.0F - this.bodyPitch) * 0.02D);
      }

   }

   @Override
   public boolean isInWater() {
      // Water is tested against the bounding box adjusted by -0.6 on the vertical axis, not
      // against the raw box.
      return this.world.handleMaterialAcceleration(this.getBoundingBox().expand(0.0D, -0.6000000238418579D, 0.0D), Material2.WATER, this);
   }

   public void setMoveVector(float x, float y, float z) {
      this.moveX = x;
      this.moveY = y;
      this.moveZ = z;
   }

   public boolean hasMoveVector() {
      // Any non-zero component counts; RandomFlyGoal2 picks a new vector whenever this is false.
      return this.moveX != 0.0F || this.moveY != 0.0F || this.moveZ != 0.0F;
   }

   @Override
   public void handleStatus(byte b) {
      if(b == 19) {
         this.wingPhase = 0.0F;
      } else {
         super.handleStatus(b);
      }

   }

   @Override
   public void travel(float strafe, float forward) {
      // Strafe and forward input are ignored; movement comes solely from the motion computed in
      // updateMovement.
      move(this.motionX, this.motionY, this.motionZ);
   }

   @Override
   protected boolean canFly() {
      return false;
   }

   @Override
   protected void applyEntityAttributes() {
      super.applyEntityAttributes();
      this.getAttribute(AttributeSerializer.maxHealth).setBaseValue(10.0D);
   }
}
