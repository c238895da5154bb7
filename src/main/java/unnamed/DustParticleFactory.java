/*
 * Builds a DustParticle from the position and speeds; id and params are ignored.
 */
package unnamed;

public class DustParticleFactory implements ParticleFactory2 {
	@Override
	public Particle2 createParticle(int id, World world, double x, double y, double z, double xs, double ys, double zs, int... params) {
		return new DustParticle(world, x, y, z, xs, ys, zs);
	}
}
