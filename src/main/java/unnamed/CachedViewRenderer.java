/*
 * Caches drawing in one OpenGL display list and replays it, shifted by how far the view entity has
 * moved since the capture. Each frame, update supplies the tick and the partial tick, and
 * needsRebuild decides whether to recompile. The caller then either wraps its drawing in
 * beginCapture and endCapture or calls render. endCapture stores the capture tick and position
 * that both render and needsRebuild measure against.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class CachedViewRenderer {
    private final GameClient2 game;
    private final int listId;
    private boolean valid;
    private boolean edge;
    private int tick;
    private float partial;
    private int listTick;
    private double lastX;
    private double lastY;
    private double lastZ;

    public CachedViewRenderer(GameClient2 game) {
        this.valid = false;
        this.edge = false;
        this.listTick = 0;
        this.lastX = 0.0;
        this.lastY = 0.0;
        this.lastZ = 0.0;
        this.game = game;
        // One list id is reserved here and reused for every capture.
        this.listId = BufferAllocator.generateLists(1);
    }

    public void endCapture() {
        GL11.glEndList();
        this.listTick = this.tick;
        // The previous-tick position is stored, which equals the interpolated position render
        // computes at partial 0 of the same tick.
        this.lastX = (this.game.getRenderViewEntity()).prevPosX;
        this.lastY = (this.game.getRenderViewEntity()).prevPosY;
        this.lastZ = (this.game.getRenderViewEntity()).prevPosZ;
        this.valid = true;
        GlStateManager.resetRenderState();
    }

    public boolean shouldRebuild() { return this.needsRebuild(); }

    public void renderCached() { this.render(); }

    public void beginRebuild() { this.beginCapture(); }

    public void endRebuild() { this.endCapture(); }

    public void render() {
        Entity entity = this.game.getRenderViewEntity();
        double viewX = entity.prevPosX + (entity.posX - entity.prevPosX) * (double)this.partial;
        double viewY = entity.prevPosY + (entity.posY - entity.prevPosY) * (double)this.partial;
        double viewZ = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * (double)this.partial;
        // Example: at tick 10, with a capture at tick 5 and partial 0.5, this gives 5.5 ticks,
        // which adds a drift of 0.165 along x.
        double ticksSinceCapture = (double)(this.tick - this.listTick) + (double)this.partial;
        float xShift = (float)(viewX - this.lastX + ticksSinceCapture * 0.03);
        float yShift = (float)(viewY - this.lastY);
        float zShift = (float)(viewZ - this.lastZ);
        GlStateManager.pushMatrix();
        // With edge set, the x and z shifts are divided by 12, so the cached content moves a
        // twelfth as far sideways while y moves fully.
        if (this.edge) {
            GlStateManager.translate(-xShift / 12.0F, -yShift, -zShift / 12.0F);
        } else {
            GlStateManager.translate(-xShift, -yShift, -zShift);
        }

        GlStateManager.callList(this.listId);
        GlStateManager.popMatrix();
        GlStateManager.resetRenderState();
    }

    public void update(boolean edge, int tick, float partial) {
        // Switching edge mode marks the cache stale, because render translates the list
        // differently in each mode.
        if (this.edge != edge) {
            this.valid = false;
        }

        this.edge = edge;
        this.tick = tick;
        this.partial = partial;
    }

    public void invalidate() {
        this.valid = false;
    }

    public boolean needsRebuild() {
        if (!this.valid) {
            return true;
        } else if (this.tick >= this.listTick + 20) {
            return true;
        } else {
            Entity entity = this.game.getRenderViewEntity();
            boolean capturedBoundary = this.lastY + entity.getStandingEyeHeight() < 128.0 + this.game.options.hudScale * 128.0F;
            boolean currentBoundary = entity.prevPosY + entity.getStandingEyeHeight() < 128.0 + this.game.options.hudScale * 128.0F;
            return capturedBoundary != currentBoundary;
        }
    }

    public void beginCapture() {
        // Commands are stored rather than run until callList.
        GL11.glNewList(this.listId, GL11.GL_COMPILE);
    }
}
