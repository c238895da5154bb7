/*
 * Draws text with OpenGL from per-character textures that Java2D renders at construction, with one
 * array each for plain, bold and italic, indexed by character code. Text is drawn at half scale,
 * so each glyph appears at half its image size, and the width and height methods halve image sizes
 * to match. While drawing, inline format codes switch colour, glyph style, strike-through,
 * underline and character substitution. Each code is a prefix character followed by a letter
 * looked up in a code string. The measuring methods follow only the style codes. Construction and
 * drawing both need a current GL context, because every glyph gets its own texture.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.Locale;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector2f;

public class FontRenderer {
    /**
     * Starts an inline format code; the character right after it selects the code and is never
     * drawn.
     */
    private static final char COLOR_CODE_PREFIX = 167;
    private static final int DEFAULT_STYLE = 1;
    /**
     * Left margin, in image pixels, at which each character is drawn into its image; createGlyphs
     * widens each image by 8, leaving the same margin on the right.
     */
    private static final int DEFAULT_PADDING = 4;
    private final Font font;
    private final boolean fractionalMetrics;
    /**
     * Each glyph array has overscanTolerance entries, so only character codes below that length
     * can be drawn or measured.
     */
    private final FontGlyph[] italicGlyphs;
    private final FontGlyph[] boldGlyphs;
    private final FontGlyph[] regularGlyphs;
    /**
     * Packed 0xRRGGBB values for colour codes 0..15, filled by initColorTable.
     */
    private final int[] colorTable = new int[32];

    /**
     * Converts the image's ARGB ints into the RGBA byte order that glTexImage2D expects with
     * format GL_RGBA and type GL_UNSIGNED_BYTE.
     */
    private void uploadTexture(int texture, BufferedImage image) {
        // Reads all pixels in one call as ARGB ints in row order, and the loop keeps that row
        // order in the buffer.
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getRGB(0, 0, image.getWidth(), image.getHeight(), pixels, 0, image.getWidth());
        ByteBuffer buffer = BufferUtils.createByteBuffer(image.getWidth() * image.getHeight() * 4);

        for (int y = 0; y < image.getHeight(); ++y) {
            for (int x = 0; x < image.getWidth(); ++x) {
                int pixel = pixels[y * image.getWidth() + x];
                buffer.put((byte) ((pixel >> 16) & 0xFF));
                buffer.put((byte) ((pixel >> 8) & 0xFF));
                buffer.put((byte) (pixel & 0xFF));
                buffer.put((byte) ((pixel >> 24) & 0xFF));
            }
        }

        // flip sets the limit to the bytes written and the position to zero, so glTexImage2D reads
        // from the start; without it the buffer would look empty.
        buffer.flip();
        GlStateManager.bindTexture(texture);
        // Nearest filtering samples single texels without blending neighbours, both when the
        // half-scale draw shrinks the texture and when it is enlarged.
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, image.getWidth(), image.getHeight(), 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);

        GlStateManager.bindTexture(0);
    }

    public void drawString(String text, float x, float y, int color) {
        drawStringInternal(text, x, y, color, false);
    }

    private FontGlyph[] createGlyphs(FontGlyph[] out, int style) {
        // The colour values do not depend on style, so the three calls from the constructor
        // rewrite the same 32 entries.
        initColorTable();
        Font font = this.font.deriveFont(style);
        // The 1x1 image only supplies a Graphics2D whose FontMetrics measure each character before
        // its real image is sized.
        BufferedImage initialImage = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = (Graphics2D) initialImage.getGraphics();
        graphics.setFont(font);
        FontMetrics fontMetrics = graphics.getFontMetrics();

        // Every code from 0 to out.length - 1 gets an image and a texture, so the default length
        // of 256 creates 768 textures across the three styles.
        for (int i = 0; i < out.length; ++i) {
            char character = (char) i;
            // Lang.strings[16] is appended both when measuring and when drawing, so the image is
            // sized for exactly what is drawn into it.
            Rectangle2D bounds = fontMetrics.getStringBounds(character + Lang.strings[16], graphics);
            // Adds a 4-pixel margin on each side, so a character 12 pixels wide becomes a 20-pixel
            // image; every later width step subtracts these 8 again.
            float pxWidth = (float) bounds.getWidth() + 8.0F;
            float pxHeight = (float) bounds.getHeight();
            // The fill below leaves the background fully
            // transparent.
            BufferedImage image = new BufferedImage(MathHelper.toInt(pxWidth), MathHelper.toInt(pxHeight), BufferedImage.TYPE_INT_ARGB);
            Graphics2D imageGraphics = (Graphics2D) image.getGraphics();
            imageGraphics.setFont(font);
            imageGraphics.setColor(new Color(255, 255, 255, 0));
            imageGraphics.fillRect(0, 0, image.getWidth(), image.getHeight());
            imageGraphics.setColor(Color.WHITE);
            imageGraphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            imageGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            imageGraphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            imageGraphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, this.fractionalMetrics ? RenderingHints.VALUE_FRACTIONALMETRICS_ON : RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
            // Puts the baseline at the font ascent, so the tallest parts of the character reach
            // the top of the image.
            imageGraphics.drawString(character + Lang.strings[16], DEFAULT_PADDING, fontMetrics.getAscent());
            int textureId = GL11.glGenTextures();
            this.uploadTexture(textureId, image);
            // The glyph keeps the image's integer size, so its width includes the margin.
            out[i] = new FontGlyph(this, character, image.getWidth(), image.getHeight(), textureId);
        }

        return out;
    }

    private void drawLine(Vector2f start, Vector2f end, float width) {
        // Texturing is turned off so the line uses the current colour instead of sampling the last
        // bound glyph texture, and is turned back on for the glyphs that follow.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glLineWidth(width);
        GL11.glBegin(GL11.GL_LINES);
        GL11.glVertex2f(start.x, start.y);
        GL11.glVertex2f(end.x, end.y);
        GL11.glEnd();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    public Font getFont() {
        return this.font;
    }

    /**
     * Sums each character's screen advance, (image width - 8) / 2, which matches the half-scale
     * step drawStringInternal takes. Images 20 and 16 wide give 6 + 4 = 10, and the result is 12
     * after the final 2 is added.
     */
    public float getStringWidth(String text) {
        float width = 0.0F;
        FontGlyph[] glyphs = this.regularGlyphs;
        int length = text.length();

        for (int i = 0; i < length; ++i) {
            char character = text.charAt(i);
            char previous = i > 0 ? text.charAt(i - 1) : 0;
            // The letter right after a prefix is a code, not text, so it adds no width.
            if (previous != COLOR_CODE_PREFIX) {
                // Here only the bold, italic and reset codes change the glyph set; when drawing, a
                // colour code also switches back to regular glyphs.
                if (character == COLOR_CODE_PREFIX && i + 1 < length) {
                    int id = Lang.strings[617].indexOf(text.toLowerCase(Locale.ENGLISH).charAt(i + 1));
                    if (id == 17) {
                        glyphs = this.boldGlyphs;
                    } else if (id == 20) {
                        glyphs = this.italicGlyphs;
                    } else if (id == 21) {
                        glyphs = this.regularGlyphs;
                    }
                } else if (character <= 255) {
                    width += (glyphs[character].width - 8.0F) / 2.0F;
                }
            }
        }

        return width + 2.0F;
    }

    public FontRenderer(Font font) {
        this(font, 256);
    }

    public FontRenderer(Font font, int overscanTolerance) {
        this(font, overscanTolerance, true);
    }

    /**
     * Builds each colour from the bits of its index: bit 3 adds 85 to every channel, and bits 2, 1
     * and 0 add 170 to red, green and blue. Index 6 gets 85 more red. Index 9 gives base 85 plus
     * blue 170, which is 0x5555FF.
     */
    private void initColorTable() {
        int base;
        int color;
        for (color = 0; color < 32; ++color) {
            base = (color >> 3 & 1) * 85;
            int r = (color >> 2 & 1) * 170 + base;
            int g = (color >> 1 & 1) * 170 + base;
            int b = (color >> 0 & 1) * 170 + base;
            if (color == 6) {
                r += 85;
            }

            // entries 16..31 are the darker shadow variants
            if (color >= 16) {
                // Index 25 first gives 85, 85, 255 from its bits, then 21, 21, 63 after the
                // division.
                r /= 4;
                g /= 4;
                b /= 4;
            }

            this.colorTable[color] = (r & 255) << 16 | (g & 255) << 8 | b & 255;
        }

    }

    /**
     * Draws the padded glyph as a textured quad with alpha blending.
     */
    private void drawGlyph(char c, FontGlyph[] glyphs, float x, float y) {
        // The character must be below the array length; the quad covers the whole padded image,
        // margins included.
        FontGlyph glyph = glyphs[c];
        glyph.bindTexture();
        GL11.glPushMatrix();
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glBegin(GL11.GL_QUADS);
        // Texture coordinates run from top-left to bottom-right in the same order as the uploaded
        // rows, so the image's first row lands at y.
        GL11.glTexCoord2f(0.0F, 0.0F);
        GL11.glVertex2d(x, y);
        GL11.glTexCoord2f(0.0F, 1.0F);
        GL11.glVertex2d(x, y + glyph.height);
        GL11.glTexCoord2f(1.0F, 1.0F);
        GL11.glVertex2d(x + glyph.width, y + glyph.height);
        GL11.glTexCoord2f(1.0F, 0.0F);
        GL11.glVertex2d(x + glyph.width, y);
        GL11.glEnd();
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glPopMatrix();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
    }

    /**
     * Returns the tallest drawable glyph's image height, halved for the half-scale draw, minus 2.
     * A tallest glyph 36 pixels high gives 16; an empty string gives -2.
     */
    public float getStringHeight(String text) {
        float height = 0.0F;
        FontGlyph[] glyphs = this.regularGlyphs;
        int length = text.length();

        for (int i = 0; i < length; ++i) {
            char character = text.charAt(i);
            char previous = i > 0 ? text.charAt(i - 1) : 0;
            if (previous != COLOR_CODE_PREFIX) {
                if (character == COLOR_CODE_PREFIX && i + 1 < length) {
                    int id = Lang.strings[617].indexOf(text.toLowerCase(Locale.ENGLISH).charAt(i + 1));
                    if (id == 17) {
                        glyphs = this.boldGlyphs;
                    } else if (id == 20) {
                        glyphs = this.italicGlyphs;
                    } else if (id == 21) {
                        glyphs = this.regularGlyphs;
                    }
                } else if (character <= 255) {
                    height = Math.max(height, glyphs[character].height);
                }
            }
        }

        return height / 2.0F - 2.0F;
    }

    public FontRenderer(Font font, int overscanTolerance, boolean fractionalMetrics) {
        this.font = font;
        this.fractionalMetrics = fractionalMetrics;
        // All textures are uploaded here, so construction is costly and needs a GL context.
        this.regularGlyphs = this.createGlyphs(new FontGlyph[overscanTolerance], Font.PLAIN);
        this.boldGlyphs = this.createGlyphs(new FontGlyph[overscanTolerance], Font.BOLD);
        this.italicGlyphs = this.createGlyphs(new FontGlyph[overscanTolerance], Font.ITALIC);
    }

    public void drawStringWithShadow(String text, float x, float y, int color) {
        // Draws the shadow pass first, half a unit down and right, then undoes the offset and
        // draws the main text over it.
        GL11.glTranslated(0.5, 0.5, 0.0);
        this.drawStringInternal(text, x, y, color, true);
        GL11.glTranslated(-0.5, -0.5, 0.0);
        this.drawStringInternal(text, x, y, color, false);
    }

    private void drawStringInternal(String text, float x, float y, int color, boolean shadow) {
        // An empty string returns before any GL state is touched.
        if (text.length() != 0) {
            GL11.glPushMatrix();
            // At half scale the glyph images appear at half their pixel size; the coordinates are
            // doubled below so they stay in the caller's units.
            GL11.glScaled(0.5, 0.5, 1.0);
            // The net shift is -1.5 before doubling: x = 10 becomes 17 in scaled units, which the
            // 0.5 scale places at 8.5.
            x -= 2.0F;
            y -= 2.0F;
            x += 0.5F;
            y += 0.5F;
            x *= 2.0F;
            y *= 2.0F;
            FontGlyph[] glyphs = this.regularGlyphs;
            boolean underline = false;
            boolean strike = false;
            boolean obfuscated = false;
            char previous = 0;
            int length = text.length();
            // shadows are drawn with the colour darkened by this divisor
            float intensity = shadow ? 4.0F : 1.0F;
            // The top byte of color is alpha, so 0xFFFFFF alone draws with alpha 0.
            float alpha = (float) (color >> 24 & 255) / 255.0F;
            // Sets the colour used until the first code; for the shadow pass each channel is
            // divided by 4.
            GlStateManager.color((float) (color >> 16 & 255) / 255.0F / intensity, (float) (color >> 8 & 255) / 255.0F / intensity, (float) (color & 255) / 255.0F / intensity, alpha);

            for (int i = 0; i < length; ++i) {
                char character = text.charAt(i);
                previous = i > 0 ? text.charAt(i - 1) : 0;
                if (previous != COLOR_CODE_PREFIX) {
                    // A prefix in the last position has no letter after it, so it falls through
                    // and is drawn as an ordinary glyph.
                    if (character == COLOR_CODE_PREFIX && i + 1 < length) {
                        // Index of the lowercased letter in the code string, or -1 when it is not
                        // found.
                        int code = Lang.strings[617].indexOf(text.toLowerCase(Locale.ENGLISH).charAt(i + 1));
                        // A colour code, or an unknown letter (-1), resets the flags and the glyph
                        // set before setting the colour; unknown letters use entry 15.
                        if (code < 16) {
                            obfuscated = false;
                            strike = false;
                            underline = false;
                            glyphs = this.regularGlyphs;
                            if (code < 0 || code > 15) {
                                code = 15;
                            }

                            // The shadow pass uses the darker entry 16 places on, so code 9
                            // becomes 25.
                            if (shadow) {
                                code += 16;
                            }

                            int orgb = this.colorTable[code];
                            GL11.glColor4d((double) (orgb >> 16) / 255.0D, (double) (orgb >> 8 & 255) / 255.0D, (double) (orgb & 255) / 255.0D, (double) alpha);
                        } else if (code == 16) {
                            obfuscated = true;
                        } else if (code == 17) {
                            glyphs = this.boldGlyphs;
                        } else if (code == 18) {
                            strike = true;
                        } else if (code == 19) {
                            underline = true;
                        } else if (code == 20) {
                            glyphs = this.italicGlyphs;
                        } else if (code == 21) {
                            obfuscated = false;
                            strike = false;
                            underline = false;
                            glyphs = this.regularGlyphs;
                            // The reset code restores white, or quarter-intensity grey in the
                            // shadow pass.
                            GL11.glColor4d(1.0D * (shadow ? 0.25D : 1.0D), 1.0D * (shadow ? 0.25D : 1.0D), 1.0D * (shadow ? 0.25D : 1.0D), alpha);
                        }
                    } else if (character <= 255) {
                        if (obfuscated) {
                            character += 1;
                        }

                        this.drawGlyph(character, glyphs, x, y);
                        FontGlyph fontGlyph = glyphs[character];

                        if (strike) {
                            // The strike-through crosses the glyph's full padded width at half its
                            // image height, with a line width of 3.
                            this.drawLine(new Vector2f(x, y + fontGlyph.height / 2.0F), new Vector2f(x + fontGlyph.width, y + fontGlyph.height / 2.0F), 3.0F);
                        }

                        if (underline) {
                            // The underline sits 15 scaled units above the bottom of the glyph
                            // image.
                            this.drawLine(new Vector2f(x, y + fontGlyph.height - 15.0F), new Vector2f(x + fontGlyph.width, y + fontGlyph.height - 15.0F), 3.0F);
                        }

                        // Advancing by the width less the 8-pixel margin makes neighbouring images
                        // overlap in their margins; at half scale this equals getStringWidth's
                        // step.
                        x += fontGlyph.width - 8.0F;
                    }
                }
            }

            // Restores the caller's matrix, opaque white and no bound texture, whatever codes the
            // text contained.
            GL11.glPopMatrix();
            GL11.glColor4d(1.0D, 1.0D, 1.0D, 1.0D);
            GlStateManager.bindTexture(0);
        }
    }

}
