package unnamed;

import java.util.Random;

public class RandomTeleportGoal extends Goal
{
    private final World world;
    private final double speed;
    private double targetX;
    private double targetY;
    private final AbstractTargetingEntity entity;
    private double targetZ;
    
    public RandomTeleportGoal(final AbstractTargetingEntity entity, final double speed) {
        this.entity = entity;
        this.speed = speed;
        this.world = entity.world;
        this.setFlags(1);
    }
    
    /**
     * Up to 10 tries at offsets x,z in -10..9 and y in -3..2 from the feet block. The first
     * position that passes is returned; after ten misses the result is null.
     */
    private Vec3 findTeleportPos() {
        final Random random = this.entity.getRandom();
        final Vec3i vec3i = new Vec3i(this.entity.posX, this.entity.getBoundingBox().minY, this.entity.posZ);
        for (int i = 0; i < 10; ++i) {
            final Vec3i addXYZ = vec3i.addXYZ(random.nextInt(20) - 10, random.nextInt(6) - 3, random.nextInt(20) - 10);
            if (!this.world.isBlockLoaded(addXYZ) && this.entity.getBlockPathWeight(addXYZ) < 0.0f) {
                return new Vec3(addXYZ.getX(), addXYZ.getY(), addXYZ.getZ());
            }
        }
        return null;
    }
    
    @Override
    public boolean canContinueToUse() {
        // Runs until the pathfinder reports done.
        return !this.entity.getPathfinder().isDone();
    }
    
    @Override
    public void start() {
        this.entity.getPathfinder().moveTo(this.targetX, this.targetY, this.targetZ, this.speed);
    }
    
    @Override
    public boolean canUse() {
        // The checks run cheapest first, so the random position search runs only when all the
        // others pass.
        if (!this.world.isDaytime()) {
            return false;
        }
        if (!this.entity.canTeleport()) {
            return false;
        }
        if (!this.world.isBlockLoaded(new Vec3i(this.entity.posX, this.entity.getBoundingBox().minY, this.entity.posZ))) {
            return false;
        }
        final Vec3 findTeleportPos = this.findTeleportPos();
        if (findTeleportPos == null) {
            return false;
        }
        // The target is stored here because start reads these fields rather than searching again.
        this.targetX = findTeleportPos.xCoord;
        this.targetY = findTeleportPos.yCoord;
        this.targetZ = findTeleportPos.zCoord;
        return true;
    }
}
