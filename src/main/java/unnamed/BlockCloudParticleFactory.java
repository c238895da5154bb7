/*
 * Ignores the id, motion and extra parameters and builds a BlockCloudParticle at the given
 * position showing the item registered under ObjectRegistry.BARRIER.
 */
package unnamed;

public class BlockCloudParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(final int particleId, final World world, final double x, final double y, final double z, final double vx, final double vy, final double vz, final int... parameters) {
        return new BlockCloudParticle(world, x, y, z, Item.getByKey(ObjectRegistry.BARRIER));
    }
}
