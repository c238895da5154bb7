/*
 * Steers the mob toward a wanted position one tick at a time. setWantedPosition and its aliases
 * store the target and a speed factor and mark the controller active; tick consumes that flag,
 * turns the body up to 30 degrees toward the target, sets the movement speed, and requests a jump
 * when the target is higher and close. Without a fresh request, tick leaves the mob with zero move
 * speed. The look methods only forward to the mob's look controller.
 */
package unnamed;

public class MoveToController {
   protected AbstractMonster mob;
   protected double speed;
   protected double targetX;
   protected double targetY;
   protected double targetZ;
   protected boolean active;

   public void setWantedPosition(double x, double y, double z, double speed) {
      targetX = x;
      targetY = y;
      targetZ = z;
      this.speed = speed;
      active = true;
   }

   public void tick() {
      // Zeroed first so the mob stops unless a position was requested since the last tick.
      mob.setMoveSpeed(0.0F);
      if (active) {
         active = false;
         // Feet height rounded to the nearest block: minY 64.4 gives floor(64.9) = 64, and minY
         // 64.6 gives 65.
         int y = MathHelper.floor(mob.getBoundingBox().minY + 0.5D);
         double dX = targetX - mob.posX;
         double dZ = targetZ - mob.posZ;
         double dY = targetY - (double)y;
         double distSq = dX * dX + dY * dY + dZ * dZ;
         // Below this squared distance the mob counts as arrived, and the speed set above stays 0.
         if (distSq >= 2.500000277905201E-7D) {
            float yaw = (float)(MathHelper.atan2(dZ, dX) * 180.0D / 3.141592653589793D) - 90.0F;
            mob.rotationYaw = clampAngle(mob.rotationYaw, yaw, 30.0F);
            // The speed factor scales the movement speed attribute: 1.0 times an attribute value
            // of 0.25 gives 0.25.
            mob.setMovementSpeed((float)(speed * mob.getAttributeInstance(AttributeSerializer.movementSpeed).getValue()));
            // Requests a jump only when the target is above the rounded feet height and less than
            // one block away horizontally.
            if (dY > 0.0D && dX * dX + dZ * dZ < 1.0D) {
               mob.getMotionController().setJumping();
            }

         }
      }
   }

   public boolean isActive() {
      return active;
   }

   public double getTargetZ() {
      return targetZ;
   }

   public double getTargetY() {
      return targetY;
   }

   protected float clampAngle(float current, float target, float maxStep) {
      float diff = MathHelper.wrapDegrees(target - current);
      if (diff > maxStep) {
         diff = maxStep;
      }

      if (diff < -maxStep) {
         diff = -maxStep;
      }

      float result = current + diff;
      // This version wraps the result into 0 to 360: from 10 toward 340 the step is clamped to
      // -30, giving -20 and then 340.
      if (result < 0.0F) {
         result += 360.0F;
      } else if (result > 360.0F) {
         result -= 360.0F;
      }

      return result;
   }

   public MoveToController(AbstractMonster mob) {
      this.mob = mob;
      // Starts at the mob's own position, so the getters return that position before any request.
      targetX = mob.posX;
      targetY = mob.posY;
      targetZ = mob.posZ;
   }

   public double getSpeed() {
      return speed;
   }

   public double getTargetX() {
      return targetX;
   }

   /** The navigators' and the blaze's names for setWantedPosition. */
   public void setMoveTo(double x, double y, double z, double speed) {
      this.setWantedPosition(x, y, z, speed);
   }

   /**
    * Sets the movement target and speed, exactly as setWantedPosition does.
    */
   public void setLookPosition(double x, double y, double z, double speed) {
      this.setWantedPosition(x, y, z, speed);
   }

   /**
    * Goals that turn the head through getLookHelper() (the mob's move helper under that name):
    * handed on to the mob's look controller.
    */
   public void lookAt(Entity entity, float yawSpeed, float pitchSpeed) {
      this.mob.getLookController().setLookAt(entity, yawSpeed, pitchSpeed);
   }

   public void setLookAt(Entity entity, float yawSpeed, float pitchSpeed) {
      this.mob.getLookController().setLookAt(entity, yawSpeed, pitchSpeed);
   }

   public void lookAt(double x, double y, double z, float yawSpeed, float pitchSpeed) {
      this.mob.getLookController().setLookPosition(x, y, z, yawSpeed, pitchSpeed);
   }
}
