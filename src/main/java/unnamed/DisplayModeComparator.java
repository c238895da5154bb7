/*
 * Orders LWJGL display modes in ascending order by width, then height, then bits per pixel, then
 * refresh rate.
 */
package unnamed;

import java.util.Comparator;

import org.lwjgl.opengl.DisplayMode;

public class DisplayModeComparator implements Comparator {
    public DisplayModeComparator() {
    }

    @Override
    public int compare(Object o1, Object o2) {
        DisplayMode dm1 = (DisplayMode)o1;
        DisplayMode dm2 = (DisplayMode)o2;

        // The first key that differs decides the result. For example, 1280x720 sorts before
        // 1280x1024 because 720 - 1024 is negative; only modes equal on all four keys compare as
        // 0.
        int diff1 = dm1.getWidth() - dm2.getWidth();
        if (diff1 != 0) {
            return diff1;
        } else {
            int diffHeight = dm1.getHeight() - dm2.getHeight();
            if (diffHeight != 0) {
                return diffHeight;
            }
            int diff2 = dm1.getBitsPerPixel() - dm2.getBitsPerPixel();
            if (diff2 != 0) {
                return diff2;
            } else {
                int diff3 = dm1.getFrequency() - dm2.getFrequency();
                return diff3 != 0 ? diff3 : 0;
            }
        }
    }
}
