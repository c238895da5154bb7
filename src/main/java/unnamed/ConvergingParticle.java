package unnamed;

public class ConvergingParticle extends Particle2 {
	private final double startX, startY, startZ;
	private final float startScale;

	/**
	 * How bright this particle is.
	 * Returns block light, increased based on the particle's progression to the center.
	 */
	@Override
	public int getBrightnessForRender(float ptt) {
		final int i = super.getBrightnessForRender(ptt);
		// Progress to the fourth power raises the upper byte by up to 240, capped there; halfway
		// adds 15. Only the low byte of the lower half is kept.
		final float f = (float) age / lifetime;
		final float f0 = f * f;
		final float f1 = f0 * f0;
		final int j = i & 255;
		int k = i >> 16 & 255;
		k += (int) (f1 * 15f * 16f);
		if (k > 240) {
			k = 240;
		}
		return j | k << 16;
	}

	/**
	 * Returns the base particle brightness, blended toward full brightness
	 * as the particle progresses to the center.
	 */
	@Override
	public float getBrightness(float partialTicks) {
		final float f = super.getBrightness(partialTicks);
		final float f0 = (float) age / lifetime;
		final float f1 = f0 * f0;
		final float f2 = f1 * f1;
		// Brightness blends to exactly 1 as age reaches lifetime.
		return f * (1f - f2) + f2;
	}

	@Override
	public void onUpdate() {
		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;

		// Remaining fraction of the path to the center, from 1 to 0
		final float f = 1f - (float) age / lifetime;
		// Progression of the particle toward the center
		final float f2 = 1f - f;
		final float f3 = f2 * f2;
		final float f4 = f3 * f3;
		// Position is set directly, not moved. It starts at start+motion and ends at start, with Y
		// dipping 1.2 below by the end. The motion fields hold the offset and never change.
		posX = startX + motionX * f;
		posY = startY + motionY * f - f4 * 1.2f;
		posZ = startZ + motionZ * f;

		if (age++ >= lifetime) {
			setDead();
		}
	}

	protected ConvergingParticle(World world, double x, double y, double z, double xs, double ys, double zs) {
		super(world, x, y, z, xs, ys, zs);
		motionX = xs;
		motionY = ys;
		motionZ = zs;
		startX = x;
		startY = y;
		startZ = z;
		posY = prevPosY = startY + ys;
		posX = prevPosX = startX + xs;
		posZ = prevPosZ = startZ + zs;

		final float f = rand.nextFloat() * 0.6f + 0.4f;
		this.scale = startScale = rand.nextFloat() * 0.5f + 0.2f;
		this.red = this.green = this.blue = 1f * f;
		this.green *= 0.9f;
		this.red *= 0.9f;
		// Lifetime is 30 to 39 ticks.
		this.lifetime = (int) (Math.random() * 10) + 30;
		noClip = true;
		// The index is 225 to 250, which falls in atlas rows 14 and 15.
		setTexIndex((int) (Math.random() * 26 + 1 + 224));
	}
}
