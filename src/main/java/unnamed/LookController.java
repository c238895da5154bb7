/*
 * Turns the mob's head toward a point or an entity, a limited number of degrees per tick. A setter
 * stores the target and both speeds and marks the controller active; tick consumes that flag, so a
 * caller must set the target again every tick to keep looking. With no request, the head drifts
 * back toward the body's yaw, and while the mob is navigating the head stays within 75 degrees of
 * the body.
 */
package unnamed;

public class LookController {
   private final AbstractMonster mob;
   private double targetX;
   private double targetY;
   private double targetZ;
   private float pitchSpeed;
   private float yawSpeed;
   private boolean active;

   public double getTargetY() {
      return targetY;
   }

   public double getTargetZ() {
      return targetZ;
   }

   public LookController(AbstractMonster mob) {
      this.mob = mob;
   }

   public void setLookAt(Entity entity, float yawSpeed, float pitchSpeed) {
      targetX = entity.posX;
      if (entity instanceof LivingEntity) {
         // Living entities are looked at in the eyes, other entities at the vertical middle of
         // their bounding box.
         targetY = entity.posY + (double)entity.getEyeHeight();
      } else {
         targetY = (entity.getBoundingBox().minY + entity.getBoundingBox().maxY) / 2.0D;
      }

      targetZ = entity.posZ;
      this.yawSpeed = yawSpeed;
      this.pitchSpeed = pitchSpeed;
      active = true;
   }

   public void tick() {
      // Pitch is reset every tick, so it is rebuilt from 0 rather than from last tick's value:
      // with pitchSpeed 10 and a target 40 degrees up, pitch is -10 on every active tick and 0 on
      // an idle one.
      mob.rotationPitch = 0.0F;
      if (active) {
         active = false;
         double dX = targetX - mob.posX;
         double dY = targetY - (mob.posY + (double)mob.getEyeHeight());
         double dZ = targetZ - mob.posZ;
         double dist = MathHelper.sqrt(dX * dX + dZ * dZ);
         // atan2 gives the heading measured from +X, and subtracting 90 turns it into yaw, so a
         // target straight along +Z gives 90 - 90 = 0.
         float yaw = (float)(MathHelper.atan2(dZ, dX) * 180.0D / Math.PI) - 90.0F;
         float pitch = (float)(-(MathHelper.atan2(dY, dist) * 180.0D / Math.PI));
         mob.rotationPitch = clampAngle(mob.rotationPitch, pitch, pitchSpeed);
         mob.rotationYawHead = clampAngle(mob.rotationYawHead, yaw, yawSpeed);
      } else {
         // When idle, the head eases back toward the body's yaw by up to 10 degrees per tick.
         mob.rotationYawHead = clampAngle(mob.rotationYawHead, mob.renderYawOffset, 10.0F);
      }

      float yawDiff = MathHelper.wrapDegrees(mob.rotationYawHead - mob.renderYawOffset);
      // The 75-degree cap applies only while a path is in progress; a mob that is standing still
      // may turn its head further.
      if (!mob.getNavigator().isDone()) {
         if (yawDiff < -75.0F) {
            mob.rotationYawHead = mob.renderYawOffset - 75.0F;
         }

         if (yawDiff > 75.0F) {
            mob.rotationYawHead = mob.renderYawOffset + 75.0F;
         }
      }

   }

   public double getTargetX() {
      return targetX;
   }

   public void setLookPosition(double x, double y, double z, float yawSpeed, float pitchSpeed) {
      targetX = x;
      targetY = y;
      targetZ = z;
      this.yawSpeed = yawSpeed;
      this.pitchSpeed = pitchSpeed;
      active = true;
   }

   private float clampAngle(float current, float target, float maxStep) {
      // wrapDegrees takes the short way round: from 170 toward -170 the raw difference of -340
      // wraps to 20, and with maxStep 10 the result is 180. The sum is not wrapped back into a
      // fixed range.
      float diff = MathHelper.wrapDegrees(target - current);
      if (diff > maxStep) {
         diff = maxStep;
      }

      if (diff < -maxStep) {
         diff = -maxStep;
      }

      return current + diff;
   }

   public boolean isActive() {
      return active;
   }

   /** The goals' names for setLookAt and setLookPosition. */
   public void lookAt(Entity entity, float yawSpeed, float pitchSpeed) {
      this.setLookAt(entity, yawSpeed, pitchSpeed);
   }

   public void lookAtEntity(Entity entity, float yawSpeed, float pitchSpeed) {
      this.setLookAt(entity, yawSpeed, pitchSpeed);
   }

   public void trackEntity(Entity entity, float yawSpeed, float pitchSpeed) {
      this.setLookAt(entity, yawSpeed, pitchSpeed);
   }

   public void lookAtPosition(double x, double y, double z, float yawSpeed, float pitchSpeed) {
      this.setLookPosition(x, y, z, yawSpeed, pitchSpeed);
   }

   public void trackPosition(double x, double y, double z, float yawSpeed, float pitchSpeed) {
      this.setLookPosition(x, y, z, yawSpeed, pitchSpeed);
   }

   /** The ranged attacker aims its head at the target's eyes. */
   public void attack(double x, double y, double z, float yawSpeed, float pitchSpeed) {
      this.setLookPosition(x, y, z, yawSpeed, pitchSpeed);
   }
}
