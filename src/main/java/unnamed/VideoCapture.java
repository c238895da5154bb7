/*
 * Reads and clears the texture binding through GlStateManager; nothing is cached here.
 */
package unnamed;

/**
 * Tracks the texture bound on the active texture unit, for GlStateSaver to take before it saves
 * the GL state and to bind again after restoring it.
 */
public final class VideoCapture {
    private VideoCapture() {
    }

    /** The texture bound now, or null when none is. */
    public static Texture getCurrent() {
        int id = GlStateManager.getBoundTexture();
        // Id 0 means no texture; each call wraps the id in a new BoundTexture.
        return id == 0 ? null : new BoundTexture(id);
    }

    /** Leaves no texture bound on the active unit. */
    public static void releaseCurrent() {
        GlStateManager.bindTexture(0);
    }
}
