/*
 * A standalone slider with a label on the left and the rounded range value on the right. A click
 * sets value from the mouse position and starts dragging. Each drag step and each release pass the
 * stored value to onChange. getValue and getDisplayValue instead return the value mapped into the
 * range by TrigTable.lerpStep, which is what the display shows.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.function.BiConsumer;

public class ValueSlider extends Widget {

   private final float min;
   /**
    * Knob position as a fraction of the track: render puts the knob at x + value × (width - 8).
    */
   public float value;
   /**
    * Drawn to the left of the slider, starting at x - width - 5.
    */
   private final String label;
   private final float max;
   private boolean dragging;
   private final BiConsumer<ValueSlider, Float> onChange;
   private final float step;

   @Override
   public void mouseReleased(int mouseX, int mouseY, int keyCode) {
      // This runs on every release delivered to the widget, dragging or not, so the callback also
      // fires after a plain click.
      this.dragging = false;
      if (this.onChange != null) {
         this.onChange.accept(this, this.value);
      }
   }

   public ValueSlider(
      int x,
      int y,
      int width,
      int height,
      float min,
      float max,
      float step,
      float initial,
      String label,
      BiConsumer<ValueSlider, Float> onChange,
      AbstractPanelScreen panel
   ) {
      super(x, y, width, height, true, null, panel);
      this.label = label;
      this.onChange = onChange;
      this.min = min;
      this.max = max;
      this.step = step;
      this.value = TrigTable.clampStep(initial, min, max, step);
   }

   @Override
   public boolean mouseClicked(int mouseX, int mouseY, int mouseButton) {
      if (this.pressed && this.hovered) {
         // The track is inset 4 px on each side. In a 108-wide slider, a click at x + 54 gives
         // 0.5.
         this.value = (float)(mouseX - (this.getX() + 4)) / (float)(this.width - 8);
         this.dragging = true;
         return true;
      } else {
         return false;
      }
   }

   public float getDisplayValue() {
      return TrigTable.lerpStep(this.value, this.min, this.max, this.step);
   }

   @Override
   public void render(float partialTicks) {
      // Everything is drawn 2 px below the widget's bounds, from y + 2 to y + height + 2.
      ColorUtils.drawRoundedRectFilled(
         (float)this.getX(),
         (float)(this.getY() + 2),
         (float)(this.getX() + this.width),
         (float)(this.getY() + this.height + 2),
         2.0F,
         WorldRenderer.getSkyLight(50)
      );
      ColorUtils.drawRoundedRectFilled(
         (float)this.getX(),
         (float)(this.getY() + 2),
         (float)this.getX() + this.value * (float)(this.width - 8) + 4.0F,
         (float)(this.getY() + this.height + 2),
         2.0F,
         this.hovered ? WorldRenderer.getSkyLight(150) : WorldRenderer.getSkyLight(100)
      );
      ColorUtils.drawRoundedRectFilled(
         (float)this.getX() + this.value * (float)(this.width - 8),
         (float)(this.getY() + 2),
         (float)this.getX() + this.value * (float)(this.width - 8) + 8.0F,
         (float)(this.getY() + this.height + 2),
         2.2F,
         WorldRenderer.getSkyLight(255)
      );
      // The shown number is the range value rounded to two decimals.
      float rounded = this.roundValue(TrigTable.lerpStep(this.value, this.min, this.max, this.step));
      WorldRenderer.largeFont
         .drawText(this.label, this.getX() - this.width - 5, this.getY() - 1, 0xFFFFFF);
      WorldRenderer.largeFont
         .drawText(String.valueOf(rounded), this.getX() + this.width, this.getY() - 1, 0xFFFFFF);
   }

   protected float roundValue(float value) {
      // Rounding goes through the decimal string with HALF_UP, so 0.125 becomes 0.13.
      return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).floatValue();
   }

   @Override
   public void mouseDragged(int mouseX, int mouseY) {
      if (this.dragging) {
         this.value = (float)(mouseX - (this.getX() + 4)) / (float)(this.width - 8);
         // The raw fraction is mapped and snapped through TrigTable and stored back into value.
         // The callback then receives that stored value, not getDisplayValue.
         this.value = TrigTable.clampStep(TrigTable.lerpStep(this.value, this.min, this.max, this.step), this.min, this.max, this.step);
         if (this.onChange != null) {
            this.onChange.accept(this, this.value);
         }
      }
   }

   @Override
   public void renderBackground(float partialTicks) {
      super.renderBackground(partialTicks);
   }

    /** The slider's value in its range, as the colour picker reads it. */
    public float getValue() {
        return this.getDisplayValue();
    }
}
