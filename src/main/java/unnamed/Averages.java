/*
 * Returns the truncated integer mean of an array, or 0 when it is empty; {1, 2} gives 1.
 */
package unnamed;

public class Averages
{
	public static int average(final int[] values) {
		if (values.length <= 0) {
			return 0;
		}
		int sum = 0;
		for (final int value : values) {
			sum += value;
		}
		return sum / values.length;
	}
}
