/*
 * Holds a replaceable 65536-entry grass colour table and three fixed default colours. getColor
 * indexes the table with (1 - d*d1)*255 in the high byte and (1 - d)*255 in the low byte.
 */
package unnamed;

public class GrassColorizer {
	private static int[] colorMap = new int[65536];

	public static int getDefaultColorOne() {
		return 6396257;
	}

	public static int getDefaultColorTwo() {
		return 4764952;
	}

	public static int getDefaultColorThree() {
		return 8431445;
	}

	public static void setColorMap(int[] colorMap) {
		GrassColorizer.colorMap = colorMap;
	}

	public static int getColor(double d, double d1) {
		return colorMap[((int) ((1.0D - (d1 *= d)) * 255.0D) << 8 | (int) ((1.0D - d) * 255.0D))];
	}
}
