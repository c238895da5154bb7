/*
 * Drives a bat mob that either hangs at rest under a solid block or flies toward random nearby
 * points. The resting flag lives in bit 0 of watched byte 16, which setResting and isResting edit
 * and the tag methods save and load as a whole byte. onSpawnHook steers or wakes the bat each
 * call, updateTick pins a resting bat in place, and meetsSpawnConditions gates spawning on depth,
 * light and a calendar window.
 */
package unnamed;

import java.util.Calendar;

public class Bat
extends AbstractNoDropMob {
    /**
     * Flight destination; null until one is chosen, and cleared once it is no longer an air block
     * or sits below Y 1.
     */
    private BlockPos targetPos;

    /**
     * Calendar.MONTH is zero-based, so the +1 makes the comparison use 1-based month numbers; both
     * day bounds are inclusive.
     */
    private boolean isHalloweenSeason(Calendar calendar) {
        return calendar.get(Calendar.MONTH) + 1 == 10 && calendar.get(Calendar.DAY_OF_MONTH) >= 20 || calendar.get(Calendar.MONTH) + 1 == 11 && calendar.get(Calendar.DAY_OF_MONTH) <= 3;
    }

    @Override
    protected void onSpawnHook() {
        super.onSpawnHook();
        BlockPos blockPos = new BlockPos(this);
        BlockPos posAbove = blockPos.up();
        // A bat stays resting only while the block above it is a normal cube (isBlockNormalCube). It wakes
        // when that stops holding or when a player comes within 4.0 blocks.
        if (this.isResting()) {
            if (!this.world.getBlockState(posAbove).getBlock().isBlockNormalCube()) {
                this.setResting(false);
                this.world.playEvent(null, 1015, blockPos, 0);
            } else {
                if (this.rand.nextInt(200) == 0) {
                    this.rotationYawHead = this.rand.nextInt(360);
                }
                if (this.world.getClosestPlayer(this, 4.0) != null) {
                    this.setResting(false);
                    this.world.playEvent(null, 1015, blockPos, 0);
                }
            }
        } else {
            if (!(this.targetPos == null || this.world.isAirBlock(this.targetPos) && this.targetPos.getY() >= 1)) {
                this.targetPos = null;
            }
            // A new target is picked when there is none, on a 1 in 30 chance, or once the bat is
            // within 2 blocks of it (squared distance under 4).
            if (this.targetPos == null || this.rand.nextInt(30) == 0 || this.targetPos.distanceSq((int)this.posX, (int)this.posY, (int)this.posZ) < 4.0) {
                // nextInt(7) - nextInt(7) gives -6..6 on X and Z and nextInt(6) - 2 gives -2..3 on
                // Y, so from X 100 the new target X lands in 94..106.
                this.targetPos = new BlockPos((int)this.posX + this.rand.nextInt(7) - this.rand.nextInt(7), (int)this.posY + this.rand.nextInt(6) - 2, (int)this.posZ + this.rand.nextInt(7) - this.rand.nextInt(7));
            }
            double dx = (double)this.targetPos.getX() + 0.5 - this.posX;
            double dy = (double)this.targetPos.getY() + 0.1 - this.posY;
            double dz = (double)this.targetPos.getZ() + 0.5 - this.posZ;
            // Each axis closes 10% of the gap to a fixed speed in the target's direction, 0.5
            // horizontally and about 0.7 vertically: from motionX 0 with dx positive, motionX goes
            // to 0.05, then 0.095.
            this.motionX += (Math.signum(dx) * 0.5 - this.motionX) * (double)0.1f;
            this.motionY += (Math.signum(dy) * (double)0.7f - this.motionY) * (double)0.1f;
            this.motionZ += (Math.signum(dz) * 0.5 - this.motionZ) * (double)0.1f;
            // The yaw difference is wrapped and then added in full, so the bat turns straight to
            // its heading on every call.
            float headingYaw = (float)(MathHelper.atan2(this.motionZ, this.motionX) * 180.0 / Math.PI) - 90.0f;
            float yawChange = MathHelper.wrapDegrees(headingYaw - this.rotationYaw);
            this.moveForward = 0.5f;
            this.rotationYaw += yawChange;
            // Roughly one flying call in 100 settles the bat, and only when a normal cube is above
            // it.
            if (this.rand.nextInt(100) == 0 && this.world.getBlockState(posAbove).getBlock().isBlockNormalCube()) {
                this.setResting(true);
            }
        }
    }

    @Override
    public void fall(float distance, float damageMultiplier) {
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    @Override
    public boolean canBePushed() {
        return false;
    }

    @Override
    protected void initDataTracker() {
        super.initDataTracker();
        this.dataWatcher.addObject(16, (byte)0);
    }

    @Override
    protected String getDeathSound() {
        return StringTable.entries[0x613 & ~0x4fec];
    }

    @Override
    public float getEyeHeight() {
        return this.height / 2.0f;
    }

    @Override
    protected float getSoundPitch() {
        return super.getSoundPitch() * 0.95f;
    }

    public Bat(World world) {
        super(world);
        this.setSize(0.5f, 0.9f);
        this.setResting(true);
    }

    @Override
    protected String getHurtSound() {
        return StringTable.entries[0x2c55 & ~0x7f6b];
    }

    // bit 0 of watched byte 16 holds the resting flag
    public void setResting(boolean resting) {
        byte by = this.dataWatcher.getByte(16);
        if (resting) {
            this.dataWatcher.updateObject(16, (byte)(by | 1));
        } else {
            // -2 has every bit set except bit 0, so only the resting flag is cleared and the other
            // bits survive: byte 3 becomes 2.
            this.dataWatcher.updateObject(16, (byte)(by & -2));
        }
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getEntityAttribute(AttributeSerializer.maxHealth).setBaseValue(6.0);
    }

    @Override
    public boolean meetsSpawnConditions() {
        BlockPos blockPos = new BlockPos(this.posX, this.getBoundingBox().minY, this.posZ);
        if (blockPos.getY() >= this.world.getSeaLevel()) {
            return false;
        }
        int light = this.world.getLightLevel(blockPos);
        // Passes only if light is at most nextInt(lightBound): 0..3 normally, 0..6 in the seasonal window.
        // Outside that window, half of the checks fail first.
        int lightBound = 4;
        if (this.isHalloweenSeason(this.world.getCurrentDate())) {
            lightBound = 7;
        } else if (this.rand.nextBoolean()) {
            return false;
        }
        // Example: light 2 with bound 4 passes when nextInt(4) gives 2 or 3, half the time; the
        // parent check runs only after that.
        return light <= this.rand.nextInt(lightBound) && super.meetsSpawnConditions();
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (this.isEntityInvulnerable(source)) {
            return false;
        }
        // Only the server clears resting on damage, and invulnerable hits return before ever
        // waking the bat.
        if (!this.world.isRemote && this.isResting()) {
            this.setResting(false);
        }
        return super.attackEntityFrom(source, amount);
    }

    public boolean isResting() {
        return (this.dataWatcher.getByte(16) & 1) != 0;
    }

    @Override
    protected void collideWithNearbyEntities() {
    }

    @Override
    public void writeAdditional(CompoundTag tag) {
        super.writeAdditional(tag);
        // Saves the whole of byte 16, not just the resting bit.
        tag.putByte(StringTable.entries[0x235 & 0x1495], this.dataWatcher.getByte(16));
    }

    @Override
    protected void collideWith(Entity entity) {
    }

    @Override
    protected void checkFallDamage(double d, boolean bl, Block block, BlockPos blockPos) {
    }

    @Override
    protected String getAmbientSound() {
        // A resting bat returns null, so it stays silent, three calls in four.
        return this.isResting() && this.rand.nextInt(4) != 0 ? null : StringTable.entries[~0x7fed & 0xc32];
    }

    @Override
    public void readAdditional(CompoundTag tag) {
        super.readAdditional(tag);
        this.dataWatcher.updateObject(16, tag.getByte(StringTable.entries[0x5dd & ~0x75ea]));
    }

    @Override
    protected float getSoundVolume() {
        return 0.1f;
    }

    @Override
    public void updateTick() {
        super.updateTick();
        // A resting bat loses all motion and has its Y snapped so the top of its box meets the
        // next whole block: posY 10.3 with height 0.9 becomes 11 - 0.9 = 10.1.
        if (this.isResting()) {
            this.motionZ = 0.0;
            this.motionY = 0.0;
            this.motionX = 0.0;
            this.posY = (double)MathHelper.floor(this.posY) + 1.0 - (double)this.height;
        } else {
            this.motionY *= (double)0.6f;
        }
    }
}
