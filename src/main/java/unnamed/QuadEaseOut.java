/*
 * Eases progress out quadratically, p * (2 - p): 0.5 becomes 0.75, and 1 stays 1.
 */
package unnamed;

public class QuadEaseOut extends Animation {

	public QuadEaseOut(final long v_totalTime) {

		super(v_totalTime);
	}

	@Override
	public float getProgress() {

		final var v_mul = super.getProgress();

		return (float) Math.pow(v_mul * (2 - v_mul), 1);
	}
}
