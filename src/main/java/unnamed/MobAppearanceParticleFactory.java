/*
 * Creates one MobAppearanceParticle at the requested position for every call; the particle id, the
 * three speeds and the extra parameters are all ignored.
 */
package unnamed;

/**
 * The elder guardian's warning in front of the viewer.
 */
public class MobAppearanceParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new MobAppearanceParticle(world, x, y, z);
    }
}
