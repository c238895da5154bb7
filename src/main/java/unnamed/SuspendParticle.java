/*
 * A motionless bluish particle that lives for a random number of ticks. It dies as soon as the
 * block at its position is not water, which is checked every update after it moves.
 */
package unnamed;

/**
 * A speck of dirt drifting in still water; it is gone once it leaves the water.
 */
public class SuspendParticle extends Particle2 {
    protected SuspendParticle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // Spawns an eighth of a block lower than the requested position.
        super(world, x, y - 0.125D, z, xSpeed, ySpeed, zSpeed);
        this.red = 0.4F;
        this.green = 0.4F;
        this.blue = 0.7F;
        this.setTexIndex(0);
        this.setSize(0.01F, 0.01F);
        this.scale *= this.rand.nextFloat() * 0.6F + 0.2F;
        // Multiplying by zero discards the given speeds, so the particle does not drift by its own
        // motion.
        this.motionX = xSpeed * 0.0D;
        this.motionY = ySpeed * 0.0D;
        this.motionZ = zSpeed * 0.0D;
        // 16 is divided by a value from 0.2 to 1.0, so the lifetime is 16 to 80 ticks after
        // truncation.
        this.lifetime = (int) (16.0D / (Math.random() * 0.8D + 0.2D));
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);

        if (this.world.getBlockState(new Vec3i(this)).getBlock().getMaterial() != Material2.WATER) {
            this.setDead();
        }

        // The check uses the value before it is decremented, so a lifetime of 16 ends on the 17th
        // update.
        if (this.lifetime-- <= 0) {
            this.setDead();
        }
    }
}
