/*
 * Holds a terrain depth and scale pair; copyScaled returns a new pair with depth times 0.8 and
 * scale times 0.6.
 */
package unnamed;

public class BiomeHeight
{
    public float depth;
    public float scale;

    public BiomeHeight copyScaled()
    {
        return new BiomeHeight(this.depth * 0.8F, this.scale * 0.6F);
    }

    public BiomeHeight(float depth, float scale)
    {
        this.depth = depth;
        this.scale = scale;
    }
}
