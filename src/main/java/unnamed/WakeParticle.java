/*
 * Makes a weightless spray particle that keeps the speed it was given, slows by 2 percent a tick,
 * grows a little and cycles its texture through four frames until its lifetime runs out.
 */
package unnamed;

/**
 * The trail of a fishing bobber's catch: flat spray that spreads over the water surface and
 * runs through four frames.
 */
public class WakeParticle extends Particle2 {
    protected WakeParticle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // The superclass is given zero speed. The motion set on the next lines is then replaced by
        // xSpeed, ySpeed and zSpeed, and those are what the particle keeps.
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX *= 0.3D;
        this.motionY = Math.random() * 0.2D + 0.1D;
        this.motionZ *= 0.3D;
        this.red = this.green = this.blue = 1.0F;
        this.setTexIndex(19);
        this.setSize(0.01F, 0.01F);
        // 8 divided by a value in 0.2..1.0 gives a lifetime of 8 to 40 ticks; for example 8 / 0.5
        // = 16.
        this.lifetime = (int) (8.0D / (Math.random() * 0.8D + 0.2D));
        this.gravity = 0.0F;
        this.motionX = xSpeed;
        this.motionY = ySpeed;
        this.motionZ = zSpeed;
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.motionY -= (double) this.gravity;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.98D;
        this.motionY *= 0.98D;
        this.motionZ *= 0.98D;
        // frame counts up as lifetime falls. With lifetime 40, frame is 20 and the size becomes 20
        // * 0.001 = 0.02.
        int frame = 60 - this.lifetime;
        float fade = (float) frame * 0.001F;
        this.setSize(fade, fade);
        // frame % 4 runs the texture index through 19, 20, 21 and 22.
        this.setTexIndex(19 + frame % 4);

        // The post-decrement compares the old value, so the particle dies on the tick when its
        // lifetime is already 0 or below.
        if (this.lifetime-- <= 0) {
            this.setDead();
        }
    }
}
