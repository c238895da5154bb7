/*
 * Static numeric helpers whose only state is the touchMode flag and a sine table filled once at
 * class load. sin and cos read that table, and floor and ceil round by way of an int cast. The
 * many differently named clamp, random and parse methods forward to one implementation each, so
 * changing a base method changes all its aliases.
 */
package unnamed;

import java.util.Random;
import java.util.UUID;

/**
 * Small numeric helpers shared by the whole game: rounding to whole numbers, clamping, angles,
 * table-based sine and cosine, random numbers in a range, and parsing numbers with a fallback.
 * Several callers name the same helper differently; those names are one-line forwards.
 */
public class MathHelper
{
    /**
     * Set from the touchscreen option; read by the screens.
     */
    public static boolean touchMode;

    /**
     * One full turn of sine values; sin and cos read it instead of computing.
     */
    private static final float[] SIN_TABLE = new float[65536];

    static
    {
        // Entry i holds the sine of i/65536 of a turn, so neighbouring entries are about 0.0000959
        // radians apart.
        for (int i = 0; i < SIN_TABLE.length; ++i)
        {
            SIN_TABLE[i] = (float) Math.sin(i * Math.PI * 2.0D / SIN_TABLE.length);
        }
    }

    public static float sin(float angle)
    {
        // The angle in radians is scaled by 65536 / 2π, cut to an int and masked to 0..65535, so a
        // negative angle or one of many turns still wraps into the table. A quarter turn lands
        // near index 16384, which holds 1.
        return SIN_TABLE[(int) (angle * (SIN_TABLE.length / (Math.PI * 2.0D))) & 65535];
    }

    public static float cos(float angle)
    {
        // Adding a quarter turn (16384 steps) before masking works because the cosine of an angle
        // equals the sine of that angle plus a quarter turn; an angle of 0 reads index 16384.
        return SIN_TABLE[(int) (angle * (SIN_TABLE.length / (Math.PI * 2.0D)) + SIN_TABLE.length / 4) & 65535];
    }

    public static float sqrt(float value)
    {
        return (float) Math.sqrt(value);
    }

    public static float sqrt(double value)
    {
        return (float) Math.sqrt(value);
    }

    public static float sqrtDouble(double value)
    {
        return sqrt(value);
    }

    /**
     * The largest whole number not above the value, so -0.5 gives -1.
     */
    public static int floor(double value)
    {
        // The cast cuts toward zero, so a negative value lands one above its floor and is stepped
        // down. For example -0.5 casts to 0, which is above -0.5, so the result is -1; 2.0 casts
        // to 2 and stays 2.
        int whole = (int) value;
        return value < whole ? whole - 1 : whole;
    }

    public static int floorFloat(float value)
    {
        int whole = (int) value;
        return value < whole ? whole - 1 : whole;
    }

    public static int floorDouble(double value)
    {
        return floor(value);
    }

    public static int floorDiv(int dividend, int divisor)
    {
        // Rounds the quotient down, not toward zero: -7 divided by 2 gives -4.
        return Math.floorDiv(dividend, divisor);
    }

    /**
     * The smallest whole number not below the value, so 0.5 gives 1.
     */
    public static int ceil(double value)
    {
        // 0.5 casts to 0, which is below 0.5, so one is added; -0.5 also casts to 0, which is not
        // below it, so the result stays 0.
        int whole = (int) value;
        return value > whole ? whole + 1 : whole;
    }

    public static int ceilFloat(float value)
    {
        return ceil(value);
    }

    public static int toInt(float value)
    {
        return ceil(value);
    }

    public static int round(double value)
    {
        return (int) Math.round(value);
    }

    /**
     * The next multiple of the step at or above the value; a step of 0 leaves the value.
     */
    public static int roundUp(int value, int step)
    {
        if (step == 0)
        {
            return 0;
        }

        if (value == 0)
        {
            return step;
        }

        // floorMod keeps the remainder non-negative for a positive step. So 10 with step 4 gives
        // remainder 2 and result 12, and -5 with step 4 gives remainder 3 and result -4.
        int remainder = Math.floorMod(value, step);
        return remainder == 0 ? value : value + step - remainder;
    }

    /**
     * The smallest power of two at or above the value.
     */
    public static int roundUpPowerOfTwo(int value)
    {
        int power = 1;

        // Doubles from 1 until it reaches the value: 17 goes 1, 2, 4, 8, 16, 32 and gives 32. Any
        // value of 1 or less gives 1.
        while (power < value)
        {
            power <<= 1;
        }

        return power;
    }

    public static int roundUpToPowerOfTwo(int value)
    {
        return roundUpPowerOfTwo(value);
    }

    /**
     * The position of the highest set bit: 3 for 8 and for 15, -1 for 0.
     */
    public static int log2(int value)
    {
        // numberOfLeadingZeros(8) is 28, so 31 - 28 = 3; for 0 it is 32, which gives -1.
        return 31 - Integer.numberOfLeadingZeros(value);
    }

    public static float abs(float value)
    {
        return value >= 0.0F ? value : -value;
    }

    public static int abs(int value)
    {
        return value >= 0 ? value : -value;
    }

    public static int wrap(int value)
    {
        return abs(value);
    }

    public static int clamp(int value, int min, int max)
    {
        return value < min ? min : (value > max ? max : value);
    }

    public static float clamp(float value, float min, float max)
    {
        return value < min ? min : (value > max ? max : value);
    }

    public static double clamp(double value, double min, double max)
    {
        return value < min ? min : (value > max ? max : value);
    }

    public static int clampInt(int value, int min, int max)
    {
        return clamp(value, min, max);
    }

    public static double clampDouble(double value, double min, double max)
    {
        return clamp(value, min, max);
    }

    public static float clamp_float(float value, float min, float max)
    {
        return clamp(value, min, max);
    }

    public static float c(float value, float min, float max)
    {
        return clamp(value, min, max);
    }

    /**
     * From low to high as blend goes from 0 to 1, held at the ends outside that range.
     */
    public static double clampedLerp(double low, double high, double blend)
    {
        return blend < 0.0D ? low : (blend > 1.0D ? high : low + (high - low) * blend);
    }

    /**
     * From a to b as t goes from 0 to 1, not held at the ends (partial-tick easing).
     */
    public static float lerp(float a, float b, float t)
    {
        return a + (b - a) * t;
    }

    /**
     * Maps value from the range fromMin..fromMax onto toMin..toMax, in a straight line; a value
     * outside the first range lands outside the second. For example, 5.5 from 1..10 onto 0..1 is 0.5.
     */
    public static float mapRange(float value, float fromMin, float fromMax, float toMin, float toMax)
    {
        return toMin + (value - fromMin) / (fromMax - fromMin) * (toMax - toMin);
    }

    public static float interpolate(float value, float fromMin, float fromMax, float toMin, float toMax)
    {
        return mapRange(value, fromMin, fromMax, toMin, toMax);
    }

    public static double atan2(double y, double x)
    {
        return Math.atan2(y, x);
    }

    /**
     * The same angle in degrees between -180 and 180.
     */
    public static float wrapDegrees(float degrees)
    {
        // Java's % keeps the dividend's sign, leaving -360 to 360. The two steps then bring it to
        // -180 up to, but not including, 180: 190 gives -170, 540 gives 180 and then -180, and
        // -190 gives 170.
        degrees = degrees % 360.0F;

        if (degrees >= 180.0F)
        {
            degrees -= 360.0F;
        }

        if (degrees < -180.0F)
        {
            degrees += 360.0F;
        }

        return degrees;
    }

    public static double wrapDegrees(double degrees)
    {
        degrees = degrees % 360.0D;

        if (degrees >= 180.0D)
        {
            degrees -= 360.0D;
        }

        if (degrees < -180.0D)
        {
            degrees += 360.0D;
        }

        return degrees;
    }

    public static float wrapAngle(float degrees)
    {
        return wrapDegrees(degrees);
    }

    /**
     * An angle already in 256ths of a turn, as the whole number packets carry.
     */
    public static int angleToByte(float angle)
    {
        return floorFloat(angle);
    }

    /**
     * A whole number from min to max, both included; min when the range is empty.
     */
    public static int randomInt(Random random, int min, int max)
    {
        // nextInt excludes its bound, hence the +1: min 2 and max 5 draw 0..3 and add 2, giving 2
        // to 5.
        return min >= max ? min : random.nextInt(max - min + 1) + min;
    }

    public static int randomInRange(Random random, int min, int max)
    {
        return randomInt(random, min, max);
    }

    public static int randomRange(Random random, int min, int max)
    {
        return randomInt(random, min, max);
    }

    public static int getRandomIntInRange(Random random, int min, int max)
    {
        return randomInt(random, min, max);
    }

    public static int randomIntInRange(Random random, int min, int max)
    {
        return randomInt(random, min, max);
    }

    public static int randomBetween(Random random, int min, int max)
    {
        return randomInt(random, min, max);
    }

    public static float randomFloat(Random random, float min, float max)
    {
        // nextFloat stays below 1, so max itself is never returned.
        return min >= max ? min : random.nextFloat() * (max - min) + min;
    }

    public static double randomInRange(Random random, double min, double max)
    {
        return min >= max ? min : random.nextDouble() * (max - min) + min;
    }

    public static double randomRange(Random random, double min, double max)
    {
        return randomInRange(random, min, max);
    }

    /**
     * A version-4 UUID from the given random source.
     */
    public static UUID getRandomUUID(Random random)
    {
        // The masks follow the UUID standard's layout. The first sets the version nibble of the
        // high half to 4; the second sets the top two bits of the low half to 1 and 0, the variant
        // the standard requires.
        long most = random.nextLong() & -61441L | 16384L;
        long least = random.nextLong() & 4611686018427387903L | Long.MIN_VALUE;
        return new UUID(most, least);
    }

    /**
     * A number that stays the same for a block position, to pick among a block's model variants.
     */
    public static long getPositionRandom(Vec3i pos)
    {
        // Only the three coordinates go in, so the value is the same in every world and on every
        // run. The shifts and multiplies that follow spread neighbouring positions to unrelated
        // values.
        long seed = (long) pos.getX() * 73856093L ^ (long) pos.getY() * 19349663L ^ (long) pos.getZ() * 83492791L;
        seed = (seed ^ seed >>> 30) * -4658895280553007687L;
        seed = (seed ^ seed >>> 27) * -7723592293110705685L;
        return seed ^ seed >>> 31;
    }

    /**
     * Hue, saturation and value from 0 to 1 as a 0xRRGGBB colour.
     */
    public static int hsvToRgb(float hue, float saturation, float value)
    {
        // Hue times 6 picks one of six sectors of the colour wheel, with hue 1 wrapping to sector
        // 0; fraction is how far into the sector it lies. For hue 0.5, saturation 1 and value 1:
        // sector 3, fraction 0, p 0, q 1, giving red 0, green 1, blue 1, which is 0x00FFFF.
        int sector = (int) (hue * 6.0F) % 6;
        float fraction = hue * 6.0F - (int) (hue * 6.0F);
        float p = value * (1.0F - saturation);
        float q = value * (1.0F - fraction * saturation);
        float t = value * (1.0F - (1.0F - fraction) * saturation);
        float red;
        float green;
        float blue;

        switch (sector)
        {
            case 0:
                red = value;
                green = t;
                blue = p;
                break;

            case 1:
                red = q;
                green = value;
                blue = p;
                break;

            case 2:
                red = p;
                green = value;
                blue = t;
                break;

            case 3:
                red = p;
                green = q;
                blue = value;
                break;

            case 4:
                red = t;
                green = p;
                blue = value;
                break;

            default:
                red = value;
                green = p;
                blue = q;
                break;
        }

        // Each channel is clamped to 0..255 before packing, so a channel above 1 cannot spill into
        // its neighbour.
        return clamp((int) (red * 255.0F), 0, 255) << 16 | clamp((int) (green * 255.0F), 0, 255) << 8 | clamp((int) (blue * 255.0F), 0, 255);
    }

    /**
     * Each of red, green and blue multiplied as fractions of 255.
     */
    public static int multiplyColor(int first, int second)
    {
        // For example, red 255 times red 128 gives 255 * 128 / 255 = 128, and 128 times 128 gives
        // 64 after integer division; the alpha byte comes from the first colour alone.
        int red = (first >> 16 & 255) * (second >> 16 & 255) / 255;
        int green = (first >> 8 & 255) * (second >> 8 & 255) / 255;
        int blue = (first & 255) * (second & 255) / 255;
        return first & -16777216 | red << 16 | green << 8 | blue;
    }

    public static int parseIntOrDefault(String text, int fallback)
    {
        try
        {
            // A null or non-numeric string throws NumberFormatException and yields the fallback.
            return Integer.parseInt(text);
        }
        catch (NumberFormatException e)
        {
            return fallback;
        }
    }

    /**
     * The number in the text, or the fallback when it is none, raised to at least min.
     */
    public static int getInt(String text, int fallback, int min)
    {
        // ("abc", 5, 10) gives 10, and ("3", 5, 1) gives 3.
        return Math.max(min, parseIntOrDefault(text, fallback));
    }

    public static int parseIntWithDefault(String text, int fallback, int min)
    {
        return getInt(text, fallback, min);
    }

    public static double getDouble(String text, double fallback, double min)
    {
        try
        {
            return Math.max(min, Double.parseDouble(text));
        }
        catch (NumberFormatException e)
        {
            return Math.max(min, fallback);
        }
    }
}
