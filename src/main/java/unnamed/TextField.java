/*
 * Single-line text input with an optional placeholder. A click focuses the field only when it is
 * pressed and hovered, and any other click unfocuses it. While focused, allowed characters are
 * appended and backspace removes the last one, with cursor moving by one each time. render draws
 * the text and a caret at cursor. When the text is empty, it also draws a grey icon, a divider and
 * the placeholder. The background darkens on hover and gains an outline while focused.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class TextField extends Widget {

   /**
    * Number of leading characters the caret is drawn after. keyTyped changes it by one with each
    * append or removal.
    */
   private int cursor;
   /**
    * The starting text comes from the string table, and keyTyped resets to the same value when the
    * last character is removed.
    */
   private String text = Strings2.strings[16];
   private final String placeholder;
   private final ResourceLocation placeholderIcon = new ResourceLocation(StringConstants.strings[236]);
   private boolean focused;

   @Override
   public void keyTyped(char typedChar, int keyCode) {
      if (this.focused) {
         // Backspace removes the last character; on empty text nothing changes, cursor included.
         if (keyCode == Keyboard.KEY_BACK) {
            if (!this.text.isEmpty()) {
               // A one-character text is replaced with the table string rather than cut with
               // substring.
               if (this.text.length() == 1) {
                  this.text = Strings2.strings[16];
               } else {
                  this.text = this.text.substring(0, this.text.length() - 1);
               }

               this.cursor -= 1;
            }
         } else if (TextUtil.isAllowed(typedChar)) {
            this.cursor += 1;
            this.text = this.text + typedChar;
         }
      }
   }

   public String getText() {
      return this.text;
   }

   public boolean isFocused() {
      return this.focused;
   }

   @Override
   public void renderBackground(float partialTicks) {
      // The fill alpha is 150 when hovered and 100 otherwise.
      ColorUtils.drawRoundedRectFilled(
         (float)this.getX(),
         (float)this.getY(),
         (float)(this.getX() + this.width),
         (float)(this.getY() + this.height),
         2.0F,
         this.hovered ? new Color(0, 0, 0, 150).getRGB() : new Color(0, 0, 0, 100).getRGB()
      );
      if (this.focused) {
         ColorUtils.drawRoundedOutline(
            (float)this.getX(), (float)this.getY(), (float)(this.getX() + this.width), (float)(this.getY() + this.height), 2.0F, 2.0F, WorldRenderer.getSkyLight(125)
         );
      }
   }

   @Override
   public void render(float partialTicks) {
      if (this.text != null) {
         WorldRenderer.smallFont.drawText(this.text, this.getX() + 2, this.getY(), 0xFFFFFF);
      }

      // The caret is 1 px wide at x + 2 plus the width of the first cursor characters. For "abc"
      // 15 px wide, it spans x + 17 to x + 18. Integer.MAX_VALUE as ARGB is 0x7FFFFFFF, a
      // half-transparent white.
      if (this.focused && this.cursor != 0) {
         float textWidth = WorldRenderer.smallFont.getWidth(this.text.substring(0, this.cursor));
         ColorUtils.drawRect(
            (float)this.getX() + textWidth + 2.0F, (float)this.getY(), (float)this.getX() + textWidth + 3.0F, (float)(this.getY() + this.height), Integer.MAX_VALUE
         );
      }

      // The placeholder shows only when it is non-empty and the text is null or empty.
      if (this.placeholder != null && !this.placeholder.isEmpty() && (this.text == null || this.text.isEmpty())) {
         GlStateManager.pushMatrix();
         GlStateManager.enableBlend();
         // Standard alpha blending, with a 0.5 grey colour that dims the icon.
         GlStateManager.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
         GlStateManager.color(0.5F, 0.5F, 0.5F, 1.0F);
         GameClient2.getInstance().getTextureManager().bindTexture(this.placeholderIcon);
         // The 9-px icon sits at x + 1, the divider at x + 11 and the placeholder text from x +
         // 14.
         int iconSize = 9;
         ColorUtils.drawTexturedRect(
            (float)(this.getX() + 1), (float)(this.getY() + 1), 0.0F, 0.0F, iconSize, iconSize, iconSize, iconSize
         );
         ColorUtils.drawRectBorder(
            (float)(this.getX() + 11),
            (float)(this.getY() + 1),
            (float)(this.getX() + 12),
            (float)(this.getY() + this.height - 1),
            new Color(150, 150, 150, 100).getRGB()
         );
         WorldRenderer.smallFont
            .drawText(
               this.placeholder,
               this.getX() + 14,
               this.getY(),
               this.hovered ? new Color(175, 175, 175, 110).getRGB() : new Color(150, 150, 150, 100).getRGB()
            );
         GlStateManager.popMatrix();
      }
   }

   public TextField(int x, int y, int width, int height, String placeholder, AbstractPanelScreen panel) {
      super(x, y, width, height, false, null, panel);
      this.placeholder = placeholder;
   }

   @Override
   public boolean mouseClicked(int mouseX, int mouseY, int mouseButton) {
      // Every click recomputes focus, so clicking outside the field drops it.
      this.focused = this.pressed && this.hovered;
      return super.mouseClicked(mouseX, mouseY, mouseButton);
   }
}
