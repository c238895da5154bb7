/*
 * Builds a new WakeParticle at the requested position and speed on each call, ignoring the
 * particle id and any extra parameters.
 */
package unnamed;

/**
 * Spray of a fishing bobber's catch on the water surface.
 */
public class FishWakeParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new WakeParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
