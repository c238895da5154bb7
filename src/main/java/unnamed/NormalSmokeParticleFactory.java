package unnamed;

public class NormalSmokeParticleFactory implements ParticleFactory2 {
	@Override
	public Particle2 createParticle(int id, World world, double x, double y, double z, double xs, double ys, double zs, int... params) {
		// Velocities and params are ignored. Non-water smoke gets the color cycle.
		return new SmokeParticle2(world, x, y, z, Material2.LAVA);
	}
}
