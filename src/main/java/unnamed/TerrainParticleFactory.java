/*
 * Creates block dust for the state whose id is params[0], tinted from its own coordinates; an
 * empty params throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

public class TerrainParticleFactory implements ParticleFactory2 {
	@Override
	public Particle2 createParticle(int id, World world, double x, double y, double z, double xs, double ys, double zs, int... params) {
		return new BlockDustParticle(world, x, y, z,
				xs, ys, zs, Block.getStateById(params[0])).setTintFromPos();
	}
}
