/*
 * Splits a text component into lines no wider than a given pixel width. Parts are kept in a list
 * that grows while it is walked: text after a newline and text that overflows a line are inserted
 * as new parts right after the current one, so they are handled next with the same style. Each
 * piece becomes a leaf with a copy of its part's style and is appended to the current line until a
 * break closes that line.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class TextWrapper {

   public static List<TextComponent> wrapText(TextComponent component, int width, FontRenderer2 fontRenderer, boolean keepTrailingSpace, boolean keepFormatting) {
      int lineWidth = 0;
      TextComponent line = new LeafNode(Strings2.strings[0x110 & 0x12b3]);
      List<TextComponent> lines = Lists.newArrayList();
      List<TextComponent> parts = Lists.<TextComponent>newArrayList(component);

      for (int index = 0; index < parts.size(); ++index) {
         TextComponent part = parts.get(index);
         String s = part.getFormattedText();
         boolean lineBreak = false;
         // Only text up to and including the first character 10 stays in this part; the rest
         // becomes the next part and this part ends the line.
         if (s.contains(Strings2.strings[~0x7d00 & 0x2c5d])) {
            int newlineIndex = s.indexOf(10);
            String rest = s.substring(newlineIndex + 1);
            s = s.substring(0, newlineIndex + 1);
            LeafNode restComponent = new LeafNode(rest);
            restComponent.setStyle(part.getStyle().copyStyle());
            parts.add(index + 1, restComponent);
            lineBreak = true;
         }

         // The style prefix is prepended so each piece carries its formatting in its own text,
         // then stripped again unless formatting is kept.
         String formatted = stripFormatIfNeeded(part.getStyle().getPrefix() + s, keepFormatting);
         String trimmed = formatted.endsWith(Strings2.strings[0x7d & 0x23dd]) ? formatted.substring(0, formatted.length() - 1) : formatted;
         int partWidth = fontRenderer.getStringWidth(trimmed);
         LeafNode piece = new LeafNode(trimmed);
         piece.setStyle(part.getStyle().copyStyle());
         // On overflow, head is the longest prefix of formatted that fits the remaining width and
         // tail is the rest.
         if (lineWidth + partWidth > width) {
            String head = fontRenderer.trimToWidthDirectional(formatted, width - lineWidth, false);
            String tail = head.length() < formatted.length() ? formatted.substring(head.length()) : null;
            if (tail != null && tail.length() > 0) {
               // The split moves to the last occurrence of the table string in head when the text
               // before it has width; with keepTrailingSpace the character at that index goes to
               // neither piece, otherwise it starts the tail.
               int splitIndex = head.lastIndexOf(Strings2.strings[0xc4d & 0x415b]);
               if (splitIndex >= 0 && fontRenderer.getStringWidth(formatted.substring(0, splitIndex)) > 0) {
                  head = formatted.substring(0, splitIndex);
                  if (keepTrailingSpace) {
                     ++splitIndex;
                  }

                  tail = formatted.substring(splitIndex);
               } else if (lineWidth > 0 && !formatted.contains(Strings2.strings[0x204f & ~0x7f96])) {
                  head = Strings2.strings[0x18 & 0x410];
                  tail = formatted;
               }

               LeafNode tailComponent = new LeafNode(tail);
               tailComponent.setStyle(part.getStyle().copyStyle());
               parts.add(index + 1, tailComponent);
            }

            partWidth = fontRenderer.getStringWidth(head);
            piece = new LeafNode(head);
            piece.setStyle(part.getStyle().copyStyle());
            lineBreak = true;
         }

         // A piece that still does not fit is not appended, and the line is closed.
         if (lineWidth + partWidth <= width) {
            lineWidth += partWidth;
            line.append(piece);
         } else {
            lineBreak = true;
         }

         if (lineBreak) {
            lines.add(line);
            lineWidth = 0;
            line = new LeafNode(Strings2.strings[~0x1ae1 & 0x1830]);
         }
      }

      // The last line is always added, so the result is never empty.
      lines.add(line);
      return lines;
   }

   /**
    * Colours are removed only when the caller does not keep formatting and the client's
    * chatColours option is off.
    */
   public static String stripFormatIfNeeded(String text, boolean keepFormatting) {
      return !keepFormatting && !GameClient2.getInstance().options.chatColours ? ChatColor.stripColors(text) : text;
   }
}
