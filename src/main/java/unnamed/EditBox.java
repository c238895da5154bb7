/*
 * Single-line text box that keeps its text, a caret and a selection, scrolls the text sideways to
 * fit its inner width, and edits it from key presses, mouse clicks and clipboard keys. Every edit
 * goes through writeText or deleteChars, which build a candidate text, commit it only if the
 * validator accepts it, then move the positions through setSelectionStart and notify the
 * responder. setSelectionStart collapses both ends to one clamped index, while setCursorPosition
 * moves only cursorPos, so shift-key handling grows a selection between the two. setCursorPosition
 * also updates scrollOffset, which drawTextBox and handleMouseClick use to map between character
 * indices and pixels.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class EditBox extends GuiDrawer {
   /** Has the current text being edited on the textbox. */
   private String text = Strings2.strings[0x811 & ~0x6dc5];
   /**
    * Upper bound on text length, applied by setText, setMaxLength and writeText; drawTextBox also
    * compares against it to choose the caret style.
    */
   private int maxLength = 32;
   /**
    * Tick count from tickCursorCounter that drives the caret blink in drawTextBox; setFocused
    * resets it to 0 when focus is gained.
    */
   protected int cursorCounter;
   /** if true the textbox can lose focus by clicking elsewhere on the screen */
   private boolean canLoseFocus = true;
   /** keyTyped only processes keys while this is true. */
   private boolean focused;
   /** drawTextBox only draws the box while this is true. */
   private boolean enabled = true;
   /** The current character index that should be used as start of the rendered text. */
   protected int scrollOffset;
   /**
    * Index where drawTextBox draws the caret; setSelectionStart keeps it in 0..text length and
    * pulls cursorPos to the same index.
    */
   private int selectionStart;
   /** other end of the selection; equals selectionStart when nothing is selected */
   private int cursorPos;
   /**
    * Adds a one-pixel frame and a 4-pixel left margin for the text; getInnerWidth then subtracts 8
    * from width.
    */
   private boolean drawBorder = true;
   /**
    * Text colour while editable; disabledColor is used when editable is false, not when enabled is
    * false.
    */
   private int enabledColor = 14737632;
   private int disabledColor = 7368816;
   public final int width;
   public final int height;
   /**
    * Receives the id and the full text after each committed edit from writeText or deleteChars;
    * setText does not call it.
    */
   private ValueListener responder;
   public int x;
   public int y;
   private final int id;
   /**
    * When null, setCursorPosition skips all scroll updates.
    */
   protected final FontRenderer2 fontRenderer;
   /**
    * When false, key handling still moves the caret, copies and consumes keys, but skips every
    * call that changes the text.
    */
   private boolean editable = true;
   /**
    * Every candidate text from setText, writeText and deleteChars must pass this; a rejected edit
    * leaves the text and both positions unchanged.
    */
   private Predicate<String> validator = Predicates.alwaysTrue();

   public void setEditable(boolean editable) {
      this.editable = editable;
   }

   public int getId() {
      return this.id;
   }

   /**
    * Measures from selectionStart with spaces skipped; a negative count moves left.
    */
   public int getPosAfterWords(int nword) {
      return this.getNthWordBoundary(nword, this.getSelectionStart());
   }

   public boolean isFocused() {
      return this.focused;
   }

   public void setDisabledColor(int color) {
      this.disabledColor = color;
   }

   public EditBox(int componentId, FontRenderer2 fontRenderer, int x, int y, int width, int height) {
      this.id = componentId;
      this.fontRenderer = fontRenderer;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   /**
    * With a selection, the selection is replaced through writeText; otherwise the word boundary
    * becomes a character offset for deleteChars. Example: text "foo bar" with both ends at 7,
    * deleteWords(-1) finds boundary 4, so deleteChars(-3) removes "bar".
    */
   public void deleteWords(int numWords) {
      if (this.text.length() != 0) {
         if (this.cursorPos != this.selectionStart) {
            this.writeText(Strings2.strings[0x4271 & 0x51e]);
         } else {
            this.deleteChars(this.getPosAfterWords(numWords) - this.selectionStart);
         }
      }
   }

   public boolean isDrawBorder() {
      return this.drawBorder;
   }

   /**
    * After clamping, setCursorPosition moves cursorPos to the same index, which clears any
    * selection and scrolls the view to it.
    */
   public void setSelectionStart(int startPos) {
      this.selectionStart = startPos;
      int length = this.text.length();
      this.selectionStart = MathHelper.clamp(this.selectionStart, 0, length);
      this.setCursorPosition(this.selectionStart);
   }

   /**
    * Only a change from unfocused to focused restarts the blink counter, so the caret is shown at
    * once; setting the same value again leaves the counter running.
    */
   public void setFocused(boolean isFocusedIn) {
      if (isFocusedIn && !this.focused) {
         this.cursorCounter = 0;
      }

      this.focused = isFocusedIn;
   }

   public void moveCursorToEnd() {
      this.setSelectionStart(this.text.length());
   }

   /**
    * The offset is taken from cursorPos, not selectionStart, and the result collapses the
    * selection. Example: both ends at 3, moveCursorBy(-1) puts both at 2.
    */
   public void moveCursorBy(int charDiff) {
      this.setSelectionStart(this.cursorPos + charDiff);
   }

   public int getMaxLength() {
      return this.maxLength;
   }

   /**
    * Words are separated only by spaces. Going right, each step jumps to the next space, or to the
    * text end if there is none, and with skipSpaces past the run of spaces after it; going left,
    * it first skips spaces before the position, then moves to the start of that word. Example: in
    * "foo bar", from 0 with nwords 1 the result is 4; from 7 with nwords -1 it is also 4.
    */
   public int findWordBoundary(int nwords, int posIn, boolean skipSpaces) {
      int boundary = posIn;
      boolean reverse = nwords < 0;
      int count = Math.abs(nwords);

      for (int word = 0; word < count; ++word) {
         if (!reverse) {
            int length = this.text.length();
            boundary = this.text.indexOf(32, boundary);
            if (boundary == -1) {
               boundary = length;
            } else {
               while (skipSpaces && boundary < length && this.text.charAt(boundary) == ' ') {
                  ++boundary;
               }
            }
         } else {
            while (skipSpaces && boundary > 0 && this.text.charAt(boundary - 1) == ' ') {
               --boundary;
            }

            while (boundary > 0 && this.text.charAt(boundary - 1) != ' ') {
               --boundary;
            }
         }
      }

      return boundary;
   }

   public int getCursorPos() {
      return this.cursorPos;
   }

   /**
    * Orders the corners so startX >= endX and startY >= endY, and clamps both X values to the
    * box's right edge. The quad is filled with the colour logic op GL_OR_REVERSE, which combines
    * the source with the inverted framebuffer colour; colour logic is turned off and texturing
    * back on afterwards because that GL state is shared with later drawing.
    */
   protected void drawSelectionBox(int startX, int startY, int endX, int endY) {
      int temp;
      if (startX < endX) {
         temp = startX;
         startX = endX;
         endX = temp;
      }

      if (startY < endY) {
         temp = startY;
         startY = endY;
         endY = temp;
      }

      if (endX > this.x + this.width) {
         endX = this.x + this.width;
      }

      if (startX > this.x + this.width) {
         startX = this.x + this.width;
      }

      RenderContext context = RenderContext.getSharedContext();
      VertexBuilder buffer = context.getBuffer();
      GlStateManager.color(0.0F, 0.0F, 255.0F, 255.0F);
      GlStateManager.disableTexture();
      GlStateManager.enableColorLogic();
      GlStateManager.setLogicOp(GL11.GL_OR_REVERSE);
      buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionFormat);
      buffer.vertex3d((double) startX, (double) endY, 0.0D).nextVertex();
      buffer.vertex3d((double) endX, (double) endY, 0.0D).nextVertex();
      buffer.vertex3d((double) endX, (double) startY, 0.0D).nextVertex();
      buffer.vertex3d((double) startX, (double) startY, 0.0D).nextVertex();
      context.uploadBuffer();
      GlStateManager.disableColorLogic();
      GlStateManager.enableTexture();
   }

   public void setValidator(Predicate<String> theValidator) {
      this.validator = theValidator;
   }


   public void setResponder(ValueListener receiver) {
      this.responder = receiver;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   /**
    * Removes wordOffset characters after selectionStart, or before it when negative; a selection
    * is instead replaced through writeText. Example: "hello" with both ends at 3, deleteChars(-1)
    * gives start 2 and end 3, the result "helo", then moveCursorBy(-1) moves the caret to 2.
    */
   public void deleteChars(int wordOffset) {
      if (this.text.length() != 0) {
         if (this.cursorPos != this.selectionStart) {
            this.writeText(Strings2.strings[~0x676f & 0x431]);
         } else {
            boolean backwards = wordOffset < 0;
            int start = backwards ? this.selectionStart + wordOffset : this.selectionStart;
            int end = backwards ? this.selectionStart : this.selectionStart + wordOffset;
            String result = Strings2.strings[0x812 & ~0x7ecf];
            // A negative start takes no prefix from the text, and an end at or past the length
            // adds no suffix, so offsets running past either end are cut to the text.
            if (start >= 0) {
               result = this.text.substring(0, start);
            }

            if (end < this.text.length()) {
               result = result + this.text.substring(end);
            }

            if (this.validator.apply(result)) {
               this.text = result;
               // A forward delete keeps the caret, since the text after it shifts left; a backward
               // one moves it by wordOffset, clamped by setSelectionStart.
               if (backwards) {
                  this.moveCursorBy(wordOffset);
               }

               if (this.responder != null) {
                  this.responder.setText(this.id, this.text);
               }
            }
         }
      }

   }

   public void setCanLoseFocus(boolean canLoseFocusIn) {
      this.canLoseFocus = canLoseFocusIn;
   }

   public void setEnabled(boolean enabledIn) {
      this.enabled = enabledIn;
   }

   /**
    * The validator sees the full input before it is cut to maxLength; on acceptance both ends move
    * to the end of the new text.
    */
   public void setText(String textIn) {
      if (this.validator.apply(textIn)) {
         if (textIn.length() > this.maxLength) {
            this.text = textIn.substring(0, this.maxLength);
         } else {
            this.text = textIn;
         }

         this.moveCursorToEnd();
      }

   }

   /**
    * Replaces the range min..max, which is empty when both ends are equal, with the allowed
    * characters of textToWrite, cut to the remaining room. room adds back the selected length:
    * with maxLength 32, 30 characters and 2 selected, room is 32 - 30 + 2 = 4, so a 10-character
    * paste inserts only 4.
    */
   public void writeText(String textToWrite) {
      String result = Strings2.strings[0x4410 & ~0x676d];
      String filtered = TextUtil.filterAllowed(textToWrite);
      int min = this.selectionStart < this.cursorPos ? this.selectionStart : this.cursorPos;
      int max = this.selectionStart < this.cursorPos ? this.cursorPos : this.selectionStart;
      int room = this.maxLength - this.text.length() - (min - max);
      if (this.text.length() > 0) {
         result = result + this.text.substring(0, min);
      }

      int inserted;
      if (room < filtered.length()) {
         result = result + filtered.substring(0, room);
         inserted = room;
      } else {
         result = result + filtered;
         inserted = filtered.length();
      }

      if (this.text.length() > 0 && max < this.text.length()) {
         result = result + this.text.substring(max);
      }

      if (this.validator.apply(result)) {
         this.text = result;
         // Since moveCursorBy adds to cursorPos, this puts both ends at min + inserted, just after
         // the new characters.
         this.moveCursorBy(min - this.cursorPos + inserted);
         if (this.responder != null) {
            this.responder.setText(this.id, this.text);
         }
      }

   }

   public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      this.handleMouseClick(mouseX, mouseY, mouseButton);
   }

   /**
    * When canLoseFocus is false, clicks never change focus, so the box must be focused through
    * setFocused. A click with button 0 inside a focused box puts both ends at the clicked
    * character.
    */
   public void handleMouseClick(int mouseX, int mouseY, int mouseButton) {
      boolean inside = mouseX >= this.x && mouseX < this.x + this.width && mouseY >= this.y && mouseY < this.y + this.height;
      if (this.canLoseFocus) {
         this.setFocused(inside);
      }

      if (this.focused && inside && mouseButton == 0) {
         // Removing the border's 4-pixel margin makes offsetX line up with where drawTextBox
         // starts the text.
         int offsetX = mouseX - this.x;
         if (this.drawBorder) {
            offsetX -= 4;
         }

         // The number of visible characters that fit in offsetX pixels is the index within the
         // view, and adding scrollOffset turns it into an index in the whole text. Example:
         // scrollOffset 5 and 3 fitting characters give position 8.
         String visibleText = this.fontRenderer.trimToWidth(this.text.substring(this.scrollOffset), this.getInnerWidth());
         this.setSelectionStart(this.fontRenderer.trimToWidth(visibleText, offsetX).length() + this.scrollOffset);
      }

   }

   public int getNthWordBoundary(int nword, int posIn) {
      return this.findWordBoundary(nword, posIn, true);
   }


   public void setTextColor(int color) {
      this.enabledColor = color;
   }

   /**
    * Draws nothing while disabled. The visible slice starts at scrollOffset and is cut to
    * getInnerWidth; it is drawn in two calls split at the caret so the caret can sit between them,
    * and the selection overlay is drawn last over both.
    */
   public void drawTextBox() {
      if (this.isEnabled()) {
         if (this.isDrawBorder()) {
            // The outer rectangle is one pixel larger on each side than the inner one, so only a
            // one-pixel frame of the first colour stays visible.
            drawRect(this.x - 1, this.y - 1, this.x + this.width + 1, this.y + this.height + 1, -6250336);
            drawRect(this.x, this.y, this.x + this.width, this.y + this.height, -16777216);
         }

         int color = this.editable ? this.enabledColor : this.disabledColor;
         // Both offsets are relative to the visible slice; caretOffset may fall outside it, while
         // cursorOffset is clamped to its end below.
         int caretOffset = this.selectionStart - this.scrollOffset;
         int cursorOffset = this.cursorPos - this.scrollOffset;
         String visibleText = this.fontRenderer.trimToWidth(this.text.substring(this.scrollOffset), this.getInnerWidth());
         boolean caretInView = caretOffset >= 0 && caretOffset <= visibleText.length();
         // the caret blinks, switching every 6 ticks
         boolean caretShown = this.focused && this.cursorCounter / 6 % 2 == 0 && caretInView;
         int textX = this.drawBorder ? this.x + 4 : this.x;
         // Centres a line taken as 8 pixels tall; for height 20 the text starts at y + 6.
         int textY = this.drawBorder ? this.y + (this.height - 8) / 2 : this.y;
         int drawX = textX;
         if (cursorOffset > visibleText.length()) {
            cursorOffset = visibleText.length();
         }

         if (visibleText.length() > 0) {
            String beforeCaret = caretInView ? visibleText.substring(0, caretOffset) : visibleText;
            drawX = this.fontRenderer.drawString(beforeCaret, textX, textY, color);
         }

         // a thin bar is used unless the caret sits at the end of text that can still grow
         boolean barCaret = this.selectionStart < this.text.length() || this.text.length() >= this.getMaxLength();
         int caretX = drawX;
         if (!caretInView) {
            // A caret outside the view is pinned to the right or left side of the text area,
            // depending on which side it lies.
            caretX = caretOffset > 0 ? textX + this.width : textX;
         } else if (barCaret) {
            // The bar takes the pixel just left of the caret position, and the text after the
            // caret also starts one pixel further left.
            caretX = drawX - 1;
            --drawX;
         }

         if (visibleText.length() > 0 && caretInView && caretOffset < visibleText.length()) {
            this.fontRenderer.drawString(visibleText.substring(caretOffset), drawX, textY, color);
         }

         if (caretShown) {
            if (barCaret) {
               drawRect(caretX, textY - 1, caretX + 1, textY + 1 + this.fontRenderer.fontHeight, -3092272);
            } else {
               // At the end of text that can still grow, a string from the string table is drawn
               // at the caret position instead of the bar.
               this.fontRenderer.drawString(GameStringTable.strings[~0x6c26 & 0x3d9], caretX, textY, color);
            }
         }

         // The ends differ only when there is a selection; the overlay runs from the caret to the
         // pixel width of the visible text before cursorPos.
         if (cursorOffset != caretOffset) {
            int selectionEndX = textX + this.fontRenderer.getStringWidth(visibleText.substring(0, cursorOffset));
            this.drawSelectionBox(caretX, textY - 1, selectionEndX - 1, textY + 1 + this.fontRenderer.fontHeight);
         }
      }

   }

   public String getText() {
      return this.text;
   }

   /**
    * Moves only cursorPos, so selectionStart becomes the fixed end of a selection. It then adjusts
    * scrollOffset so pos stays inside the visible slice.
    */
   public void setCursorPosition(int pos) {
      int length = this.text.length();
      if (pos > length) {
         pos = length;
      }

      if (pos < 0) {
         pos = 0;
      }

      this.cursorPos = pos;
      if (this.fontRenderer != null) {
         if (this.scrollOffset > length) {
            this.scrollOffset = length;
         }

         int innerWidth = this.getInnerWidth();
         String visibleText = this.fontRenderer.trimToWidth(this.text.substring(this.scrollOffset), innerWidth);
         int visibleEnd = visibleText.length() + this.scrollOffset;
         // When pos sits at the left edge of the view, the view moves left by the length of the
         // text returned by trimToWidthDirectional with its flag set; the clamp below keeps it at
         // 0 or more.
         if (pos == this.scrollOffset) {
            this.scrollOffset -= this.fontRenderer.trimToWidthDirectional(this.text, innerWidth, true).length();
         }

         // Past the right edge, the view scrolls just far enough: with scrollOffset 0, 20 visible
         // characters and pos 23, scrollOffset becomes 3. At or before the left edge, scrollOffset
         // becomes pos.
         if (pos > visibleEnd) {
            this.scrollOffset += pos - visibleEnd;
         } else if (pos <= this.scrollOffset) {
            this.scrollOffset -= this.scrollOffset - pos;
         }

         this.scrollOffset = MathHelper.clamp(this.scrollOffset, 0, length);
      }

   }

   public int getInnerWidth() {
      return this.drawBorder ? this.width - 8 : this.width;
   }

   /**
    * Longer existing text is cut to the new length, and the responder is not told.
    */
   public void setMaxLength(int length) {
      this.maxLength = length;
      if (this.text.length() > length) {
         this.text = this.text.substring(0, length);
      }

   }

   public int getSelectionStart() {
      return this.selectionStart;
   }

   /**
    * Returns the text between the two ends in either order; it is empty when they are equal.
    */
   public String getSelectedText() {
      int min = this.selectionStart < this.cursorPos ? this.selectionStart : this.cursorPos;
      int max = this.selectionStart < this.cursorPos ? this.cursorPos : this.selectionStart;
      return this.text.substring(min, max);
   }

   /**
    * Returns true when the key was consumed: every clipboard and navigation key counts, and so
    * does a typed character that TextUtil allows even when the box is not editable. Unfocused
    * boxes consume nothing, and editing actions are skipped when editable is false.
    */
   public boolean keyTyped(char typedChar, int keyCode) {
      if (!this.focused) {
         return false;
      } else if (GameScreen.isSelectAllKey(keyCode)) {
         // Select-all puts selectionStart at the end and cursorPos at 0, so the whole text is
         // selected.
         this.moveCursorToEnd();
         this.setCursorPosition(0);
         return true;
      } else if (GameScreen.isCopyKey(keyCode)) {
         GameScreen.setClipboardString(this.getSelectedText());
         return true;
      } else if (GameScreen.isPasteKey(keyCode)) {
         if (this.editable) {
            this.writeText(GameScreen.getClipboardString());
         }

         return true;
      } else if (GameScreen.isCutKey(keyCode)) {
         GameScreen.setClipboardString(this.getSelectedText());
         if (this.editable) {
            this.writeText(Strings2.strings[0x414 & 0x1150]);
         }

         return true;
      } else {
         switch (keyCode) {
            case Keyboard.KEY_BACK:
               if (GameScreen.isCtrlKeyDown()) {
                  if (this.editable) {
                     this.deleteWords(-1);
                  }
               } else if (this.editable) {
                  this.deleteChars(-1);
               }

               return true;
            case Keyboard.KEY_HOME:
               // With shift only cursorPos moves, growing the selection; without it both ends move
               // and the selection is cleared. The arrows and End below follow the same split.
               if (GameScreen.isShiftKeyDown()) {
                  this.setCursorPosition(0);
               } else {
                  this.moveCursorHome();
               }

               return true;
            case Keyboard.KEY_LEFT:
               if (GameScreen.isShiftKeyDown()) {
                  if (GameScreen.isCtrlKeyDown()) {
                     // With shift, word jumps are measured from cursorPos; without it,
                     // getPosAfterWords measures from selectionStart.
                     this.setCursorPosition(this.getNthWordBoundary(-1, this.getCursorPos()));
                  } else {
                     this.setCursorPosition(this.getCursorPos() - 1);
                  }
               } else if (GameScreen.isCtrlKeyDown()) {
                  this.setSelectionStart(this.getPosAfterWords(-1));
               } else {
                  this.moveCursorBy(-1);
               }

               return true;
            case Keyboard.KEY_RIGHT:
               if (GameScreen.isShiftKeyDown()) {
                  if (GameScreen.isCtrlKeyDown()) {
                     this.setCursorPosition(this.getNthWordBoundary(1, this.getCursorPos()));
                  } else {
                     this.setCursorPosition(this.getCursorPos() + 1);
                  }
               } else if (GameScreen.isCtrlKeyDown()) {
                  this.setSelectionStart(this.getPosAfterWords(1));
               } else {
                  this.moveCursorBy(1);
               }

               return true;
            case Keyboard.KEY_END:
               if (GameScreen.isShiftKeyDown()) {
                  this.setCursorPosition(this.text.length());
               } else {
                  this.moveCursorToEnd();
               }

               return true;
            case Keyboard.KEY_DELETE:
               if (GameScreen.isCtrlKeyDown()) {
                  if (this.editable) {
                     this.deleteWords(1);
                  }
               } else if (this.editable) {
                  this.deleteChars(1);
               }

               return true;
            default:
               if (TextUtil.isAllowed(typedChar)) {
                  if (this.editable) {
                     this.writeText(Character.toString(typedChar));
                  }

                  return true;
               } else {
                  return false;
               }
         }
      }
   }

   public void moveCursorHome() {
      this.setSelectionStart(0);
   }

   /**
    * Increments the cursor counter
    */
   public void tickCursorCounter() {
      ++this.cursorCounter;
   }

   public void setDrawBorder(boolean drawBorder) {
      this.drawBorder = drawBorder;
   }
}
