/*
 * Passes position and motion straight to a new SmokeParticle; the id and extra parameters are
 * ignored.
 */
package unnamed;

public class SmokeParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y,
                   double z, double vx, double vy, double vz, int... parameters) {
        return new SmokeParticle(world, x, y, z, vx, vy, vz);
    }
}
