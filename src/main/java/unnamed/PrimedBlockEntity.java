/*
 * A short-lived entity that falls under gravity while its fuse burns and explodes at power 4 when
 * the fuse runs out. The constructor that takes a position gives it a small random horizontal
 * push, an upward speed of 0.2 and an 80-tick fuse, and it stores the LivingEntity that
 * getBlockType returns. Only the fuse is saved to NBT, as a byte.
 */
package unnamed;

public class PrimedBlockEntity extends Entity {
   public int fuse;
   private LivingEntity blockType;

   protected boolean canTriggerWalking() {
      return false;
   }

   protected void entityInit() {
   }

   public float getEyeHeight() {
      return 0.0F;
   }

   public boolean canBePushed() {
      return !this.isDead;
   }

   public LivingEntity getBlockType() {
      return this.blockType;
   }

   protected void readEntityFromNBT(CompoundTag tag) {
      this.fuse = tag.getByte(EffectStrings.strings[0xbf7 & ~0x7808]);
   }

   protected void writeEntityToNBT(CompoundTag tag) {
      // The byte cast keeps fuse values intact only up to 127.
      tag.putByte(EffectStrings.strings[0x4bf7 & 0x23f7], (byte)this.fuse);
   }

   public PrimedBlockEntity(World world) {
      super(world);
      this.preventEntitySpawning = true;
      this.setSize(0.98F, 0.98F);
   }

   private void explode() {
      // The blast centre is raised by a sixteenth of the entity height, about 0.061 for a height
      // of 0.98.
      this.world.createExplosion(this, this.posX, this.posY + (double)(this.height / 16.0F), this.posZ, 4.0F, true);
   }

   public void onUpdate() {
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      // Gravity is applied before the move, then all motion keeps 0.98 per tick. On the ground,
      // horizontal speed is cut further to 0.7 and vertical speed reverses at half strength, which
      // makes it bounce.
      this.motionY -= 0.03999999910593033D;
      this.moveEntity(this.motionX, this.motionY, this.motionZ);
      this.motionX *= 0.9800000190734863D;
      this.motionY *= 0.9800000190734863D;
      this.motionZ *= 0.9800000190734863D;
      if (this.onGround) {
         this.motionX *= 0.699999988079071D;
         this.motionZ *= 0.699999988079071D;
         this.motionY *= -0.5D;
      }

      // Post-decrement: the check sees the old value, so a fuse of 80 explodes on the 81st tick.
      // Both sides kill the entity, but only the server creates the explosion.
      if (this.fuse-- <= 0) {
         this.kill();
         if (!this.world.isRemote) {
            this.explode();
         }
      } else {
         this.checkForCollision();
         this.world.spawnParticle(ParticleType.SMOKE, this.posX, this.posY + 0.5D, this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
      }

   }

   public PrimedBlockEntity(World world, double x, double y, double z, LivingEntity blockType) {
      this(world);
      this.setPosition(x, y, z);
      // A random angle in [0, 2π) sets the direction of a horizontal push of 0.02.
      float angle = (float)(Math.random() * 3.141592653589793D * 2.0D);
      this.motionX = (double)(-(float)Math.sin((double)angle) * 0.02F);
      this.motionY = 0.20000000298023224D;
      this.motionZ = (double)(-(float)Math.cos((double)angle) * 0.02F);
      this.fuse = 80;
      this.prevPosX = x;
      this.prevPosY = y;
      this.prevPosZ = z;
      this.blockType = blockType;
   }
}
