package unnamed;

/**
 * Smooths a colour that is sampled every frame (fog, water, sky from the colour maps) so it moves
 * gently towards a new value, such as when the viewer crosses into another biome, instead of
 * jumping. After a long pause the next colour is taken as it is.
 */
public class ColorMixer {

	/** Milliseconds for the mixed colour to reach a new target. */
	private static final float MIX_TIME = 1000.0F;
	/** A pause longer than this starts over from the sampled colour. */
	private static final long RESET_TIME = 3000L;

	private float red;
	private float green;
	private float blue;
	private long lastTime = -1L;

	public Vec3 interpolate(final float targetRed, final float targetGreen, final float targetBlue) {

		final long now = System.currentTimeMillis();

		if (lastTime < 0L || now - lastTime > RESET_TIME) {

			red = targetRed;
			green = targetGreen;
			blue = targetBlue;
		}

		else {

			final float step = Math.min(1.0F, (now - lastTime) / MIX_TIME);

			red += (targetRed - red) * step;
			green += (targetGreen - green) * step;
			blue += (targetBlue - blue) * step;
		}

		lastTime = now;

		return new Vec3(red, green, blue);
	}
}
