/*
 * Base for arrow-like projectiles that fly under gravity and drag, stick in a block, and pass
 * collisions to a subclass's onHit. The shooter constructor places the arrow at the shooter's eye
 * and sets its heading through setThrowableHeading. onUpdate then runs each tick: it traces the
 * path to the next position against blocks and, on the server, against entities, then moves the
 * arrow and decays its motion. While inGround is set, the tile coordinates and inTile hold the
 * arrow in place until that block changes or 1200 ticks pass. NBT read and write persist this
 * state and the shooter, which is kept as a name or UUID string that getShooter resolves lazily.
 */
package unnamed;

import java.util.List;
import java.util.UUID;

public abstract class AbstractArrow extends Entity implements PositionListener {
   /**
    * Holds either a player name or a UUID string; an empty value is stored as null on load, and
    * writeEntityToNBT fills it from a player shooter's name.
    */
   private String shooterUuid;
   /**
    * Counts ticks spent stuck in the same block; onUpdate kills the arrow when it reaches 1200.
    */
   private int ticksInGround;
   /**
    * Ticks since the arrow last left the ground; the shooter cannot be hit until this reaches 5.
    */
   private int ticksInAir;
   /**
    * Tile coordinates default to -1; together with inTile they identify the block the arrow is
    * stuck in.
    */
   private int tileY = -1;
   private Block inTile;
   protected boolean inGround;
   /**
    * Counts down by one per tick in onUpdate until it reaches zero, and is stored as an unsigned
    * byte.
    */
   public int shake;
   private int tileZ = -1;
   /**
    * Cached result of getShooter, or the shooter passed to the constructor.
    */
   private LivingEntity shooter;
   private int tileX = -1;

   public LivingEntity getShooter() {
      // The stored string is tried first as a player name, then, in a ServerWorld, parsed as a UUID.
      // A string that is not a UUID makes fromString throw; that is caught and leaves the shooter
      // null. A successful lookup is cached in the field.
      if(this.shooter == null && this.shooterUuid != null && this.shooterUuid.length() > 0) {
         this.shooter = this.world.getPlayerEntityByName(this.shooterUuid);
         if(this.shooter == null && this.world instanceof ServerWorld) {
            try {
               Entity entity = ((ServerWorld)this.world).getEntityByUuid(UUID.fromString(this.shooterUuid));
               if(entity instanceof LivingEntity) {
                  this.shooter = (LivingEntity)entity;
               }
            } catch (Throwable e) {
               this.shooter = null;
            }
         }
      }

      return this.shooter;
   }

   /**
    * Subtracted from motionY once per tick, after friction; subclasses can override it.
    */
   protected float getGravity() {
      return 0.03F;
   }

   @Override
   public void readEntityFromNBT(CompoundTag nbt) {
      // Coordinates are stored as shorts, matching writeEntityToNBT.
      this.tileX = nbt.getShort(Strings.strings[0x752 & ~0x7d39]);
      this.tileY = nbt.getShort(Strings.strings[0x32df & ~0x7dbc]);
      this.tileZ = nbt.getShort(Strings.strings[0x6b54 & 0x16c6]);
      // Type 8 is the string tag type, so a stored block name wins over the numeric id; the
      // numeric id is read as an unsigned byte.
      if(nbt.hasType(Strings.strings[~0x69a8 & 0x4245], 8)) {
         this.inTile = Block.getByName(nbt.getString(Strings.strings[0x3275 & ~0x3438]));
      } else {
         this.inTile = Block.getBlockById(nbt.getByte(Strings.strings[0x677 & 0x424d]) & 255);
      }

      // Masking with 255 turns the signed byte back into 0..255, so a stored -56 reads as 200.
      this.shake = nbt.getByte(ExtraStrings.strings[0x1292 & 0x4a05]) & 255;
      this.inGround = nbt.getByte(Strings.strings[0x276 & ~0x5cb8]) == 1;
      // Clearing the cache makes the getShooter call below look up the freshly loaded id.
      this.shooter = null;
      this.shooterUuid = nbt.getString(NameStrings.strings[0x10b8 & 0x27b8]);
      if(this.shooterUuid != null && this.shooterUuid.length() == 0) {
         this.shooterUuid = null;
      }

      this.shooter = this.getShooter();
   }

   /**
    * Added to the pitch when the shooter constructor computes the initial vertical motion.
    */
   protected float getPitchOffset() {
      return 0.0F;
   }

   @Override
   public void writeEntityToNBT(CompoundTag nbt) {
      nbt.putShort(Strings.strings[~0x69bc & 0x2c2], (short)this.tileX);
      nbt.putShort(Strings.strings[0x5767 & ~0x7dbc], (short)this.tileY);
      nbt.putShort(Strings.strings[~0x4d31 & 0x255], (short)this.tileZ);
      // A block missing from the registry is written as a fixed fallback string instead of a name.
      ResourceLocation location = Block.REGISTRY.getNameForObject(this.inTile);
      nbt.putString(Strings.strings[0x2c5 & 0x265], location == null?Strings.strings[0x1812 & ~0x7e6e]:location.toString());
      nbt.putByte(ExtraStrings.strings[0x680 & 0x1a08], (byte)this.shake);
      nbt.putByte(Strings.strings[~0x1998 & 0x1a46], (byte)(this.inGround?1:0));
      // If no id is stored but the shooter is a player, the player's name is saved, and getShooter
      // tries that name first on load.
      if((this.shooterUuid == null || this.shooterUuid.length() == 0) && this.shooter instanceof PlayerEntity) {
         this.shooterUuid = this.shooter.getName();
      }

      nbt.putString(NameStrings.strings[0x42bd & 0x4f8], this.shooterUuid == null?Strings.strings[0x37d & ~0x7fed]:this.shooterUuid);
   }

   protected abstract void onHit(HitResult hit);

   public AbstractArrow(World world) {
      super(world);
      this.setSize(0.25F, 0.25F);
   }

   public AbstractArrow(World world, double x, double y, double z) {
      super(world);
      this.ticksInGround = 0;
      this.setSize(0.25F, 0.25F);
      this.setPosition(x, y, z);
   }

   @Override
   public boolean isInRangeToRenderDist(double distance) {
      // The threshold is 64 times four average edge lengths, falling back to 4 on NaN, and the
      // argument is compared with that value squared. For the 0.25 box: size is 1.0, range is 64,
      // so distances below 4096 pass.
      double size = this.getBoundingBox().getAverageEdgeLength() * 4.0D;
      if(Double.isNaN(size)) {
         size = 4.0D;
      }

      double range = size * 64.0D;
      return distance < range * range;
   }

   public AbstractArrow(World world, LivingEntity shooter) {
      super(world);
      this.shooter = shooter;
      this.setSize(0.25F, 0.25F);
      // Starts at the shooter's eye, then shifts 0.16 sideways along the yaw and 0.1 down; at yaw
      // 0 that puts x at 0.16 less than the shooter's.
      this.setLocationAndAngles(shooter.posX, shooter.posY + (double)shooter.getEyeHeight(), shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
      this.posX -= (double)(MathHelper.cos(this.rotationYaw / 180.0F * 3.1415927F) * 0.16F);
      this.posY -= 0.10000000149011612D;
      this.posZ -= (double)(MathHelper.sin(this.rotationYaw / 180.0F * 3.1415927F) * 0.16F);
      this.setPosition(this.posX, this.posY, this.posZ);
      // The 0.4 speed only sets direction, because setThrowableHeading normalises the vector and
      // rescales it to getVelocity(). At yaw 0 and pitch 0, (0, 0, 0.4) becomes (0, 0, 1.5) before
      // jitter.
      float speed = 0.4F;
      this.motionX = (double)(-MathHelper.sin(this.rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(this.rotationPitch / 180.0F * 3.1415927F) * speed);
      this.motionZ = (double)(MathHelper.cos(this.rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(this.rotationPitch / 180.0F * 3.1415927F) * speed);
      this.motionY = (double)(-MathHelper.sin((this.rotationPitch + this.getPitchOffset()) / 180.0F * 3.1415927F) * speed);
      this.setThrowableHeading(this.motionX, this.motionY, this.motionZ, this.getVelocity(), 1.0F);
   }

   @Override
   public void setThrowableHeading(double x, double y, double z, float velocity, float inaccuracy) {
      // Normalises the direction, adds Gaussian jitter of 0.0075 times inaccuracy per axis, then
      // scales by velocity. Current and previous yaw and pitch are both taken from the result, so
      // the next tick's smoothing does not swing from old angles.
      float length = MathHelper.sqrt(x * x + y * y + z * z);
      double nx = x / (double)length;
      double ny = y / (double)length;
      double nz = z / (double)length;
      double jx = nx + this.random.nextGaussian() * 0.007499999832361937D * (double)inaccuracy;
      double jy = ny + this.random.nextGaussian() * 0.007499999832361937D * (double)inaccuracy;
      double jz = nz + this.random.nextGaussian() * 0.007499999832361937D * (double)inaccuracy;
      double vx = jx * (double)velocity;
      double vy = jy * (double)velocity;
      double vz = jz * (double)velocity;
      this.motionX = vx;
      this.motionY = vy;
      this.motionZ = vz;
      float horizontal = MathHelper.sqrt(vx * vx + vz * vz);
      this.prevRotationYaw = this.rotationYaw = (float)(MathHelper.atan2(vx, vz) * 180.0D / 3.141592653589793D);
      this.prevRotationPitch = this.rotationPitch = (float)(MathHelper.atan2(vy, (double)horizontal) * 180.0D / 3.141592653589793D);
      this.ticksInGround = 0;
   }

   protected float getVelocity() {
      return 1.5F;
   }

   @Override
   public void setVelocity(double motionX, double motionY, double motionZ) {
      this.motionX = motionX;
      this.motionY = motionY;
      this.motionZ = motionZ;
      // Angles follow the motion only while both previous angles are still zero, so once a heading
      // exists, later calls change motion alone.
      if(this.prevRotationPitch == 0.0F && this.prevRotationYaw == 0.0F) {
         float horizontal = MathHelper.sqrt(motionX * motionX + motionZ * motionZ);
         this.rotationYaw = (float)(MathHelper.atan2(motionX, motionZ) * 180.0D / 3.141592653589793D);
         this.rotationPitch = (float)(MathHelper.atan2(motionY, (double)horizontal) * 180.0D / 3.141592653589793D);
         this.prevRotationYaw = this.rotationYaw;
         this.prevRotationPitch = this.rotationPitch;
      }

   }

   @Override
   protected void entityInit() {
   }

   @Override
   public void onUpdate() {
      // Saved before anything moves this tick.
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      super.onUpdate();
      if(this.shake > 0) {
         --this.shake;
      }

      if(this.inGround) {
         // The arrow stays stuck while the block at the tile coordinates is still inTile; the
         // early return means a stuck arrow neither traces nor moves.
         if(this.world.getBlockState(new BlockPos(this.tileX, this.tileY, this.tileZ)).getBlock() == this.inTile) {
            ++this.ticksInGround;
            // The exact match fires once, 1200 ticks after sticking.
            if(this.ticksInGround == 1200) {
               this.setDead();
            }

            return;
         }

         // The block has changed, so the arrow drops free. Each motion component is scaled by a
         // random 0 to 0.2 and both counters reset, which makes the shooter exempt again for 5
         // ticks.
         this.inGround = false;
         this.motionX *= (double)(this.random.nextFloat() * 0.2F);
         this.motionY *= (double)(this.random.nextFloat() * 0.2F);
         this.motionZ *= (double)(this.random.nextFloat() * 0.2F);
         this.ticksInAir = this.ticksInGround = 0;
      } else {
         ++this.ticksInAir;
      }

      // The block trace covers this tick's whole step, from the current position to position plus
      // motion.
      Vec3 start = new Vec3(this.posX, this.posY, this.posZ);
      Vec3 end = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
      HitResult hit = this.world.rayTraceBlocks(start, end);
      Vec3 startCheck = new Vec3(this.posX, this.posY, this.posZ);
      Vec3 endCheck = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
      // Entity checks stop at the block hit point, so an entity behind the struck block is not
      // chosen.
      if(hit != null) {
         endCheck = new Vec3(hit.hitVec.xCoord, hit.hitVec.yCoord, hit.hitVec.zCoord);
      }

      // The entity search runs only when the world is not remote. It uses the box swept by the
      // motion, widened by 1 on each side, and a found entity replaces the block hit.
      if(!this.world.isRemote) {
         // pick the closest collidable entity along this tick's path
         Entity hitEntity = null;
         List list = this.world.getEntitiesWithinAABBExcludingEntity(this, this.getBoundingBox().addCoord(this.motionX, this.motionY, this.motionZ).expand(1.0D, 1.0D, 1.0D));
         // Zero doubles as "no hit yet", so the first intercept always wins and later ones must be
         // nearer by squared distance.
         double closest = 0.0D;
         LivingEntity shooter = this.getShooter();

         for(int i = 0; i < list.size(); ++i) {
            Entity candidate = (Entity)list.get(i);
            // The shooter is skipped for the first 5 airborne ticks, so a freshly fired arrow does
            // not strike it.
            if(candidate.canBeCollidedWith() && (candidate != shooter || this.ticksInAir >= 5)) {
               // Each candidate's box is grown by 0.3 on every side before the segment is tested
               // against it.
               float margin = 0.3F;
               HitResult intercept = candidate.getBoundingBox().expand((double)margin, (double)margin, (double)margin).calculateIntercept(startCheck, endCheck);
               if(intercept != null) {
                  double distance = startCheck.squaredDistanceTo(intercept.hitVec);
                  if(distance < closest || closest == 0.0D) {
                     hitEntity = candidate;
                     closest = distance;
                  }
               }
            }
         }

         if(hitEntity != null) {
            hit = new HitResult(hitEntity);
         }
      }

      if(hit != null) {
         // A block hit on a portal goes to setPortal instead of onHit; every other hit, including
         // an entity hit, goes to the subclass.
         if(hit.type == RayResultType.BLOCK && this.world.getBlockState(hit.getBlockPos()).getBlock() == Blocks.portal) {
            this.setPortal(hit.getBlockPos());
         } else {
            this.onHit(hit);
         }
      }

      // The arrow moves after onHit has run, using whatever motion is left.
      this.posX += this.motionX;
      this.posY += this.motionY;
      this.posZ += this.motionZ;
      float f = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
      this.rotationYaw = (float)(MathHelper.atan2(this.motionX, this.motionZ) * 180.0D / 3.141592653589793D);

      // keep the previous angles within 180 degrees of the new ones before smoothing
      for(this.rotationPitch = (float)(MathHelper.atan2(this.motionY, (double)f) * 180.0D / 3.141592653589793D); this.rotationPitch - this.prevRotationPitch < -180.0F; this.prevRotationPitch -= 360.0F) {
         ;
      }

      while(this.rotationPitch - this.prevRotationPitch >= 180.0F) {
         this.prevRotationPitch += 360.0F;
      }

      while(this.rotationYaw - this.prevRotationYaw < -180.0F) {
         this.prevRotationYaw -= 360.0F;
      }

      while(this.rotationYaw - this.prevRotationYaw >= 180.0F) {
         this.prevRotationYaw += 360.0F;
      }

      // Each angle moves 20% toward its target per tick. Example: previous yaw 170 and new yaw
      // -170 differ by -340, so the wrap makes the previous yaw -190 and the result is -190 + 0.2
      // * 20 = -186.
      this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
      this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
      // Motion keeps 99% per tick in air and 80% in water, where four bubbles spawn a quarter step
      // behind the arrow.
      float friction = 0.99F;
      float gravity = this.getGravity();
      if(this.isInWater()) {
         for(int i = 0; i < 4; ++i) {
            float offset = 0.25F;
            this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX - this.motionX * (double)offset, this.posY - this.motionY * (double)offset, this.posZ - this.motionZ * (double)offset, this.motionX, this.motionY, this.motionZ, new int[0]);
         }

         friction = 0.8F;
      }

      this.motionX *= (double)friction;
      this.motionY *= (double)friction;
      this.motionZ *= (double)friction;
      // Gravity applies after friction: with the default gravity, a level arrow with motionY 0 has
      // -0.03 after one tick.
      this.motionY -= (double)gravity;
      this.setPosition(this.posX, this.posY, this.posZ);
   }
}
