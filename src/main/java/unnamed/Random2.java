/*
 * Spawns a water-kind SmokeParticle2 at the position; speeds, id and params are ignored.
 */
package unnamed;

public class Random2 implements ParticleFactory2 {
	@Override
	public Particle2 createParticle(int id, World world, double x, double y, double z, double xs, double ys, double zs, int... params) {
		return new SmokeParticle2(world, x, y, z, Material2.WATER);
	}
}
