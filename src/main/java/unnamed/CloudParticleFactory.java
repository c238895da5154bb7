/*
 * Makes one new PuffParticle per call from the position and speed alone. The particle id and the
 * extra parameters do not change the result.
 */
package unnamed;

/**
 * A white cloud puff, two and a half times the normal one.
 */
public class CloudParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new PuffParticle(world, x, y, z, xSpeed, ySpeed, zSpeed, 2.5F, 1.0F);
    }
}
