/*
 * Draws the chunks queued in the inherited list for one block layer by calling each chunk's
 * display list, then empties the queue. It does nothing until initialized. Each chunk gets its own
 * pushed matrix, so preRenderChunk's transform does not carry over to the next chunk.
 */
package unnamed;

import java.util.Iterator;

import org.lwjgl.opengl.GL11;

public class DisplayListRenderer extends ChunkRenderList
{
    @Override
    public void renderChunkLayer(final OffsetType blockRenderType) {
        if (this.initialized) {
            if (this.renderChunks.size() == 0) {
                return;
            }
            final Iterator<WorldRenderer2> iterator = this.renderChunks.iterator();
            while (iterator.hasNext()) {
                final WorldRenderer2 worldRenderer2 = iterator.next();
                final LayeredWorldRenderer layeredWorldRenderer = (LayeredWorldRenderer)worldRenderer2;
                GlStateManager.pushMatrix();
                this.preRenderChunk(worldRenderer2);
                // Every queued chunk must be a LayeredWorldRenderer or the cast throws. The list
                // is picked by the layer and the chunk's current state.
                GL11.glCallList(layeredWorldRenderer.getSlot(blockRenderType, layeredWorldRenderer.getState()));
                GlStateManager.popMatrix();
            }
            if (DisplayManager.hasExtraDisplay()) {
                GlStateManager.bindCurrentTexture();
            }
            GlStateManager.resetColor();
            // After clearing, the list must be refilled before another layer can draw anything.
            this.renderChunks.clear();
        }
    }
}
