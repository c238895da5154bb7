/*
 * Ignores the id, speeds and extra parameters and makes a stationary print at the given position.
 */
package unnamed;

/**
 * A print on the ground.
 */
public class FootstepParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new FootstepParticle(world, x, y, z);
    }
}
