/*
 * Keeps a FlyingMob's move vector current. Each tick it clears the vector once the mob has been
 * idle for over 100 ticks. Otherwise it picks a new random vector on a 1-in-50 chance, whenever
 * the mob is out of water, or when no vector is set.
 */
package unnamed;

class RandomFlyGoal2 extends Goal {
   private final FlyingMob flyer;

   @Override
    public boolean canUse() {
      return true;
   }

    public RandomFlyGoal2(FlyingMob flyer) {
      this.flyer = flyer;
   }

    @Override
    public void tick() {
      if(this.flyer.getIdleTime() > 100) {
         this.flyer.setMoveVector(0.0F, 0.0F, 0.0F);
      } else if(this.flyer.getRandom().nextInt(50) == 0 || !this.flyer.inWater || !this.flyer.hasMoveVector()) {
         // A random angle gives a horizontal pair of length 0.2 (cosine first, sine last) plus a
         // vertical part in [-0.1, 0.1).
         float vx = this.flyer.getRandom().nextFloat() * 3.1415927F * 2.0F;
         float vz = MathHelper.cos(vx) * 0.2F;
         float vh = -0.1F + this.flyer.getRandom().nextFloat() * 0.2F;
         float vy = MathHelper.sin(vx) * 0.2F;
         this.flyer.setMoveVector(vz, vh, vy);
      }

   }
}
