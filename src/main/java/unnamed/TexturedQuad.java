/*
 * One four-cornered textured face. The constructor that takes texture coordinates rewrites each
 * vertex with u and v divided by the texture size, and flip reverses the vertex order. draw
 * computes a face normal from the first three vertices and emits the four corners as one GL_QUADS
 * batch, which it uploads at once.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class TexturedQuad
{
    private TexturedVertex[] vertices;
    public int vertexCount;
    private boolean flipped;

    public TexturedQuad(TexturedVertex[] vertices)
    {
        this.vertices = vertices;
        vertexCount = vertices.length;
    }

    public void flip()
    {
        TexturedVertex[] reversed = new TexturedVertex[vertices.length];
        // Reversing the order reverses the winding, so for a planar quad the normal that draw
        // computes then points the other way.
        for (int i = 0; i < vertices.length; ++i)
        {
            reversed[i] = vertices[vertices.length - i - 1];
        }

        vertices = reversed;
    }

    public void draw(VertexBuilder builder, float scale)
    {
        // face normal from the first three vertices
        Vec3 edgeA = vertices[1].position.vectorTo(vertices[0].position);
        Vec3 edgeB = vertices[1].position.vectorTo(vertices[2].position);
        Vec3 normal = edgeB.crossProduct(edgeA).normalize();
        float normalX = (float)normal.xCoord;
        float normalY = (float)normal.yCoord;
        float normalZ = (float)normal.zCoord;
        if (flipped)
        {
            normalX = -normalX;
            normalY = -normalY;
            normalZ = -normalZ;
        }

        // The vertex format depends on whether the GL display is active.
        if (DisplayManager.isGlDisplayActive())
        {
            builder.begin(GL11.GL_QUADS, VertexFormats.defaultLayout);
        }
        else
        {
            builder.begin(GL11.GL_QUADS, DefaultVertexFormats.texturedNormalPadFormat);
        }

        // Only the first four vertices are drawn, so the array must hold at least four; positions
        // are multiplied by scale, but texture coordinates are not.
        for (int i = 0; i < 4; ++i)
        {
            TexturedVertex vertex = vertices[i];
            builder.vertex3d(vertex.position.xCoord * scale, vertex.position.yCoord * scale, vertex.position.zCoord * scale)
            .put2d(vertex.u, vertex.v)
            .putVec3(normalX, normalY, normalZ).nextVertex();
        }

        RenderContext.getSharedContext().uploadBuffer();
    }

    public TexturedQuad(TexturedVertex[] vertices, int u1, int v1, int u2, int v2, float textureWidth, float textureHeight)
    {
        this(vertices);
        float offsetU = 0.0F / textureWidth;
        float offsetV = 0.0F / textureHeight;
        // These writes go into the caller's array, which the quad also holds. With u1 0, u2 8 and
        // a width of 64, vertices 0 and 3 get u 0.125 and vertices 1 and 2 get u 0.
        vertices[0] = vertices[0].remap(u2 / textureWidth - offsetU, v1 / textureHeight + offsetV);
        vertices[1] = vertices[1].remap(u1 / textureWidth + offsetU, v1 / textureHeight + offsetV);
        vertices[2] = vertices[2].remap(u1 / textureWidth + offsetU, v2 / textureHeight - offsetV);
        vertices[3] = vertices[3].remap(u2 / textureWidth - offsetU, v2 / textureHeight - offsetV);
    }
}
