package unnamed;

/**
 * A fragment of the block state whose id is the first argument.
 */
public class BlockCrackParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new BlockDustParticle(world, x, y, z, xSpeed, ySpeed, zSpeed, Block.getStateById(parameters[0])).setTintFromPos();
    }
}
