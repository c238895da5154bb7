/*
 * Immutable pair of a width and a height, fixed at construction.
 */
package unnamed;

public class IntPair2
{
    public final int height;
    public final int width;

    public IntPair2(int width, int height)
    {
        this.width = width;
        this.height = height;
    }
}
