/*
 * Makes a lava drip: a DripParticle at the given position with its flag set to true. The speeds,
 * id and parameters are ignored.
 */
package unnamed;

/**
 * A drop of lava hanging under a block.
 */
public class LavaDripParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new DripParticle(world, x, y, z, true);
    }
}
