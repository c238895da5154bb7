/*
 * Measures and draws TrueType text for the GUI. The font is rasterised into a GlyphCache at
 * fontSize × scale / 2. Drawing shrinks the matrix by 1/scale and multiplies positions by scale,
 * so glyphs stay sharp but land at GUI coordinates. Each draw compares the current GUI scale with
 * the one the cache was built for and rebuilds it on change. Whole-string widths are cached in GUI
 * units, and section-sign codes switch the colour using a 16-entry table.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import org.lwjgl.opengl.GL11;

/**
 * Draws text with a GlyphCache built at the pixel size of the current GUI scale, then scaled back
 * by 1/scale.
 */
public class UnicodeFontRenderer {
   private static final Pattern splitPattern = Pattern.compile(StringTable.strings[700]);
   private final GameClient2 game;
   /**
    * GUI scale from the last draw or the constructor; cached widths are divided by it.
    */
   private float scale;
   public static int sharedCounter = 9;
   private GlyphCache font;
   /**
    * Weakly keyed by string and cleared as a whole once it holds more than 1000 entries.
    */
   private final Map<String, Float> widthCache;
   private final String fontPath;
   /**
    * GUI scale the glyph cache was built for.
    */
   private int scaleFactor;
   private static final int[] colorCodes;
   private final float fontSize;

   public float getStringHeight(String text) {
      // Half the cache height; drawStringInternal doubles it again for its newline step.
      return this.font.getHeight(text) / 2.0F;
   }

   public float getCachedWidth(String text) {
      if (this.widthCache.size() > 1000) {
         this.widthCache.clear();
      }

      // GUI width is glyph-cache pixels over scale: 60 pixels at scale 2 gives 30.
      return (float)this.widthCache.computeIfAbsent(text, (t) -> {
         return this.font.getWidth(text) / this.scale;
      });
   }

   public String trimToWidth(String text, int maxWidth) {
      return this.trimToWidth(text, maxWidth, false);
   }

   public float getStringWidth(String text) {
      return this.getCachedWidth(text);
   }

   public int drawStringOffset(String text, int x, int y, int color, boolean shadow) {
      return this.drawStringInternal(text, x, y, color, shadow);
   }

   public void drawLines(ArrayList<String> lines, int x, int y, int color) {
      this.drawStringAt(String.join(StringTable.strings[699], lines), x, y, color);
   }

   public List<String> wrapText(String text, int maxWidth) {
      List<String> lines = new ArrayList();
      String[] words = text.split(Strings2.strings[73]);
      StringBuilder currentLine = new StringBuilder();

      for (String word : words) {
         // Greedy wrap: a word that would bring the line to maxWidth or more starts a new line
         // first. Each line keeps a trailing separator, and a first word that is already too wide
         // leaves an empty first line.
         if (this.getCachedWidth(currentLine + Strings2.strings[73] + word) >= maxWidth) {
            lines.add(currentLine.toString());
            currentLine = new StringBuilder();
         }

         currentLine.append(word).append(Strings2.strings[73]);
      }

      lines.add(currentLine.toString());
      return lines;
   }

   private Font loadFont(String path) throws FontFormatException, IOException {
      return this.createFont(path);
   }

   private Font createFont(String path) throws FontFormatException, IOException {
      return Font.createFont(Font.TRUETYPE_FONT, this.getClass().getResourceAsStream(path));
   }

   public UnicodeFontRenderer(GameClient2 game, String fontPath, float fontSize) {
      this.game = game;
      this.widthCache = new WeakHashMap();
      ScaledResolution overlay = new ScaledResolution(this.game);
      this.scaleFactor = overlay.getScale();
      this.fontPath = fontPath;
      this.fontSize = fontSize;

      try {
         this.scaleFactor = overlay.getScale();
         // Point size grows with the scale: fontSize 18 gives 18 at scale 2 and 27 at scale 3.
         this.font = new GlyphCache(this.loadFont(fontPath).deriveFont(this.fontSize * (float)this.scaleFactor / 2.0F));
         this.font.addAsciiGlyphs();
         this.font.getEffects().add(new GlyphColorEffect(Color.WHITE));
         this.font.loadGlyphs();
      } catch (FontFormatException | IOException | GlyphLoadException e) {
         // On failure the trace is printed and font stays null.
         e.printStackTrace();
      }

      this.scale = (float)overlay.getScale();
   }

   public int drawStringAt(String text, int x, int y, int color) {
      return this.drawStringInternal(text, (float)x, (float)y, color, false);
   }

   public int drawString(String text, float x, float y, int color) {
      return this.drawStringInternal(text, x, y, color, false);
   }

   public int drawStringWithShadow(String text, float x, float y, int color) {
      // The shadow pass is drawn first, one unit down and right, so the normal pass covers it; the
      // larger end x is returned.
      return Math.max(this.drawStringInternal(text, x + 1.0F, y + 1.0F, color, true), this.drawStringInternal(text, x, y, color, false));
   }

   public String trimToWidth(String text, int maxWidth, boolean reversed) {
      StringBuilder trimmed = new StringBuilder();
      int width = 0;
      int start = reversed ? text.length() - 1 : 0;
      int step = reversed ? -1 : 1;
      boolean formatting = false;
      boolean bold = false;

      for(int index = start; index >= 0 && index < text.length() && width < maxWidth; index += step) {
         char c = text.charAt(index);
         // Measured in glyph-cache pixels, not divided by scale as in getCachedWidth.
         float charWidth = this.getCharWidth(c);
         // The character after a formatting prefix costs no width. l or L turns bold on, adding 1
         // per later character, and r or R turns it off. Prefix and code characters are still
         // copied into the result.
         if (formatting) {
            formatting = false;
            if (c != 'l' && c != 'L') {
               if (c == 'r' || c == 'R') {
                  bold = false;
               }
            } else {
               bold = true;
            }
         } else if (charWidth < 0.0F) {
            formatting = true;
         } else {
            width += (int)charWidth;
            if (bold) {
               ++width;
            }
         }

         // Stops before the character that would overshoot: widths 6 and 6 with maxWidth 10 keep
         // one character.
         if (width > maxWidth) {
            break;
         }

         if (reversed) {
            trimmed.insert(0, c);
         } else {
            trimmed.append(c);
         }
      }

      return trimmed.toString();
   }

   public GlyphCache getFont() {
      return this.font;
   }

   public int drawStringInternal(String text, float x, float y, int color, boolean shadowEnabled) {
      // Uses the options' overlay when options exist, otherwise a fresh one for the game.
      ScaledResolution overlay = this.game.gameOptions == null ? new ScaledResolution(this.game) : this.game.gameOptions.getOverlay();
      // rebuild the glyphs when the GUI scale changed
      if (overlay.getScale() != this.scaleFactor) {
         this.scaleFactor = overlay.getScale();

         try {
            this.font = new GlyphCache(this.loadFont(this.fontPath).deriveFont(this.fontSize * (float)this.scaleFactor / 2.0F));
            this.font.addAsciiGlyphs();
            this.font.getEffects().add(new GlyphColorEffect(Color.WHITE));
            this.font.loadGlyphs();
         } catch (FontFormatException | IOException | GlyphLoadException e) {
            e.printStackTrace();
         }
      }

      if (shadowEnabled) {
         // darken the RGB channels to a quarter, keep alpha
         color = (color & 0xfcfcfc) >> 2 | color & 0xff000000;
      }

      this.scale = (float)overlay.getScale();
      GL11.glPushMatrix();
      // At scale 2 a GUI x of 10 becomes 20 in the shrunken space and still appears at 10.
      GlStateManager.scale(1.0F / this.scale, 1.0F / this.scale, 1.0F / this.scale);
      x *= this.scale;
      y *= this.scale;
      float startX = x;
      // Each divisor multiplies out to about 255, turning a byte channel into 0 to 1.
      GlStateManager.color((float)(color >> 16 & 255) / (316.9286F * 0.8045977F), (float)(color >> 8 & 255) / (124.78723F * 2.0434783F), (float)(color & 255) / (81.304344F * 3.1363637F), (float)(color >> 24 & 255) / (2.1034484F * 121.2295F));
      int currentColor = color;
      char[] chars = text.toCharArray();
      GlStateManager.enableBlend();
      GlStateManager.disableAlpha();
      GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
      GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
      // textIndex follows the position in chars. It grows by each drawn piece's length and steps
      // over a carriage return, a newline or a section-sign pair found right after the piece.
      String[] segments = splitPattern.split(text);
      int textIndex = 0;

      for (String segment : segments) {
         String[] words = segment.split(Strings2.strings[93]);

         for (String word : words) {
            String[] lines = word.split(StringTable.strings[698]);

            for (String line : lines) {
               this.font.drawString(x, y, line, new GlyphColor(currentColor));
               x += (float)this.font.getWidth(line);
               textIndex += line.length();
               // A carriage return only moves x back to the start; y is unchanged.
               if (textIndex < chars.length && chars[textIndex] == '\r') {
                  x = startX;
                  ++textIndex;
               }
            }

            if (textIndex < chars.length && chars[textIndex] == '\n') {
               x = startX;
               // The newline step is the word's full cache height, in shrunken space.
               y += this.getStringHeight(word) * 2.0F;
               ++textIndex;
            }
         }

         // formatting code: pick the color for the following text
         if (textIndex < chars.length && chars[textIndex] == '\u00a7') {
            char formatChar = chars[textIndex + 1];
            // The code character's position in a lookup string picks a colorCodes entry. If it is
            // absent there, r restores the starting colour and any other character leaves the
            // colour as it is.
            int index = Strings2.strings[619].indexOf(formatChar);
            if (index < 0) {
               if (formatChar == 'r') {
                  currentColor = color;
               }
            } else {
               currentColor = colorCodes[index];
            }

            textIndex += 2;
         }
      }

      // Restores white, unbinds the texture and pops the matrix pushed above.
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      GlStateManager.bindTexture(0);
      GlStateManager.popMatrix();
      // The end x is in glyph-cache pixels, GUI x times scale, truncated.
      return (int)x;
   }

   public float getCharWidth(char c) {
      return (float)this.font.getWidth(String.valueOf(c));
   }

   public void drawStringWithStrippedShadow(String text, float x, float y, int color) {
      // Both offsets multiply out to 0.5; the stripped copy is drawn first, in the same colour,
      // and the formatted text over it.
      this.drawCenteredString(TextUtils.stripFormatting(text), x + 1.2857143F * 0.3888889F, y + 0.101123594F * 4.9444447F, color);
      this.drawCenteredString(text, x, y, color);
   }

   public void drawCenteredString(String text, float x, float y, int color) {
      // Half width is taken after truncating to int: 37.6 becomes 37, shifted to 18.
      this.drawString(text, x - (float)((int)this.getCachedWidth(text) >> 1), y, color);
   }

   static {
      // Sixteen colours stored as 0xRRGGBB, with no alpha byte.
      colorCodes = new int[16];
      colorCodes[0] = 0x000000;
      colorCodes[1] = 0x0000aa;
      colorCodes[2] = 0x00aa00;
      colorCodes[3] = 0x00aaaa;
      colorCodes[4] = 0xaa0000;
      colorCodes[5] = 0xaa00aa;
      colorCodes[6] = 0xffaa00;
      colorCodes[7] = 0xaaaaaa;
      colorCodes[8] = 0x555555;
      colorCodes[9] = 0x5555ff;
      colorCodes[10] = 0x55ff55;
      colorCodes[11] = 0x55ffff;
      colorCodes[12] = 0xff5555;
      colorCodes[13] = 0xff55ff;
      colorCodes[14] = 0xffff55;
      colorCodes[15] = 0xffffff;
   }
}
