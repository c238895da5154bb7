/*
 * A projectile that, on impact on the server, damages a struck entity and may burn it or give it a
 * timed effect, then creates a small explosion and removes itself. A splash flag in data watcher
 * slot 10, registered in entityInit, changes its inertia and caps the explosion resistance of some
 * blocks.
 */
package unnamed;

public class ThrownPotion2 extends EntityProjectile {
   public ThrownPotion2(World world, double x, double y, double z, double accelX, double accelY, double accelZ) {
      super(world, x, y, z, accelX, accelY, accelZ);
      this.setSize(0.3125F, 0.3125F);
   }

   @Override
   protected void onImpact(HitResult hit) {
      // Impact handling runs only when the world is not remote.
      if(!this.world.isRemote) {
         if(hit.entity != null) {
            if(this.shooter != null) {
               // With a shooter, the 8 damage is attributed to it. If the hit lands, a target not
               // immune to fire burns for 5, and an immune one goes through applyEnchantments
               // instead.
               if(hit.entity.attackEntityFrom(DamageSource.createEntityAttack(this.shooter), 8.0F)) {
                  if(!hit.entity.isImmuneToFire()) {
                     hit.entity.setFire(5.0F);
                  } else {
                     this.applyEnchantments(this.shooter, hit.entity);
                  }
               }
            } else {
               // Without a shooter, a fixed 5 damage is dealt from absoluteScaled.
               hit.entity.attackEntityFrom(DamageSource.absoluteScaled, 5.0F);
            }

            if(hit.entity instanceof LivingEntity) {
               // The effect duration is 20 * i, so easy gives 200 and hard 800, at amplifier 1;
               // other difficulties leave i at 0 and add nothing.
               int i = 0;
               if(this.world.getDifficulty() == Difficulty.EASY) {
                  i = 10;
               } else if(this.world.getDifficulty() == Difficulty.HARD) {
                  i = 40;
               }

               if(i > 0) {
                  ((LivingEntity)hit.entity).addPotionEffect(new EffectInstance(StatusEffect2.wither.id, 20 * i, 1));
               }
            }
         }

         // A power 1 explosion at the projectile's position; the last argument comes from a game
         // rule.
         this.world.createExplosion(this, this.posX, this.posY, this.posZ, 1.0F, false, this.world.getGameRules().getBoolean(Lang.strings[0x1ffa & 0x3ef]));
         this.setDead();
      }

   }

   @Override
   public boolean attackEntityFrom(DamageSource source, float amount) {
      // Attacks never affect it, because this always reports false.
      return false;
   }

   @Override
   public boolean isAttackable() {
      return false;
   }

   public boolean isSplash() {
      return this.dataWatcher.getByte(10) == 1;
   }

   public void setSplash(boolean splash) {
      this.dataWatcher.updateObject(10, (byte)(splash?1:0));
   }

   @Override
   protected float getInertia() {
      // Splash projectiles use 0.73 instead of the base inertia.
      return this.isSplash()?0.73F:super.getInertia();
   }

   @Override
   protected void entityInit() {
      this.dataWatcher.addObject(10, Byte.valueOf((byte)0));
   }

   @Override
   public float getExplosionResistance(Explosion explosion, World world, BlockPos pos, BlockState state) {
      float resistance = super.getExplosionResistance(explosion, world, pos, state);
      Block block = state.getBlock();
      // For a splash projectile, blocks accepted by SkullSpittingBoss.isNotProtectedBlock resist
      // at most 0.8, so a base of 5.0 becomes 0.8.
      if(this.isSplash() && SkullSpittingBoss.isNotProtectedBlock(block)) {
         resistance = Math.min(0.8F, resistance);
      }

      return resistance;
   }

   /**
    * AbstractArrow's entity search skips entities that report false here, so arrows pass through
    * this projectile.
    */
   @Override
   public boolean canBeCollidedWith() {
      return false;
   }

   public ThrownPotion2(World world, LivingEntity shooter, double x, double y, double z) {
      super(world, shooter, x, y, z);
      this.setSize(0.3125F, 0.3125F);
   }

   public ThrownPotion2(World world) {
      super(world);
      this.setSize(0.3125F, 0.3125F);
   }
}
