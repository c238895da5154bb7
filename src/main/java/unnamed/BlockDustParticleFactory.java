/*
 * Turns a block state id in the first extra parameter into a velocity block particle and tints it
 * with setTintFromPos.
 */
package unnamed;

/**
 * Dust kicked up from the block state whose id is the first argument; the dust keeps the given speed.
 */
public class BlockDustParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        // parameters needs at least one value; an empty array throws
        // ArrayIndexOutOfBoundsException.
        return new VelocityBlockParticle(world, x, y, z, xSpeed, ySpeed, zSpeed, Block.getStateById(parameters[0])).setTintFromPos();
    }
}
