/*
 * Blends four ARGB colours by blending the first two, then the last two, then those two results,
 * with each step weighting channels by alpha.
 */
package unnamed;

public class ColorBlender
{
	public static int blend(final int first, final int second, final int third, final int fourth) {
		final int firstPair = blendArgb(first, second);
		final int secondPair = blendArgb(third, fourth);
		return blendArgb(firstPair, secondPair);
	}

	// averages two ARGB colours, weighting each channel by the colour's alpha
	private static int blendArgb(int first, int second) {
		int firstAlpha = (first & 0xFF000000) >> 24 & 0xFF;
		int secondAlpha = (second & 0xFF000000) >> 24 & 0xFF;
		int alpha = (firstAlpha + secondAlpha) / 2;
		// Two transparent colours get equal weights of 1, which gives a plain channel average and
		// avoids division by zero.
		if (firstAlpha == 0 && secondAlpha == 0) {
			firstAlpha = 1;
			secondAlpha = 1;
		}
		else {
			// A transparent colour takes its partner's channels and the alpha halves again, so
			// alphas 0 and 200 give alpha 50 with the partner's colour.
			if (firstAlpha == 0) {
				first = second;
				alpha /= 2;
			}
			if (secondAlpha == 0) {
				second = first;
				alpha /= 2;
			}
		}
		final int red = ((first >> 16 & 0xFF) * firstAlpha + (second >> 16 & 0xFF) * secondAlpha) / (firstAlpha + secondAlpha);
		final int green = ((first >> 8 & 0xFF) * firstAlpha + (second >> 8 & 0xFF) * secondAlpha) / (firstAlpha + secondAlpha);
		final int blue = ((first & 0xFF) * firstAlpha + (second & 0xFF) * secondAlpha) / (firstAlpha + secondAlpha);
		return alpha << 24 | red << 16 | green << 8 | blue;
	}
}
