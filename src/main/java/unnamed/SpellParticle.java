/*
 * A particle that cuts its starting vertical speed to a fifth and gains 0.004 upward speed each
 * tick. It picks its texture from a countdown over eight frames, from baseIndex + 7 down to
 * baseIndex.
 */
package unnamed;

/**
 * A potion swirl that drifts upward, cycling backward through eight frames that start at
 * baseIndex. Instant effects start at a different row.
 */
public class SpellParticle extends Particle2 {
    private int baseIndex = 128;

    protected SpellParticle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(world, x, y, z, xSpeed, ySpeed, zSpeed);
        this.motionY *= 0.2D;

        if (xSpeed == 0.0D && zSpeed == 0.0D) {
            this.motionX *= 0.1D;
            this.motionZ *= 0.1D;
        }

        this.scale *= 0.75F;
        // Math.random() in [0, 1) puts the divisor in [0.2, 1.0), so lifetime runs from 8 up to 40
        // ticks.
        this.lifetime = (int) (8.0D / (Math.random() * 0.8D + 0.2D));
        this.noClip = false;
    }

    public void setBaseIndex(int index) {
        this.baseIndex = index;
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;

        if (this.age++ >= this.lifetime) {
            this.setDead();
        }

        // Integer division sets the frame. Example: with lifetime 16, age 2 gives offset 7 − 1 = 6
        // and age 10 gives 7 − 5 = 2.
        this.setTexIndex(this.baseIndex + (7 - this.age * 8 / this.lifetime));
        this.motionY += 0.004D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.floatDrag(0.96D);
    }
}
