/*
 * A position plus u,v texture coordinates for one corner of a TexturedQuad.
 */
package unnamed;

public class TexturedVertex
{
    public float v;
    public float u;
    public Vec3 position;

    public TexturedVertex(TexturedVertex other, float u, float v)
    {
        position = other.position;
        this.u = u;
        this.v = v;
    }

    public TexturedVertex(Vec3 position, float u, float v)
    {
        this.position = position;
        this.u = u;
        this.v = v;
    }

    public TexturedVertex remap(float u, float v)
    {
        // Returns a new vertex that shares this one's position object, so only the texture
        // coordinates differ and this vertex is left unchanged.
        return new TexturedVertex(this, u, v);
    }

    public TexturedVertex(float x, float y, float z, float u, float v)
    {
        this(new Vec3(x, y, z), u, v);
    }
}
