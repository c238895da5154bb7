package unnamed;

/**
 * Moves the mob from its player rider's facing. Speed eases toward maxSpeed, and an optional jump
 * adds a boost.
 */
public class MoveHelperGoal extends Goal
{
    private boolean jumping;
    private int jumpDuration;
    private final float maxSpeed;
    private final AbstractMonster entity;
    private int jumpTick;
    private float speed;
    
    @Override
    public void tick() {
        final PlayerEntity playerEntity = (PlayerEntity)this.entity.rider;
        final AbstractTargetingEntity abstractTargetingEntity = (AbstractTargetingEntity)this.entity;
        // Turns half the yaw gap per tick, clamped to ±5 degrees. A 30° gap gives 15, which is
        // clamped to 5.
        float wrapDegrees = MathHelper.wrapDegrees(playerEntity.rotationYaw - this.entity.rotationYaw) * 0.5f;
        if (wrapDegrees > 5.0f) {
            wrapDegrees = 5.0f;
        }
        if (wrapDegrees < -5.0f) {
            wrapDegrees = -5.0f;
        }
        this.entity.rotationYaw = MathHelper.wrapDegrees(this.entity.rotationYaw + wrapDegrees);
        if (this.speed < this.maxSpeed) {
            // Each tick closes 1% of the remaining gap, so speed approaches maxSpeed without
            // overshooting. The clamp below covers a lowered maxSpeed.
            this.speed += (this.maxSpeed - this.speed) * 0.01f;
        }
        if (this.speed > this.maxSpeed) {
            this.speed = this.maxSpeed;
        }
        final int floor = MathHelper.floor(this.entity.posX);
        final int floor2 = MathHelper.floor(this.entity.posY);
        final int floor3 = MathHelper.floor(this.entity.posZ);
        float currentSpeed = this.speed;
        if (this.jumping) {
            if (this.jumpTick++ > this.jumpDuration) {
                this.jumping = false;
            }
            // The boost follows a sine bump over the jump and peaks at 2.15× speed halfway
            // through. jumpTick can pass jumpDuration by one before jumping clears.
            currentSpeed += currentSpeed * 1.15f * MathHelper.sin((float)this.jumpTick / this.jumpDuration * 3.1415927f);
        }
        float slipperiness = 0.91f;
        if (this.entity.onGround) {
            slipperiness = this.entity.world.getBlockStateAt(new Vec3i(MathHelper.ceil(floor), MathHelper.ceil(floor2) - 1, MathHelper.ceil(floor3))).getBlock().slipperiness * 0.91f;
        }
        // With slipperiness 0.6*0.91=0.546, the cube is about 0.16277, so this factor is about 1.
        // In the air (0.91) it is about 0.216.
        final float frictionFactor = 0.16277136f / (slipperiness * slipperiness * slipperiness);
        final float sin = MathHelper.sin(abstractTargetingEntity.rotationYaw * 3.1415927f / 180.0f);
        final float cos = MathHelper.cos(abstractTargetingEntity.rotationYaw * 3.1415927f / 180.0f);
        // For currentSpeed of 1 or more, the currentSpeed cancels and the result is movement speed times the factor.
        final float stepDistance = currentSpeed * (abstractTargetingEntity.getMovementSpeed() * frictionFactor / Math.max(currentSpeed, 1.0f));
        float probeX = -(stepDistance * sin);
        float probeZ = stepDistance * cos;
        // Only the dominant axis is probed. It is pushed out by half the width so the probe
        // reaches past the mob's edge.
        if (MathHelper.abs(probeX) > MathHelper.abs(probeZ)) {
            if (probeX < 0.0f) {
                probeX -= this.entity.width / 2.0f;
            }
            if (probeX > 0.0f) {
                probeX += this.entity.width / 2.0f;
            }
            probeZ = 0.0f;
        }
        else {
            probeX = 0.0f;
            if (probeZ < 0.0f) {
                probeZ -= this.entity.width / 2.0f;
            }
            if (probeZ > 0.0f) {
                probeZ += this.entity.width / 2.0f;
            }
        }
        final int floor4 = MathHelper.floor(this.entity.posX + probeX);
        final int floor5 = MathHelper.floor(this.entity.posZ + probeZ);
        final int ceil = MathHelper.ceil(this.entity.width + 1.0f);
        final int ceil2 = MathHelper.ceil(this.entity.height + playerEntity.height + 1.0f);
        final int ceil3 = MathHelper.ceil(this.entity.width + 1.0f);
        // The checks run only when the probe lands in a different block column.
        if (floor != floor4 || floor3 != floor5) {
            final Block block = this.entity.world.getBlockStateAt(new Vec3i(floor, floor2, floor3)).getBlock();
            // The current block must not be stairs or a slab. If it is air, the block below must
            // not be stairs or a slab either.
            final boolean b = !this.isSolid(block) && (block.getMaterial() != Material2.AIR || !this.isSolid(this.entity.world.getBlockStateAt(new Vec3i(floor, floor2 - 1, floor3)).getBlock()));
            // applyMovement runs only when checkNode returns 0 ahead at foot level and 1 one block
            // higher, both here and ahead.
            if (b && 0 == WalkNodeEvaluator.checkNode(this.entity.world, this.entity, floor4, floor2, floor5, ceil, ceil2, ceil3, false, false, true) && 1 == WalkNodeEvaluator.checkNode(this.entity.world, this.entity, floor, floor2 + 1, floor3, ceil, ceil2, ceil3, false, false, true) && 1 == WalkNodeEvaluator.checkNode(this.entity.world, this.entity, floor4, floor2 + 1, floor5, ceil, ceil2, ceil3, false, false, true)) {
                abstractTargetingEntity.getMotionController().applyMovement();
            }
        }
        // Boost item wear has a 0.6% chance per tick. It applies only when the rider is not
        // flying, speed is at least half of max, and the mob is not jumping.
        if (!playerEntity.abilities.isFlying && this.speed >= this.maxSpeed * 0.5f && this.entity.getRandom().nextFloat() < 0.006f && !this.jumping) {
            final ItemStack getHeldItemMainhand = playerEntity.getHeldItemMainhand();
            if (getHeldItemMainhand != null && getHeldItemMainhand.getItem() == Items.carrotOnAStick) {
                getHeldItemMainhand.damageItem(1, playerEntity);
                // A used-up stack is replaced in the selected slot by the remainder item, keeping
                // the same tag.
                if (getHeldItemMainhand.count == 0) {
                    final ItemStack itemStack = new ItemStack(Items.fishingRod);
                    itemStack.setTag(getHeldItemMainhand.getTag());
                    playerEntity.inventory.mainSlots[playerEntity.inventory.selectedSlot] = itemStack;
                }
            }
        }
        this.entity.travel(0.0f, currentSpeed);
    }
    
    public boolean isSlowing() {
        return !this.isJumping() && this.speed > this.maxSpeed * 0.3f;
    }
    
    public boolean isJumping() {
        return this.jumping;
    }
    
    public MoveHelperGoal(final AbstractMonster entity, final float maxSpeed) {
        this.entity = entity;
        this.maxSpeed = maxSpeed;
        this.setFlags(7);
    }
    
    @Override
    public boolean canUse() {
        return this.entity.isAlive() && this.entity.rider != null && this.entity.rider instanceof PlayerEntity && (this.jumping || this.entity.isStationary());
    }
    
    @Override
    public void stop() {
        this.jumping = false;
        this.speed = 0.0f;
    }
    
    @Override
    public void start() {
        this.speed = 0.0f;
    }
    
    private boolean isSolid(final Block baseBlock) {
        return baseBlock instanceof StairsBlock || baseBlock instanceof SlabBlock2;
    }
    
    public void startJump() {
        this.jumping = true;
        this.jumpTick = 0;
        // A jump lasts 140 to 980 ticks.
        this.jumpDuration = this.entity.getRandom().nextInt(841) + 140;
    }
}
