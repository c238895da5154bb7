/*
 * Draws a blocking progress frame straight to the window. Each public call updates the title or
 * step text and ends in setLoadingProgress, which redraws the full frame with immediate GL calls
 * and shows it with Display.update. lastDraw throttles these redraws to one per 100 milliseconds.
 * displayLoadingString zeroes lastDraw, so a new step is always drawn.
 */
package unnamed;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

/**
 * Draws loading progress straight to the window while the game thread is busy (starting or
 * saving a world): a title, the current step, and a bar when a percentage is known. Redraws are
 * kept to one every hundred milliseconds.
 */
public class ProgressScreen {

    private final GameClient2 mc;
    private String message = "";
    private String currentlyDisplayedText = "";
    private long lastDraw = GameClient2.getTimeMillis();
    private boolean loadingSuccess;

    public ProgressScreen(GameClient2 mc) {
        this.mc = mc;
    }

    /** Starts a new task under the given title. */
    public void resetProgressAndMessage(String title) {
        this.loadingSuccess = false;
        this.displayString(title);
    }

    /** A title for a save, drawn the same way. */
    public void displaySavingString(String title) {
        this.loadingSuccess = true;
        this.displayString(title);
    }

    private void displayString(String title) {
        this.currentlyDisplayedText = title;
        // -1 asks for a redraw without a bar. That redraw can still be skipped by the 100 ms
        // throttle, so a new title may not appear until a later call.
        this.setLoadingProgress(-1);
    }

    /** The step under way. */
    public void displayLoadingString(String message) {
        // Zeroing lastDraw lets the call below pass the throttle, so the new step is drawn at
        // once.
        this.lastDraw = 0L;
        this.message = message;
        this.setLoadingProgress(-1);
        // It is zeroed again after the draw, so the very next setLoadingProgress call also draws
        // instead of waiting 100 ms.
        this.lastDraw = 0L;
    }

    public void setDoneWorking() {
    }

    /** Redraws with the bar at progress percent, or without a bar for a negative value. */
    public void setLoadingProgress(int progress) {
        // Nothing is drawn once the client has stopped running.
        if (!this.mc.isRunning()) {
            return;
        }

        long now = GameClient2.getTimeMillis();

        if (now - this.lastDraw < 100L) {
            return;
        }

        this.lastDraw = now;
        ScaledResolution resolution = new ScaledResolution(this.mc);
        int width = resolution.getScaledWidth();
        int height = resolution.getScaledHeight();
        GlStateManager.clear(GL11.GL_DEPTH_BUFFER_BIT);
        GlStateManager.matrixMode(GL11.GL_PROJECTION);
        GlStateManager.loadIdentity();
        // Sets an orthographic projection in scaled pixels with y growing downward, so (0, 0) is
        // the top-left corner. Depths 100 to 300 contain the -200 translation set below.
        GlStateManager.ortho(0.0D, (double) width, (double) height, 0.0D, 100.0D, 300.0D);
        GlStateManager.matrixMode(GL11.GL_MODELVIEW);
        GlStateManager.loadIdentity();
        GlStateManager.translate(0.0F, 0.0F, -200.0F);
        GlStateManager.clear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        RenderContext context = RenderContext.getSharedContext();
        VertexBuilder builder = context.getBuffer();
        this.mc.getTextureManager().bindTexture(GuiDrawer.BUTTON_TEXTURES);
        // Texture coordinates are the size divided by 32, so the background texture repeats every
        // 32 scaled pixels.
        float tile = 32.0F;
        builder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorFormat);
        // The colour 0.25 darkens the tiled background to a quarter of its brightness.
        builder.vertex3d(0.0D, (double) height, 0.0D).put2d(0.0D, (double) ((float) height / tile)).color(0.25F, 0.25F, 0.25F, 1.0F).nextVertex();
        builder.vertex3d((double) width, (double) height, 0.0D).put2d((double) ((float) width / tile), (double) ((float) height / tile)).color(0.25F, 0.25F, 0.25F, 1.0F).nextVertex();
        builder.vertex3d((double) width, 0.0D, 0.0D).put2d((double) ((float) width / tile), 0.0D).color(0.25F, 0.25F, 0.25F, 1.0F).nextVertex();
        builder.vertex3d(0.0D, 0.0D, 0.0D).put2d(0.0D, 0.0D).color(0.25F, 0.25F, 0.25F, 1.0F).nextVertex();
        context.uploadBuffer();

        if (progress >= 0) {
            int barWidth = 100;
            // The bar is a 100-pixel track centred horizontally, 16 pixels below the middle.
            // progress is used directly as the fill width in pixels, so 50 fills half of it.
            int left = width / 2 - barWidth / 2;
            int top = height / 2 + 16;
            // -8355712 is 0xFF808080, the gray track, and -8339328 is 0xFF80C080, the filled part
            // drawn over it.
            GuiDrawer.drawRect(left, top, left + barWidth, top + 2, -8355712);
            GuiDrawer.drawRect(left, top, left + progress, top + 2, -8339328);
        }

        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        FontRenderer2 font = this.mc.fontRenderer;
        // The title sits 20 pixels above the centre and the step 4 pixels below it. Each line is
        // centred by its own string width.
        font.drawString(this.currentlyDisplayedText, (float) ((width - font.getStringWidth(this.currentlyDisplayedText)) / 2), (float) (height / 2 - 4 - 16), 16777215);
        font.drawString(this.message, (float) ((width - font.getStringWidth(this.message)) / 2), (float) (height / 2 - 4 + 8), 16777215);
        // Display.update shows the finished frame right away, without waiting for the normal frame
        // loop.
        Display.update();
    }
}
