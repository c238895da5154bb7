/*
 * Starts as a RainParticle at the given position, with gravity 0.04 and the texture advanced by
 * advanceTexU; the given speeds are used only in the sideways case.
 */
package unnamed;

/**
 * A drop thrown up from a splash. With only sideways speed given, the drop keeps it and gets a
 * small upward kick.
 */
public class SplashParticle extends RainParticle {
    protected SplashParticle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(world, x, y, z);
        this.gravity = 0.04F;
        this.advanceTexU();

        if (ySpeed == 0.0D && (xSpeed != 0.0D || zSpeed != 0.0D)) {
            this.motionX = xSpeed;
            // ySpeed is zero in this branch, so motionY is exactly 0.1.
            this.motionY = ySpeed + 0.1D;
            this.motionZ = zSpeed;
        }
    }
}
