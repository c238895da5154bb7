/*
 * Draws queued chunks for one block layer from per-layer vertex buffers. For each chunk it binds
 * the buffer, points the vertex arrays into it and draws; afterwards it unbinds the array buffer
 * and empties the queue.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class VertexArrayRenderer extends ChunkRenderList
{
    @Override
    public void renderChunkLayer(final OffsetType blockRenderType) {
        if (this.initialized) {
            for (final WorldRenderer2 worldRenderer2 : this.renderChunks) {
                final VertexBuffer buffer = worldRenderer2.getBuffer(blockRenderType.ordinal());
                GlStateManager.pushMatrix();
                this.preRenderChunk(worldRenderer2);
                worldRenderer2.applyMatrix();
                buffer.bind();
                this.setupVertexPointers();
                // Mode 7 is GL_QUADS, so the vertices are read four per face.
                buffer.draw(7);
                GlStateManager.popMatrix();
            }
            // Unbinding after the loop keeps later client-array draws from reading the last
            // chunk's buffer.
            GlCompat.bindBuffer(GlCompat.arrayBufferConst, 0);
            GlStateManager.resetColor();
            this.renderChunks.clear();
        }
    }

    private void setupVertexPointers() {
        if (DisplayManager.isGlDisplayActive()) {
            FramebufferPipeline.setupVertexPointers();
        }
        else {
            // 28-byte vertices: position, color, texture coords, lightmap coords
            GL11.glVertexPointer(3, GL11.GL_FLOAT, 28, 0L);
            // Byte offsets: position as 3 floats at 0, colour as 4 bytes at 12, texture
            // coordinates as 2 floats at 16 and lightmap as 2 shorts at 24. The lightmap pointer
            // is set on texture unit 1, then unit 0 is made active again.
            GL11.glColorPointer(4, GL11.GL_UNSIGNED_BYTE, 28, 12L);
            GL11.glTexCoordPointer(2, GL11.GL_FLOAT, 28, 16L);
            GlCompat.clientActiveTexture(GlCompat.texture1UnitConst);
            GL11.glTexCoordPointer(2, GL11.GL_SHORT, 28, 24L);
            GlCompat.clientActiveTexture(GlCompat.texture0UnitConst);
        }
    }
}
