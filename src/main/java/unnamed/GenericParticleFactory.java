/*
 * Creates a SparkParticle tied to the level renderer, then sets alpha 0.99, below the 1 at which
 * setAlpha demotes particles.
 */
package unnamed;

public class GenericParticleFactory implements ParticleFactory2 {
	@Override
	public Particle2 createParticle(int id, World world, double x, double y, double z, double xs, double ys, double zs, int... params) {
		final Particle2 particle2 = new SparkParticle(world,
				x, y, z,
				xs, ys, zs, GameClient2.getInstance().levelRenderer);
		particle2.setAlpha(0.99f);
		return particle2;
	}
}
