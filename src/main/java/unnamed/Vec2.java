/*
 * Mutable float pair with public fields, set by its constructor.
 */
package unnamed;

public class Vec2
{
    public float x;
    public float y;

    public Vec2(float x, float y)
    {
        this.x = x;
        this.y = y;
    }
}
