/*
 * Draws a single 160x32 notification that slides down from the top-right corner of the screen,
 * showing text beside an item icon. showRecipe and showAdvancement fill in the text and start
 * time. renderToast, called each frame, computes a slide offset from the elapsed time and draws
 * over everything after resetting the projection. Nothing is drawn while toastData is null or
 * showTime is 0, and clearToast sets both.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class Toast extends GuiDrawer {
   private static final ResourceLocation toastTexture = new ResourceLocation(GameStringTable.strings[0x1df & ~0x2638]);
   /**
    * Start of the animation in client milliseconds. 0 means nothing is showing.
    */
   private long showTime;
   private final GameClient2 minecraft;
   private final ItemRenderer2 itemRenderer;
   private String title;
   private String description;
   private TextWidget toastData;
   /**
    * When true, the toast stays up once shown, and only its description is drawn, wrapped to 120
    * pixels.
    */
   private boolean isNew;
   private int scaledWidth;
   private int scaledHeight;

   public void showRecipe(TextWidget advancement) {
      this.title = Translations.translate(StringConstants.strings[0x2df & ~0x7888]);
      this.description = advancement.createBaseResource().getUnformattedText();
      this.showTime = GameClient2.getTimeMillis();
      this.toastData = advancement;
      this.isNew = false;
   }

   public void showAdvancement(TextWidget advancement) {
      this.title = advancement.createBaseResource().getUnformattedText();
      this.description = advancement.getText();
      // The 2500 ms delay makes progress negative at first, which places the toast far above the
      // screen until it starts sliding in. For example, progress -0.1 gives y = -377.
      this.showTime = GameClient2.getTimeMillis() + 2500L;
      this.toastData = advancement;
      this.isNew = true;
   }

   public void clearToast() {
      this.toastData = null;
      this.showTime = 0L;
   }

   public void renderToast() {
      if (this.toastData != null && this.showTime != 0L && GameClient2.getInstance().player != null) {
         // Progress is elapsed time over 3000 ms. A non-persistent toast runs from 0 to 1 and then
         // ends. A persistent one is capped at 0.5, the fully shown point, so it stays until
         // clearToast.
         double progress = (double)(GameClient2.getTimeMillis() - this.showTime) / 3000.0;
         if (!this.isNew) {
            if (progress < 0.0 || progress > 1.0) {
               this.showTime = 0L;
               return;
            }
         } else if (progress > 0.5) {
            progress = 0.5;
         }

         this.setupOverlayProjection();
         GlStateManager.disableDepth();
         GlStateManager.depthMask(false);
         // slide rises from 0 to 1 and falls back across the progress range. After multiplying by
         // 4 and inverting, it reaches 0 by progress 0.125, so only the first and last 375 ms
         // animate. Squaring twice eases the motion: progress 0 gives y -36 (fully hidden), 0.5
         // gives y 0, and 0.95 gives slide 0.1296 and y -4.
         double slide = progress * 2.0;
         if (slide > 1.0) {
            slide = 2.0 - slide;
         }

         slide *= 4.0;
         slide = 1.0 - slide;
         if (slide < 0.0) {
            slide = 0.0;
         }

         slide *= slide;
         slide *= slide;
         // Right-aligned in the scaled GUI units that setupOverlayProjection just stored, so it
         // must run first.
         int x = this.scaledWidth - 160;
         int y = -(int)(slide * 36.0);
         GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
         GlStateManager.enableTexture2D();
         this.minecraft.getTextureManager().bindTexture(toastTexture);
         GlStateManager.disableLighting();
         this.drawTexturedModalRect(x, y, 96, 202, 160, 32);
         if (this.isNew) {
            this.minecraft.fontRenderer.drawSplitString(this.description, x + 30, y + 7, 120, -1);
         } else {
            this.minecraft.fontRenderer.drawStringWithShadow(this.title, x + 30, y + 7, -256);
            this.minecraft.fontRenderer.drawStringWithShadow(this.description, x + 30, y + 18, -1);
         }

         // Lighting is set up for the item icon, which is drawn 8 pixels into the toast.
         LightingHelper.setupLighting();
         GlStateManager.disableLighting();
         GlStateManager.enableRescaleNormal();
         GlStateManager.enableColorMaterial();
         GlStateManager.enableLighting();
         this.itemRenderer.renderWithCrashReport(this.toastData.style, x + 8, y + 8);
         GlStateManager.disableLighting();
         // The depth test and depth writes, turned off above, are turned back on for the rendering
         // that follows.
         GlStateManager.depthMask(true);
         GlStateManager.enableDepth();
      }
   }

   /**
    * Replaces the projection with an orthographic one in scaled GUI units, with depth range 1000
    * to 3000. It moves z to -2000 inside that range and clears the depth buffer, so the
    * toast draws over the world.
    */
   private void setupOverlayProjection() {
      GlStateManager.viewport(0, 0, this.minecraft.displayWidth, this.minecraft.displayHeight);
      GlStateManager.matrixMode(GL11.GL_PROJECTION);
      GlStateManager.loadIdentity();
      GlStateManager.matrixMode(GL11.GL_MODELVIEW);
      GlStateManager.loadIdentity();
      this.scaledWidth = this.minecraft.displayWidth;
      this.scaledHeight = this.minecraft.displayHeight;
      // Uses the custom GUI scale from the options when it is enabled, and otherwise a resolution
      // built from the client.
      ScaledResolution resolution = this.minecraft.gameOptions.config.options.customGuiScale.isEnabled() ? this.minecraft.gameOptions.getScaledResolution() : new ScaledResolution(this.minecraft);
      this.scaledWidth = resolution.getScaledWidth();
      this.scaledHeight = resolution.getScaledHeight();
      GlStateManager.clear(GL11.GL_DEPTH_BUFFER_BIT);
      GlStateManager.matrixMode(GL11.GL_PROJECTION);
      GlStateManager.loadIdentity();
      GlStateManager.ortho(0.0, (double)this.scaledWidth, (double)this.scaledHeight, 0.0, 1000.0, 3000.0);
      GlStateManager.matrixMode(GL11.GL_MODELVIEW);
      GlStateManager.loadIdentity();
      GlStateManager.translate(0.0F, 0.0F, -2000.0F);
   }

   public Toast(GameClient2 minecraft) {
      this.minecraft = minecraft;
      this.itemRenderer = minecraft.getItemRenderer();
   }
}
