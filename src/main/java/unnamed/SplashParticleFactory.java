/*
 * Builds a SplashParticle from the position and speeds, ignoring the particle id and any extra
 * parameters.
 */
package unnamed;

/**
 * A water drop thrown up from a splash.
 */
public class SplashParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new SplashParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
