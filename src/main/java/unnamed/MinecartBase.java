/*
 * Simulates a rail cart entity: each server tick, onUpdate wears down the hit shake and applies
 * gravity, then runs either moveOnRail, which steers motion along the rail shape from getExits and
 * pins the cart to the rail line, or moveDerailed. It then turns the cart toward its movement and
 * pushes nearby carts. On the client, onUpdate only glides toward the target that setLerpTarget
 * stored. Shake, damage and the shown block live in the data watcher so both sides read them, and
 * the shown block is saved to NBT.
 */
package unnamed;

import java.util.List;

/**
 * A cart that runs along rails: it follows the rail's shape, speeds up downhill and on powered
 * rails, stops on unpowered ones, and leaves the rail to roll and fall like any entity. Hits make
 * it shake (watched amplitude 17, direction 18, damage 19); it breaks at damage 40. A block can
 * be shown inside it (watched 20 state id, 21 offset, 22 whether set).
 */
public abstract class MinecartBase extends Entity {
    /**
     * True while the yaw is held 180 degrees off the direction derived from movement; onUpdate
     * toggles it when the yaw would jump by 170 degrees or more in one tick, and adds the 180 back
     * on each tick it is set.
     */
    private boolean isInReverse;
    /**
     * Client ticks left in the glide toward lerpX..lerpPitch; each tick covers 1/turnProgress of
     * the remaining gap, and at zero the cart is left where it is.
     */
    private int turnProgress;
    private double lerpX;
    private double lerpY;
    private double lerpZ;
    private double lerpYaw;
    private double lerpPitch;
    /**
     * Last motion given to setVelocity, kept apart from motionX..motionZ so that setLerpTarget can
     * restore it when a new position arrives.
     */
    private double velocityX;
    private double velocityY;
    private double velocityZ;

    public MinecartBase(World world) {
        super(world);
        this.preventEntitySpawning = true;
        // A box 0.98 wide and 0.7 tall; getRiderYOffset derives the seat height from this height.
        this.setSize(0.98F, 0.7F);
    }

    public MinecartBase(World world, double x, double y, double z) {
        this(world);
        this.setPosition(x, y, z);
        // Starts still, with the previous position equal to the current one.
        this.motionX = 0.0D;
        this.motionY = 0.0D;
        this.motionZ = 0.0D;
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
    }

    /** Makes a cart of the given kind, as dispensers and minecart items place them. */
    public static MinecartBase create(World world, double x, double y, double z, EnumMinecartType type) {
        // Maps each type to its class: SPAWNER yields InventoryHorse, COMMAND_BLOCK yields
        // RideableEntity, and every type not listed, RIDEABLE among them, falls to Boat2.
        switch (type) {
            case CHEST:
                return new ChestMinecart(world, x, y, z);
            case FURNACE:
                return new FueledMinecart(world, x, y, z);
            case TNT:
                return new TntMinecart(world, x, y, z);
            case SPAWNER:
                return new InventoryHorse(world, x, y, z);
            case HOPPER:
                return new HopperMinecart(world, x, y, z);
            case COMMAND_BLOCK:
                return new RideableEntity(world, x, y, z);
            default:
                return new Boat2(world, x, y, z);
        }
    }

    public abstract EnumMinecartType getMinecartType();

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    @Override
    protected void initDataTracker() {
        // The registration order sets the defaults: amplitude 0, rock direction 1 (so the first
        // hit flips it to -1), damage 0, shown state id 0, offset 6, and no shown block.
        this.dataWatcher.addObject(17, Integer.valueOf(0));
        this.dataWatcher.addObject(18, Integer.valueOf(1));
        this.dataWatcher.addObject(19, Float.valueOf(0.0F));
        this.dataWatcher.addObject(20, Integer.valueOf(0));
        this.dataWatcher.addObject(21, Integer.valueOf(6));
        this.dataWatcher.addObject(22, Byte.valueOf((byte) 0));
    }

    /** Other pushable entities bump into the cart's box. */
    @Override
    public AxisAlignedBox getCollisionBox(Entity other) {
        // Returns the other entity's own box when that entity can be pushed, and null otherwise.
        return other.canBePushed() ? other.getBoundingBox() : null;
    }

    @Override
    public boolean canBePushed() {
        return true;
    }

    @Override
    public boolean canBeCollidedWith() {
        // Stays collidable until setDead marks it dead.
        return !this.isDead;
    }

    /** A rider sits a little below the middle of the cart. */
    @Override
    public double getRiderYOffset() {
        // With the height of 0.7, this is 0.35 minus 0.2, about 0.15.
        return this.height * 0.5D - 0.20000000298023224D;
    }

    // ---- damage ----

    /**
     * A hit shakes the cart and adds ten times the damage; at 40 the cart breaks and drops, or at
     * once for a player in creative mode.
     */
    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        // Damage counts only on the server; on the client, or for an already dead cart, the method
        // still returns true without changing anything.
        if (!this.world.isRemote && !this.isDead) {
            if (this.isEntityInvulnerable(source)) {
                return false;
            }

            // Negating the stored direction makes successive hits rock the cart alternately, 1
            // then -1 then 1.
            this.setDamage(-this.getDamageDecay());
            this.setRollingAmplitude(10);
            this.reverseDirection();
            // Ten points per unit of damage, worn off by one per tick in onUpdate: a single
            // 5-damage hit gives 50 and breaks the cart, while a 3-damage hit gives 30, which then
            // falls by 1 each tick.
            this.setDamageTaken(this.getDamageTaken() + amount * 10.0F);
            boolean creative = source.getSourceEntity() instanceof PlayerEntity && ((PlayerEntity) source.getSourceEntity()).abilities.isCreativeMode;
            if (creative || this.getDamageTaken() > 40.0F) {
                // The rider is dismounted before the cart dies.
                if (this.rider != null) {
                    this.rider.mountEntity(null);
                }

                // A creative player removes an unnamed cart with no drop; a named cart still goes
                // through dropMinecartItem, so its name survives on the item.
                if (creative && !this.hasCustomName()) {
                    this.setDead();
                } else {
                    this.dropMinecartItem(source);
                }
            }
        }

        return true;
    }

    /** Breaks the cart, dropping the cart item with its name. */
    public void dropMinecartItem(DamageSource source) {
        // The cart is marked dead before the drop, so it is gone whether or not the game rule
        // allows an item.
        this.setDead();
        // A game rule, looked up by a key from Lang.strings, decides whether the cart item drops
        // at all.
        if (this.world.getGameRules().getBoolean(Lang.strings[0x5e7 & 0x20eb])) {
            ItemStack stack = new ItemStack(Items.minecart, 1);
            if (this.hasCustomName()) {
                stack.setDisplayName(this.getCustomNameTag());
            }

            this.entityDropItem(stack, 0.0F);
        }
    }

    /** Marks the cart as hit, so the tracker sends its motion. */
    public void reverseDirection() {
        // Only flags the entity as attacked; it changes no direction or motion here.
        this.setBeenAttacked();
    }

    @Override
    public void performHurtAnimation() {
        // Uses the same rock flip and amplitude as a server hit, but the damage grows to eleven
        // times its current value: 2 becomes 22, and 0 stays 0.
        this.setDamage(-this.getDamageDecay());
        this.setRollingAmplitude(10);
        this.setDamageTaken(this.getDamageTaken() + this.getDamageTaken() * 10.0F);
    }

    // ---- the tick ----

    @Override
    public void onUpdate() {
        // Shake and damage wear down on both sides, one step per tick, before super.onUpdate runs.
        if (this.getRollingAmplitude() > 0) {
            this.setRollingAmplitude(this.getRollingAmplitude() - 1);
        }

        if (this.getDamageTaken() > 0.0F) {
            this.setDamageTaken(this.getDamageTaken() - 1.0F);
        }

        super.onUpdate();
        if (this.world.isRemote) {
            if (this.turnProgress > 0) {
                // Client side: glide toward the position the server sent.
                double x = this.posX + (this.lerpX - this.posX) / this.turnProgress;
                // Each tick covers a 1/turnProgress share of the gap: with 3 ticks left and 0.9 to
                // go, the cart moves 0.3, then half of the remaining 0.6, then the last 0.3,
                // landing on the target.
                double y = this.posY + (this.lerpY - this.posY) / this.turnProgress;
                double z = this.posZ + (this.lerpZ - this.posZ) / this.turnProgress;
                // Wrapping makes the yaw turn the short way round, so going from 350 to 10 degrees
                // is a step of +20 rather than -340.
                double yaw = MathHelper.wrapDegrees(this.lerpYaw - this.rotationYaw);
                this.rotationYaw = (float) (this.rotationYaw + yaw / this.turnProgress);
                this.rotationPitch = (float) (this.rotationPitch + (this.lerpPitch - this.rotationPitch) / this.turnProgress);
                --this.turnProgress;
                this.setPosition(x, y, z);
                this.setRotation(this.rotationYaw, this.rotationPitch);
            } else {
                // With no glide pending, the position and rotation are set again, unchanged.
                this.setPosition(this.posX, this.posY, this.posZ);
                this.setRotation(this.rotationYaw, this.rotationPitch);
            }
        } else {
            // Gravity of about 0.04 per tick; on a rail, applyDrag zeroes vertical motion
            // afterwards, so gravity only carries over off the rails.
            this.motionY -= 0.03999999910593033D;
            int x = MathHelper.floor(this.posX);
            int y = MathHelper.floor(this.posY);
            int z = MathHelper.floor(this.posZ);
            // The block one level below is tested first; when it passes, that lower block is the
            // one read as the track for this tick.
            if (BlockRailBase.isPowered(this.world, new BlockPos(x, y - 1, z))) {
                --y;
            }

            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = this.world.getBlockState(pos);
            // getShape casts the block to BlockRailBase, so isPoweredBlock must only pass states
            // of such blocks.
            if (BlockRailBase.isPoweredBlock(state)) {
                this.moveOnRail(pos, state);
                // Only activator rails report their powered flag to onActivatorRail, and they do
                // so after the move.
                if (state.getBlock() == Blocks.ACTIVATOR_RAIL) {
                    this.onActivatorRail(x, y, z, state.getValue(PoweredRail.powered).booleanValue());
                }
            } else {
                this.moveDerailed();
            }

            // The yaw is then taken from this tick's horizontal movement, and only when the cart
            // moved more than about 0.03 blocks (squared distance 0.001), so a standing cart keeps
            // its heading.
            this.doBlockCollisions();
            this.rotationPitch = 0.0F;
            double dx = this.prevPosX - this.posX;
            double dz = this.prevPosZ - this.posZ;
            if (dx * dx + dz * dz > 0.001D) {
                // The angle, in degrees, of the vector from the new position back to the old one.
                this.rotationYaw = (float) (MathHelper.atan2(dz, dx) * 180.0D / Math.PI);
                if (this.isInReverse) {
                    this.rotationYaw += 180.0F;
                }
            }

            // A one-tick change of 170 degrees or more is treated as the cart turning round rather
            // than steering, so the turn is undone and isInReverse records it.
            double turn = MathHelper.wrapDegrees(this.rotationYaw - this.prevRotationYaw);
            if (turn < -170.0D || turn >= 170.0D) {
                // A sharp turn means the cart now runs the other way round.
                this.rotationYaw += 180.0F;
                this.isInReverse = !this.isInReverse;
            }

            this.setRotation(this.rotationYaw, this.rotationPitch);
            // Only other carts inside a box widened by 0.2 on each horizontal side get a collision
            // call; the rider and non-cart entities are skipped here.
            for (Entity entity : this.world.getEntitiesWithinAABBExcludingEntity(this, this.getBoundingBox().grow(0.20000000298023224D, 0.0D, 0.20000000298023224D))) {
                if (entity != this.rider && entity.canBePushed() && entity instanceof MinecartBase) {
                    entity.applyEntityCollision(this);
                }
            }

            // A dead rider is dropped from this cart, and its own ridingEntity is cleared only
            // while it still points at this cart.
            if (this.rider != null && this.rider.isDead) {
                if (this.rider.ridingEntity == this) {
                    this.rider.ridingEntity = null;
                }

                this.rider = null;
            }

            this.handleWaterMovement();
        }
    }

    /** Power passing from an activator rail; each kind of cart reacts its own way. */
    public void onActivatorRail(int x, int y, int z, boolean powered) {
    }

    /**
     * Top speed per axis per tick; it clamps both rail and off-rail moves, and subclasses may
     * override it.
     */
    protected double getMaxSpeed() {
        return 0.4D;
    }

    /** Off the rails: rolls at most at top speed, slowed on the ground and a little in the air. */
    protected void moveDerailed() {
        // Each axis is clamped on its own, so a diagonal roll can reach about 0.57 in total (0.4
        // times the square root of 2).
        double max = this.getMaxSpeed();
        this.motionX = MathHelper.clamp(this.motionX, -max, max);
        this.motionZ = MathHelper.clamp(this.motionZ, -max, max);
        // On the ground, motion halves before the move, so a cart at 0.4 moves 0.2; in the air it
        // shrinks by 5% after the move instead.
        if (this.onGround) {
            this.motionX *= 0.5D;
            this.motionY *= 0.5D;
            this.motionZ *= 0.5D;
        }

        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        if (!this.onGround) {
            this.motionX *= 0.949999988079071D;
            this.motionY *= 0.949999988079071D;
            this.motionZ *= 0.949999988079071D;
        }
    }

    /**
     * On a rail: the motion is turned along the rail, slopes pull it down, a powered golden rail
     * pushes and an unpowered one brakes; the cart is kept on the rail's line while it moves.
     */
    protected void moveOnRail(BlockPos pos, BlockState state) {
        // Riding a rail cancels any fall built up while derailed.
        this.fallDistance = 0.0F;
        // The rail point before moving, compared later with the one after moving to turn height
        // change into speed.
        Vec3 before = this.getRailPosition(this.posX, this.posY, this.posZ);
        // Y starts at the rail block's floor; sloped shapes raise it by one block below.
        this.posY = pos.getY();
        boolean boost = false;
        boolean brake = false;
        Block block = state.getBlock();
        // A golden rail boosts when powered and brakes when not; other rails do neither.
        if (block == Blocks.GOLDEN_RAIL) {
            boost = state.getValue(PoweredRail.powered).booleanValue();
            brake = !boost;
        }

        RailShape shape = getShape(state);
        int[][] exits = getExits(shape);
        // On a slope, 1/128 per tick pulls the cart toward the exit whose height change is -1, the
        // low end in getExits, and Y moves up one block.
        double slope = 0.0078125D;
        switch (shape) {
            case ASCENDING_EAST:
                this.motionX -= slope;
                ++this.posY;
                break;
            case ASCENDING_WEST:
                this.motionX += slope;
                ++this.posY;
                break;
            case ASCENDING_NORTH:
                this.motionZ += slope;
                ++this.posY;
                break;
            case ASCENDING_SOUTH:
                this.motionZ -= slope;
                ++this.posY;
                break;
            default:
                break;
        }

        // The rail's direction is the step from one exit to the other, flipped to match the
        // motion: on a NORTH_EAST curve it is (1, 1), with length about 1.41, so a motion of (0.3,
        // 0) becomes about (0.21, 0.21).
        double railX = exits[1][0] - exits[0][0];
        double railZ = exits[1][2] - exits[0][2];
        double railLength = Math.sqrt(railX * railX + railZ * railZ);
        if (this.motionX * railX + this.motionZ * railZ < 0.0D) {
            railX = -railX;
            railZ = -railZ;
        }

        // Speed is capped at 2 before it is redirected along the rail.
        double speed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        if (speed > 2.0D) {
            speed = 2.0D;
        }

        this.motionX = speed * railX / railLength;
        this.motionZ = speed * railZ / railLength;
        if (this.rider instanceof LivingEntity) {
            // A rider holding forward gives a standing cart a shove the way they look.
            float forward = ((LivingEntity) this.rider).moveForward;
            // The 0.1 shove along the rider's look applies only while the cart moves slower than
            // 0.1 (squared speed under 0.01), and it cancels braking for this tick.
            if (forward > 0.0F) {
                double lookX = -Math.sin(this.rider.rotationYaw * Math.PI / 180.0D);
                double lookZ = Math.cos(this.rider.rotationYaw * Math.PI / 180.0D);
                if (this.motionX * this.motionX + this.motionZ * this.motionZ < 0.01D) {
                    this.motionX += lookX * 0.1D;
                    this.motionZ += lookZ * 0.1D;
                    brake = false;
                }
            }
        }

        // Braking halves the speed and stops a cart that moves slower than 0.03.
        if (brake) {
            speed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
            if (speed < 0.03D) {
                this.motionX = 0.0D;
                this.motionY = 0.0D;
                this.motionZ = 0.0D;
            } else {
                this.motionX *= 0.5D;
                this.motionY = 0.0D;
                this.motionZ *= 0.5D;
            }
        }

        // Keeps the cart on the line between the rail's two ends.
        double startX = pos.getX() + 0.5D + exits[0][0] * 0.5D;
        // Start and end are the midpoints of the two block edges the rail crosses. For a straight
        // rail, the cross axis is pinned to the block centre and along is the offset within the
        // block. For a curve, the edge-to-edge vector has squared length 0.5, so doubling the
        // projection gives the fraction travelled along it.
        double startZ = pos.getZ() + 0.5D + exits[0][2] * 0.5D;
        double endX = pos.getX() + 0.5D + exits[1][0] * 0.5D;
        double endZ = pos.getZ() + 0.5D + exits[1][2] * 0.5D;
        railX = endX - startX;
        railZ = endZ - startZ;
        double along;
        if (railX == 0.0D) {
            this.posX = pos.getX() + 0.5D;
            along = this.posZ - pos.getZ();
        } else if (railZ == 0.0D) {
            this.posZ = pos.getZ() + 0.5D;
            along = this.posX - pos.getX();
        } else {
            along = ((this.posX - startX) * railX + (this.posZ - startZ) * railZ) * 2.0D;
        }

        this.posX = startX + railX * along;
        this.posZ = startZ + railZ * along;
        this.setPosition(this.posX, this.posY, this.posZ);
        double moveX = this.motionX;
        double moveZ = this.motionZ;
        // A ridden cart moves only three quarters of its motion this tick, and each axis is then
        // clamped to getMaxSpeed.
        if (this.rider != null) {
            moveX *= 0.75D;
            moveZ *= 0.75D;
        }

        double max = this.getMaxSpeed();
        moveX = MathHelper.clamp(moveX, -max, max);
        moveZ = MathHelper.clamp(moveZ, -max, max);
        this.moveEntity(moveX, 0.0D, moveZ);
        // Entering the neighbour block through a sloped exit shifts Y by that exit's height
        // change, so the cart steps down off the low end.
        if (exits[0][1] != 0 && MathHelper.floor(this.posX) - pos.getX() == exits[0][0] && MathHelper.floor(this.posZ) - pos.getZ() == exits[0][2]) {
            this.setPosition(this.posX, this.posY + exits[0][1], this.posZ);
        } else if (exits[1][1] != 0 && MathHelper.floor(this.posX) - pos.getX() == exits[1][0] && MathHelper.floor(this.posZ) - pos.getZ() == exits[1][2]) {
            this.setPosition(this.posX, this.posY + exits[1][1], this.posZ);
        }

        this.applyDrag();
        Vec3 after = this.getRailPosition(this.posX, this.posY, this.posZ);
        if (after != null && before != null) {
            // Height lost on the way turns into speed, height gained costs speed.
            double gain = (before.yCoord - after.yCoord) * 0.05D;
            // Each block of height adds or removes 0.05 of speed in the current direction: a drop
            // of 0.5 raises a speed of 0.2 to 0.225.
            speed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
            if (speed > 0.0D) {
                this.motionX = this.motionX / speed * (speed + gain);
                this.motionZ = this.motionZ / speed * (speed + gain);
            }

            // Y lands on the rail point reached, so a cart on a slope rides along its surface.
            this.setPosition(this.posX, after.yCoord, this.posZ);
        }

        int newX = MathHelper.floor(this.posX);
        int newZ = MathHelper.floor(this.posZ);
        // After crossing into another block, motion becomes the speed times the step taken on each
        // axis, so leaving east at speed 0.3 gives (0.3, 0).
        if (newX != pos.getX() || newZ != pos.getZ()) {
            speed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
            this.motionX = speed * (newX - pos.getX());
            this.motionZ = speed * (newZ - pos.getZ());
        }

        // A powered golden rail adds 0.06 per tick along the motion once the cart moves faster
        // than 0.01.
        if (boost) {
            speed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
            if (speed > 0.01D) {
                this.motionX += this.motionX / speed * 0.06D;
                this.motionZ += this.motionZ / speed * 0.06D;
            } else if (shape == RailShape.EAST_WEST) {
                // A standing cart on a powered rail is pushed away from a solid block beside it.
                if (this.world.getBlockState(new BlockPos(pos.getX() - 1, pos.getY(), pos.getZ())).getBlock().isBlockNormalCube()) {
                    // A solid block on the lower-X side sends the cart toward higher X at 0.02;
                    // the higher-X side is checked only when the lower one is not solid, and
                    // north-south rails follow the same order on Z.
                    this.motionX = 0.02D;
                } else if (this.world.getBlockState(new BlockPos(pos.getX() + 1, pos.getY(), pos.getZ())).getBlock().isBlockNormalCube()) {
                    this.motionX = -0.02D;
                }
            } else if (shape == RailShape.NORTH_SOUTH) {
                if (this.world.getBlockState(new BlockPos(pos.getX(), pos.getY(), pos.getZ() - 1)).getBlock().isBlockNormalCube()) {
                    this.motionZ = 0.02D;
                } else if (this.world.getBlockState(new BlockPos(pos.getX(), pos.getY(), pos.getZ() + 1)).getBlock().isBlockNormalCube()) {
                    this.motionZ = -0.02D;
                }
            }
        }
    }

    /** Rolling friction: little with a rider, more without. */
    protected void applyDrag() {
        // motionY is zeroed either way, which cancels gravity while on a rail; a ridden cart keeps
        // 99.7% of its horizontal motion per tick, and an empty one 96%.
        if (this.rider != null) {
            this.motionX *= 0.996999979019165D;
            this.motionY = 0.0D;
            this.motionZ *= 0.996999979019165D;
        } else {
            this.motionX *= 0.9599999785423279D;
            this.motionY = 0.0D;
            this.motionZ *= 0.9599999785423279D;
        }
    }

    private static RailShape getShape(BlockState state) {
        // Reads the shape property that the rail block exposes; a block that is not a
        // BlockRailBase fails the cast.
        PropertyValues property = ((BlockRailBase) state.getBlock()).getStateProperty();
        return (RailShape) state.getValue(property);
    }

    /** The two block offsets a rail of this shape connects, with the height change at each. */
    private static int[][] getExits(RailShape shape) {
        // Each row is {dx, dy, dz}: the neighbour block the rail leads to and the height change
        // into it. NORTH_SOUTH and any unlisted shape fall to the default.
        switch (shape) {
            case EAST_WEST:
                return new int[][] {{-1, 0, 0}, {1, 0, 0}};
            case ASCENDING_EAST:
                return new int[][] {{-1, -1, 0}, {1, 0, 0}};
            case ASCENDING_WEST:
                return new int[][] {{-1, 0, 0}, {1, -1, 0}};
            case ASCENDING_NORTH:
                return new int[][] {{0, 0, -1}, {0, -1, 1}};
            case ASCENDING_SOUTH:
                return new int[][] {{0, -1, -1}, {0, 0, 1}};
            case SOUTH_EAST:
                return new int[][] {{0, 0, 1}, {1, 0, 0}};
            case SOUTH_WEST:
                return new int[][] {{0, 0, 1}, {-1, 0, 0}};
            case NORTH_WEST:
                return new int[][] {{0, 0, -1}, {-1, 0, 0}};
            case NORTH_EAST:
                return new int[][] {{0, 0, -1}, {1, 0, 0}};
            default:
                return new int[][] {{0, 0, -1}, {0, 0, 1}};
        }
    }

    /**
     * The point on the rail at x, z, where the cart's wheels would be; null when there is no
     * rail there. The renderer tilts the cart along it.
     */
    public Vec3 getRailPosition(double x, double y, double z) {
        // Uses the same one-below lookup as onUpdate, so both read the same block.
        int bx = MathHelper.floor(x);
        int by = MathHelper.floor(y);
        int bz = MathHelper.floor(z);
        if (BlockRailBase.isPowered(this.world, new BlockPos(bx, by - 1, bz))) {
            --by;
        }

        BlockState state = this.world.getBlockState(new BlockPos(bx, by, bz));
        if (!BlockRailBase.isPoweredBlock(state)) {
            return null;
        }

        int[][] exits = getExits(getShape(state));
        // Each end sits 1/16 above the block floor, half a block out along its exit, and half a
        // step up or down by that exit's height change.
        double startX = bx + 0.5D + exits[0][0] * 0.5D;
        double startY = by + 0.0625D + exits[0][1] * 0.5D;
        double startZ = bz + 0.5D + exits[0][2] * 0.5D;
        double endX = bx + 0.5D + exits[1][0] * 0.5D;
        double endY = by + 0.0625D + exits[1][1] * 0.5D;
        double endZ = bz + 0.5D + exits[1][2] * 0.5D;
        double railX = endX - startX;
        // The height change is doubled, so as along runs from 0 to 1 the point climbs a whole
        // block.
        double railY = (endY - startY) * 2.0D;
        double railZ = endZ - startZ;
        double along;
        if (railX == 0.0D) {
            along = z - bz;
        } else if (railZ == 0.0D) {
            along = x - bx;
        } else {
            along = ((x - startX) * railX + (z - startZ) * railZ) * 2.0D;
        }

        // The returned point lies on the rail line; the cart itself is not moved.
        x = startX + railX * along;
        y = startY + railY * along;
        z = startZ + railZ * along;
        // These lines lift sloped results onto the slope surface: on ASCENDING_EAST the point runs
        // from by+0.0625 at the west edge to by+1.0625 at the east edge, and on ASCENDING_WEST it
        // runs the other way.
        if (railY < 0.0D) {
            ++y;
        }

        if (railY > 0.0D) {
            y += 0.5D;
        }

        return new Vec3(x, y, z);
    }

    /** The rail point offset blocks along the rail from the one at x, z, for the renderer. */
    public Vec3 getRailPosOffset(double x, double y, double z, double offset) {
        int bx = MathHelper.floor(x);
        int by = MathHelper.floor(y);
        int bz = MathHelper.floor(z);
        // Uses the same block lookup as getRailPosition; y is then reset to that block's floor,
        // one block higher for sloped shapes.
        if (BlockRailBase.isPowered(this.world, new BlockPos(bx, by - 1, bz))) {
            --by;
        }

        BlockState state = this.world.getBlockState(new BlockPos(bx, by, bz));
        if (!BlockRailBase.isPoweredBlock(state)) {
            return null;
        }

        RailShape shape = getShape(state);
        y = by;
        if (shape == RailShape.ASCENDING_EAST || shape == RailShape.ASCENDING_WEST || shape == RailShape.ASCENDING_NORTH || shape == RailShape.ASCENDING_SOUTH) {
            y = by + 1;
        }

        int[][] exits = getExits(shape);
        double railX = exits[1][0] - exits[0][0];
        double railZ = exits[1][2] - exits[0][2];
        double length = Math.sqrt(railX * railX + railZ * railZ);
        // This is the unit direction from the first exit toward the second, such as (0.71, 0.71)
        // on a curve. It is never flipped by motion, so a positive offset always walks toward
        // exits[1].
        railX /= length;
        railZ /= length;
        x += railX * offset;
        z += railZ * offset;
        // Stepping into a sloped exit's block moves y by that exit's height change before the
        // point is looked up there.
        if (exits[0][1] != 0 && MathHelper.floor(x) - bx == exits[0][0] && MathHelper.floor(z) - bz == exits[0][2]) {
            y += exits[0][1];
        } else if (exits[1][1] != 0 && MathHelper.floor(x) - bx == exits[1][0] && MathHelper.floor(z) - bz == exits[1][2]) {
            y += exits[1][1];
        }

        return this.getRailPosition(x, y, z);
    }

    /** Renderer seed so each cart's shake stays its own. */
    public long getSeed() {
        // The entity id, widened to long.
        return this.getEntityId();
    }

    // ---- collisions ----

    /**
     * Carts push carts; a cart running into a living thing that is not a player or golem, while
     * nobody rides it, picks it up as rider.
     */
    @Override
    public void applyEntityCollision(Entity other) {
        // Collisions run only on the server, and never for noClip entities or for the rider.
        if (!this.world.isRemote && !other.noClip && !this.noClip && other != this.rider) {
            // A RIDEABLE cart moving faster than 0.1 (squared speed over 0.01) with no rider picks
            // up a living entity that is not a player or ShooterCreature and rides nothing.
            if (other instanceof LivingEntity && !(other instanceof PlayerEntity) && !(other instanceof ShooterCreature) && this.getMinecartType() == EnumMinecartType.RIDEABLE && this.motionX * this.motionX + this.motionZ * this.motionZ > 0.01D && this.rider == null && other.ridingEntity == null) {
                other.mountEntity(this);
            }

            double dx = other.posX - this.posX;
            double dz = other.posZ - this.posZ;
            double distSq = dx * dx + dz * dz;
            // Entities closer than about 0.01 are not pushed, which also avoids dividing by zero.
            if (distSq >= 9.999999747378752E-5D) {
                double dist = Math.sqrt(distSq);
                dx /= dist;
                dz /= dist;
                // Push strength is min(1, 1/dist) times 0.1, times the collision reduction term,
                // times one half: at distance 2 with no reduction, each axis of the unit direction
                // is scaled by 0.025.
                double scale = 1.0D / dist;
                if (scale > 1.0D) {
                    scale = 1.0D;
                }

                dx *= scale * 0.10000000149011612D * (1.0F - this.entityCollisionReduction) * 0.5D;
                dz *= scale * 0.10000000149011612D * (1.0F - this.entityCollisionReduction) * 0.5D;
                if (other instanceof MinecartBase) {
                    // Two carts share their motion; a furnace cart pushes the other one along.
                    double otherX = other.posX - this.posX;
                    double otherZ = other.posZ - this.posZ;
                    Vec3 between = new Vec3(otherX, 0.0D, otherZ).normalize();
                    Vec3 facing = new Vec3(MathHelper.cos(this.rotationYaw * (float) Math.PI / 180.0F), 0.0D, MathHelper.sin(this.rotationYaw * (float) Math.PI / 180.0F)).normalize();
                    // Carts interact only when the other cart sits within about 37 degrees of this
                    // cart's facing, ahead or behind; an absolute cosine below 0.8 returns with no
                    // push.
                    if (Math.abs(between.dotProduct(facing)) < 0.800000011920929D) {
                        return;
                    }

                    double sumX = other.motionX + this.motionX;
                    double sumZ = other.motionZ + this.motionZ;
                    // When exactly one cart is a furnace cart, the other cart keeps 20% of its own
                    // motion and gains the furnace cart's motion, while the furnace cart keeps
                    // 95%.
                    if (((MinecartBase) other).getMinecartType() == EnumMinecartType.FURNACE && this.getMinecartType() != EnumMinecartType.FURNACE) {
                        this.motionX *= 0.20000000298023224D;
                        this.motionZ *= 0.20000000298023224D;
                        this.addVelocity(other.motionX - dx, 0.0D, other.motionZ - dz);
                        other.motionX *= 0.949999988079071D;
                        other.motionZ *= 0.949999988079071D;
                    } else if (((MinecartBase) other).getMinecartType() != EnumMinecartType.FURNACE && this.getMinecartType() == EnumMinecartType.FURNACE) {
                        other.motionX *= 0.20000000298023224D;
                        other.motionZ *= 0.20000000298023224D;
                        other.addVelocity(this.motionX + dx, 0.0D, this.motionZ + dz);
                        this.motionX *= 0.949999988079071D;
                        this.motionZ *= 0.949999988079071D;
                    } else {
                        // Otherwise both carts keep 20% of their own motion and gain the average
                        // of both motions, pushed apart along the separation vector.
                        sumX /= 2.0D;
                        sumZ /= 2.0D;
                        this.motionX *= 0.20000000298023224D;
                        this.motionZ *= 0.20000000298023224D;
                        this.addVelocity(sumX - dx, 0.0D, sumZ - dz);
                        other.motionX *= 0.20000000298023224D;
                        other.motionZ *= 0.20000000298023224D;
                        other.addVelocity(sumX + dx, 0.0D, sumZ + dz);
                    }
                } else {
                    // A non-cart receives a quarter of the push this cart takes, in the opposite
                    // direction.
                    this.addVelocity(-dx, 0.0D, -dz);
                    other.addVelocity(dx / 4.0D, 0.0D, dz / 4.0D);
                }
            }
        }
    }

    // ---- client movement ----

    @Override
    public void setLerpTarget(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
        this.lerpX = x;
        this.lerpY = y;
        this.lerpZ = z;
        this.lerpYaw = yaw;
        this.lerpPitch = pitch;
        // The glide spans two ticks more than the steps requested.
        this.turnProgress = steps + 2;
        // Restores the motion last set by setVelocity.
        this.motionX = this.velocityX;
        this.motionY = this.velocityY;
        this.motionZ = this.velocityZ;
    }

    @Override
    public void setVelocity(double x, double y, double z) {
        // Stored twice so that setLerpTarget can put it back.
        this.velocityX = this.motionX = x;
        this.velocityY = this.motionY = y;
        this.velocityZ = this.motionZ = z;
    }

    // ---- watched values ----

    /** Damage taken, shown as the shake's strength; it wears off a point a tick. */
    public void setDamageTaken(float damage) {
        // Slot 19 is raised by hits and lowered in onUpdate; on the server, a value over 40 breaks
        // the cart.
        this.dataWatcher.updateObject(19, Float.valueOf(damage));
    }

    public float getDamageTaken() {
        return this.dataWatcher.getWatchableObjectFloat(19);
    }

    public void setRollingAmplitude(int amplitude) {
        this.dataWatcher.updateObject(17, Integer.valueOf(amplitude));
    }

    public int getRollingAmplitude() {
        return this.dataWatcher.getWatchableObjectInt(17);
    }

    /** The way the cart rocks when hit, 1 or -1. */
    public void setDamage(int direction) {
        // Slot 18 starts at 1, and each hit stores its negation.
        this.dataWatcher.updateObject(18, Integer.valueOf(direction));
    }

    public int getDamageDecay() {
        return this.dataWatcher.getWatchableObjectInt(18);
    }

    public BlockState getDisplayTile() {
        // Slot 20 is read only while slot 22 is 1; otherwise the default applies, which is air
        // here unless a subclass overrides it.
        return !this.hasDisplayTile() ? this.getDefaultDisplayTile() : Block.getStateById(this.dataWatcher.getWatchableObjectInt(20));
    }

    public BlockState getDefaultDisplayTile() {
        return Blocks.AIR.getDefaultState();
    }

    public int getDisplayOffset() {
        // The offset follows the same rule with slot 21, defaulting to 6.
        return !this.hasDisplayTile() ? this.getDefaultDisplayOffset() : this.dataWatcher.getWatchableObjectInt(21);
    }

    public int getDefaultDisplayOffset() {
        return 6;
    }

    public void setDisplayTile(BlockState state) {
        // Setting either value turns the flag on, so getDisplayTile then reads slot 20 rather than
        // the default, even if only the offset was set.
        this.dataWatcher.updateObject(20, Integer.valueOf(Block.getStateId(state)));
        this.setHasDisplayTile(true);
    }

    public void setDisplayOffset(int offset) {
        this.dataWatcher.updateObject(21, Integer.valueOf(offset));
        this.setHasDisplayTile(true);
    }

    public boolean hasDisplayTile() {
        return this.dataWatcher.getWatchableObjectByte(22) == 1;
    }

    public void setHasDisplayTile(boolean has) {
        this.dataWatcher.updateObject(22, Byte.valueOf((byte) (has ? 1 : 0)));
    }

    // ---- saving ----

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        // Only a cart with a shown block writes the flag, its raw state id from slot 20 and its
        // offset, under three keys from ClassNameTable; other carts save nothing extra.
        if (this.hasDisplayTile()) {
            tag.putBoolean(ClassNameTable.strings[716], true);
            tag.putInt(ClassNameTable.strings[717], this.dataWatcher.getWatchableObjectInt(20));
            tag.putInt(ClassNameTable.strings[719], this.getDisplayOffset());
        }
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        // Reading both values back through the setters turns the flag on again.
        if (tag.getBoolean(ClassNameTable.strings[716])) {
            this.setDisplayTile(Block.getStateById(tag.getInt(ClassNameTable.strings[717])));
            this.setDisplayOffset(tag.getInt(ClassNameTable.strings[719]));
        }
    }
}
