package unnamed;

public class NormalSmokeParticleFactory implements ParticleFactory2 {
	@Override
	public Particle2 createParticle(int id, World world, double x, double y, double z, double xs, double ys, double zs, int... params) {
		// A grey puff of the normal size that rises (the large smoke is the same puff at 2.5); params are ignored.
		return new PuffParticle(world, x, y, z, xs, ys, zs, 1.0F, 0.3F);
	}
}
