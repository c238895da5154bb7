/*
 * Ignores the particle id and the extra parameters, and builds one PortalParticle from the given
 * position and speed.
 */
package unnamed;

/**
 * A speck drawn into a portal.
 */
public class PortalParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new PortalParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
