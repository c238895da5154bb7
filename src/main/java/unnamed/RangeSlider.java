/*
 * A slider bound to a setting. render places the knob at value × (width - 8), and shows the range
 * value produced by TrigTable.lerpStep, rounded to two decimals, to the right. A click sets value
 * from the mouse position and starts dragging. SettingWidget.draw then calls mouseDragged each
 * frame while pressed, and release ends the drag and reports through onChange.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.function.BiConsumer;

public class RangeSlider extends SettingWidget {

   private final float max;
   private boolean dragging;
   private final float step;
   /**
    * Position of the knob along the track, as render uses it: the knob's left edge is at x + value
    * × (width - 8).
    */
   public float value;
   private final float min;

   protected float roundValue(float value) {
      // Rounding goes through the float's decimal string with HALF_UP, so 0.125 becomes 0.13.
      return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).floatValue();
   }

   public RangeSlider(
      int x,
      int y,
      int width,
      int height,
      float min,
      float max,
      float step,
      float initial,
      SettingBuilder setting,
      BiConsumer onChange,
      AbstractPanelScreen panel
   ) {
      super(x, y, width, height, setting, onChange, panel);
      this.min = min;
      this.max = max;
      this.step = step;
      this.value = TrigTable.clampStep(initial, min, max, step);
      this.centered = true;
   }

   @Override
   public boolean mouseClicked(int mouseX, int mouseY, int mouseButton) {
      if (this.pressed && this.hovered) {
         // The track is inset 4 px on each side. In a 108-wide slider, a click at x + 54 gives (54
         // - 4) / 100 = 0.5.
         this.value = (float)(mouseX - (this.getX() + 4)) / (float)(this.width - 8);
         this.dragging = true;
         // SettingWidget.mouseClicked is not called here, so the click itself fires no callback,
         // and the change is reported on release.
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void renderBackground(float partialTicks) {
      super.renderBackground(partialTicks);
   }

   @Override
   public void render(float partialTicks) {
      // There are three layers: the track at alpha 50, a fill reaching the knob centre at value ×
      // (width - 8) + 4, and an 8-px knob.
      ColorUtils.drawRoundedRectFilled(
         (float)this.getX(), (float)this.getY(), (float)(this.getX() + this.width), (float)(this.getY() + this.height), 2.0F, WorldRenderer.getSkyLight(50)
      );
      ColorUtils.drawRoundedRectFilled(
         (float)this.getX(),
         (float)this.getY(),
         (float)this.getX() + this.value * (float)(this.width - 8) + 4.0F,
         (float)(this.getY() + this.height),
         2.0F,
         this.hovered ? WorldRenderer.getSkyLight(150) : WorldRenderer.getSkyLight(100)
      );
      ColorUtils.drawRoundedRectFilled(
         (float)this.getX() + this.value * (float)(this.width - 8),
         (float)this.getY(),
         (float)this.getX() + this.value * (float)(this.width - 8) + 8.0F,
         (float)(this.getY() + this.height),
         2.2F,
         WorldRenderer.getSkyLight(255)
      );
      float rounded = this.roundValue(TrigTable.lerpStep(this.value, this.min, this.max, this.step));
      WorldRenderer.largeFont
         .drawText(String.valueOf(rounded), this.getX() + this.width, this.getY() - 1, 0xFFFFFF);
   }

   @Override
   public void mouseDragged(int mouseX, int mouseY) {
      if (this.dragging) {
         this.value = (float)(mouseX - (this.getX() + 4)) / (float)(this.width - 8);
         // The raw fraction is mapped and snapped through TrigTable, and the result is stored back
         // into value.
         this.value = TrigTable.clampStep(TrigTable.lerpStep(this.value, this.min, this.max, this.step), this.min, this.max, this.step);
      }
   }

   @Override
   public void mouseReleased(int mouseX, int mouseY, int mouseButton) {
      if (this.dragging) {
         this.dragging = false;
         // The callback fires once per drag, when the mouse is released.
         this.onChange.accept(this.setting, this);
      }
   }
}
