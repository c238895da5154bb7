/*
 * Caches the HUD in an offscreen framebuffer and composites it over the main framebuffer each
 * frame. render is static and uses whichever HudOverlay was built last, so no redraw happens
 * through the cache until one exists. Each call first matches the cache to the display size. It
 * then redraws the HUD only when dirty is set or enough time has passed. Finally it always blends
 * the cached picture onto the screen. The static flags are shared with the rest of the client
 * while a redraw runs.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Draws the in-game HUD through a framebuffer of its own, redrawn at most frameRate times a second
 * (or at once when dirty) and laid over every frame in between. The client's options turn it on and
 * off (enabled) and set the rate. While it redraws, drawingOverlay is set, and
 * GlStateManager and Framebuffer send blending, colour and the main framebuffer's binding to it
 * (overlayVisible marks blending as on). Without framebuffers, or on a platform where the client
 * made no overlay, the HUD is drawn straight away.
 */
public class HudOverlay {

    /**
     * When false, render skips the cache entirely and draws the HUD directly on every frame.
     */
    public static boolean enabled = true;
    /** Set when an option changes what the cached HUD shows; the next frame redraws it. */
    public static boolean dirty;
    /** Redraws of the HUD per second. */
    public static int frameRate = 60;

    public static boolean drawingOverlay;
    public static boolean overlayVisible;
    public static Framebuffer framebuffer;
    private static HudOverlay instance;
    private static long lastRedraw;

    private final GameClient2 game;

    /**
     * The most recently built instance replaces any earlier one as the one the static render uses.
     */
    public HudOverlay(GameClient2 game) {
        this.game = game;
        instance = this;
    }

    public static void render(GameRenderer renderer, InGameHud hud, float partialTicks) {
        // The direct-draw fallback is taken before anything touches framebuffer, so the cache is
        // only created once framebuffers are usable.
        if (instance == null || !enabled || !GlCompat.isFboEnabled()) {
            hud.render(partialTicks);
            return;
        }

        GameClient2 game = instance.game;

        // A size change frees the old buffer and allocates a new one. The clear colour is fully
        // transparent, so empty HUD areas let the world show through.
        if (framebuffer == null || framebuffer.width != game.displayWidth || framebuffer.height != game.displayHeight) {
            if (framebuffer != null) {
                framebuffer.delete();
            }

            framebuffer = new Framebuffer(game.displayWidth, game.displayHeight, true);
            framebuffer.setClearColor(0.0F, 0.0F, 0.0F, 0.0F);
            // Resetting the timestamp makes the elapsed-time test below count from zero, so the
            // fresh buffer gets drawn into rather than showing blank.
            lastRedraw = 0L;
        }

        long now = GameClient2.getTimeMillis();

        // The interval is in whole milliseconds: 60 gives 1000 / 60 = 16 ms. A rate of 0 or below
        // is clamped to 1, giving 1000 ms.
        if (dirty || now - lastRedraw >= 1000L / Math.max(1, frameRate)) {
            lastRedraw = now;
            dirty = false;
            framebuffer.clear();
            // The HUD draws into the cache from here on, until the main framebuffer is bound again
            // after the try block.
            framebuffer.bindFramebuffer(false);
            drawingOverlay = true;
            overlayVisible = false;

            try {
                hud.render(partialTicks);
            } finally {
                drawingOverlay = false;
                overlayVisible = false;
            }

            game.getFramebuffer().bindFramebuffer(false);
        }

        // The cached HUD holds colours already multiplied by their alpha.
        GlStateManager.matrixMode(GL11.GL_PROJECTION);
        // Both matrices are saved and restored around the blit, so the caller gets its projection
        // and modelview back whatever renderToScreen sets.
        GlStateManager.pushMatrix();
        GlStateManager.matrixMode(GL11.GL_MODELVIEW);
        GlStateManager.pushMatrix();
        GlStateManager.enableBlend();
        GlStateManager.blendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);
        framebuffer.renderToScreen(game.displayWidth, game.displayHeight, false);
        // Puts back the usual alpha blend for the drawing that follows this call.
        GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GlStateManager.matrixMode(GL11.GL_PROJECTION);
        GlStateManager.popMatrix();
        GlStateManager.matrixMode(GL11.GL_MODELVIEW);
        GlStateManager.popMatrix();
    }
}
