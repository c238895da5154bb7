/*
 * Makes the large explosion effect by returning a FlameParticle at the given position. The speeds,
 * id and parameters are not used.
 */
package unnamed;

/**
 * One large explosion flash.
 */
public class LargeExplosionParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new FlameParticle(world, x, y, z);
    }
}
