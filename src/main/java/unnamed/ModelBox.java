/*
 * Draws a textured box as a flat slab. Front and back quads cover the whole UV rectangle, and the
 * four sides are built from one thin strip per texel column or row, so each edge takes the colour
 * of its texel. render moves to the stored offset, applies the owning part's flip flags, draws,
 * and then undoes the move. Each face is sent as its own GL_QUADS batch through the RenderContext
 * buffer, after setting a matching normal.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ModelBox
{
    /**
     * Owning part; it supplies the texture size and the flip flags.
     */
    private final ModelPart texture;
    private final float offsetX;
    private final float offsetY;
    private final float offsetZ;
    /**
     * uvWidth and uvHeight are the texel counts that set how many side strips are drawn.
     */
    private final int uvWidth;
    private final int uvHeight;
    /**
     * Taken from sizeZ and multiplied by the render scale to give the slab thickness.
     */
    private final int uvScale;
    private final float minU;
    private final float maxU;
    private final float minV;
    private final float maxV;

    public ModelBox(ModelPart texture, int u, int v, float offsetX,
                    float offsetY, float offsetZ, int sizeX, int sizeY,
                    int sizeZ)
    {
        this.texture = texture;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.uvWidth = sizeX;
        this.uvHeight = sizeY;
        this.uvScale = sizeZ;
        // UV bounds are stored as the texel coordinates divided by the part's texture width and
        // height.
        this.minU = u / texture.textureWidth;
        this.minV = v / texture.textureHeight;
        this.maxU = (u + sizeX) / texture.textureWidth;
        this.maxV = (v + sizeY) / texture.textureHeight;
    }
    
    /**
     * Draw a single model box with the specified UV mapping and dimensions
     */
    public static void drawBox(RenderContext renderContext, float minU, float minV, float maxU, float maxV, int sizeX, 
                               int sizeY, float thickness,
                               float texWidth, float texHeight)
    {
        // Thickness is clamped to a minimum so the front and back faces stay apart; for example
        // 0.0001 becomes 0.000625.
        if (thickness < 6.25e-4F)
        {
            thickness = 6.25e-4F;
        }
        
        float uRange = maxU - minU;
        float vRange = maxV - minV;
        // Extent is the UV span times the texture size over 16; a span of 0.0625 on a 64-wide
        // texture gives 0.0625 * 4 = 0.25 units. abs keeps the size positive when flipping has
        // swapped the bounds.
        double posMaxX = MathHelper.abs(uRange) * (texWidth / 16);
        double posMaxY = MathHelper.abs(vRange) * (texHeight / 16);
        VertexBuilder buffer = renderContext.getBuffer();
        
        // front
        GL11.glNormal3f(0, 0, -1);
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
        buffer.vertex3d(0, posMaxY, 0).put2d(minU, maxV).nextVertex();
        buffer.vertex3d(posMaxX, posMaxY, 0).put2d(maxU, maxV).nextVertex();
        buffer.vertex3d(posMaxX, 0, 0).put2d(maxU, minV).nextVertex();
        buffer.vertex3d(0, 0, 0).put2d(minU, minV).nextVertex();
        // Each face is uploaded before the next begin, because the same buffer is reused for every
        // face.
        renderContext.uploadBuffer();
        
        // back
        GL11.glNormal3f(0, 0, 1);
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
        buffer.vertex3d(0, 0, thickness).put2d(minU, minV).nextVertex();
        buffer.vertex3d(posMaxX, 0, thickness).put2d(maxU, minV).nextVertex();
        buffer.vertex3d(posMaxX, posMaxY, thickness).put2d(maxU, maxV).nextVertex();
        buffer.vertex3d(0, posMaxY, thickness).put2d(minU, maxV).nextVertex();
        renderContext.uploadBuffer();
        
        // half a texel, so the side strips sample the middle of each texel
        float uRange235 = ((maxU - minU) * 0.5F) / sizeX;
        float vRange235 = ((maxV - minV) * 0.5F) / sizeY;
        
        // left
        GL11.glNormal3f(-1, 0, 0);
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
        // One strip per texel column; with sizeX 4 the strips sit at 0, 0.25, 0.5 and 0.75 of
        // posMaxX. With sizeX 0 the loop draws nothing.
        for (int iX = 0; iX < sizeX; iX++)
        {
            float percentAlongWidth = (float) iX / sizeX;
            double vertX = percentAlongWidth * posMaxX;
            // Samples the column centre: with minU 0, uRange 0.25 and sizeX 4, the half-texel is
            // 0.03125, so iX 1 gives 0.0625 + 0.03125 = 0.09375.
            float texX = minU + (percentAlongWidth * uRange) + uRange235;
            buffer.vertex3d(vertX, posMaxY, thickness).put2d(texX, maxV).nextVertex();
            buffer.vertex3d(vertX, posMaxY, 0).put2d(texX, maxV).nextVertex();
            buffer.vertex3d(vertX, 0, 0).put2d(texX, minV).nextVertex();
            buffer.vertex3d(vertX, 0, thickness).put2d(texX, minV).nextVertex();
        }
        renderContext.uploadBuffer();
        
        // right
        GL11.glNormal3f(1, 0, 0);
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
        for (int iX = 0; iX < sizeX; iX++)
        {
            float percentAlongWidth = (float) iX / sizeX;
            float texX = minU + (percentAlongWidth * uRange) + uRange235;
            // Right-facing strips sit at the far edge of each column, one column width along, so
            // the last one lands exactly on posMaxX.
            double vertX = (percentAlongWidth + (1F / sizeX)) * posMaxX;
            buffer.vertex3d(vertX, 0, thickness).put2d(texX, minV).nextVertex();
            buffer.vertex3d(vertX, 0, 0).put2d(texX, minV).nextVertex();
            buffer.vertex3d(vertX, posMaxY, 0).put2d(texX, maxV).nextVertex();
            buffer.vertex3d(vertX, posMaxY, thickness).put2d(texX, maxV).nextVertex();
        }
        renderContext.uploadBuffer();
        
        // top
        GL11.glNormal3f(0, 1, 0);
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
        for (int iY = 0; iY < sizeY; iY++)
        {
            float percentAlongHeight = (float) iY / sizeY;
            // Top strips use the upper edge of each row, while the bottom loop below uses the
            // lower edge, mirroring the left and right pair.
            double vertY = (percentAlongHeight + (1F / sizeY)) * posMaxY;
            float texY = minV + (percentAlongHeight * vRange) + vRange235;
            buffer.vertex3d(0, vertY, thickness).put2d(minU, texY).nextVertex();
            buffer.vertex3d(posMaxX, vertY, thickness).put2d(maxU, texY).nextVertex();
            buffer.vertex3d(posMaxX, vertY, 0).put2d(maxU, texY).nextVertex();
            buffer.vertex3d(0, vertY, 0).put2d(minU, texY).nextVertex();
        }
        renderContext.uploadBuffer();
        
        // bottom
        GL11.glNormal3f(0, -1, 0);
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
        for (int iY = 0; iY < sizeY; iY++)
        {
            float percentAlongHeight = (float) iY / sizeY;
            double vertY = percentAlongHeight * posMaxY;
            float texY = minV + (percentAlongHeight * vRange) + vRange235;
            buffer.vertex3d(posMaxX, vertY, thickness).put2d(maxU, texY).nextVertex();
            buffer.vertex3d(0, vertY, thickness).put2d(minU, texY).nextVertex();
            buffer.vertex3d(0, vertY, 0).put2d(minU, texY).nextVertex();
            buffer.vertex3d(posMaxX, vertY, 0).put2d(maxU, texY).nextVertex();
        }
        renderContext.uploadBuffer();
    }

    /**
     * Draws the box of the ModelRenderer.
     */
    public void render(RenderContext renderContext, float scale)
    {
        // Offsets are scaled by the same factor as the thickness and reversed after drawing, so
        // the caller's transform comes back unchanged.
        GlStateManager.translate(offsetX * scale, offsetY * scale, offsetZ * scale);
        float minU = this.minU;
        float maxU = this.maxU;
        float minV = this.minV;
        float maxV = this.maxV;
        // Swapping the bounds makes the ranges in drawBox negative, which mirrors the texture
        // while abs there keeps the geometry the same size.
        if (texture.flipU)
        {
            minU = this.maxU;
            maxU = this.minU;
        }
        if (texture.flipV)
        {
            minV = this.maxV;
            maxV = this.minV;
        }
        drawBox(renderContext, minU, minV, maxU, maxV, uvWidth, uvHeight, scale * uvScale,
                texture.textureWidth, texture.textureHeight);
        GlStateManager.translate(-offsetX * scale, -offsetY * scale, -offsetZ * scale);
    }
}
