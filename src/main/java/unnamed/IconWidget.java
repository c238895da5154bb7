/*
 * Draws a clickable 8-pixel icon centred in the widget's bounds, and fades its opacity up while
 * hovered and back down otherwise. The icon is tinted by its target's state: grey when inactive,
 * white when hovered, and the sky-light colour otherwise. render binds the texture, then draws a
 * dark shadow copy followed by the tinted icon. tick steps the shared alpha that render reads.
 * renderBackground draws nothing, and the static helpers forward to the GameClient2 instance.
 */
package unnamed;

import java.awt.Color;
import java.util.function.Consumer;

public class IconWidget extends Widget {

   /**
    * Opacity of the icon tint. It starts at 175 and tick keeps it between 175 and 255 in steps of
    * 5.
    */
   private int alpha;
   private final ResourceLocation icon;
   private final GameObject target;

   @Override
   public void renderBackground(float partialTicks) {
   }

   public IconWidget(
      int x, int y, int width, int height, String icon, int iconSize, boolean centered, GameObject target, Consumer onClick
   ) {
      super(x, y, width, height, centered, onClick);
      // The texture path is a fixed prefix from the string table followed by the given icon name.
      this.icon = new ResourceLocation(StringConstants.strings[44] + icon);
      this.target = target;
      this.alpha = 175;
   }

   @Override
   public void render(float partialTicks) {
      GameClient2.getInstance().getTextureManager().bindTexture(this.icon);
      int iconSize = 8;
      GlStateManager.enableBlend();
      // Shadow first, then the icon itself
      ColorUtils.drawColorRect(new Color(0, 0, 0, 75).getRGB());
      // The shadow is shifted 0.75 px right and down and uses float centring, so a 20-wide widget
      // puts it at x + 6 + 0.75.
      ColorUtils.drawTexturedRectRegion(
         (float)this.getX() + ((float)this.width - (float)iconSize) / 2.0F + 0.75F,
         (float)this.getY() + ((float)this.height - (float)iconSize) / 2.0F + 0.75F,
         0.0F,
         0.0F,
         iconSize,
         iconSize,
         iconSize,
         iconSize,
         iconSize,
         iconSize
      );
      // An inactive target always gives grey. An active one gives white when hovered, or the
      // sky-light colour at the current alpha when not.
      ColorUtils.drawColorRect(
         this.target.getActive()
            ? (this.hovered ? new Color(255, 255, 255, this.alpha).getRGB() : WorldRenderer.getSkyLight(this.alpha))
            : new Color(120, 120, 120, this.alpha).getRGB()
      );
      // Centring here uses integer division, so for a 19-wide widget the icon sits at x + 5 while
      // its shadow sits at x + 6.25.
      ColorUtils.drawTexturedRectRegion(
         this.getX() + (this.width - iconSize) / 2,
         this.getY() + (this.height - iconSize) / 2,
         0.0F,
         0.0F,
         iconSize,
         iconSize,
         iconSize,
         iconSize,
         iconSize,
         iconSize
      );
   }

   @Override
   public void tick() {
      // While hovered, alpha rises by 5 as long as the result stays at most 255, so 16 ticks take
      // it from 175 to 255. When not hovered, it falls by 5 and never goes below 175.
      if (!this.hovered || this.alpha + 5 > 255) {
         if (!this.hovered && this.alpha - 5 >= 175) {
            this.alpha -= 5;
         }
      } else {
         this.alpha += 5;
      }
   }

   // The client's members under the names Base64ImageOverlay reads them by.
   public static TextureManager getTextureManager() {
      return GameClient2.getInstance().getTextureManager();
   }

   /** A local world is running, as GameClient2.isWorldLoaded tells. */
   public static boolean isSingleplayer() {
      return GameClient2.getInstance().isWorldLoaded();
   }

   /**
    * Returns the client's session listener under the ServerData type.
    */
   public static ServerData getCurrentServerData() {
      return GameClient2.getInstance().getSessionListener();
   }
}
