/*
 * Light grey dust that rises: each tick it ages, gains 0.004 upward speed, moves, then keeps about
 * 90% of its motion, and 70% of that sideways on the ground. Its constructor nudges the speeds by
 * up to 0.05 and sets a scale of 1 to 7 and a lifetime of 18 to 82 ticks.
 */
package unnamed;

public class DustParticle extends Particle2 {
	@Override
	public void onUpdate() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;

		if (this.age++ >= this.lifetime) {
			this.setDead();
		}

		// Steps the texture index down as the particle ages; for example, age 8 of lifetime 16
		// gives 7 - 4 = 3.
		this.setTexIndex(7 - this.age * 8 / this.lifetime);
		this.motionY += 0.004;
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		this.motionX *= 0.8999999761581421;
		this.motionY *= 0.8999999761581421;
		this.motionZ *= 0.8999999761581421;

		if (this.onGround) {
			this.motionX *= 0.699999988079071;
			this.motionZ *= 0.699999988079071;
		}
	}

	protected DustParticle(World world, double x, double y, double z, double xs, double ys, double zs) {
		super(world, x, y, z, xs, ys, zs);
		this.motionX = xs + (Math.random() * 2.0 - 1.0) * 0.05000000074505806;
		this.motionY = ys + (Math.random() * 2.0 - 1.0) * 0.05000000074505806;
		this.motionZ = zs + (Math.random() * 2.0 - 1.0) * 0.05000000074505806;

		this.blue = this.green = this.red = rand.nextFloat() * 0.3f + 0.7f;
		this.scale = (rand.nextFloat() * rand.nextFloat() * 6 + 1);
		this.lifetime = (int) (16 / (rand.nextFloat() * 0.8 + 0.2)) + 2;
	}
}
