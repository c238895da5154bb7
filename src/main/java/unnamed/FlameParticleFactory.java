/*
 * Drops the particle id and any extra parameters, building a TorchFlameParticle from world,
 * position and speed alone.
 */
package unnamed;

/**
 * A small flame, as over a torch.
 */
public class FlameParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new TorchFlameParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
