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
		final float progress = (float) age / lifetime;
		final float squared = progress * progress;
		final float fourthPower = squared * squared;
		final int j = i & 255;
		int k = i >> 16 & 255;
		k += (int) (fourthPower * 15f * 16f);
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
		final float baseBrightness = super.getBrightness(partialTicks);
		final float progress = (float) age / lifetime;
		final float squared = progress * progress;
		final float fourthPower = squared * squared;
		// Brightness blends to exactly 1 as age reaches lifetime.
		return baseBrightness * (1f - fourthPower) + fourthPower;
	}

	@Override
	public void onUpdate() {
		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;

		// Remaining fraction of the path to the center, from 1 to 0
		final float remaining = 1f - (float) age / lifetime;
		// Progression of the particle toward the center
		final float progress = 1f - remaining;
		final float squared = progress * progress;
		final float fourthPower = squared * squared;
		// Position is set directly, not moved. It starts at start+motion and ends at start, with Y
		// dipping 1.2 below by the end. The motion fields hold the offset and never change.
		posX = startX + motionX * remaining;
		posY = startY + motionY * remaining - fourthPower * 1.2f;
		posZ = startZ + motionZ * remaining;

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

		final float gray = rand.nextFloat() * 0.6f + 0.4f;
		this.scale = startScale = rand.nextFloat() * 0.5f + 0.2f;
		this.red = this.green = this.blue = 1f * gray;
		this.green *= 0.9f;
		this.red *= 0.9f;
		// Lifetime is 30 to 39 ticks.
		this.lifetime = (int) (Math.random() * 10) + 30;
		noClip = true;
		// The index is 225 to 250, which falls in atlas rows 14 and 15.
		setTexIndex((int) (Math.random() * 26 + 1 + 224));
	}
}
