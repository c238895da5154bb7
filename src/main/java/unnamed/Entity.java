/*
 * Models an entity as a position and a bounding box that are kept in step. setPosition builds the
 * box from the position, width and height, while move slides the box against block boxes and then
 * sets the position back from the box. Each world tick goes through tick to onEntityUpdate, which
 * copies the current values into the prev fields, ages the portal and fire counters and checks
 * water and lava. State that clients see is kept in data watcher slots, which setFlag and the
 * name, air and silent setters write. Saving writes fixed keys, then the subclass hook, then the
 * mount; loading reads them back and rebuilds the box.
 */
package unnamed;

import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of everything that lives in a world outside the block grid: position, motion, rotation
 * and the box, movement with collision against the world's block boxes, riding, fire, air, the
 * data watcher (slot 0 flags, slot 1 air, 2 custom name, 3 name shown, 4 silent), damage, NBT
 * save and load, and the command sender methods commands use (living entities are senders).
 *
 * Several hooks stand under more than one name. The world ticks an entity through tick(), which
 * runs onUpdate(), which runs the base tick onEntityUpdate(); entityInit() runs
 * initDataTracker(); writeEntityToNBT/readEntityFromNBT run writeAdditional/readAdditional.
 * Overriding any of these names works as long as the override calls super.
 */
public abstract class Entity {
    /**
     * Starting box; the constructor's setPosition call replaces it before any other use.
     */
    private static final AxisAlignedBox ZERO_BOX = new AxisAlignedBox(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
    /** Shared by the client thread (its particles are entities) and the integrated server's. */
    private static final AtomicInteger nextEntityId = new AtomicInteger();
    /**
     * Taken from nextEntityId. equals and hashCode use only this value, so changing it with
     * setEntityId while the entity sits in a hash set loses it there.
     */
    private int entityId;
    /**
     * Multiplies the visible radius in isInRangeToRenderDist; 1 by default.
     */
    public double renderDistanceWeight;
    public boolean preventEntitySpawning;
    /** The entity riding on top of this one. */
    public Entity rider;
    /** The entity this one rides. */
    public Entity ridingEntity;
    public boolean forceSpawn;
    /**
     * May be null. The constructor and isOnFire allow for that, but most other methods read the
     * world directly.
     */
    public World world;
    /**
     * Position at the start of the current tick, copied in onEntityUpdate; getPosition(float)
     * interpolates from here to pos.
     */
    public double prevPosX;
    public double prevPosY;
    public double prevPosZ;
    public double posX;
    public double posY;
    public double posZ;
    public double motionX;
    public double motionY;
    public double motionZ;
    public float rotationYaw;
    public float rotationPitch;
    public float prevRotationYaw;
    public float prevRotationPitch;
    /**
     * During move the box leads and resetPositionToBB sets the position from it; setPosition goes
     * the other way and builds the box from the position.
     */
    private AxisAlignedBox boundingBox;
    public boolean onGround;
    public boolean collidedHorizontally;
    public boolean collidedVertically;
    public boolean collided;
    public boolean velocityChanged;
    /**
     * Set by setInWeb and cleared by the next move, so it slows only that one move.
     */
    protected boolean isInWeb;
    private boolean outsideBorder;
    public boolean isDead;
    public float width;
    public float height;
    public float prevDistanceWalked;
    public float distanceWalked;
    public float distanceWalkedOnStep;
    /**
     * Grows with each downward move made in the air; cleared on landing, in water and in a web,
     * and halved each tick in lava.
     */
    public float fallDistance;
    /**
     * Whole value of distanceWalkedOnStep at which the next step sound plays.
     */
    private int nextStepDistance;
    public double lastTickPosX;
    public double lastTickPosY;
    public double lastTickPosZ;
    /**
     * Height that move may climb when a sideways move is blocked; 0 turns stepping off.
     */
    public float stepHeight;
    /**
     * Moves pass through blocks, and entity pushing and the opaque block check are skipped.
     */
    public boolean noClip;
    /**
     * Fraction of the push that applyEntityCollision removes; 1 means no push at all.
     */
    public float entityCollisionReduction;
    /** One generator under the two names the subclasses use. */
    protected final Random rand;
    protected final Random random;
    public int ticksExisted;
    /**
     * Once a fire ends, fire is set to minus this value, so that many ticks of touching fire pass
     * before the entity catches fire again.
     */
    public int fireResistance;
    /**
     * Ticks of burning left when positive. Zero or below counts ticks spent touching fire before
     * ignition (see move). Only the server keeps it; clients read flag 0.
     */
    private int fire;
    protected boolean inWater;
    public int hurtResistantTime;
    /**
     * True until the first base tick ends; while set, entering water makes no splash and setSize
     * does not shift a grown box.
     */
    protected boolean firstUpdate;
    protected boolean isImmuneToFire;
    /** One watcher under the three names the subclasses use. */
    protected final DataWatcher dataWatcher;
    protected final DataWatcher dataManager;
    protected final DataWatcher dataTracker;
    /**
     * Mount turning that the rider still has to follow; updateRidden adds to it and eases it off.
     */
    private double ridingYawDelta;
    private double ridingPitchDelta;
    public boolean addedToChunk;
    public int chunkX;
    public int chunkY;
    public int chunkZ;
    public int serverPosX;
    public int serverPosY;
    public int serverPosZ;
    public boolean ignoreFrustumCheck;
    public boolean isAirBorne;
    /**
     * Cooldown in ticks after a portal trip; while it is positive, touching a portal only restarts
     * it.
     */
    public int timeUntilPortal;
    /**
     * Set by setPortal on each tick spent in a portal and cleared by tickPortal.
     */
    protected boolean inPortal;
    /**
     * Ticks spent in a portal; it falls by 4 a tick once the entity is outside.
     */
    protected int portalCounter;
    public int dimension;
    /**
     * Portal block entered last; setPortal measures the frame again only for a different block.
     */
    protected BlockPos lastPortalPos;
    /**
     * Where in the frame the entity stood, x and y each 0 to 1.
     */
    protected Vec3 lastPortalVec;
    private boolean invulnerable;
    protected UUID uniqueId;
    /**
     * Command result targets, saved and loaded together with the entity.
     */
    private final CommandStore cmdResultStats;

    public Entity(World world) {
        // getAndIncrement gives every new entity its own id, even when two threads create entities
        // at once.
        this.entityId = nextEntityId.getAndIncrement();
        this.renderDistanceWeight = 1.0D;
        this.boundingBox = ZERO_BOX;
        this.width = 0.6F;
        this.height = 1.8F;
        this.nextStepDistance = 1;
        this.rand = new Random();
        this.random = this.rand;
        this.fireResistance = 1;
        this.firstUpdate = true;
        this.uniqueId = UUID.randomUUID();
        this.cmdResultStats = new CommandStore();
        this.world = world;
        // Builds the first real box from the default 0.6 by 1.8 size, from (-0.3, 0, -0.3) to
        // (0.3, 1.8, 0.3).
        this.setPosition(0.0D, 0.0D, 0.0D);
        // With a null world the dimension stays 0.
        if (world != null) {
            this.dimension = world.provider.getDimensionId();
        }

        // The three watcher fields are final and share one object, so they always agree.
        this.dataWatcher = new DataWatcher(this);
        this.dataManager = this.dataWatcher;
        this.dataTracker = this.dataWatcher;
        // Base slots are added before entityInit, so subclass code that runs from it can already
        // read flags, air (starting at 300), the name and silence.
        this.dataWatcher.addObject(0, Byte.valueOf((byte) 0));
        this.dataWatcher.addObject(1, Short.valueOf((short) 300));
        this.dataWatcher.addObject(3, Byte.valueOf((byte) 0));
        this.dataWatcher.addObject(2, "");
        this.dataWatcher.addObject(4, Byte.valueOf((byte) 0));
        // Runs subclass setup from inside this constructor, which is before the subclass's own
        // field initialisers have run.
        this.entityInit();
    }

    protected void entityInit() {
        this.initDataTracker();
    }

    protected void initDataTracker() {
    }

    public void setWorld(World world) {
        this.world = world;
    }

    public int getEntityId() {
        return this.entityId;
    }

    /**
     * A new id also changes equals and hashCode.
     */
    public void setEntityId(int id) {
        this.entityId = id;
    }

    public DataWatcher getDataWatcher() {
        return this.dataWatcher;
    }

    public DataWatcher getDataManager() {
        return this.dataWatcher;
    }

    @Override
    public boolean equals(Object other) {
        // Two entities are equal when their ids match, even if they are different objects;
        // isEntityEqual tests identity instead.
        return other instanceof Entity && ((Entity) other).entityId == this.entityId;
    }

    @Override
    public int hashCode() {
        return this.entityId;
    }

    public boolean isEntityEqual(Entity other) {
        return this == other;
    }

    /**
     * Resets position and rotation to the world's spawn, moving up a block at a time while the box
     * still collides.
     */
    public void respawn() {
        // Without a world nothing changes.
        if (this.world != null) {
            // Only y changes, and only while it is strictly between 0 and 256; at either bound the
            // loop stops at once, inside blocks or not.
            while (this.posY > 0.0D && this.posY < 256.0D) {
                this.setPosition(this.posX, this.posY, this.posZ);
                if (this.world.getCollidingBoundingBoxes(this, this.getBoundingBox()).isEmpty()) {
                    break;
                }

                // Climbs a whole block per pass; for example, stuck at y 64.5 under two solid
                // blocks, it tries 65.5 and then 66.5.
                ++this.posY;
            }

            this.motionX = this.motionY = this.motionZ = 0.0D;
            this.rotationPitch = 0.0F;
        }
    }

    // ---- removal ----

    public void setDead() {
        // Only sets the flag; nothing else is cleared here.
        this.isDead = true;
    }

    public void updateStates() {
        this.setDead();
    }

    public void remove() {
        this.setDead();
    }

    public void kill() {
        // Goes through onKillCommand, so one override of it covers both kill and the command.
        this.onKillCommand();
    }

    public void onKillCommand() {
        this.setDead();
    }

    public boolean isDead() {
        return this.isDead;
    }

    public boolean isEntityAlive() {
        return !this.isDead;
    }

    public boolean isAlive() {
        return this.isEntityAlive();
    }

    public boolean isValid() {
        return this.isEntityAlive();
    }

    // ---- size, position, rotation ----

    protected void setSize(float width, float height) {
        // When neither size changes the method returns at once and the box is not rebuilt.
        if (width != this.width || height != this.height) {
            float oldWidth = this.width;
            this.width = width;
            this.height = height;
            AxisAlignedBox box = this.getBoundingBox();
            // Keeps the minimum corner and grows the box toward +x, +y and +z.
            this.setBoundingBox(new AxisAlignedBox(box.minX, box.minY, box.minZ, box.minX + this.width, box.minY + this.height, box.minZ + this.width));
            // A box that grew is moved so its centre stays where it was, on the server only.
            if (this.width > oldWidth && !this.firstUpdate && !this.world.isRemote) {
                // Tries a move of minus the growth on x and z through move, so blocks can stop it;
                // for example, width 0.6 to 1.0 tries -0.4 on both axes.
                this.moveEntity(oldWidth - this.width, 0.0D, oldWidth - this.width);
            }
        }
    }

    protected void setRotation(float yaw, float pitch) {
        // The % operator keeps the sign, so -370 becomes -10 and 370 becomes 10; angles are not
        // brought into 0 to 360.
        this.rotationYaw = yaw % 360.0F;
        this.rotationPitch = pitch % 360.0F;
    }

    public void setPosition(double x, double y, double z) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        // The box is centred on x and z and stands on y; for example, width 0.6 and height 1.8 at
        // (10, 64, 10) give x 9.7 to 10.3 and y 64 to 65.8.
        float half = this.width / 2.0F;
        this.setBoundingBox(new AxisAlignedBox(x - half, y, z - half, x + half, y + this.height, z + half));
    }

    public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch) {
        this.prevPosX = this.posX = x;
        this.prevPosY = this.posY = y;
        this.prevPosZ = this.posZ = z;
        this.prevRotationYaw = this.rotationYaw = yaw;
        this.prevRotationPitch = this.rotationPitch = pitch;
        // Keeps the previous yaw within 180 degrees of the new one, so interpolation takes the
        // short way round.
        double delta = this.prevRotationYaw - yaw;
        if (delta < -180.0D) {
            this.prevRotationYaw += 360.0F;
        }

        if (delta >= 180.0D) {
            this.prevRotationYaw -= 360.0F;
        }

        // Rebuilds the box. setRotation then applies % 360 to the current angles only, so the prev
        // angles keep the values as given.
        this.setPosition(this.posX, this.posY, this.posZ);
        this.setRotation(yaw, pitch);
    }

    public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch) {
        // Current, previous and last-tick values are all set, so getPosition(float) shows no
        // movement from the old spot.
        this.lastTickPosX = this.prevPosX = this.posX = x;
        this.lastTickPosY = this.prevPosY = this.posY = y;
        this.lastTickPosZ = this.prevPosZ = this.posZ = z;
        // Angles are stored as given, without % 360.
        this.rotationYaw = yaw;
        this.rotationPitch = pitch;
        this.setPosition(this.posX, this.posY, this.posZ);
    }

    /** Stands on the other entity's spot, facing the same way. */
    public void copyLocationAndAnglesFrom(Entity other) {
        this.setLocationAndAngles(other.posX, other.posY, other.posZ, other.rotationYaw, other.rotationPitch);
    }

    public void moveToBlockPosAndAngles(BlockPos pos, float yaw, float pitch) {
        // Centres on the block on x and z but keeps its y; for example, (3, 70, -5) gives (3.5,
        // 70, -4.5).
        this.setLocationAndAngles(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, yaw, pitch);
    }

    public void setPositionAndUpdate(double x, double y, double z) {
        this.sendPositionUpdate(x, y, z);
    }

    /** Moves to x, y, z keeping the rotation; the server player also tells its client. */
    public void sendPositionUpdate(double x, double y, double z) {
        this.setLocationAndAngles(x, y, z, this.rotationYaw, this.rotationPitch);
    }

    public void setLocation(BlockPos pos, float yaw, float pitch) {
        this.moveToBlockPosAndAngles(pos, yaw, pitch);
    }

    /**
     * Client side: a position and rotation from the server. The steps count is the number of
     * ticks a subclass may spread the move over; here it is applied at once.
     */
    public void setLerpTarget(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
        this.setPosition(x, y, z);
        this.setRotation(yaw, pitch);
        // The box is shrunk by 1/32 on x and z, so a wall merely touching the side is not counted.
        List<AxisAlignedBox> boxes = this.world.getCollidingBoundingBoxes(this, this.getBoundingBox().shrink(0.03125D, 0.0D, 0.03125D));
        if (!boxes.isEmpty()) {
            // Finds the highest top among the boxes that overlap.
            double top = 0.0D;
            for (AxisAlignedBox box : boxes) {
                if (box.maxY > top) {
                    top = box.maxY;
                }
            }

            // Raises y by the distance from the box bottom to that top; for example, at y 64.2
            // inside a box whose top is 65, y becomes 65.
            y = y + top - this.getBoundingBox().minY;
            this.setPosition(x, y, z);
        }
    }

    public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
        this.setLerpTarget(x, y, z, yaw, pitch, steps, teleport);
    }

    /**
     * Turns by mouse movement: 0.15 degrees per unit, with the pitch held between -90 and 90.
     */
    public void setAngles(float yaw, float pitch) {
        float oldPitch = this.rotationPitch;
        float oldYaw = this.rotationYaw;
        // Scaled by 0.15; for example, a mouse move of 100 turns yaw by 15 degrees. The pitch
        // input is applied with its sign reversed.
        this.rotationYaw = (float) (this.rotationYaw + yaw * 0.15D);
        this.rotationPitch = (float) (this.rotationPitch - pitch * 0.15D);
        this.rotationPitch = MathHelper.clamp(this.rotationPitch, -90.0F, 90.0F);
        // The prev angles move by the same change that was applied, clamp included, so
        // interpolation between ticks does not replay the turn.
        this.prevRotationPitch += this.rotationPitch - oldPitch;
        this.prevRotationYaw += this.rotationYaw - oldYaw;
    }

    public AxisAlignedBox getBoundingBox() {
        return this.boundingBox;
    }

    public AxisAlignedBox getEntityBoundingBox() {
        return this.getBoundingBox();
    }

    public void setBoundingBox(AxisAlignedBox box) {
        this.boundingBox = box;
    }

    /** The box other entities collide with; null means none. */
    public AxisAlignedBox getCollisionBoundingBox() {
        return null;
    }

    /** The box this entity collides with when it touches another; null means none. */
    public AxisAlignedBox getCollisionBox(Entity other) {
        return null;
    }

    public float getCollisionBorderSize() {
        return 0.1F;
    }

    /** Moves the box back onto the position after a move; the box leads and the position follows. */
    private void resetPositionToBB() {
        AxisAlignedBox box = this.getBoundingBox();
        this.posX = (box.minX + box.maxX) / 2.0D;
        this.posY = box.minY;
        this.posZ = (box.minZ + box.maxZ) / 2.0D;
    }

    public Vec3i getPosition() {
        // y is raised by 0.5 before Vec3i takes the coordinates.
        return new Vec3i(this.posX, this.posY + 0.5D, this.posZ);
    }

    public BlockPos getPos() {
        return this.getPosition();
    }

    public Vec3 getPositionVector() {
        return new Vec3(this.posX, this.posY, this.posZ);
    }

    public Vec3 getPlayer() {
        return this.getPositionVector();
    }

    /** Position interpolated between the last and this tick. */
    public Vec3 getPosition(float partialTicks) {
        // At 1 the current values are returned without any arithmetic, so rounding cannot change
        // them.
        if (partialTicks == 1.0F) {
            return new Vec3(this.posX, this.posY, this.posZ);
        }

        // For example, prev 10, now 11 and partial 0.25 give 10.25.
        double x = this.prevPosX + (this.posX - this.prevPosX) * partialTicks;
        double y = this.prevPosY + (this.posY - this.prevPosY) * partialTicks;
        double z = this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks;
        return new Vec3(x, y, z);
    }

    public Vec3 getPositionEyes(float partialTicks) {
        if (partialTicks == 1.0F) {
            return new Vec3(this.posX, this.posY + this.getEyeHeight(), this.posZ);
        }

        double x = this.prevPosX + (this.posX - this.prevPosX) * partialTicks;
        // Eye height is added after the feet are interpolated.
        double y = this.prevPosY + (this.posY - this.prevPosY) * partialTicks + this.getEyeHeight();
        double z = this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks;
        return new Vec3(x, y, z);
    }

    /** Unit vector along yaw and pitch; yaw 0 looks toward +z. */
    protected final Vec3 getVectorForRotation(float pitch, float yaw) {
        // 0.017453292 converts degrees to radians, and the extra pi turns the result so that yaw 0
        // faces +z and yaw 90 faces -x.
        float cosYaw = MathHelper.cos(-yaw * 0.017453292F - (float) Math.PI);
        float sinYaw = MathHelper.sin(-yaw * 0.017453292F - (float) Math.PI);
        // The minus makes cosPitch negative, which the pi shift in the yaw needs; positive pitch
        // gives a negative y, so it looks down.
        float cosPitch = -MathHelper.cos(-pitch * 0.017453292F);
        float sinPitch = MathHelper.sin(-pitch * 0.017453292F);
        return new Vec3(sinYaw * cosPitch, sinPitch, cosYaw * cosPitch);
    }

    public Vec3 getLook(float partialTicks) {
        if (partialTicks == 1.0F) {
            return this.getVectorForRotation(this.rotationPitch, this.rotationYaw);
        }

        // The angles are interpolated first and then turned into a vector.
        float pitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * partialTicks;
        float yaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * partialTicks;
        return this.getVectorForRotation(pitch, yaw);
    }

    public Vec3 getEyePosition(float partialTicks) {
        return this.getPositionEyes(partialTicks);
    }

    public Vec3 getLookVec() {
        return this.getLook(1.0F);
    }

    /** Traces blocks from the eyes along the look, up to distance blocks; a miss reports the last block passed. */
    public HitResult rayTrace(double distance, float partialTicks) {
        Vec3 eyes = this.getPositionEyes(partialTicks);
        Vec3 look = this.getLook(partialTicks);
        // For example, distance 5 while looking along +z ends the trace 5 blocks in front of the
        // eyes.
        Vec3 end = eyes.add(look.xCoord * distance, look.yCoord * distance, look.zCoord * distance);
        return this.world.rayTraceBlocks(eyes, end, false, false, true);
    }

    public Direction2 getHorizontalFacing() {
        return Direction2.fromAngle(this.rotationYaw);
    }

    public Direction2 getHorizontalDirection() {
        return this.getHorizontalFacing();
    }

    public Direction2 getFacing() {
        return this.getHorizontalFacing();
    }

    public float getRotationYawHead() {
        return 0.0F;
    }

    public void setRotationYawHead(float yaw) {
    }

    public float getEyeHeight() {
        // For example, a height of 1.8 gives 1.53.
        return this.height * 0.85F;
    }

    public float getStandingEyeHeight() {
        return this.getEyeHeight();
    }

    // ---- distances ----

    public float getDistanceToEntity(Entity other) {
        // The differences are cast to float before squaring, unlike getDistanceSqToEntity, which
        // stays in double.
        float dx = (float) (this.posX - other.posX);
        float dy = (float) (this.posY - other.posY);
        float dz = (float) (this.posZ - other.posZ);
        return MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public float distanceTo(Entity other) {
        return this.getDistanceToEntity(other);
    }

    public float getDistance(Entity other) {
        return this.getDistanceToEntity(other);
    }

    public float getDistanceTo(Entity other) {
        return this.getDistanceToEntity(other);
    }

    public double getDistanceSq(double x, double y, double z) {
        double dx = this.posX - x;
        double dy = this.posY - y;
        double dz = this.posZ - z;
        // Squared, so callers can compare it with a squared radius and skip the root; for example,
        // a gap of 3, 4 and 0 gives 25.
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceSq(double x, double y, double z) {
        return this.getDistanceSq(x, y, z);
    }

    public double distanceSqTo(double x, double y, double z) {
        return this.getDistanceSq(x, y, z);
    }

    public double distanceSqToPos(double x, double y, double z) {
        return this.getDistanceSq(x, y, z);
    }

    public double distanceTo(double x, double y, double z) {
        return Math.sqrt(this.getDistanceSq(x, y, z));
    }

    public double getDistance(double x, double y, double z) {
        return this.distanceTo(x, y, z);
    }

    public double getDistanceSq(BlockPos pos) {
        // The block position measures the distance to the entity's feet.
        return pos.distanceSqTo(this.posX, this.posY, this.posZ);
    }

    public double distanceSq(BlockPos pos) {
        return this.getDistanceSq(pos);
    }

    public double getDistanceSqToPos(BlockPos pos) {
        return this.getDistanceSq(pos);
    }

    public double distanceSquaredTo(BlockPos pos) {
        return this.getDistanceSq(pos);
    }

    public double distanceTo(BlockPos pos) {
        return Math.sqrt(this.getDistanceSq(pos));
    }

    /** Squared distance to the centre of the block at pos. */
    public double getDistanceSqToCenter(BlockPos pos) {
        return pos.squaredDistanceToCenter(this.posX, this.posY, this.posZ);
    }

    public double getDistanceSqToEntity(Entity other) {
        double dx = this.posX - other.posX;
        double dy = this.posY - other.posY;
        double dz = this.posZ - other.posZ;
        return dx * dx + dy * dy + dz * dz;
    }

    public double getDistanceSq(Entity other) {
        return this.getDistanceSqToEntity(other);
    }

    public double distanceSq(Entity other) {
        return this.getDistanceSqToEntity(other);
    }

    public double distanceSqTo(Entity other) {
        return this.getDistanceSqToEntity(other);
    }

    /**
     * Render distance check: the box's average edge length, times 64 and the weight, is the
     * visible radius.
     */
    public boolean isInRangeToRenderDist(double distanceSq) {
        double size = this.getBoundingBox().getAverageEdgeLength();
        // A NaN edge length falls back to 1; otherwise the comparison below would always be false.
        if (Double.isNaN(size)) {
            size = 1.0D;
        }

        // For example, an average edge of 1.0 with weight 1 gives radius 64, so distanceSq must be
        // under 4096.
        size = size * 64.0D * this.renderDistanceWeight;
        return distanceSq < size * size;
    }

    public boolean isInRangeToRender(double x, double y, double z) {
        double dx = this.posX - x;
        double dy = this.posY - y;
        double dz = this.posZ - z;
        return this.isInRangeToRenderDist(dx * dx + dy * dy + dz * dz);
    }

    // ---- the tick ----

    /** The world's entry point. */
    public void tick() {
        this.onUpdate();
    }

    public void onUpdate() {
        // Subclasses put their per-tick logic here and call super to get the base tick.
        this.onEntityUpdate();
    }

    /**
     * Base tick: previous position and rotation, riding cleanup, portals, water, fire, lava and
     * the void.
     */
    public void onEntityUpdate() {
        // Each startSection in this method is matched by an endSection before it returns.
        this.world.profiler.startSection(StringTable.strings[334]);
        // A dead mount is dropped before anything in this tick uses it.
        if (this.ridingEntity != null && this.ridingEntity.isDead) {
            this.ridingEntity = null;
        }

        // The prev values are taken before anything moves, so they hold where the entity stood
        // when the tick began.
        this.prevDistanceWalked = this.distanceWalked;
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.prevRotationPitch = this.rotationPitch;
        this.prevRotationYaw = this.rotationYaw;
        this.tickPortal();
        this.spawnRunningParticles();
        this.handleWaterMovement();
        // Clients keep no fire count; they show burning from flag 0, which the server sets at the
        // end of this tick.
        if (this.world.isRemote) {
            this.fire = 0;
        } else if (this.fire > 0) {
            if (this.isImmuneToFire) {
                // Fire immune entities burn out four ticks at a time.
                this.fire -= 4;
                if (this.fire < 0) {
                    this.fire = 0;
                }
            } else {
                // Hurts once every 20 ticks of burning; for example, a fire of 100 hurts at 100,
                // 80, 60, 40 and 20.
                if (this.fire % 20 == 0) {
                    this.attackEntityFrom(DamageSource.absoluteArmorPiercing, 1.0F);
                }

                --this.fire;
            }
        }

        // Lava halves the fall distance each tick instead of clearing it.
        if (this.isInLava()) {
            this.setOnFireFromLava();
            this.fallDistance *= 0.5F;
        }

        // Below -64 the entity is killed through kill, so any onKillCommand override applies.
        if (this.posY < -64.0D) {
            this.kill();
        }

        if (!this.world.isRemote) {
            // Publishes burning to clients through flag 0.
            this.setFlag(0, this.fire > 0);
        }

        // Cleared last, so the water check above still sees the first tick and makes no splash.
        this.firstUpdate = false;
        this.world.profiler.endSection();
    }

    /**
     * Counts time spent in a portal block; once getPortalDelay ticks have passed the entity is
     * moved to the other dimension, then waits getPortalWaitTime ticks before it may go again.
     */
    private void tickPortal() {
        // Only the server counts portal time, but timeUntilPortal counts down on both sides.
        if (!this.world.isRemote && this.world instanceof ServerWorld) {
            GameBase host = ((ServerWorld) this.world).getHost();
            int delay = this.getPortalDelay();
            if (this.inPortal) {
                // While the host does not allow it, inPortal stays set and the counter does not
                // change.
                if (host.isAllowed()) {
                    // The post-increment compares the old count, so with delay 0 the first tick in
                    // a portal already travels. An entity riding another never travels.
                    if (this.ridingEntity == null && this.portalCounter++ >= delay) {
                        // Held at the delay, so after leaving the portal the count falls from
                        // there.
                        this.portalCounter = delay;
                        this.timeUntilPortal = this.getPortalWaitTime();
                        // Dimension -1 is the nether; from there the way leads back to 0.
                        this.travelToDimension(this.world.provider.getDimensionId() == -1 ? 0 : -1);
                    }

                    // Cleared every tick; setPortal sets it again while the entity stays in the
                    // portal.
                    this.inPortal = false;
                }
            } else {
                if (this.portalCounter > 0) {
                    // For example, a count of 10 outside a portal falls to 6, then 2, then 0.
                    this.portalCounter -= 4;
                }

                if (this.portalCounter < 0) {
                    this.portalCounter = 0;
                }
            }
        }

        if (this.timeUntilPortal > 0) {
            --this.timeUntilPortal;
        }
    }

    public int getPortalDelay() {
        return 0;
    }

    public int getPortalWaitTime() {
        return 300;
    }

    /**
     * Marks the entity as standing in a portal. The first touch records the portal block and
     * where inside its frame the entity stands, so it comes out at the same spot.
     */
    public void setPortal(BlockPos pos) {
        // During the cooldown, standing in a portal only restarts the wait, so the entity has to
        // step out before it can travel again.
        if (this.timeUntilPortal > 0) {
            this.timeUntilPortal = this.getPortalWaitTime();
        } else {
            // Only the server measures, and only for a portal block different from the last one.
            if (!this.world.isRemote && !pos.equals(this.lastPortalPos)) {
                this.lastPortalPos = pos;
                PatternMatch frame = Blocks.netherPortal.findBestPortalFrame(this.world, new Vec3i(pos));
                // x is how far across the frame the entity stands, y how far down from its top,
                // both as fractions of the frame's width and height.
                boolean alongX = frame.getForwardFacing().getAxis() == Axis.X;
                double edge = alongX ? (double) frame.getOrigin().getZ() : (double) frame.getOrigin().getX();
                double across = alongX ? this.posZ : this.posX;
                // When the facing turned by rotateY points in the negative direction, one block is
                // taken off before measuring.
                if (frame.getForwardFacing().rotateY().getAxisDirection() == AxisDirection.NEGATIVE) {
                    across -= 1.0D;
                }

                double x = Math.abs((across - edge) / frame.getWidth());
                // For example, a frame with origin y 64 and height 3 and an entity at y 64 give
                // (64 - 1 - 64) / -3, about 0.33.
                double y = (this.posY - 1.0D - frame.getOrigin().getY()) / -frame.getHeight();
                // Both values are clamped to 0..1; z is always 0.
                this.lastPortalVec = new Vec3(MathHelper.clamp(x, 0.0D, 1.0D), MathHelper.clamp(y, 0.0D, 1.0D), 0.0D);
            }

            this.inPortal = true;
        }
    }

    public Vec3 getLastPortalVec() {
        return this.lastPortalVec;
    }

    /**
     * Moves the entity to another dimension: a copy is made there from this entity's saved data,
     * placed by the target world's teleporter, and this one is removed.
     */
    public void travelToDimension(int dimensionId) {
        // Clients and dead entities never travel.
        if (!this.world.isRemote && !this.isDead) {
            this.world.profiler.startSection(StringTable.strings[360]);
            GameBase host = ((ServerWorld) this.world).getHost();
            int from = this.dimension;
            ServerWorld fromWorld = host.getLevel(from);
            ServerWorld toWorld = host.getLevel(dimensionId);
            // The dimension is set before the copy reads this entity's saved data, so the copy
            // carries the new dimension.
            this.dimension = dimensionId;
            this.world.removeEntity(this);
            // isDead is cleared for the transfer and the copy, and set again once the copy exists.
            this.isDead = false;
            this.world.profiler.startSection(StringTable.strings[361]);
            host.getPlayerList().transferEntity(this, from, fromWorld, toWorld);
            this.world.profiler.endSection();
            this.world.profiler.startSection(StringTable.strings[362]);
            // The copy is made by the registered name in the target world; if no entity can be
            // made, no copy is spawned and this one is still marked dead.
            Entity copy = EntityRegistry.createByName(EntityRegistry.getNameOf(this), toWorld);
            if (copy != null) {
                copy.copyDataFromOld(this);
                toWorld.spawnEntityInWorld(copy);
            }

            this.isDead = true;
            // Closes the inner section and then the outer one.
            this.world.profiler.endSection();
            this.world.profiler.endSection();
        }
    }

    /** Takes over everything saved of other, keeping this entity's own id. */
    public void copyDataFromOld(Entity other) {
        // Goes through a fresh tag, so everything writeToNBT covers, uuid included, is copied.
        CompoundTag tag = new CompoundTag();
        other.writeToNBT(tag);
        this.readFromNBT(tag);
        this.timeUntilPortal = other.timeUntilPortal;
        // The portal block and the spot in the frame are not saved by writeToNBT, so they are
        // copied directly.
        this.lastPortalPos = other.lastPortalPos;
        this.lastPortalVec = other.lastPortalVec;
    }

    /** Dust kicked up under a sprinting entity that is not in water. */
    protected void spawnRunningParticles() {
        if (this.isSprinting() && !this.isInWater()) {
            int x = MathHelper.floor(this.posX);
            // Looks 0.2 below the feet, so an entity standing on a block reads that block.
            int y = MathHelper.floor(this.posY - 0.2D);
            int z = MathHelper.floor(this.posZ);
            BlockPos below = new BlockPos(x, y, z);
            BlockState state = this.world.getBlockState(below);
            Block block = state.getBlock();
            if (block.getRenderType() != -1) {
                // Dust starts within the entity's width around it, 0.1 above the box bottom, and
                // flies against the motion at four times its speed; the block state id goes with
                // it as the particle's argument.
                this.world.spawnParticle(ParticleType.BLOCK_DUST, this.posX + (this.rand.nextFloat() - 0.5D) * this.width, this.getBoundingBox().minY + 0.1D, this.posZ + (this.rand.nextFloat() - 0.5D) * this.width, -this.motionX * 4.0D, 1.5D, -this.motionZ * 4.0D, new int[] {Block.getStateId(state)});
            }
        }
    }

    // ---- water, lava, fire ----

    /**
     * Updates inWater from the box shrunk by 0.4 vertically and 0.001 sideways, letting the
     * water push the entity. Entering water splashes, puts out fire and ends the fall.
     */
    public boolean handleWaterMovement() {
        if (this.world.handleMaterialAcceleration(this.getBoundingBox().grow(0.0D, -0.4000000059604645D, 0.0D).shrink(0.001D, 0.001D, 0.001D), Material2.WATER, this)) {
            // Splashes only on the tick the entity enters water and never on its first tick, so an
            // entity loaded in water makes no sound.
            if (!this.inWater && !this.firstUpdate) {
                this.resetHeight();
            }

            this.fallDistance = 0.0F;
            this.inWater = true;
            this.fire = 0;
        } else {
            this.inWater = false;
        }

        return this.inWater;
    }

    public boolean checkForCollision() {
        return this.handleWaterMovement();
    }

    /** Splash sound and bubbles on entering water; faster falls splash louder. */
    protected void resetHeight() {
        // Sideways speed counts a fifth; for example, motionY -1 with no sideways motion gives
        // 0.2, and a motionY of -5 or beyond reaches the cap of 1.
        float volume = MathHelper.sqrt(this.motionX * this.motionX * 0.20000000298023224D + this.motionY * this.motionY + this.motionZ * this.motionZ * 0.20000000298023224D) * 0.2F;
        if (volume > 1.0F) {
            volume = 1.0F;
        }

        this.playSound(this.getSplashSound(), volume, 1.0F + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.4F);
        // Particles start one block above the floor of the box bottom.
        float surface = (float) MathHelper.floor(this.getBoundingBox().minY);
        // Makes 1 + width × 20 particles of each kind; for example, width 0.6 gives 13.
        for (int i = 0; i < 1.0F + this.width * 20.0F; ++i) {
            float dx = (this.rand.nextFloat() * 2.0F - 1.0F) * this.width;
            float dz = (this.rand.nextFloat() * 2.0F - 1.0F) * this.width;
            this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX + dx, surface + 1.0F, this.posZ + dz, this.motionX, this.motionY - this.rand.nextFloat() * 0.2F, this.motionZ, new int[0]);
        }

        for (int i = 0; i < 1.0F + this.width * 20.0F; ++i) {
            float dx = (this.rand.nextFloat() * 2.0F - 1.0F) * this.width;
            float dz = (this.rand.nextFloat() * 2.0F - 1.0F) * this.width;
            this.world.spawnParticle(ParticleType.WATER_SPLASH, this.posX + dx, surface + 1.0F, this.posZ + dz, this.motionX, this.motionY, this.motionZ, new int[0]);
        }
    }

    public void handleWaterEntry() {
        this.resetHeight();
    }

    protected String getSwimSound() {
        return StringTable.strings[338];
    }

    protected String getSplashSound() {
        return this.getSleepSound();
    }

    protected String getSleepSound() {
        return StringTable.strings[341];
    }

    public boolean isInWater() {
        return this.inWater;
    }

    public boolean isWet() {
        // Rain counts at either the feet or the head.
        return this.inWater || this.world.isRainingAt(new BlockPos(this.posX, this.posY, this.posZ)) || this.world.isRainingAt(new BlockPos(this.posX, this.posY + this.height, this.posZ));
    }

    /** Whether the eyes are inside a block of the given material, below its surface. */
    public boolean isInsideOfMaterial(Material2 material) {
        double eyeY = this.posY + this.getEyeHeight();
        BlockPos pos = new BlockPos(this.posX, eyeY, this.posZ);
        BlockState state = this.world.getBlockState(pos);
        Block block = state.getBlock();
        if (block.getMaterial() == material) {
            // For this block, only the part below its surface counts; for example, a growth
            // fraction of 0.5 at block y 62 puts the surface at about 62.61.
            if (block instanceof CropBlock5) {
                float height = CropBlock5.getGrowthFraction(state.getValue(CropBlock5.AGE)) - 0.11111111F;
                float surface = pos.getY() + 1 - height;
                return eyeY < surface;
            }

            return true;
        }

        return false;
    }

    public boolean isInMaterial(Material2 material) {
        return this.isInsideOfMaterial(material);
    }

    public boolean isInLava() {
        // The box is grown by negative amounts, so only lava well inside the box counts.
        return this.world.isMaterialInBB(this.getBoundingBox().grow(-0.10000000149011612D, -0.4000000059604645D, -0.10000000149011612D), Material2.LAVA, this);
    }

    protected void setOnFireFromLava() {
        if (!this.isImmuneToFire) {
            // Each tick in lava deals 4 damage and asks for 15 seconds of fire; setFire keeps any
            // longer fire.
            this.attackEntityFrom(DamageSource.armorPiercing, 4.0F);
            this.setFire(15);
        }
    }

    /** Sets fire for the given seconds; a longer fire already burning is kept. */
    public void setFire(int seconds) {
        // For example, 8 seconds is 160 ticks; a fire already at 200 stays at 200.
        int ticks = seconds * 20;
                if (this.fire < ticks) {
            this.fire = ticks;
        }
    }

    public void setOnFire(int seconds) {
        this.setFire(seconds);
    }

    public void setFire(float seconds) {
        // The fraction is dropped, so 2.9 seconds burns for 2.
        this.setFire((int) seconds);
    }

    public void extinguish() {
        this.fire = 0;
    }

    public boolean isImmuneToFire() {
        return this.isImmuneToFire;
    }

    /** Fire burning on this entity; the client reads it from flag 0. */
    public boolean isOnFire() {
        boolean remote = this.world != null && this.world.isRemote;
        // Fire-immune entities never show as burning, even with fire ticks left.
        return !this.isImmuneToFire && (this.fire > 0 || remote && this.getFlag(0));
    }

    public boolean isBurning() {
        return this.isOnFire();
    }

    /** Takes fire damage when touching fire or lava, and sets the entity alight. */
    protected void dealFireDamage(int amount) {
        if (!this.isImmuneToFire) {
            this.attackEntityFrom(DamageSource.armorPiercingVoid, amount);
        }
    }

    public void onFireTick(int amount) {
        this.dealFireDamage(amount);
    }

    /** Struck by lightning; mobs that change when struck take it under thunderHit or spawnChild. */
    public void onStruckByLightning(TimedExplosionEntity bolt) {
        this.thunderHit(bolt);
    }

    public void thunderHit(TimedExplosionEntity bolt) {
        this.spawnChild(bolt);
    }

    /** Five damage and eight seconds of fire. */
    public void spawnChild(TimedExplosionEntity bolt) {
        this.attackEntityFrom(DamageSource.basicPlain, 5.0F);
        ++this.fire;
        if (this.fire == 0) {
            this.setFire(8);
        }
    }

    // ---- movement ----

    public void moveEntity(double x, double y, double z) {
        this.move(x, y, z);
    }

    /** The distance a step nearer 0, or 0 when it is within a step of it. */
    private static double shrinkTowardZero(double distance, double step) {
        if (distance < step && distance >= -step) {
            return 0.0D;
        }

        return distance > 0.0D ? distance - step : distance + step;
    }

    /**
     * Moves the bounding box along one axis (0 x, 1 y, 2 z) as far as the boxes let it go of the
     * distance, and returns how far that is.
     */
    private double moveAlong(List<AxisAlignedBox> boxes, int axis, double distance) {
        for (AxisAlignedBox box : boxes) {
            if (axis == 0) {
                distance = box.calculateXOffset(this.getBoundingBox(), distance);
            } else if (axis == 1) {
                distance = box.calculateYOffset(this.getBoundingBox(), distance);
            } else {
                distance = box.calculateZOffset(this.getBoundingBox(), distance);
            }
        }

        this.setBoundingBox(this.getBoundingBox().offset(axis == 0 ? distance : 0.0D, axis == 1 ? distance : 0.0D, axis == 2 ? distance : 0.0D));
        return distance;
    }

    /**
     * Moves by the given amounts, stopped by the world's block boxes: y first, then x, then z.
     * A sneaking entity on the ground does not walk off edges. When stopped sideways, stepping
     * up by stepHeight is tried and kept when it gets further.
     */
    public void move(double x, double y, double z) {
        if (this.noClip) {
            // No-clip moves the box by the full amounts and skips collision, walking, sounds, fire
            // and block contact.
            this.setBoundingBox(this.getBoundingBox().offset(x, y, z));
            this.resetPositionToBB();
            return;
        }

        this.world.profiler.startSection(StringTable.strings[317]);
        // Start position, used later to measure the distance walked.
        double startX = this.posX;
        double startY = this.posY;
        double startZ = this.posZ;
        if (this.isInWeb) {
            // Cobweb: a quarter of the sideways motion and a twentieth of the vertical.
            this.isInWeb = false;
            x *= 0.25D;
            y *= 0.05000000074505806D;
            z *= 0.25D;
            this.motionX = 0.0D;
            this.motionY = 0.0D;
            this.motionZ = 0.0D;
        }

        // The amounts asked for. Comparing them with the amounts actually moved after collision
        // shows which axes were blocked.
        double wantX = x;
        double wantY = y;
        double wantZ = z;
        // Edge protection applies only to players who are sneaking on the ground.
        boolean sneakEdge = this.onGround && this.isSneaking() && this instanceof PlayerEntity;
        if (sneakEdge) {
            // Shrinks the move in 0.05 steps until the box below still has ground under it.
            double step = 0.05D;
            // Probes one block below the moved box. For example, x 0.12 at an edge tries 0.12,
            // then 0.07, then 0.02, and then 0.
            while (x != 0.0D && this.world.getCollidingBoundingBoxes(this, this.getBoundingBox().offset(x, -1.0D, 0.0D)).isEmpty()) {
                x = shrinkTowardZero(x, step);
                // wantX follows the shortened value, so the shortening does not count as a
                // collision.
                wantX = x;
            }

            while (z != 0.0D && this.world.getCollidingBoundingBoxes(this, this.getBoundingBox().offset(0.0D, -1.0D, z)).isEmpty()) {
                z = shrinkTowardZero(z, step);
                wantZ = z;
            }

            // Then both axes together, for a diagonal move past a corner.
            while (x != 0.0D && z != 0.0D && this.world.getCollidingBoundingBoxes(this, this.getBoundingBox().offset(x, -1.0D, z)).isEmpty()) {
                x = shrinkTowardZero(x, step);
                z = shrinkTowardZero(z, step);

                wantX = x;
                wantZ = z;
            }
        }

        // One query covers the whole swept box, so all three axis moves test against the same
        // list.
        List<AxisAlignedBox> boxes = this.world.getCollidingBoundingBoxes(this, this.getBoundingBox().stretch(x, y, z));
        // Kept so the step attempt can start again from here.
        AxisAlignedBox startBox = this.getBoundingBox();
        // y goes first, so a landing is known before the sideways moves, and those then slide at
        // the new height.
        y = this.moveAlong(boxes, 1, y);
        // Counts as grounded when the entity was already on the ground or a downward move was cut
        // short just now.
        boolean grounded = this.onGround || wantY != y && wantY < 0.0D;
        x = this.moveAlong(boxes, 0, x);
        z = this.moveAlong(boxes, 2, z);
        // Stepping is tried only with a positive stepHeight, while grounded, and when a sideways
        // axis was blocked.
        if (this.stepHeight > 0.0F && grounded && (wantX != x || wantZ != z)) {
            // Tries the same move lifted by stepHeight, then set down again.
            double flatX = x;
            double flatY = y;
            double flatZ = z;
            AxisAlignedBox flatBox = this.getBoundingBox();
            this.setBoundingBox(startBox);
            // Rises by stepHeight, or as far as a ceiling lets it.
            y = this.stepHeight;
            List<AxisAlignedBox> stepBoxes = this.world.getCollidingBoundingBoxes(this, startBox.stretch(wantX, y, wantZ));
            y = this.moveAlong(stepBoxes, 1, y);
            // The sideways moves use the full amounts asked for, from the raised box.
            double stepX = this.moveAlong(stepBoxes, 0, wantX);
            double stepZ = this.moveAlong(stepBoxes, 2, wantZ);
            // Then drops back down as far as the floor lets it, landing on top of the step.
            double down = this.moveAlong(stepBoxes, 1, -y);
            // Keeps the flat result unless the step got strictly further on x and z; ties keep the
            // flat move. For example, 0 flat against 0.2 stepped picks the step.
            if (flatX * flatX + flatZ * flatZ >= stepX * stepX + stepZ * stepZ) {
                x = flatX;
                y = flatY;
                z = flatZ;
                this.setBoundingBox(flatBox);
            } else {
                x = stepX;
                // Net rise is the upward move plus the negative drop; for example, 0.6 up and 0.1
                // down give 0.5.
                y = y + down;
                z = stepZ;
            }
        }

        this.world.profiler.endSection();
        this.world.profiler.startSection(StringTable.strings[335]);
        // From here on the position follows the box.
        this.resetPositionToBB();
        this.collidedHorizontally = wantX != x || wantZ != z;
        this.collidedVertically = wantY != y;
        // On the ground only when a downward move was stopped; hitting a ceiling while rising does
        // not count.
        this.onGround = this.collidedVertically && wantY < 0.0D;
        this.collided = this.collidedHorizontally || this.collidedVertically;
        int blockX = MathHelper.floor(this.posX);
        // The block 0.2 below the feet counts as the one stood on.
        int blockY = MathHelper.floor(this.posY - 0.20000000298023224D);
        int blockZ = MathHelper.floor(this.posZ);
        BlockPos below = new BlockPos(blockX, blockY, blockZ);
        Block blockBelow = this.world.getBlockState(below).getBlock();
        if (blockBelow.getMaterial() == Material2.AIR) {
            // Fences and walls stand taller than their block; they count as ground from below.
            BlockPos under = new BlockPos(blockX, blockY - 1, blockZ);
            Block underBlock = this.world.getBlockState(under).getBlock();
            if (underBlock instanceof Fence || underBlock instanceof WallBlock || underBlock instanceof FenceGate) {
                blockBelow = underBlock;
                below = under;
            }
        }

        // y here is the distance actually moved, which checkFallDamage adds up while falling.
        this.onLanded(y, this.onGround, blockBelow, below);
        // A blocked axis loses its motion, so the entity does not keep pushing into the wall.
        if (wantX != x) {
            this.motionX = 0.0D;
        }

        if (wantZ != z) {
            this.motionZ = 0.0D;
        }

        if (wantY != y) {
            blockBelow.resetFallDistance(this.world, this);
        }

        // Walking effects apply only to entities that can trigger walking, that are not held at an
        // edge and that are not riding.
        if (this.canTriggerWalking() && !sneakEdge && this.ridingEntity == null) {
            double movedX = this.posX - startX;
            double movedY = this.posY - startY;
            double movedZ = this.posZ - startZ;
            // Vertical movement counts toward steps only on a ladder.
            if (blockBelow != Blocks.LADDER) {
                movedY = 0.0D;
            }

            // Every move made on the ground reports the block below through onFallenOn.
            if (blockBelow != null && this.onGround) {
                blockBelow.onFallenOn(this.world, below, this);
            }

            // distanceWalked counts only horizontal distance; distanceWalkedOnStep also counts
            // ladder climbing. Both count 0.6 per block.
            this.distanceWalked = (float) (this.distanceWalked + MathHelper.sqrt(movedX * movedX + movedZ * movedZ) * 0.6D);
            this.distanceWalkedOnStep = (float) (this.distanceWalkedOnStep + MathHelper.sqrt(movedX * movedX + movedY * movedY + movedZ * movedZ) * 0.6D);
            if (this.distanceWalkedOnStep > this.nextStepDistance && blockBelow.getMaterial() != Material2.AIR) {
                // One step sound per whole unit; for example, at 3.4 the next sound is at 4.
                this.nextStepDistance = (int) this.distanceWalkedOnStep + 1;
                if (this.isInWater()) {
                    // Same formula as the splash but at 0.35; for example, a sideways speed of 1
                    // on its own gives about 0.16.
                    float volume = MathHelper.sqrt(this.motionX * this.motionX * 0.20000000298023224D + this.motionY * this.motionY + this.motionZ * this.motionZ * 0.20000000298023224D) * 0.35F;
                    if (volume > 1.0F) {
                        volume = 1.0F;
                    }

                    this.playSound(this.getSwimSound(), volume, 1.0F + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.4F);
                }

                this.playStepSound(below, blockBelow);
            }
        }

        try {
            // A failure while touching blocks becomes a crash report carrying this entity's
            // details.
            this.doBlockCollisions();
        } catch (Throwable throwable) {
            CrashReport report = CrashReport.fromThrowable(throwable, StringTable.strings[336]);
            this.addCrashDetails(report.addSection(StringTable.strings[337]));
            throw new ReportedException(report);
        }

        // Wetness is read once, before the fire handling, so both checks below use the same
        // answer.
        boolean wet = this.isWet();
        // Touching fire or lava does 1 damage per move. When dry, the count climbs from minus
        // fireResistance and sets 8 seconds of fire when it reaches 0.
        if (this.isTouchingFire(this.getBoundingBox().shrink(0.001D, 0.001D, 0.001D))) {
            this.dealFireDamage(1);
            if (!wet) {
                ++this.fire;
                if (this.fire == 0) {
                    this.setFire(8);
                }
            }
        } else if (this.fire <= 0) {
            // Away from fire, the count is reset, so the delay before catching fire starts over.
            this.fire = -this.fireResistance;
        }

        // Wet while burning: plays a table sound and puts the fire out.
        if (wet && this.fire > 0) {
            this.playSound(Labels.strings[747], 0.7F, 1.6F + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.4F);
            this.fire = -this.fireResistance;
        }

        this.world.profiler.endSection();
    }

    /** Whether any block inside the box is fire or lava. */
    private boolean isTouchingFire(AxisAlignedBox box) {
        // Covers blocks from the floor of min up to, but not including, the floor of max + 1; for
        // example, x 2.3 to 2.9 checks only block 2.
        int minX = MathHelper.floor(box.minX);
        int maxX = MathHelper.floor(box.maxX + 1.0D);
        int minY = MathHelper.floor(box.minY);
        int maxY = MathHelper.floor(box.maxY + 1.0D);
        int minZ = MathHelper.floor(box.minZ);
        int maxZ = MathHelper.floor(box.maxZ + 1.0D);
        // An area that is not fully loaded counts as no fire.
        if (this.world.isAreaLoaded(new BlockPos(minX, minY, minZ), new BlockPos(maxX, maxY, maxZ))) {
            for (int x = minX; x < maxX; ++x) {
                for (int y = minY; y < maxY; ++y) {
                    for (int z = minZ; z < maxZ; ++z) {
                        Material2 material = this.world.getBlockState(new BlockPos(x, y, z)).getBlock().getMaterial();
                        if (material == Material2.FIRE || material == Material2.LAVA) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /** Lets every block inside the box act on this entity (cobwebs, pressure plates, portals...). */
    protected void doBlockCollisions() {
        AxisAlignedBox box = this.getBoundingBox();
        // Inset by 0.001, so blocks that only touch a face are left out; for example, a box with
        // maxX exactly 3.0 stops at block 2.
        BlockPos min = new BlockPos(box.minX + 0.001D, box.minY + 0.001D, box.minZ + 0.001D);
        BlockPos max = new BlockPos(box.maxX - 0.001D, box.maxY - 0.001D, box.maxZ - 0.001D);
        if (this.world.isAreaLoaded(min, max)) {
            // Bounds are inclusive here, unlike in isTouchingFire.
            for (int x = min.getX(); x <= max.getX(); ++x) {
                for (int y = min.getY(); y <= max.getY(); ++y) {
                    for (int z = min.getZ(); z <= max.getZ(); ++z) {
                        BlockPos pos = new BlockPos(x, y, z);
                        BlockState state = this.world.getBlockState(pos);
                        // A block that throws gives a crash report naming its state.
                        try {
                            state.getBlock().onEntityInside(this.world, pos, state, this);
                        } catch (Throwable throwable) {
                            CrashReport report = CrashReport.fromThrowable(throwable, StringTable.strings[339]);
                            CrashCategory category = report.addSection(StringTable.strings[340]);
                            category.addDetail(StringTable.strings[363], state);
                            throw new ReportedException(report);
                        }
                    }
                }
            }
        }
    }

    /** After a move; the landing hooks run in order onLanded, onLanding, checkFallDamage. */
    protected void onLanded(double y, boolean onGround, Block block, BlockPos pos) {
        this.onLanding(y, onGround, block, pos);
    }

    protected void onLanding(double y, boolean onGround, Block block, BlockPos pos) {
        this.checkFallDamage(y, onGround, block, pos);
    }

    /**
     * On landing, the block below gets the fall; in the air a downward move adds to the fall
     * distance.
     */
    protected void checkFallDamage(double y, boolean onGround, Block block, BlockPos pos) {
        if (onGround) {
            // Landing with no fall distance does nothing; any distance is cleared after the block,
            // or fall, has handled it.
            if (this.fallDistance > 0.0F) {
                if (block != null) {
                    block.onFallenUpon(this.world, pos, this, this.fallDistance);
                } else {
                    this.fall(this.fallDistance, 1.0F);
                }

                this.fallDistance = 0.0F;
            }
        } else if (y < 0.0D) {
            // y is negative here, so subtracting adds to the distance; for example, a move of -0.5
            // adds 0.5.
            this.fallDistance = (float) (this.fallDistance - y);
        }
    }

    /** A fall ended; landing blocks call this, then handleFallDamage, then fallOnEntities. */
    public void fall(float distance, float damageMultiplier) {
        this.handleFallDamage(distance, damageMultiplier);
    }

    public void handleFallDamage(float distance, float damageMultiplier) {
        this.fallOnEntities(distance, damageMultiplier);
    }

    /** Passes the fall on to the rider. */
    public void fallOnEntities(float distance, float damageMultiplier) {
        if (this.rider != null) {
            // Goes through the rider's fall, so the rider's own overrides apply.
            this.rider.fall(distance, damageMultiplier);
        }
    }

    protected boolean canTriggerWalking() {
        return this.canFly();
    }

    protected boolean canFly() {
        return true;
    }

    protected void playStepSound(BlockPos pos, Block block) {
        SoundGroup sound = block.soundType;
        // Snow lying on the block sounds instead of the block.
        if (this.world.getBlockState(new BlockPos(pos.getX(), pos.getY() + 1, pos.getZ())).getBlock() == Blocks.SNOW_LAYER) {
            sound = Blocks.SNOW_LAYER.soundType;
            // Footsteps play at 15% of the sound group's volume.
            this.playSound(sound.getDescription(), sound.getVolume() * 0.15F, sound.getPitch());
        } else if (!block.getMaterial().isLiquid()) {
            this.playSound(sound.getDescription(), sound.getVolume() * 0.15F, sound.getPitch());
        }
    }

    public void playSound(String name, float volume, float pitch) {
        if (!this.isSilent()) {
            this.world.playSoundAtEntity(this, name, volume, pitch);
        }
    }

    public boolean isSilent() {
        // Only exactly 1 counts as silent.
        return this.dataWatcher.getWatchableObjectByte(4) == 1;
    }

    public void setSilent(boolean silent) {
        this.dataWatcher.updateObject(4, Byte.valueOf((byte) (silent ? 1 : 0)));
    }

    public boolean doesNotTriggerPressurePlate() {
        return false;
    }

    public void setInWeb() {
        this.isInWeb = true;
        // Also clears the fall distance.
        this.fallDistance = 0.0F;
    }

    public void updateAirOrShield() {
        this.setInWeb();
    }

    /**
     * Accelerates along the facing: strafe and forward are scaled so their combined length is
     * at most 1, then by friction.
     */
    public void moveFlying(float strafe, float forward, float friction) {
        float length = strafe * strafe + forward * forward;
        // Input this close to zero changes nothing.
        if (length >= 1.0E-4F) {
            length = MathHelper.sqrt(length);
            // Lengths under 1 are not raised, so gentle input keeps its size and only over-long
            // input is cut back. For example, strafe 1 and forward 1 give length 1.41, and each is
            // scaled to friction / 1.41.
            if (length < 1.0F) {
                length = 1.0F;
            }

            length = friction / length;
            strafe *= length;
            forward *= length;
            // Turns the input by yaw; at yaw 0, forward adds to +z and strafe to +x.
            float sin = MathHelper.sin(this.rotationYaw * (float) Math.PI / 180.0F);
            float cos = MathHelper.cos(this.rotationYaw * (float) Math.PI / 180.0F);
            this.motionX += strafe * cos - forward * sin;
            this.motionZ += forward * cos + strafe * sin;
        }
    }

    public void knockBack(double x, double y, double z) {
        this.addVelocity(x, y, z);
    }

    public void addVelocity(double x, double y, double z) {
        this.motionX += x;
        this.motionY += y;
        this.motionZ += z;
        this.isAirBorne = true;
    }

    public void setVelocity(double x, double y, double z) {
        this.motionX = x;
        this.motionY = y;
        this.motionZ = z;
    }

    /** Brightness of the light at the middle of the box, 0 to 1. */
    public float getBrightness(float partialTicks) {
        BlockPos pos = new BlockPos(this.posX, this.posY + this.getEyeHeight(), this.posZ);
        // Positions that are not loaded read as dark, 0.
        return this.world.isBlockLoaded(pos) ? this.world.getLightBrightness(pos) : 0.0F;
    }

    /**
     * Inside a solid block, a push of 0.1 to 0.3 toward the nearest open side (never down).
     * Returns whether the entity was stuck.
     */
    protected boolean pushOutOfBlocks(double x, double y, double z) {
        BlockPos pos = new BlockPos(x, y, z);
        double fracX = x - pos.getX();
        double fracY = y - pos.getY();
        double fracZ = z - pos.getZ();
        // Not stuck when no box collides and the block at the point is not a full cube.
        if (this.world.getCollisionBoxes(this, this.getBoundingBox()).isEmpty() && !this.isFullCubeAt(pos)) {
            return false;
        }

        // Sides are checked west, east, up, north, south. A later side must be strictly nearer to
        // win, so earlier sides win ties, and up is chosen when every neighbour is full.
        int side = 3;
        double nearest = 9999.0D;
        // For example, at an x fraction of 0.2 the west side is 0.2 away.
        if (!this.isFullCubeAt(pos.west()) && fracX < nearest) {
            nearest = fracX;
            side = 0;
        }

        if (!this.isFullCubeAt(pos.east()) && 1.0D - fracX < nearest) {
            nearest = 1.0D - fracX;
            side = 1;
        }

        if (!this.isFullCubeAt(pos.up()) && 1.0D - fracY < nearest) {
            nearest = 1.0D - fracY;
            side = 3;
        }

        if (!this.isFullCubeAt(pos.north()) && fracZ < nearest) {
            nearest = fracZ;
            side = 4;
        }

        if (!this.isFullCubeAt(pos.south()) && 1.0D - fracZ < nearest) {
            side = 5;
        }

        // The push is random between 0.1 and 0.3 and replaces the motion on that one axis only.
        float push = this.rand.nextFloat() * 0.2F + 0.1F;
        if (side == 0) {
            this.motionX = -push;
        } else if (side == 1) {
            this.motionX = push;
        } else if (side == 3) {
            this.motionY = push;
        } else if (side == 4) {
            this.motionZ = -push;
        } else if (side == 5) {
            this.motionZ = push;
        }

        return true;
    }

    private boolean isFullCubeAt(BlockPos pos) {
        return this.world.getBlockState(pos).getBlock().isFullCube();
    }

    /** Packed sky and block light at the eyes, for the renderer. */
    public int getBrightnessForRender(float partialTicks) {
        return this.getLightColor(partialTicks);
    }

    public int getLightColor(float partialTicks) {
        BlockPos pos = new BlockPos(this.posX, this.posY + this.getEyeHeight(), this.posZ);
        // Positions that are not loaded give 0.
        return this.world.isBlockLoaded(pos) ? this.world.getCombinedLight(pos, 0) : 0;
    }

    // ---- collisions between entities ----

    public boolean canBeCollidedWith() {
        return false;
    }

    public boolean canBePushed() {
        return this.isPushable();
    }

    public boolean isPushable() {
        return this.isPushableByPiston();
    }

    public boolean isPushableByPiston() {
        return false;
    }

    protected boolean isPushedByFluid() {
        return this.isNotSpectator();
    }

    public boolean isNotSpectator() {
        return true;
    }

    /**
     * Pushes this entity and other apart, each by half of the overlap direction, scaled down by
     * entityCollisionReduction. Riders and mounts never push each other.
     */
    public void applyEntityCollision(Entity other) {
        // A mount and its rider never push each other, and neither do entities with noClip.
        if (other.rider != this && other.ridingEntity != this && !other.noClip && !this.noClip) {
            double dx = other.posX - this.posX;
            double dz = other.posZ - this.posZ;
            // Uses the larger axis gap, not the true distance.
            double max = Math.max(Math.abs(dx), Math.abs(dz));
            // Below 0.01 on both axes there is no push, since there is no direction to push in.
            if (max >= 0.009999999776482582D) {
                // Divides by the root of the gap, then scales by its inverse, at most 1. For
                // example, dx 4 and dz 0 give root 2, dx 2, scale 0.5, dx 1, and 0.05 after the
                // next step.
                max = MathHelper.sqrt(max);
                dx /= max;
                dz /= max;
                double scale = 1.0D / max;
                if (scale > 1.0D) {
                    scale = 1.0D;
                }

                dx *= scale;
                dz *= scale;
                dx *= 0.05000000074505806D;
                dz *= 0.05000000074505806D;
                dx *= 1.0F - this.entityCollisionReduction;
                dz *= 1.0F - this.entityCollisionReduction;
                // An entity carrying a rider is not pushed, though it still pushes the other.
                if (this.rider == null) {
                    this.addVelocity(-dx, 0.0D, -dz);
                }

                if (other.rider == null) {
                    other.addVelocity(dx, 0.0D, dz);
                }
            }
        }
    }

    public void onCollideWithPlayer(PlayerEntity player) {
    }

    /** True when a point of the eyes lies inside an opaque block. */
    public boolean isEntityInsideOpaqueBlock() {
        if (this.noClip) {
            return false;
        }

        // Checks eight corners of a small box around the eyes: bits 0, 1 and 2 of i pick the side
        // on x, y and z. The box is 0.8 of the width across and 0.1 high.
        for (int i = 0; i < 8; ++i) {
            double x = this.posX + (((i >> 0) % 2) - 0.5F) * this.width * 0.8F;
            double y = this.posY + (((i >> 1) % 2) - 0.5F) * 0.1F + this.getEyeHeight();
            double z = this.posZ + (((i >> 2) % 2) - 0.5F) * this.width * 0.8F;
            if (this.world.getBlockState(new BlockPos(x, y, z)).getBlock().isBlockNormalCube()) {
                return true;
            }
        }

        return false;
    }

    public boolean isInsideBlock() {
        return this.isEntityInsideOpaqueBlock();
    }

    public boolean isNotColliding() {
        return this.isEntityInsideOpaqueBlock();
    }

    // ---- damage ----

    public boolean attackEntityFrom(DamageSource source, float amount) {
        // A hit that gets through only sets velocityChanged; the base class always returns false.
        if (this.isEntityInvulnerable(source)) {
            return false;
        }

        this.setBeenAttacked();
        return false;
    }

    /** Invulnerable entities ignore every damage except the void and creative players. */
    public boolean isEntityInvulnerable(DamageSource source) {
        return this.invulnerable && source != DamageSource.absoluteMagic && !source.isCreativeAttacker();
    }

    public boolean isInvulnerableTo(DamageSource source) {
        return this.isEntityInvulnerable(source);
    }

    public boolean isInvulnerable() {
        return this.invulnerable;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean isImmuneToExplosions() {
        return false;
    }

    /** After a melee hit: thorns on the target hurt the attacker, the attacker's weapon acts. */
    protected void applyEnchantments(LivingEntity attacker, Entity target) {
        if (target instanceof LivingEntity) {
            EnchantmentHelper.applyEnchantmentEffects((LivingEntity) target, attacker);
        }

        EnchantmentHelper.applyPostAttack(attacker, target);
    }

    protected void setBeenAttacked() {
        this.velocityChanged = true;
    }

    /** Whether a player's hit lands on this entity at all. */
    public boolean canAttackWithItem() {
        return this.isAttackable();
    }

    public boolean isAttackable() {
        return this.isAffectedByPotions();
    }

    protected boolean isAffectedByPotions() {
        return true;
    }

    /** A player right-clicked this entity; true when that did something. */
    public boolean canBeHitBy(PlayerEntity player) {
        return this.tryInteract(player);
    }

    public boolean canBeAttackedBy(PlayerEntity player) {
        return true;
    }

    public boolean canBeAttacked() {
        return true;
    }

    public void onKillEntity(LivingEntity killed) {
    }

    public void onKilledBy(Entity killer, int score) {
    }

    public float getExplosionResistance(Explosion explosion, World world, BlockPos pos, BlockState state) {
        return this.getBlockExplosionResistance(explosion, world, pos, state);
    }

    /** How much a block resists an explosion this entity causes. */
    public float getBlockExplosionResistance(Explosion explosion, World world, BlockPos pos, BlockState state) {
        return state.getBlock().getExplosionResistance(this);
    }

    public boolean canExplodeBlock(Explosion explosion, World world, BlockPos pos, BlockState state, float power) {
        return true;
    }

    public boolean isSpectatorOrImmune() {
        return false;
    }

    // ---- riding ----

    /** Rides other, or dismounts when other is null or already ridden by this entity. */
    public void mountEntity(Entity other) {
        this.setCamera(other);
    }

    public void setCamera(Entity other) {
        // Any mount turning still to follow is dropped on every mount or dismount.
        this.ridingYawDelta = 0.0D;
        this.ridingPitchDelta = 0.0D;
        if (other == null) {
            if (this.ridingEntity != null) {
                // Dismounting stands the entity on top of the mount's box and keeps its own
                // rotation.
                this.setLocationAndAngles(this.ridingEntity.posX, this.ridingEntity.getBoundingBox().minY + this.ridingEntity.height, this.ridingEntity.posZ, this.rotationYaw, this.rotationPitch);
                this.ridingEntity.rider = null;
            }

            this.ridingEntity = null;
        } else {
            if (this.ridingEntity != null) {
                // The old mount is released before taking a new one, so it does not keep a stale
                // rider.
                this.ridingEntity.rider = null;
            }

            if (other != null) {
                // A mount already carrying this entity's own rider drops it first.
                for (Entity up = other.ridingEntity; up != null; up = up.ridingEntity) {
                    // Finding this entity in the new mount's chain of mounts means the new mount
                    // already rides this entity, and the new mount is refused.
                    if (up == this) {
                        return;
                    }
                }
            }

            // Links both ways, so ridingEntity and rider agree.
            this.ridingEntity = other;
            other.rider = this;
        }
    }

    public void startRiding(Entity other) {
        this.mountEntity(other);
    }

    public void dismountEntity(Entity other) {
        this.mountEntity(other);
    }

    public void onStopRiding() {
        this.mountEntity(null);
    }

    public boolean isPassenger() {
        return this.isRiding();
    }

    public boolean isRidingVehicle() {
        return this.isRiding();
    }

    public boolean isRiding() {
        return this.ridingEntity != null;
    }

    public boolean isRidingOrBeingRiddenBy(Entity other) {
        return this.ridingEntity == other || this.rider == other;
    }

    /**
     * Ticks a rider: its own update runs with no motion, then it is placed on the mount, turning
     * with it by the mount's yaw change.
     */
    public void updateRidden() {
        // Called on a rider that has a mount. A dead mount is dropped and nothing else happens
        // that tick.
        if (this.ridingEntity.isDead) {
            this.ridingEntity = null;
        } else {
            // Motion is cleared, so the rider's own tick does not carry it away from the mount.
            this.motionX = 0.0D;
            this.motionY = 0.0D;
            this.motionZ = 0.0D;
            this.onUpdate();
            // The rider's own tick may have dismounted it, so the mount is checked again.
            if (this.ridingEntity != null) {
                this.ridingEntity.updateRiderPosition();
                // Adds the mount's turning this tick to what is still pending.
                this.ridingYawDelta += this.ridingEntity.rotationYaw - this.ridingEntity.prevRotationYaw;
                this.ridingPitchDelta += this.ridingEntity.rotationPitch - this.ridingEntity.prevRotationPitch;
                // Wraps into -180 to 180 so the follow takes the short way; for example, 350
                // becomes -10.
                while (this.ridingYawDelta >= 180.0D) {
                    this.ridingYawDelta -= 360.0D;
                }

                while (this.ridingYawDelta < -180.0D) {
                    this.ridingYawDelta += 360.0D;
                }

                while (this.ridingPitchDelta >= 180.0D) {
                    this.ridingPitchDelta -= 360.0D;
                }

                while (this.ridingPitchDelta < -180.0D) {
                    this.ridingPitchDelta += 360.0D;
                }

                // Follows at most 10 degrees a tick, half of the change each time.
                double yawStep = MathHelper.clamp(this.ridingYawDelta * 0.5D, -10.0D, 10.0D);
                double pitchStep = MathHelper.clamp(this.ridingPitchDelta * 0.5D, -10.0D, 10.0D);
                // The step is taken off the pending delta; for example, 30 pending gives a step of
                // 10 and leaves 20.
                this.ridingYawDelta -= yawStep;
                this.ridingPitchDelta -= pitchStep;
            }
        }
    }

    /** Puts the rider on top: at the mount's position, raised by both offsets. */
    public void updateRiderPosition() {
        this.tickMovement();
    }

    public void tickMovement() {
        this.updatePassenger();
    }

    public void updatePassenger() {
        this.positionRider();
    }

    public void positionRider() {
        if (this.rider != null) {
            // For example, a mount 1.6 tall and a rider offset of 0 put the rider's feet at posY +
            // 1.2.
            this.rider.setPosition(this.posX, this.posY + this.getRiderYOffset() + this.rider.getMountedYOffset(), this.posZ);
        }
    }

    /** How far above this entity's feet its rider's feet are placed. */
    public double getRiderYOffset() {
        return this.height * 0.75D;
    }

    public double getYOffset() {
        return this.getRiderYOffset();
    }

    /** How far this entity, as a rider, sits above or below the point its mount gives. */
    public double getMountedYOffset() {
        return 0.0D;
    }

    public Entity[] getParts() {
        return null;
    }

    public boolean isPartOf(Entity part) {
        return this == part;
    }

    // ---- flags and watched values ----

    private boolean getFlag(int flag) {
        // One bit of watcher slot 0; for example, flags 0b1010 have bit 1 (sneaking) and bit 3
        // (sprinting) set.
        return (this.dataWatcher.getWatchableObjectByte(0) & 1 << flag) != 0;
    }

    private void setFlag(int flag, boolean set) {
        // Reads the whole byte, changes one bit and writes the byte back through updateObject.
        byte flags = this.dataWatcher.getWatchableObjectByte(0);
        if (set) {
            this.dataWatcher.updateObject(0, Byte.valueOf((byte) (flags | 1 << flag)));
        } else {
            this.dataWatcher.updateObject(0, Byte.valueOf((byte) (flags & ~(1 << flag))));
        }
    }

    public boolean isSneaking() {
        return this.getFlag(1);
    }

    public void setSneaking(boolean sneaking) {
        this.setFlag(1, sneaking);
    }

    public boolean isSprinting() {
        return this.getFlag(3);
    }

    public void setSprinting(boolean sprinting) {
        this.setFlag(3, sprinting);
    }

    public boolean isEating() {
        return this.getFlag(4);
    }

    public void setEating(boolean eating) {
        this.setFlag(4, eating);
    }

    public boolean isInvisible() {
        return this.getFlag(5);
    }

    public void setInvisible(boolean invisible) {
        this.setFlag(5, invisible);
    }

    /** Hidden from this player; spectators and team mates may still see it. */
    public boolean isInvisibleToPlayer(PlayerEntity player) {
        // Spectators see it always; other players see it unless flag 5 is set.
        return player.isSpectator() ? false : this.isInvisible();
    }

    public int getAir() {
        return this.dataWatcher.getWatchableObjectShort(1);
    }

    public void setAir(int air) {
        // Stored as a short, so values above 32767 wrap.
        this.dataWatcher.updateObject(1, Short.valueOf((short) air));
    }

    /** Called when a watched value arrives or changes. */
    public void onDataWatcherUpdate(int id) {
        this.onDataUpdate(id);
    }

    public void onDataUpdate(int id) {
    }

    /** A status byte sent by the world's setEntityState. */
    public void handleStatusUpdate(byte id) {
        this.handleStatus(id);
    }

    public void handleStatus(byte id) {
    }

    public void performHurtAnimation() {
    }

    // ---- names ----

    /** The registered name of this entity's class, or null for one that is not registered. */
    protected final String getEntityString() {
        return EntityRegistry.getNameOf(this);
    }

    public int getTypeId() {
        return EntityRegistry.getIdOf(this);
    }

    public String getName() {
        if (this.hasCustomName()) {
            return this.getCustomNameTag();
        }

        String type = this.getEntityString();
        // An unregistered type falls back to part of a fixed table entry.
        if (type == null) {
            type = StringTable.strings[359].substring(1, 5).toLowerCase();
        }

        // The type is placed between two table entries and the whole key goes to
        // TextUtil.translate.
        return TextUtil.translate(Lang.strings[205 & 20695] + type + Lang.strings[9468 & 708]);
    }

    public void setCustomNameTag(String name) {
        this.dataWatcher.updateObject(2, name);
    }

    public String getCustomNameTag() {
        return this.dataWatcher.getWatchableObjectString(2);
    }

    public String getCustomName() {
        return this.getCustomNameTag();
    }

    public void setCustomName(String name) {
        this.setCustomNameTag(name);
    }

    public boolean hasCustomName() {
        // An empty string means no custom name; the slot starts out empty.
        return this.dataWatcher.getWatchableObjectString(2).length() > 0;
    }

    public void setCustomNameVisible(boolean shown) {
        this.setAlwaysRenderNameTag(shown);
    }

    public void setAlwaysRenderNameTag(boolean shown) {
        this.dataWatcher.updateObject(3, Byte.valueOf((byte) (shown ? 1 : 0)));
    }

    public boolean getAlwaysRenderNameTag() {
        return this.dataWatcher.getWatchableObjectByte(3) == 1;
    }

    public boolean isCustomNameVisible() {
        return this.getAlwaysRenderNameTag();
    }

    /** The name, with a hover showing the type, name and id. */
    public TextComponent getDisplayName() {
        LeafNode name = new LeafNode(this.getName());
        name.getStyle().setHoverEvent(this.createHoverEvent());
        name.getStyle().setInsertion(this.getUniqueID().toString());
        return name;
    }

    public TextComponent getSpawnPacket() {
        return this.getDisplayName();
    }

    public TextComponent createMessage() {
        return this.getDisplayName();
    }

    public TextComponent getDisplayText() {
        return this.getDisplayName();
    }

    protected WorldPosKey createHoverEvent() {
        // The tag holds the uuid, the registered type when there is one, and the name; its text
        // form becomes the hover value.
        CompoundTag tag = new CompoundTag();
        String type = EntityRegistry.getNameOf(this);
        tag.putString(Strings2.strings[0xcd & ~0x7f32], this.getUniqueID().toString());
        if (type != null) {
            tag.putString(GameStringTable.strings[0x10f5 & ~0x398e], type);
        }

        tag.putString(Strings2.strings[0x273 & 0x77], this.getName());
        return new WorldPosKey(HoverAction.SHOW_ENTITY, new LeafNode(tag.toString()));
    }

    public UUID getUniqueID() {
        return this.uniqueId;
    }

    public UUID getUniqueId() {
        return this.getUniqueID();
    }

    /** Extra data the tracker sends to clients; only command block carts have any. */
    public CompoundTag getCustomTag() {
        return null;
    }

    /** The client side of getCustomTag. */
    public void setCustomTag(CompoundTag tag) {
    }

    // ---- command sender ----

    public World getServer() {
        return this.world;
    }

    public World getEntityWorld() {
        return this.world;
    }

    public boolean isPlayer() {
        return this.sendsCommandFeedback();
    }

    public boolean sendsCommandFeedback() {
        return false;
    }

    public void sendMessage(TextComponent message) {
    }

    public boolean hasPermission(int level, String command) {
        return true;
    }

    public void giveItem(CommandResultType type, int amount) {
        // Only living entities are command senders; the stored result targets need one.
        if (this instanceof CommandSender) {
            this.cmdResultStats.applyScore((CommandSender) this, type, amount);
        }
    }

    public CommandStore getScores() {
        return this.cmdResultStats;
    }

    /** Puts an item into the slot of this entity's inventory a command names; false if none. */
    public boolean setInventorySlot(int slot, ItemStack stack) {
        return false;
    }

    public boolean replaceItemInInventory(int slot, ItemStack stack) {
        return this.setInventorySlot(slot, stack);
    }

    /** A player right-clicked this entity; true when something happened. */
    public boolean interactFirst(PlayerEntity player) {
        return this.interact(player);
    }

    public boolean interact(PlayerEntity player) {
        return false;
    }

    public boolean tryInteract(PlayerEntity player) {
        return this.interactFirst(player);
    }

    /** A player right-clicked this entity at hitVec, relative to its position. */
    public boolean interactAt(PlayerEntity player, Vec3 hitVec) {
        return false;
    }

    public boolean interact(PlayerEntity player, Vec3 hitVec) {
        return this.interactAt(player, hitVec);
    }

    public ItemStack getHeldItem() {
        return null;
    }

    public ItemStack[] getArmorInventory() {
        return null;
    }

    public void setEquipment(int slot, ItemStack stack) {
    }

    public void setCurrentItemOrArmor(int slot, ItemStack stack) {
        this.setEquipment(slot, stack);
    }

    // ---- drops ----

    public DroppedItem dropItem(Item item, int count) {
        return this.dropItemWithOffset(item, count, 0.0F);
    }

    public DroppedItem dropItem(Item item, int count, float offsetY) {
        return this.dropItemWithOffset(item, count, offsetY);
    }

    public DroppedItem dropItemWithOffset(Item item, int count, float offsetY) {
        return this.entityDropItem(new ItemStack(item, count, 0), offsetY);
    }

    /** Drops a copy of the stack offsetY above the feet, with the usual short pickup delay. */
    public DroppedItem entityDropItem(ItemStack stack, float offsetY) {
        // An empty stack, or one with no item, drops nothing and returns null.
        if (stack.count != 0 && stack.getItem() != null) {
            DroppedItem item = new DroppedItem(this.world, this.posX, this.posY + offsetY, this.posZ, stack);
            item.setDefaultPickupDelay();
            this.world.spawnEntityInWorld(item);
            return item;
        }

        return null;
    }

    public DroppedItem dropItemStack(ItemStack stack, float offsetY) {
        return this.entityDropItem(stack, offsetY);
    }

    public DroppedItem dropStack(ItemStack stack, float offsetY) {
        return this.entityDropItem(stack, offsetY);
    }

    // ---- saving ----

    /**
     * Saves with the id first, so the entity can be made again by name; returns false for one
     * that is dead, riding (its mount saves it), or not registered.
     */
    public boolean writeToNBTOptional(CompoundTag tag) {
        String type = this.getEntityString();
        // Skipped while another entity rides this one; the id key is written before everything
        // else.
        if (!this.isDead && type != null && this.rider == null) {
            tag.putString(Strings2.strings[~0x7b02 & 0xcd], type);
            this.writeToNBT(tag);
            return true;
        }

        return false;
    }

    public boolean writeToNbtOptional(CompoundTag tag) {
        return this.writeToNBTOptional(tag);
    }

    /** Like writeToNBTOptional, but also for a rider; its mount is saved inside. */
    public boolean writeMountToNBT(CompoundTag tag) {
        String type = this.getEntityString();
        if (!this.isDead && type != null) {
            tag.putString(Strings2.strings[~0x7b02 & 0xcd], type);
            this.writeToNBT(tag);
            return true;
        }

        return false;
    }

    public void writeToNBT(CompoundTag tag) {
        try {
            // Keys come from fixed table entries, and readFromNBT reads the same entries.
            tag.put(StringTable.strings[342], this.newDoubleList(this.posX, this.posY, this.posZ));
            tag.put(StringTable.strings[343], this.newDoubleList(this.motionX, this.motionY, this.motionZ));
            tag.put(StringTable.strings[344], this.newFloatList(this.rotationYaw, this.rotationPitch));
            tag.putFloat(StringTable.strings[345], this.fallDistance);
            // fire is cut down to a short.
            tag.putShort(StringTable.strings[346], (short) this.fire);
            tag.putBoolean(StringTable.strings[347], this.onGround);
            tag.putInt(StringTable.strings[348], this.dimension);
            tag.putBoolean(StringTable.strings[349], this.invulnerable);
            tag.putInt(StringTable.strings[350], this.timeUntilPortal);
            tag.putString(StringTable.strings[355], this.getUniqueID().toString());
            // The name and its visibility are written only for a non-empty name.
            if (this.getCustomNameTag() != null && this.getCustomNameTag().length() > 0) {
                tag.putString(Strings2.strings[0x19e0 & 0x3e8], this.getCustomNameTag());
                tag.putBoolean(StringTable.strings[351], this.getAlwaysRenderNameTag());
            }

            this.cmdResultStats.writeToNBT(tag);
            // Silence is written only when it is set.
            if (this.isSilent()) {
                tag.putBoolean(StringTable.strings[352], this.isSilent());
            }

            // Subclass data goes after the base keys in the same tag.
            this.writeEntityToNBT(tag);
            // The mount is saved inside the rider's tag through writeMountToNBT, since the mount
            // has this entity as its rider and writeToNBTOptional would refuse it.
            if (this.ridingEntity != null) {
                CompoundTag mountTag = new CompoundTag();
                if (this.ridingEntity.writeMountToNBT(mountTag)) {
                    tag.put(Strings2.strings[0xef & 0xacf], mountTag);
                }
            }
        } catch (Throwable throwable) {
            // Any failure becomes a crash report carrying this entity's details.
            CrashReport report = CrashReport.fromThrowable(throwable, StringTable.strings[353]);
            this.addCrashDetails(report.addSection(StringTable.strings[354]));
            throw new ReportedException(report);
        }
    }

    public void writeToTag(CompoundTag tag) {
        this.writeToNBT(tag);
    }

    public void readFromTag(CompoundTag tag) {
        this.readFromNBT(tag);
    }

    public void writeToNbt(CompoundTag tag) {
        this.writeToNBT(tag);
    }

    public void saveToNbt(CompoundTag tag) {
        this.writeToNBT(tag);
    }

    public void readFromNBT(CompoundTag tag) {
        try {
            // List type 6 holds double tags and type 5 float tags, matching newDoubleList and
            // newFloatList.
            ListTag pos = tag.getList(StringTable.strings[342], 6);
            ListTag motion = tag.getList(StringTable.strings[343], 6);
            ListTag rotation = tag.getList(StringTable.strings[344], 5);
            // Motion is read first and each axis is checked on its own.
            this.motionX = motion.getDouble(0);
            this.motionY = motion.getDouble(1);
            this.motionZ = motion.getDouble(2);
            // Motion saved out of range is dropped rather than flinging the entity.
            if (Math.abs(this.motionX) > 10.0D) {
                this.motionX = 0.0D;
            }

            if (Math.abs(this.motionY) > 10.0D) {
                this.motionY = 0.0D;
            }

            if (Math.abs(this.motionZ) > 10.0D) {
                this.motionZ = 0.0D;
            }

            // Current, previous and last-tick positions are set alike, so the loaded entity does
            // not interpolate from anywhere else.
            this.prevPosX = this.lastTickPosX = this.posX = pos.getDouble(0);
            this.prevPosY = this.lastTickPosY = this.posY = pos.getDouble(1);
            this.prevPosZ = this.lastTickPosZ = this.posZ = pos.getDouble(2);
            this.prevRotationYaw = this.rotationYaw = rotation.getFloat(0);
            this.prevRotationPitch = this.rotationPitch = rotation.getFloat(1);
            this.fallDistance = tag.getFloat(StringTable.strings[345]);
            this.fire = tag.getShort(StringTable.strings[346]);
            this.onGround = tag.getBoolean(StringTable.strings[347]);
            // When the key is absent the current dimension is kept.
            if (tag.containsKey(StringTable.strings[348])) {
                this.dimension = tag.getInt(StringTable.strings[348]);
            }

            this.invulnerable = tag.getBoolean(StringTable.strings[349]);
            this.timeUntilPortal = tag.getInt(StringTable.strings[350]);
            // A uuid is read only from a string entry (type 8); otherwise the random one from
            // construction stays.
            if (tag.hasType(StringTable.strings[355], 8)) {
                this.uniqueId = UUID.fromString(tag.getString(StringTable.strings[355]));
            }

            // The box is rebuilt from the loaded position before the subclass hook runs.
            this.setPosition(this.posX, this.posY, this.posZ);
            this.setRotation(this.rotationYaw, this.rotationPitch);
            if (tag.hasType(Strings2.strings[0x19e0 & 0x3e8], 8) && tag.getString(Strings2.strings[0x19e0 & 0x3e8]).length() > 0) {
                this.setCustomNameTag(tag.getString(Strings2.strings[0x19e0 & 0x3e8]));
            }

            // Name visibility, command results and silence are always set from the tag, while the
            // name itself changes only when one is stored.
            this.setAlwaysRenderNameTag(tag.getBoolean(StringTable.strings[351]));
            this.cmdResultStats.readFromNBT(tag);
            this.setSilent(tag.getBoolean(StringTable.strings[352]));
            this.readEntityFromNBT(tag);
            // A second rebuild after the subclass hook picks up any size the hook loaded.
            if (this.shouldSetPosAfterLoading()) {
                this.setPosition(this.posX, this.posY, this.posZ);
            }
        } catch (Throwable throwable) {
            CrashReport report = CrashReport.fromThrowable(throwable, StringTable.strings[356]);
            this.addCrashDetails(report.addSection(StringTable.strings[357]));
            throw new ReportedException(report);
        }
    }

    public void readFromNbt(CompoundTag tag) {
        this.readFromNBT(tag);
    }

    protected boolean shouldSetPosAfterLoading() {
        // Subclasses can return false to keep a box their hook set.
        return true;
    }

    /** The entity's own fields; runs writeAdditional, which subclasses fill in. */
    protected void writeEntityToNBT(CompoundTag tag) {
        this.writeAdditional(tag);
    }

    protected void readEntityFromNBT(CompoundTag tag) {
        this.readAdditional(tag);
    }

    protected void writeAdditional(CompoundTag tag) {
    }

    protected void readAdditional(CompoundTag tag) {
    }

    protected ListTag newDoubleList(double... values) {
        // One tag per value, in argument order; readFromNBT reads them back by index.
        ListTag list = new ListTag();
        for (double value : values) {
            list.add(new DoubleTag(value));
        }

        return list;
    }

    protected ListTag newFloatList(float... values) {
        ListTag list = new ListTag();
        for (float value : values) {
            list.add(new FloatTag(value));
        }

        return list;
    }

    // ---- chunks and tracking ----

    public void onChunkLoad() {
    }

    public void onUnload() {
        this.onChunkLoad();
    }

    public void removeFromChunk() {
        this.addedToChunk = false;
    }

    /** Whether the tracker should show this entity to the given player. */
    public boolean isVisibleTo(NetworkPlayer player) {
        return true;
    }

    public boolean canSeePlayer(NetworkPlayer player) {
        return this.isVisibleTo(player);
    }

    public boolean isSpectatedByPlayer(NetworkPlayer player) {
        return this.isVisibleTo(player);
    }

    public void addEntityCrashInfo(CrashCategory category) {
        this.addCrashDetails(category);
    }

    public void addCrashDetails(CrashCategory category) {
        category.addDetail(StringTable.strings[363], new EntityDescriber(this));
        category.addDetail(StringTable.strings[364], Integer.valueOf(this.entityId));
        category.addDetail(StringTable.strings[365], new EntityNameReader(this));
        category.addDetail(StringTable.strings[366], String.format(StringTable.strings[367], this.posX, this.posY, this.posZ));
        category.addDetail(StringTable.strings[368], CrashCategory.formatPosition(this.posX, this.posY, this.posZ));
        category.addDetail(StringTable.strings[369], String.format(StringTable.strings[367], this.motionX, this.motionY, this.motionZ));
        // Rider and mount go through String.valueOf, so a missing one shows as null.
        category.addDetail(StringTable.strings[370], String.valueOf(this.rider));
        category.addDetail(StringTable.strings[371], String.valueOf(this.ridingEntity));
    }

    @Override
    public String toString() {
        // A null world shows a fixed table entry in place of the world name.
        return String.format(StringTable.strings[358], this.getClass().getSimpleName(), this.getName(), this.entityId, this.world == null ? StringTable.strings[359] : this.world.getWorldInfo().getName(), this.posX, this.posY, this.posZ);
    }
}
