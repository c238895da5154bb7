/*
 * Rounds a double down to an int.
 */
package unnamed;

/**
 * Positions on the wire are fixed-point whole numbers (32 to a block); scale takes the largest
 * whole number not above the scaled value, so negative coordinates round down as well.
 */
public class LocationUtils
{
    public static int scale(double value)
    {
        // Casting truncates toward zero, so -1.5 first gives -1; since -1.5 is below -1, the
        // result is -2, while 2.7 gives 2.
        int whole = (int) value;
        return value < whole ? whole - 1 : whole;
    }
}
