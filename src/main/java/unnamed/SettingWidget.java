/*
 * Base for widgets bound to a SettingBuilder. It holds the setting and its change callback and
 * draws an optional label. Each frame draw updates hover, draws the background, then the body,
 * then the label, and finally calls mouseDragged if the widget is pressed. Subclasses fill in the
 * drawing and drag steps.
 */
package unnamed;

import java.util.function.BiConsumer;

public class SettingWidget extends Widget {

   /**
    * When false, the label is placed 7 px right of the widget. When true, it is placed at labelX.
    */
   protected boolean centered;
   /**
    * Extra vertical shift added to the label position.
    */
   public int yOffset;
   protected final BiConsumer<SettingBuilder, SettingWidget> onChange;
   protected final SettingBuilder setting;

   public SettingWidget(
      int x,
      int y,
      int width,
      int height,
      SettingBuilder setting,
      BiConsumer<SettingBuilder, SettingWidget> onChange,
      AbstractPanelScreen panel
   ) {
      // No click handler is passed to Widget. Clicks are reported through onChange in mouseClicked
      // instead.
      super(x, y, width, height, true, null, panel);
      this.setting = setting;
      this.onChange = onChange;
   }

   protected void renderLabel() {
      // The label is centred assuming 10-px-tall text, so a 20-high widget places it at y + 5 plus
      // yOffset.
      WorldRenderer.largeFont
         .drawString(
            this.setting.getKey(),
            this.labelX + (this.centered ? 0 : this.width + 7),
            this.getY() + (this.height - 10) / 2.0F + (float)this.yOffset,
            0xFFFFFF
         );
   }

   @Override
   public boolean mouseClicked(int mouseX, int mouseY, int mouseButton) {
      // onChange fires on each press over the widget, and it may be null. The method returns true
      // only in that pressed-and-hovered case.
      if (this.pressed && this.hovered && this.onChange != null) {
         this.onChange.accept(this.setting, this);
      }

      return this.pressed && this.hovered ? true : false;
   }

   @Override
   public void draw(int mouseX, int mouseY, float partialTicks) {
      this.mouseX = mouseX;
      this.mouseY = mouseY;
      // Hover is updated before drawing, so render and renderBackground see the current state.
      this.updateHover(mouseX, mouseY);
      this.renderBackground(partialTicks);
      this.render(partialTicks);
      if (this.setting.getKey() != null) {
         this.renderLabel();
      }

      // Calling mouseDragged every frame while pressed lets sliders follow the mouse without
      // separate drag events.
      if (this.pressed) {
         this.mouseDragged(mouseX, mouseY);
      }
   }

   public SettingWidget(
      int x,
      int y,
      int width,
      int height,
      int offsetX,
      int offsetY,
      SettingBuilder setting,
      BiConsumer<SettingBuilder, SettingWidget> onChange,
      AbstractPanelScreen panel
   ) {
      super(x, y, width, height, true, null, panel);
      this.setting = setting;
      this.onChange = onChange;
      // This constructor also sets the x and y offsets.
      this.setOffsetX(offsetX);
      this.setOffsetY(offsetY);
   }
}
