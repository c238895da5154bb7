/*
 * Draws a checkbox-like setting widget: a rounded box with a sky-light outline, plus a check mark
 * when the setting's boolean is true. The mark is drawn twice, first as a faint shadow shifted 0.5
 * px and then in opaque white. tick moves the pulse counter that renderBackground uses as the fill
 * alpha.
 */
package unnamed;

import java.awt.Color;
import java.util.function.BiConsumer;

import org.lwjgl.opengl.GL11;

public class PulseLineWidget extends SettingWidget {

   /**
    * Fill alpha for the background. It starts at 50 and moves between 60 and 140 in steps of 10,
    * as in KeyBindWidget.
    */
   private int pulse = 50;

   public PulseLineWidget(
      int x,
      int y,
      int width,
      int height,
      SettingBuilder setting,
      BiConsumer onChange,
      AbstractPanelScreen panel
   ) {
      super(x, y, width, height, setting, onChange, panel);
   }

   // Draws the check mark as two line segments
   private void drawLine(float offset, int color) {
      // The colour is set before textures are turned off, so the lines come out as plain coloured
      // lines.
      ColorUtils.drawColorRect(color);
      GlStateManager.disableTexture2D();
      GL11.glLineWidth(5.0F);
      // Four vertices make two segments, with the middle point repeated to
      // join them.
      GL11.glBegin(GL11.GL_LINES);
      // For a 12×12 box at the origin the points are (2,6), (5,9), (5,9) and (10,3). That makes a
      // short down stroke and a long up stroke.
      GL11.glVertex2f(this.getX() + 2 + offset, this.getY() + this.height / 2 + offset);
      GL11.glVertex2f(this.getX() + this.width / 3 + 1 + offset, this.getY() + this.height / 3 * 2 + 1 + offset);
      GL11.glVertex2f(this.getX() + this.width / 3 + 1 + offset, this.getY() + this.height / 3 * 2 + 1 + offset);
      GL11.glVertex2f(this.getX() + this.width - 2 + offset, this.getY() + 3 + offset);
      GL11.glEnd();
      // Textures are turned back on so that later textured draws are not left untextured.
      GlStateManager.enableTexture2D();
   }

   @Override
   public void tick() {
      // Same stepping as KeyBindWidget: up by 10 while hovered and below 150, down by 10 while not
      // hovered and above 50.
      if (!this.hovered || this.pulse + 10 >= 150) {
         if (!this.hovered && this.pulse - 10 > 50) {
            this.pulse -= 10;
         }
      } else {
         this.pulse += 10;
      }
   }

   @Override
   public void render(float partialTicks) {
      if (this.setting.getBooleanValue()) {
         // The shadow is drawn first so that the white mark lies on top of it.
         this.drawLine(0.5F, new Color(0, 0, 0, 50).getRGB());
         this.drawLine(0.0F, new Color(255, 255, 255, 255).getRGB());
      }
   }

   @Override
   public void renderBackground(float partialTicks) {
      ColorUtils.drawRoundedRectFilled(
         (float)this.getX(),
         (float)this.getY(),
         (float)(this.getX() + this.width),
         (float)(this.getY() + this.height),
         2.0F,
         WorldRenderer.getSkyLight(this.pulse)
      );
      ColorUtils.drawRoundedOutline(
         (float)this.getX(),
         (float)this.getY(),
         (float)(this.getX() + this.width),
         (float)(this.getY() + this.height),
         2.0F,
         2.0F,
         WorldRenderer.getSkyLight(255)
      );
   }
}
