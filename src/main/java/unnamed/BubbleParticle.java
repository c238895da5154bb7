/*
 * On each update the bubble gains 0.002 upward speed, moves and loses 15 percent of its speed. It
 * dies once the block at its position is not water or its lifetime runs out.
 */
package unnamed;

/**
 * A small bubble that rises through water and pops once it leaves it.
 */
public class BubbleParticle extends Particle2 {
    protected BubbleParticle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(world, x, y, z, xSpeed, ySpeed, zSpeed);
        this.red = this.green = this.blue = 1.0F;
        this.setTexIndex(32);
        this.setSize(0.02F, 0.02F);
        this.scale *= this.rand.nextFloat() * 0.6F + 0.2F;
        // A fifth of the given speed plus up to 0.02 of jitter either way on each axis.
        this.motionX = xSpeed * 0.2D + (Math.random() * 2.0D - 1.0D) * 0.02D;
        this.motionY = ySpeed * 0.2D + (Math.random() * 2.0D - 1.0D) * 0.02D;
        this.motionZ = zSpeed * 0.2D + (Math.random() * 2.0D - 1.0D) * 0.02D;
        // Divisors from 0.2 up to just under 1.0 give lifetimes from 8 to 40 updates.
        this.lifetime = (int) (8.0D / (Math.random() * 0.8D + 0.2D));
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.motionY += 0.002D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.85D;
        this.motionY *= 0.85D;
        this.motionZ *= 0.85D;

        if (this.world.getBlockState(new Vec3i(this)).getBlock().getMaterial() != Material2.WATER) {
            this.setDead();
        }

        if (this.lifetime-- <= 0) {
            this.setDead();
        }
    }
}
