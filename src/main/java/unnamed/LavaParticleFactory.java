/*
 * Makes a lava ember: a LavaParticle at the given position. It picks its own motion, so the given
 * speeds and parameters are unused.
 */
package unnamed;

/**
 * An ember popping out of lava.
 */
public class LavaParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new LavaParticle(world, x, y, z);
    }
}
