/*
 * Draws a title screen whose backdrop is a textured six-sided cube rendered 64 times with tiny
 * offsets, then blurred by repeatedly copying a 256x256 corner of the framebuffer into a dynamic
 * texture and redrawing it, and finally stretched over the window. initGui must run before any
 * drawing because it creates the blur texture, the bubble renderer and the buttons. updateScreen
 * advances ticks, which turn the cube, and starts the intro, fade and spin timers. drawScreen
 * reads those timers to slide the centred icon, spin its shadow and fade a white cover and a
 * coloured bar. The static stage counter limits the intro, the white cover and the update check to
 * the first initGui across all instances.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.Project;

public class SpinningBackgroundScreen extends GameScreen {
    /**
     * Shared by every instance and incremented on each initGui, so isStarted holds only between
     * the first and second initGui calls.
     */
    private static int stage;
    /**
     * Started and set to loop once, in updateScreen; its value sets the shadow's rotation in
     * renderCursor.
     */
    private final CosineFade spinTimer;
    protected final EaseInOutQuad introTimer;
    protected final EaseInOutQuad fadeTimer;
    /**
     * Incremented once per updateScreen; renderTunnel adds partialTicks to it to drive both cube
     * rotations.
     */
    public int ticks;
    protected ScaledResolution scaledResolution;
    /**
     * Indexed by the cube side 0 to 5 in renderTunnel, so it needs at least six entries.
     */
    private static final ResourceLocation[] ringTextures = new ResourceLocation[]{new ResourceLocation(StringTable3.values[612]), new ResourceLocation(StringTable3.values[613]), new ResourceLocation(StringTable3.values[614]), new ResourceLocation(StringTable3.values[615]), new ResourceLocation(StringTable3.values[616]), new ResourceLocation(StringTable3.values[617])};
    private ParticleRenderer hudRenderer;
    protected ResourceLocation cursorTexture;
    protected ResourceLocation shadowTexture = new ResourceLocation(StringTable3.values[599]);
    /**
     * Created in initGui; renderBlur binds it and copies the framebuffer into it, and
     * renderBackground relies on it still being bound for its final quad.
     */
    private ResourceLocation blurTexture;
    public ResourceLocation titleTexture = new ResourceLocation(StringTable3.values[598]);

    /**
     * Durations passed to the timers: 750 for the intro, 400 for the fade and 4000 for the looping
     * spin.
     */
    public SpinningBackgroundScreen() {
        this.cursorTexture = new ResourceLocation(StringTable3.values[600]);
        this.introTimer = new EaseInOutQuad(750L);
        this.fadeTimer = new EaseInOutQuad(400L);
        this.spinTimer = new CosineFade(4000L);
    }

    /**
     * Draws into the default framebuffer's lower-left 256x256 region first, then rebinds the main
     * framebuffer and draws one full-window quad with whatever texture the last renderBlur left
     * bound, which is blurTexture.
     */
    public void renderBackground(int mouseX, int mouseY, float partialTicks) {
        this.mc.getFramebuffer().unbindFramebuffer();
        // The square viewport matches the aspect ratio of 1 that renderTunnel passes to
        // gluPerspective.
        GlStateManager.viewport(0, 0, 256, 256);
        this.renderTunnel(mouseX, mouseY, partialTicks);
        this.renderBlur(partialTicks);
        // One blur before the loop plus two per pass gives seven renderBlur calls in total.
        int blurPasses = 3;

        for(int pass = 0; pass < blurPasses; ++pass) {
            this.renderBlur(partialTicks);
            this.renderBlur(partialTicks);
        }

        this.mc.getFramebuffer().bindFramebuffer(true);
        // Must be restored before the final quad, or it would only cover the 256x256 corner.
        GlStateManager.viewport(0, 0, this.mc.displayWidth, this.mc.displayHeight);
        // Stretch the blurred 256x256 texture over the screen, keeping its aspect ratio
        float scale = this.width > this.height ? 120.0F / (float)this.width : 120.0F / (float)this.height;
        // Example: a 480x270 screen gives scale 120/480 = 0.25, so uOffset = 67.5/256 ≈ 0.26 and
        // vOffset = 120/256 ≈ 0.47, sampling a window centred on 0.5.
        float uOffset = (float)this.height * scale / 256.0F;
        float vOffset = (float)this.width * scale / 256.0F;
        int screenWidth = this.width;
        int screenHeight = this.height;
        RenderContext renderContext = RenderContext.getInstance();
        VertexBuilder builder = renderContext.getBuffer();
        builder.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX_COLOR);
        // Screen height runs along texture v and width along u, with each corner paired to the
        // opposite sign of its offsets.
        builder.pos(0.0D, (double)screenHeight, (double)this.zLevel).tex(0.5F - uOffset, 0.5F + vOffset).color(1.0F, 1.0F, 1.0F, 1.0F).endVertex();
        builder.pos((double)screenWidth, (double)screenHeight, (double)this.zLevel).tex(0.5F - uOffset, 0.5F - vOffset).color(1.0F, 1.0F, 1.0F, 1.0F).endVertex();
        builder.pos((double)screenWidth, 0.0D, (double)this.zLevel).tex(0.5F + uOffset, 0.5F - vOffset).color(1.0F, 1.0F, 1.0F, 1.0F).endVertex();
        builder.pos(0.0D, 0.0D, (double)this.zLevel).tex(0.5F + uOffset, 0.5F + vOffset).color(1.0F, 1.0F, 1.0F, 1.0F).endVertex();
        renderContext.uploadBuffer();
    }

    /**
     * Each call copies the current 256x256 framebuffer corner into blurTexture and then draws that
     * texture back three times with small texture shifts, so repeated calls smear the image
     * further.
     */
    private void renderBlur(float partialTicks) {
        this.mc.getTextureManager().bindTexture(this.blurTexture);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        GL11.glCopyTexSubImage2D(GL11.GL_TEXTURE_2D, 0, 0, 0, 0, 0, 256, 256);
        GlStateManager.enableBlend();
        // Colour is blended by source alpha, while the alpha channel would take the source value;
        // the colour mask below keeps alpha from being written at all.
        GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.colorMask(true, true, true, false);
        RenderContext renderContext = RenderContext.getInstance();
        VertexBuilder builder = renderContext.getBuffer();
        builder.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX_COLOR);
        GlStateManager.disableAlpha();
        int spread = 3;
        int layers = 3;

        // Redraw the copied frame with small horizontal shifts and fading alpha
        for(int layer = 0; layer < layers; ++layer) {
            // Layer alphas are 1, 0.5 and about 0.33, so later copies add less to the result.
            float alpha = 1.0F / (float)(layer + 1);
            int screenWidth = this.width;
            int screenHeight = this.height;
            // spread / 2 is integer division, giving 1, so the three layers shift u by -1/256, 0
            // and +1/256.
            float offset = (float)(layer - spread / 2) / 256.0F;
            builder.pos((double)screenWidth, (double)screenHeight, (double)this.zLevel).tex(0.0F + offset, 1.0D).color(1.0F, 1.0F, 1.0F, alpha).endVertex();
            builder.pos((double)screenWidth, 0.0D, (double)this.zLevel).tex(1.0F + offset, 1.0D).color(1.0F, 1.0F, 1.0F, alpha).endVertex();
            builder.pos(0.0D, 0.0D, (double)this.zLevel).tex(1.0F + offset, 0.0D).color(1.0F, 1.0F, 1.0F, alpha).endVertex();
            builder.pos(0.0D, (double)screenHeight, (double)this.zLevel).tex(0.0F + offset, 0.0D).color(1.0F, 1.0F, 1.0F, alpha).endVertex();
        }

        renderContext.uploadBuffer();
        GlStateManager.enableAlpha();
        GlStateManager.colorMask(true, true, true, true);
    }

    /**
     * Sets up its own perspective and modelview matrices and restores both at the end, so callers
     * see the same matrix state afterwards.
     */
    private void renderTunnel(int mouseX, int mouseY, float partialTicks) {
        RenderContext renderContext = RenderContext.getInstance();
        VertexBuilder builder = renderContext.getBuffer();
        GlStateManager.matrixMode(GL11.GL_PROJECTION);
        GlStateManager.pushMatrix();
        GlStateManager.loadIdentity();
        // A 120-degree field of view with near plane 0.05 and far plane 10 keeps the unit cube
        // around the camera in view.
        Project.gluPerspective(120.0F, 1.0F, 0.05F, 10.0F);
        GlStateManager.matrixMode(GL11.GL_MODELVIEW);
        GlStateManager.pushMatrix();
        GlStateManager.loadIdentity();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.rotate(180.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(90.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.enableBlend();
        GlStateManager.disableAlpha();
        GlStateManager.disableCull();
        // Depth writes are off so the 64 overlapping layers blend rather than hide each other.
        GlStateManager.depthMask(false);
        GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        int gridSize = 8;
        int layerCount = 64;

        for(int layer = 0; layer < layerCount; ++layer) {
            GlStateManager.pushMatrix();
            // Spreads the 64 layers over an 8x8 grid of tiny offsets: layer 0 moves by -0.5/64 on
            // both axes, layer 63 by 0.375/64.
            GlStateManager.translate(((float)(layer % gridSize) / (float)gridSize - 0.5F) / 64.0F, ((float)(layer / gridSize) / (float)gridSize - 0.5F) / 64.0F, 0.0F);
            // The tilt swings between -5 and 45 degrees as the sine runs from -1 to 1; the yaw
            // turns 0.1 degree per tick.
            GlStateManager.rotate(MathHelper.sin(((float)this.ticks + partialTicks) / 400.0F) * 25.0F + 20.0F, 1.0F, 0.0F, 0.0F);
            GlStateManager.rotate(-((float)this.ticks + partialTicks) * 0.1F, 0.0F, 1.0F, 0.0F);

            // One textured face per side of the surrounding cube
            for(int side = 0; side < 6; ++side) {
                GlStateManager.pushMatrix();
                if(side == 1) {
                    GlStateManager.rotate(90.0F, 0.0F, 1.0F, 0.0F);
                }

                if(side == 2) {
                    GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
                }

                if(side == 3) {
                    GlStateManager.rotate(-90.0F, 0.0F, 1.0F, 0.0F);
                }

                if(side == 4) {
                    GlStateManager.rotate(90.0F, 1.0F, 0.0F, 0.0F);
                }

                if(side == 5) {
                    GlStateManager.rotate(-90.0F, 1.0F, 0.0F, 0.0F);
                }

                this.mc.getTextureManager().bindTexture(ringTextures[side]);
                builder.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX_COLOR);
                // Integer division fades later layers: 255 for layer 0, 127 for layer 1, 3 for
                // layer 63.
                int alpha = 255 / (layer + 1);
                builder.pos(-1.0D, -1.0D, 1.0D).tex(0.0D, 0.0D).colorBytes(255, 255, 255, alpha).endVertex();
                builder.pos(1.0D, -1.0D, 1.0D).tex(1.0D, 0.0D).colorBytes(255, 255, 255, alpha).endVertex();
                builder.pos(1.0D, 1.0D, 1.0D).tex(1.0D, 1.0D).colorBytes(255, 255, 255, alpha).endVertex();
                builder.pos(-1.0D, 1.0D, 1.0D).tex(0.0D, 1.0D).colorBytes(255, 255, 255, alpha).endVertex();
                renderContext.uploadBuffer();
                GlStateManager.popMatrix();
            }

            GlStateManager.popMatrix();
            // After the first layer alpha writes are masked, so only that layer writes the
            // framebuffer's alpha.
            GlStateManager.colorMask(true, true, true, false);
        }

        // Restores the colour mask, both matrix stacks, depth writes and culling changed above.
        builder.setOffset(0.0D, 0.0D, 0.0D);
        GlStateManager.colorMask(true, true, true, true);
        GlStateManager.matrixMode(GL11.GL_PROJECTION);
        GlStateManager.popMatrix();
        GlStateManager.matrixMode(GL11.GL_MODELVIEW);
        GlStateManager.popMatrix();
        GlStateManager.depthMask(true);
        GlStateManager.enableCull();
        GlStateManager.enableDepth();
    }

    /**
     * Returning false lets the game keep running while this screen is open.
     */
    @Override
    public boolean doesGuiPauseGame() {
        return false;
    }

    /**
     * Clearing the list first keeps repeated initGui calls from stacking duplicate buttons. The
     * five top-right icon buttons sit 26 apart, at the scaled width minus 134, 108, 82, 56 and 30,
     * each 23 wide.
     */
    @Override
    public void initGui() {
        this.hudRenderer = new ParticleRenderer();
        this.scaledResolution = new ScaledResolution(this.mc);
        DynamicTexture blurBuffer = new DynamicTexture(256, 256);
        this.blurTexture = this.mc.getTextureManager().getDynamicTextureLocation(StringTable3.values[601], blurBuffer);
        this.buttons.clear();
        this.buttons.add(new TriStateButton(1, this.width / 2 - 50, this.height / 2, 100, 12, StringTable3.values[602]));
        this.buttons.add(new TriStateButton(2, this.width / 2 - 50, this.height / 2 + 19, 100, 12, StringTable3.values[603]));
        this.buttons.add(new IconButton(3, this.scaledResolution.getScaledWidth() - 134, 7, 23, 17, new ResourceLocation(StringTable3.values[604])));
        this.buttons.add(new IconButton(4, this.scaledResolution.getScaledWidth() - 108, 7, 23, 17, new ResourceLocation(StringTable3.values[605])));
        this.buttons.add(new IconButton(5, this.scaledResolution.getScaledWidth() / 2 - 13, this.scaledResolution.getScaledHeight() - 17, 26, 18, 6.0F, new ResourceLocation(StringTable3.values[606])));
        this.buttons.add(new IconButton(6, this.scaledResolution.getScaledWidth() - 82, 7, 23, 17, new ResourceLocation(StringTable3.values[607])));
        this.buttons.add(new IconButton(7, this.scaledResolution.getScaledWidth() - 56, 7, 23, 17, 5.0F, null));
        this.buttons.add(new IconButton(8, this.scaledResolution.getScaledWidth() - 30, 7, 23, 17, new ResourceLocation(Messages.values[152])));
        // After this increment, isStarted is true only on the first call overall, so the update
        // check below runs at most once.
        stage += 1;
        if(this.isStarted()) {
            UpdateChecker.checkForUpdate(this.mc);
        }

    }

    /**
     * If the update flag is set, it is cleared and the screen is replaced by the download screen,
     * skipping all drawing for that frame.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        if(this.mc.gameOptions.updateAvailable) {
            this.mc.gameOptions.updateAvailable = false;
            this.mc.setScreen(UpdateChecker.downloadUpdate(this.mc));
        } else {
            GlStateManager.disableAlpha();
            this.renderBackground(mouseX, mouseY, partialTicks);
            GlStateManager.enableAlpha();
            this.hudRenderer.renderBubbles(this.scaledResolution);
            this.drawGradientRect(0, 0, this.scaledResolution.getScaledWidth(), 160, -553648128, 0);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            GuiDrawUtils.drawImage(this.titleTexture, 10.0F, 8.0F, 6.0F);
            this.mc.gameOptions.minimapSprite.drawString(StringTable3.values[608], 36.0F, 8.0F, -1);
            String text = StringTable3.values[609] + this.mc.gameOptions.versionMajor + Messages.values[6] + this.mc.gameOptions.versionMinor + Messages.values[6] + this.mc.gameOptions.versionPatch + Messages.values[71];
            this.mc.gameOptions.titleSprite.drawStringWithShadow(text, 5.0F, this.scaledResolution.getScaledHeight() - 12.0F, -1879048193);
            text = StringTable3.values[610];
            this.mc.gameOptions.titleSprite.drawStringWithShadow(text, this.scaledResolution.getScaledWidth() - this.mc.gameOptions.titleSprite.getStringWidth(text) - 5.0F, this.scaledResolution.getScaledHeight() - 12.0F, -1879048193);
            // Stays at 1 after the first opening, so the icon sits 35 units higher and the bar is
            // fully transparent.
            float introProgress = 1.0F;
            if(this.isStarted()) {
                introProgress = this.introTimer.getValue();
            }

            // The box spans from 70 left of centre to 70 right, and down to height/2 + 51, which
            // is 20 below the bottom of the second button.
            OverlayRenderer2.drawShadow(this.width / 2 - 50 - 20, this.scaledResolution.getScaledHeight() / 2 - 80, this.width / 2 - 50 + 100 + 20, this.height / 2 + 19 + 14 + 18, 10.0F, 788529152);
            super.drawScreen(mouseX, mouseY, partialTicks);
            if(this.isStarted()) {
                // java.awt.Color rejects float components outside 0 to 1, so the fade timer's
                // value must stay within that range.
                this.drawRect(0, 0, this.scaledResolution.getScaledWidth(), this.scaledResolution.getScaledHeight(), (new Color(1.0F, 1.0F, 1.0F, 1.0F - this.fadeTimer.getValue())).getRGB());
            }

            this.renderCursor((double)this.scaledResolution.getScaledWidth(), (double)this.scaledResolution.getScaledHeight(), introProgress);
            float barX = this.scaledResolution.getScaledWidth() / 2.0F - 80.0F;
            // The bar is 160 wide and centred, 40 above the bottom edge; its alpha is 255 at
            // progress 0 and 0 at progress 1.
            float barY = this.scaledResolution.getScaledHeight() - 40.0F;
            // Bar fades in as the intro animation completes
            GuiDrawUtils.drawRoundedRect(barX, barY, barX + 160.0F, barY + 10.0F, 8.0D, (new Color(222, 66, 83, (int)(255.0F * (1.0F - introProgress)))).getRGB());
        }

    }

    /**
     * Reads the shared static counter, so every instance gives the same answer.
     */
    public boolean isStarted() {
        return stage == 1;
    }

    /**
     * The hasStarted checks keep each timer from restarting every tick. On the first opening the
     * fade and spin wait for the intro to finish; on later openings both begin on the first tick.
     */
    @Override
    public void updateScreen() {
        this.ticks += 1;
        if(this.isStarted() && !this.introTimer.hasStarted()) {
            this.introTimer.start();
        }

        if((!this.isStarted() || this.introTimer.isFinished()) && !this.spinTimer.hasStarted()) {
            this.fadeTimer.start();
            this.spinTimer.start();
            this.spinTimer.loop();
        }

    }

    /**
     * An empty override, so key presses do nothing here and the parent's key handling is not
     * reached.
     */
    @Override
    protected void keyTyped(char typedChar, int keyCode) {
    }

    /**
     * With slide at 1 the icon's top is 35 units above its resting point; the shadow is rotated
     * about the icon's centre while the icon itself stays upright.
     */
    protected void renderCursor(double screenWidth, double screenHeight, float slide) {
        float iconSize = 27.0F;
        double x = screenWidth / 2.0D - iconSize;
        double y = screenHeight / 2.0D - iconSize - 35.0F * slide;
        GL11.glPushMatrix();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glTranslatef((float)x, (float)y, 1.0F);
        // Rotate the shadow around its own center
        GL11.glTranslatef(iconSize, iconSize, iconSize);
        // Each full spin value turns the shadow 180 degrees about the z axis.
        GL11.glRotatef(180.0F * this.spinTimer.getValue(), 0.0F, 0.0F, 1.0F);
        GL11.glTranslatef(-iconSize, -iconSize, -iconSize);
        GuiDrawUtils.drawImage(this.shadowTexture, iconSize, 0.0F, 0.0F);
        GL11.glPopMatrix();
        GuiDrawUtils.drawImage(this.cursorTexture, iconSize, (float)x, (float)y);
    }

    /**
     * Ids 1 to 8 each open a screen, open a link or shut down; any other id only reaches the
     * parent handler, which runs after every case.
     */
    @Override
    protected void buttonClicked(GuiButton button) {
        switch(button.id) {
            case 1:
                this.mc.setScreen(new RecordListScreen(this));
                break;
            case 2:
                this.mc.setScreen(new GuiLibraryEditor(this));
                break;
            case 3:
                this.mc.setScreen(new WorldSelectScreen(this, this.mc.options));
                break;
            case 4:
                this.mc.gameOptions.openUrl(Messages.values[397]);
                break;
            case 5:
                this.mc.setScreen(new ProfileSelectScreen(this, this.mc.options, this.mc.getPackManager()));
                break;
            case 6:
                this.mc.gameOptions.openUrl(StringTable3.values[611]);
                break;
            case 7:
                this.mc.setScreen(new ButtonScreen(this));
                break;
            case 8:
                this.mc.shutdown();
                break;
            default:
                break;
        }

        super.buttonClicked(button);
    }
}
