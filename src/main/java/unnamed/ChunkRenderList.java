package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Collects the chunk sections to draw for one render layer and draws them together, each moved
 * by its origin relative to the camera. Subclasses draw from display lists or vertex buffers.
 */
public abstract class ChunkRenderList {
    private double viewX;
    private double viewY;
    private double viewZ;
    /** The queued sections, drawn and emptied by renderChunkLayer. */
    protected List<WorldRenderer2> renderChunks = Lists.newArrayListWithCapacity(17424);
    protected boolean initialized;

    public void setCamera(double viewX, double viewY, double viewZ) {
        this.initialized = true;
        this.renderChunks.clear();
        this.viewX = viewX;
        this.viewY = viewY;
        this.viewZ = viewZ;
    }

    public void preRenderChunk(WorldRenderer2 chunk) {
        Vec3i origin = chunk.getOrigin();
        GlStateManager.translate((float) ((double) origin.getX() - this.viewX), (float) ((double) origin.getY() - this.viewY), (float) ((double) origin.getZ() - this.viewZ));
        // A section moved far away by WorldRenderer2.setOrigin slides up into place.
        GameClient.getInstance().chatManager.applySlide(chunk);
    }

    public void renderChunk(WorldRenderer2 chunk, OffsetType layer) {
        this.renderChunks.add(chunk);
    }

    public void render(OffsetType layer) {
        this.renderChunkLayer(layer);
    }

    public abstract void renderChunkLayer(OffsetType layer);
}
