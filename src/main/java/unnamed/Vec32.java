/*
 * Mutable float triple with public fields, set by its constructor.
 */
package unnamed;

public class Vec32
{
    public float x;
    public float y;
    public float z;

    public Vec32(float x, float y, float z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
