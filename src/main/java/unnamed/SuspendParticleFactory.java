/*
 * Creates a SuspendParticle at the given position. It ignores the particle id and any extra
 * parameters, and the speeds it passes on are zeroed by the particle.
 */
package unnamed;

/**
 * A speck drifting in water.
 */
public class SuspendParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new SuspendParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
