/*
 * A small, randomly gray and randomly scaled particle that moves without collision, loses 1% of
 * its speed each tick and dies once its random lifetime runs out.
 */
package unnamed;

public class SmokeParticle extends Particle2 {
    @Override
    public void tick() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;

        this.move(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.99D;
        this.motionY *= 0.99D;
        this.motionZ *= 0.99D;

        // Post-decrement: a lifetime of L lets the particle tick L+1 times before setDead.
        if (this.lifetime-- <= 0) {
            this.setDead();
        }
    }

    protected SmokeParticle(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        super(world, x, y, z, motionX, motionY, motionZ);
        float gray = rand.nextFloat() * 0.1F + 0.2F;
        this.red = this.green = this.blue = gray;
        this.setTexIndex(0);
        this.setSize(0.02F, 0.02F);
        this.scale *= rand.nextFloat() * 0.6F + 0.5F;
        this.motionX *= 0.019999999552965164D;
        this.motionY *= 0.019999999552965164D;
        this.motionZ *= 0.019999999552965164D;
        // Math.random() in [0,1) puts the divisor in [0.2,1.0), so the lifetime falls between 20
        // and 100 ticks.
        this.lifetime = (int) (20.0D / (Math.random() * 0.8D + 0.2D));
        this.noClip = true;
    }
}
