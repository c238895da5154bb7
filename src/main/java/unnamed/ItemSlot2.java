/*
 * Draws a selectable slot holding an item's name, a vertical divider and, once the item is ready,
 * its icon, all inside a rounded box. An active item gets a faint filled box and sky-light
 * colours, and an inactive one is drawn in grey. init must run before render, because it sets the
 * text scale that render multiplies and divides by. tick moves hoverTicks, which darkens the
 * background fill and fades the outer outline.
 */
package unnamed;

import java.awt.Color;
import java.util.function.Consumer;

public class ItemSlot2 extends Widget {

   /**
    * Hover animation counter, kept between 0 and 70 in steps of 5. It serves as the background
    * fill alpha and is subtracted from the outline alpha.
    */
   private int hoverTicks;
   private final GameObject item;
   /**
    * Opaque grey used for the text, divider and icon of an inactive item.
    */
   private final int tint = new Color(120, 120, 120, 255).getRGB();
   /**
    * Text scale set once in init. Name drawing is scaled by it, and the coordinates are divided by
    * it.
    */
   private float scale;

   public ItemSlot2(int x, int y, int width, int height, GameObject item, Consumer onClick) {
      super(x, y, width, height, true, onClick);
      this.item = item;
   }

   // Lowers the scale step by step until the name fits beside the icon
   private float fitScale(float scale) {
      // Dividing by 1/scale gives the name's width at this scale. The room allowed is width - 37
      // because the text starts at x + 35. For a 100-wide slot and a name 80 px wide, the scale
      // steps 1.0, 0.95, … down to about 0.75, where 60 fits within 63.
      float stringWidth = WorldRenderer.titleFont.getWidth(this.item.name) / (1.0F / scale);
      return stringWidth > (float)(this.width - 37) ? this.fitScale(scale - 0.05F) : scale;
   }

   @Override
   public void init() {
      this.scale = this.fitScale(1.0F);
   }

   @Override
   public void render(float partialTicks) {
      if (this.item.getActive()) {
         // Only active items get the faint fill, plus a dark outline drawn one pixel inside the
         // outer one.
         ColorUtils.drawRoundedRectFilled(
            (float)this.getX(), (float)this.getY(), (float)(this.getX() + this.width), (float)(this.getY() + this.height), 7.0F, WorldRenderer.getSkyLight(30)
         );
         ColorUtils.drawRoundedOutline(
            (float)this.getX(),
            (float)this.getY(),
            (float)(this.getX() + this.width - 1),
            (float)(this.getY() + this.height - 1),
            7.0F,
            3.0F,
            new Color(0, 0, 0, 40).getRGB()
         );
      }

      // The outline alpha falls from 255 to 185 as hoverTicks rises from 0 to 70.
      ColorUtils.drawRoundedOutline(
         (float)this.getX(),
         (float)this.getY(),
         (float)(this.getX() + this.width),
         (float)(this.getY() + this.height),
         7.0F,
         3.0F,
         this.item.getActive() ? WorldRenderer.getSkyLight(255 - this.hoverTicks) : new Color(120, 120, 120, 255 - this.hoverTicks).getRGB()
      );
      // The scale applies to everything drawn next, so the coordinates are divided by scale to
      // keep the text at x + 35 on screen. At scale 0.75 and x = 100, the text is drawn at 180 and
      // lands at 135.
      GlStateManager.scale(this.scale, this.scale, 1.0F);
      WorldRenderer.titleFont
         .drawScaledString(
            this.item.name,
            (int)((float)(this.getX() + 35) / this.scale),
            (int)(((float)this.getY() + ((float)this.height - 7.5F) / 2.0F) / this.scale),
            this.item.getActive() ? WorldRenderer.getSkyLight(255) : this.tint,
            this.scale
         );
      // Undoes the scaling applied above
      GlStateManager.scale(Math.pow(this.scale, -1.0), Math.pow(this.scale, -1.0), 1.0);
      // A 1-px-wide divider at x + 30, inset 5 px from the top and bottom, separates the icon from
      // the name.
      ColorUtils.drawRectBorder(
         (float)(this.getX() + 30),
         (float)(this.getY() + 5),
         (float)(this.getX() + 31),
         (float)(this.getY() + this.height - 5),
         this.item.getActive() ? WorldRenderer.getSkyLight(255) : this.tint
      );
      if (this.item.isReady()) {
         GlStateManager.pushMatrix();
         GameClient2.getInstance().getTextureManager().bindTexture(this.item.getLocation());
         // The item's id serves as the icon size, with -1 meaning 24. The icon is centred in a
         // 24-px cell starting at x + 5, so an id of 16 puts it at x + 9.
         int iconSize = this.item.getId() != -1 ? this.item.getId() : 24;
         GlStateManager.enableBlend();
         // Shadow first, then the icon itself
         ColorUtils.drawColorRect(new Color(0, 0, 0, 75).getRGB());
         // The shadow copy is drawn 0.75 px right and down before the tinted icon.
         ColorUtils.drawTexturedRect(
            this.getX() + 5 + (24 - iconSize) / 2 + 0.75F,
            this.getY() - 0.5F + (24 - iconSize) / 2 + 0.75F,
            0.0F,
            0.0F,
            iconSize,
            iconSize,
            iconSize,
            iconSize
         );
         ColorUtils.drawColorRect(this.item.getActive() ? WorldRenderer.getSkyLight(255) : this.tint);
         ColorUtils.drawTexturedRect(
            this.getX() + 5 + (24 - iconSize) / 2,
            this.getY() - 0.5F + (24 - iconSize) / 2,
            0.0F,
            0.0F,
            iconSize,
            iconSize,
            iconSize,
            iconSize
         );
         // Pairs with the pushMatrix above, so state changes inside the icon block do not leak to
         // later widgets.
         GlStateManager.popMatrix();
      }
   }

   @Override
   public void tick() {
      // The counter rises by 5 while hovered up to 70, and falls by 5 when not hovered down to 0.
      if (!this.hovered || this.hoverTicks + 5 > 70) {
         if (!this.hovered && this.hoverTicks - 5 >= 0) {
            this.hoverTicks -= 5;
         }
      } else {
         this.hoverTicks += 5;
      }
   }

   @Override
   public void renderBackground(float partialTicks) {
      // The fill's alpha is hoverTicks itself, so the background is invisible at rest and at most
      // alpha 70.
      ColorUtils.drawRoundedRectFilled(
         (float)this.getX(),
         (float)this.getY(),
         (float)(this.getX() + this.width),
         (float)(this.getY() + this.height),
         7.0F,
         new Color(0, 0, 0, this.hoverTicks).getRGB()
      );
   }
}
