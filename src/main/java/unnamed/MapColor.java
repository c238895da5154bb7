/*
 * Fixed palette of map colors, each with an index from 0 to 63 and a packed RGB value. Each
 * constructor call stores the instance in VALUES at its index, so VALUES[i] returns the color with
 * index i. shade scales every channel of a color by a factor chosen from one of four shade levels.
 */
package unnamed;

public class MapColor {

    /**
     * The index for this MapColor (must be >= 0 and <= 63).
     */
    public final int index;

    /**
     * RGB value for this MapColor
     */
    public int rgb;

    /**
     * All available MapColors
     */
    public static final MapColor[] VALUES = new MapColor[64];
    public static final MapColor NONE = new MapColor(0, 0);
    public static final MapColor GRASS = new MapColor(1, 8368696);
    public static final MapColor SAND = new MapColor(2, 16247203);
    public static final MapColor WOOL = new MapColor(3, 13092807);
    public static final MapColor FIRE = new MapColor(4, 16711680);
    public static final MapColor ICE = new MapColor(5, 10526975);
    public static final MapColor METAL = new MapColor(6, 10987431);
    public static final MapColor PLANT = new MapColor(7, 31744);
    public static final MapColor SNOW = new MapColor(8, 16777215);
    public static final MapColor CLAY = new MapColor(9, 10791096);
    public static final MapColor DIRT = new MapColor(10, 9923917);
    public static final MapColor STONE = new MapColor(11, 7368816);
    public static final MapColor WATER = new MapColor(12, 4210943);
    public static final MapColor WOOD = new MapColor(13, 9402184);
    public static final MapColor QUARTZ = new MapColor(14, 16776437);
    public static final MapColor ORANGE = new MapColor(15, 14188339);
    public static final MapColor MAGENTA = new MapColor(16, 11685080);
    public static final MapColor LIGHT_BLUE = new MapColor(17, 6724056);
    public static final MapColor YELLOW = new MapColor(18, 15066419);
    public static final MapColor LIME = new MapColor(19, 8375321);
    public static final MapColor PINK = new MapColor(20, 15892389);
    public static final MapColor GRAY = new MapColor(21, 5000268);
    public static final MapColor LIGHT_GRAY = new MapColor(22, 10066329);
    public static final MapColor CYAN = new MapColor(23, 5013401);
    public static final MapColor PURPLE = new MapColor(24, 8339378);
    public static final MapColor BLUE = new MapColor(25, 3361970);
    public static final MapColor BROWN = new MapColor(26, 6704179);
    public static final MapColor GREEN = new MapColor(27, 6717235);
    public static final MapColor RED = new MapColor(28, 10040115);
    public static final MapColor BLACK = new MapColor(29, 1644825);
    public static final MapColor GOLD = new MapColor(30, 16445005);
    public static final MapColor DIAMOND = new MapColor(31, 6085589);
    public static final MapColor LAPIS = new MapColor(32, 4882687);
    public static final MapColor EMERALD = new MapColor(33, 55610);
    public static final MapColor PODZOL = new MapColor(34, 8476209);
    public static final MapColor NETHER = new MapColor(35, 7340544);

    public int shade(int shadeLevel) {
        // Levels 0, 1, 2 and 3 select factors 180, 220, 255 and 135; any other level falls back to
        // 220.
        int factor = 220;
        if (shadeLevel == 3) {
            factor = 135;
        }
        if (shadeLevel == 2) {
            factor = 255;
        }
        if (shadeLevel == 1) {
            factor = 220;
        }
        if (shadeLevel == 0) {
            factor = 180;
        }
        // Each 8-bit channel is scaled by factor/255 with integer division. For SNOW (16777215,
        // every channel 255) at level 0, each channel becomes 255 * 180 / 255 = 180.
        int red = (this.rgb >> 16 & 255) * factor / 255;
        int green = (this.rgb >> 8 & 255) * factor / 255;
        int blue = (this.rgb & 255) * factor / 255;
        // Alpha is forced to 255, so the SNOW example returns 0xFFB4B4B4; as an int this is
        // negative because bit 31 is set.
        return 0xFF << 24 | red << 16 | green << 8 | blue;
    }

    private MapColor(int index, int color) {
        // An index outside 0 to 63 throws before anything is stored.
        if (index >= 0 && index <= 63) {
            this.index = index;
            this.rgb = color;
            VALUES[index] = this;
        } else {
            throw new IndexOutOfBoundsException(StringConstants.strings[0x94d & 0x3e7]);
        }
    }
}
