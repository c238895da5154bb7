/*
 * Draws a VertexBuilder's contents with client-side vertex arrays. Each format element is bound as
 * a pointer into the builder's byte buffer, the vertices are drawn, and the arrays are disabled
 * again. When the builder tracks sprites it draws by sprite runs; otherwise it draws the whole
 * range in one call. The builder is reset afterwards, even when it was empty.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class VertexRenderer {
    public void render(VertexBuilder vertexBuffer) {
        if (vertexBuffer.getVertexCount() > 0) {
            VertexFormat format = vertexBuffer.getFormat();
            int i = format.getSize();
            ByteBuffer bytebuffer = vertexBuffer.getByteBuffer();
            List<VertexElement> list = format.getElements();

            for (int j = 0; j < list.size(); ++j) {
                VertexElement element = list.get(j);
                VertexUsage type = element.getUsage();
                int usage = element.getType().getGlConstant();
                int index = element.getIndex();
                // Each pointer reads from its element's offset with the full vertex size as
                // stride, so the position must be set before each call.
                bytebuffer.position(format.getOffset(j));

                switch (UsageSwitchMap.ordinalMap[type.ordinal()]) {
                    case 1:
                        GL11.glVertexPointer(element.getCount(), usage, i, bytebuffer);
                        GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
                        break;
                    case 2:
                        // Texture coordinates go to unit texture0UnitConst plus the element index;
                        // unit texture0UnitConst is selected again afterwards so later calls see
                        // the default unit.
                        GlCompat.clientActiveTexture(GlCompat.texture0UnitConst + index);
                        GL11.glTexCoordPointer(element.getCount(), usage, i, bytebuffer);
                        GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
                        GlCompat.clientActiveTexture(GlCompat.texture0UnitConst);
                        break;
                    case 3:
                        GL11.glColorPointer(element.getCount(), usage, i, bytebuffer);
                        GL11.glEnableClientState(GL11.GL_COLOR_ARRAY);
                        break;
                    case 4:
                        GL11.glNormalPointer(usage, i, bytebuffer);
                        GL11.glEnableClientState(GL11.GL_NORMAL_ARRAY);
                        break;
                }
            }

            if (vertexBuffer.hasTextures()) {
                vertexBuffer.drawTextureRuns();
            } else {
                if (DisplayManager.isGlDisplayActive()) {
                    VertexBatch.drawWithAttribs(vertexBuffer.getMode(), 0, vertexBuffer.getVertexCount(), vertexBuffer);
                } else {
                    GL11.glDrawArrays(vertexBuffer.getMode(), 0, vertexBuffer.getVertexCount());
                }
            }

            int size = list.size();
            for (int i1 = 0; i1 < size; ++i1) {
                VertexElement element1 = list.get(i1);
                VertexUsage usage = element1.getUsage();
                int index = element1.getIndex();

                switch (UsageSwitchMap.ordinalMap[usage.ordinal()]) {
                    case 1:
                        GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
                        break;
                    case 2:
                        GlCompat.clientActiveTexture(GlCompat.texture0UnitConst + index);
                        GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
                        GlCompat.clientActiveTexture(GlCompat.texture0UnitConst);
                        break;
                    case 3:
                        GL11.glDisableClientState(GL11.GL_COLOR_ARRAY);
                        // Resets the tracked GL color state once the color array is off.
                        GlStateManager.resetColor();
                        break;
                    case 4:
                        GL11.glDisableClientState(GL11.GL_NORMAL_ARRAY);
                }
            }
        }
        // Sets vertexCount to 0, so render draws nothing more until new vertices or a load.
        vertexBuffer.reset();
    }
}
