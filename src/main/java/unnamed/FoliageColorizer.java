/*
 * Maps two factors to an entry of a replaceable 65536-entry colour table, with (1 - d*d1)*255 as
 * the high byte of the index and (1 - d)*255 as the low byte.
 */
package unnamed;

public class FoliageColorizer {
	private static int[] colorMap = new int[65536];

	public static void setColorMap(int[] colorMap) {
		FoliageColorizer.colorMap = colorMap;
	}

	public static int getColor(double d, double d1) {
		int index = ((int) ((1.0D - (d1 *= d)) * 255.0D) << 8
				| (int) ((1.0D - d) * 255.0D));
		return index > colorMap.length ? -65281 : colorMap[index];
	}
}
