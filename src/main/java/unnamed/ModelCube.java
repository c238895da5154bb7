/*
 * The constructor does all the work: it records the unscaled bounds, computes the inflated corner
 * positions, builds eight vertices from them and wraps those into six TexturedQuad faces, each
 * taking its own rectangle of the part's texture. render only replays those quads into a
 * VertexBuilder, so nothing about the box can change after it is constructed.
 */
package unnamed;

/**
 * One textured box of a model part: eight corners and six quads, with its bounds in model units
 * (sixteenths of a block).
 */
public class ModelCube {
    /**
     * Always six faces, filled in the constructor and only read by render.
     */
    private final TexturedQuad[] quads;
    public final float minX;
    public final float minY;
    public final float minZ;
    /**
     * Each max bound is the min bound plus the integer size, without the scale inflation.
     */
    public final float maxX;
    public final float maxY;
    public final float maxZ;

    /**
     * The texture is laid out from (u, v): the top and bottom in the first row of depth height,
     * then the four sides below them. The box grows by scale on every side without moving its
     * texture; mirror swaps left and right.
     */
    public ModelCube(ModelPart part, int u, int v, float x, float y, float z, int width, int height, int depth, float scale, boolean mirror) {
        this.minX = x;
        this.minY = y;
        this.minZ = z;
        this.maxX = x + (float) width;
        this.maxY = y + (float) height;
        this.maxZ = z + (float) depth;
        // Inflated corners: with x = -4, width 8 and scale 0.5, left becomes -4.5 and right
        // becomes 4.5.
        float left = x - scale;
        float bottom = y - scale;
        float front = z - scale;
        float right = this.maxX + scale;
        float top = this.maxY + scale;
        float back = this.maxZ + scale;

        // Mirroring swaps the x that the left and right vertices use while the texture rectangles
        // below stay the same, so the faces built from the right-hand vertices end up on the left
        // side.
        if (mirror) {
            float swap = right;
            right = left;
            left = swap;
        }

        // v0 to v3 lie on the front plane and v4 to v7 on the back plane, each group going
        // bottom-left, bottom-right, top-right, top-left according to the left and right
        // variables.
        TexturedVertex v0 = new TexturedVertex(left, bottom, front, 0.0F, 0.0F);
        TexturedVertex v1 = new TexturedVertex(right, bottom, front, 0.0F, 8.0F);
        TexturedVertex v2 = new TexturedVertex(right, top, front, 8.0F, 8.0F);
        TexturedVertex v3 = new TexturedVertex(left, top, front, 8.0F, 0.0F);
        TexturedVertex v4 = new TexturedVertex(left, bottom, back, 0.0F, 0.0F);
        TexturedVertex v5 = new TexturedVertex(right, bottom, back, 0.0F, 8.0F);
        TexturedVertex v6 = new TexturedVertex(right, top, back, 8.0F, 8.0F);
        TexturedVertex v7 = new TexturedVertex(left, top, back, 8.0F, 0.0F);
        float textureWidth = part.textureWidth;
        float textureHeight = part.textureHeight;
        this.quads = new TexturedQuad[6];
        // Texture rectangles follow the layout: with u = 0, v = 0, width 8, height 8 and depth 4,
        // quads[0] takes u 12 to 16 and v 4 to 12, and quads[2] takes u 4 to 12 and v 0 to 4.
        this.quads[0] = new TexturedQuad(new TexturedVertex[] {v5, v1, v2, v6}, u + depth + width, v + depth, u + depth + width + depth, v + depth + height, textureWidth, textureHeight);
        this.quads[1] = new TexturedQuad(new TexturedVertex[] {v0, v4, v7, v3}, u, v + depth, u + depth, v + depth + height, textureWidth, textureHeight);
        this.quads[2] = new TexturedQuad(new TexturedVertex[] {v5, v4, v0, v1}, u + depth, v, u + depth + width, v + depth, textureWidth, textureHeight);
        // This face's v range is given from v + depth down to v, the reverse of the order used for
        // quads[2].
        this.quads[3] = new TexturedQuad(new TexturedVertex[] {v2, v3, v7, v6}, u + depth + width, v + depth, u + depth + width + width, v, textureWidth, textureHeight);
        this.quads[4] = new TexturedQuad(new TexturedVertex[] {v1, v0, v3, v2}, u + depth, v + depth, u + depth + width, v + depth + height, textureWidth, textureHeight);
        this.quads[5] = new TexturedQuad(new TexturedVertex[] {v4, v5, v6, v7}, u + depth + width + depth, v + depth, u + depth + width + depth + width, v + depth + height, textureWidth, textureHeight);

        if (mirror) {
            for (TexturedQuad quad : this.quads) {
                quad.flip();
            }
        }
    }

    /**
     * The same scale goes to every quad; ModelPart passes the scale of its first draw here when it
     * compiles its display list.
     */
    public void render(VertexBuilder builder, float scale) {
        for (TexturedQuad quad : this.quads) {
            quad.draw(builder, scale);
        }
    }
}
