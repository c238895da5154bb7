/*
 * Static colour and drawing helpers for overlay code: conversions between packed ARGB ints, HSV
 * triples and AWT Color, GL colour setting, textured quads built through the shared render
 * context, and short aliases for inherited line-renderer shapes. Packed colours keep alpha in bits
 * 24-31, then red, green and blue. Each quad method opens a batch, adds four vertices and uploads
 * it within the same call.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class ColorUtils extends LineRenderer
{
	/**
	 * Gives callers an instance for the one non-static method, the 256 by 256 drawTexturedRect.
	 */
	public static final ColorUtils INSTANCE = new ColorUtils();

	/**
	 * Maps a 0..1 fraction to 0..255 by truncation, so 0.5 gives 127 and 1.0 gives 255.
	 */
	public static int toScaledInt(float f)
	{
	    return (int)(f * 255f);
	}

	/**
	 * Chroma-based HSV conversion with hue in degrees and saturation and value as percentages
	 * 0..100, returning RGB with no alpha bits. Example: hue 30, 100, 100 gives c = 1 and x = 0.5
	 * in sector 0, so red 255, green 127 and blue 0, i.e. 0xFF7F00.
	 */
	public static int hsvToRgb(int hue, int saturation, int value)
	{
		int wrappedHue = hue % 360;
		float saturationFactor = ((float) saturation) / 100f;
		float valueFactor = ((float) value) / 100f;

		float c = valueFactor * saturationFactor;
		float x = c * (1f - Math.abs(((float) wrappedHue / 60f) % 2f - 1));

		float r, g, b;
		// Each 60-degree sector decides which channel gets c, x or 0. A hue of -60 or less lands
		// outside 0..5 and returns 0.
		switch(wrappedHue / 60)
		{
			case 0: r = c; g = x; b = 0; break;
			case 1: r = x; g = c; b = 0; break;
			case 2: r = 0; g = c; b = x; break;
			case 3: r = 0; g = x; b = c; break;
			case 4: r = x; g = 0; b = c; break;
			case 5: r = c; g = 0; b = x; break;
			default: return 0;
		}

		float m = valueFactor - c;
		int redOut = (int) ((r + m) * 255f);
		int greenOut = (int) ((g + m) * 255f);
		int blueOut = (int) ((b + m) * 255f);

		return (redOut << 16) | (greenOut << 8) | (blueOut);
	}

	/**
	 * Maps a regionWidth by regionHeight area at texU, texV (in texels) onto a width by height
	 * quad, so the region stretches when the sizes differ. Dividing by the texture size turns
	 * texel positions into 0..1 coordinates.
	 */
	public static void drawTexturedRectRegion(float x, float y, float texU, float texV, int regionWidth, int regionHeight, int width, int height, float textureWidth, float textureHeight)
	{
	    float textureScaleWidth = 1.0f / textureWidth;
	    float textureScaleHeight = 1.0f / textureHeight;

	    RenderContext t = RenderContext.getSharedContext();
	    VertexBuilder b = t.getBuffer();

	    b.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);

	    b.vertex3d(x, y + height, 0)
				.put2d(texU * textureScaleWidth, (texV + regionHeight) * textureScaleHeight)
				.nextVertex();
	    b.vertex3d(x + width, y + height, 0)
				.put2d((texU + regionWidth) * textureScaleWidth, (texV + regionHeight) * textureScaleHeight)
				.nextVertex();
	    b.vertex3d(x + width, y, 0)
				.put2d((texU + regionWidth) * textureScaleWidth, texV * textureScaleHeight)
				.nextVertex();
	    b.vertex3d(x, y, 0)
				.put2d(texU * textureScaleWidth, texV * textureScaleHeight)
				.nextVertex();

	    t.uploadBuffer();
	}

	/**
	 * The mask drops the sign bits that the arithmetic shift copies in, so 0x80FFFFFF gives 128
	 * rather than a negative value.
	 */
	public static int getAlpha(int color)
	{
	    return (color >> 24) & 0xFF;
	}

	/**
	 * Only the low 24 bits of rgb are kept. Color throws IllegalArgumentException for alpha
	 * outside 0..255.
	 */
	public static int packArgb(int rgb, int alpha)
	{
	    return new Color(
	            (rgb >> 16) & 0xFF,
	            (rgb >> 8) & 0xFF,
	            rgb & 0xFF, alpha).getRGB();
	}

	/** White with the given alpha, 0..255. */
	public static int withAlpha(int alpha)
	{
	    return packArgb(0xFFFFFF, alpha);
	}

	/**
	 * Reverse of hsvToRgb, ignoring alpha: returns {hue degrees, saturation percent, value
	 * percent}, each truncated. For 0x00FF00, green is the max and cDiff is 1, so hue is 2 * 60 =
	 * 120, saturation 100 and value 100.
	 */
	public static int[] rgbToHsv(int rgb)
	{
	    float r = ((rgb & 0xFF0000) >> 16) / 255f;
	    float g = ((rgb & 0xFF00) >> 8) / 255f;
	    float b = (rgb & 0xFF) / 255f;

	    float cMax = (r > g ? Math.max(r, b) : Math.max(g, b));
	    float cMin = (r < g ? Math.min(r, b) : Math.min(g, b));

	    float h, s;
		float cDiff = cMax - cMin;

	    if (cMax == r)
	    {
	        float hi = (g - b) / cDiff;

	        while (hi < 0)
	            hi += 6f;
	        h = hi % 6f;
	    }
	    else if (cMax == g)
	    {
	        h = 2f + ((b - r) / cDiff);
	    }
	    else
	    {
	        h = 4f + ((r - g) / cDiff);
	    }

		h *= 60f;
		s = cDiff / cMax;

	    int[] hsv = new int[3];

	    // For greys cDiff is 0 and the hue division gives NaN, so hue is reported as -1. For
	    // black, s is 0/0 = NaN, and the cast turns it into saturation 0.
	    hsv[0] = cDiff == 0 ? -1 : (int) h;
	    hsv[1] = (int) (s * 100f);
	    hsv[2] = (int) (cMax * 100f);

	    return hsv;
	}

	/**
	 * Alpha comes from the top byte here, whereas setGlColor takes alpha as a separate 0..1 float.
	 */
	public static void drawColorRect(int color)
	{
	    GlStateManager.color(
	            ((color >> 16) & 0xFF) / 255f,
	            ((color >> 8) & 0xFF) / 255f,
	            (color & 0xFF) / 255f,
	            ((color >> 24) & 0xFF) / 255f);
	}

	public static Color colorFromInt(int colorInt)
	{
		return new Color(colorInt, true);
	}

	/**
	 * The same quad as drawTexturedRectRegion, with the region as large as the quad, so texels map
	 * one to one. For a 256 texture, texU 0 and width 16 give u from 0 to 0.0625.
	 */
	public static void drawTexturedRect(float x, float y, float texU, float texV, int width, int height, float textureWidth, float textureHeight)
	{
	    float textureScaleWidth = 1.0f / textureWidth;
	    float textureScaleHeight = 1.0f / textureHeight;

	    RenderContext t = RenderContext.getSharedContext();
	    VertexBuilder b = t.getBuffer();

	    b.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);

	    b.vertex3d(x, y + height, 0)
				.put2d(texU * textureScaleWidth, (texV + height) * textureScaleHeight)
				.nextVertex();
	    b.vertex3d(x + width, y + height, 0)
				.put2d((texU + width) * textureScaleWidth, (texV + height) * textureScaleHeight)
				.nextVertex();
	    b.vertex3d(x + width, y, 0)
				.put2d((texU + width) * textureScaleWidth, texV * textureScaleHeight)
				.nextVertex();
	    b.vertex3d(x, y, 0)
				.put2d(texU * textureScaleWidth, texV * textureScaleHeight)
				.nextVertex();

	    t.uploadBuffer();
	}

	public static void setGlColor(int color, float alphaPercentFade)
	{
	    GlStateManager.color(
	            ((color >> 16) & 0xFF) / 255f,
	            ((color >> 8) & 0xFF) / 255f,
	            (color & 0xFF) / 255f,
	            alphaPercentFade);
	}

	/**
	 * Mixes each ARGB channel linearly, with color1Scale weighting color1 and the rest weighting
	 * color2. Scale 0.25 with black 0xFF000000 and white 0xFFFFFFFF gives 191.25 per colour
	 * channel, which Color rounds to 191.
	 */
	public static int blendColors(int color1, int color2, float color1Scale)
	{
	    float r1 = ((color1 >> 16) & 0xFF);
	    float r = (r1 * color1Scale) + (((color2 >> 16) & 0xFF) * (1 - color1Scale));
	    float g1 = ((color1 >> 8) & 0xFF);
	    float g = (g1 * color1Scale) + (((color2 >> 8) & 0xFF) * (1 - color1Scale));
	    float b1 = (color1 & 0xFF);
	    float b = (b1 * color1Scale) + ((color2 & 0xFF) * (1 - color1Scale));
	    float a1 = ((color1 >> 24) & 0xFF);
	    float a = (a1 * color1Scale) + (((color2 >> 24) & 0xFF) * (1 - color1Scale));

		// A scale outside 0..1 can push a channel outside 0..255, which Color rejects. The error
		// is logged and a fixed fallback colour is returned.
		try
		{
			return new Color(r / 255f, g / 255f, b / 255f, a / 255f).getRGB();
		}
		catch(IllegalArgumentException e)
		{
			GameClient2.LOGGER.error(StringTable3.strings[866]); //give some fallback color
			return 0x80000000;
		}
	}

	/**
	 * A region of a 256 by 256 texture (the GUI sheets) drawn at its own size.
	 */
	public void drawTexturedRect(float x, float y, int texU, int texV, int width, int height)
	{
		drawTexturedRect(x, y, texU, texV, width, height, 256.0F, 256.0F);
	}

	public static void drawText(String text, float x, float y, int color, boolean shadow)
	{
		GameClient2.getInstance().fontRenderer.drawString(text, x, y, color, shadow);
	}

	public static void drawString(String text, float x, float y, int color, boolean shadow)
	{
		drawText(text, x, y, color, shadow);
	}

	// The overlays' names for the shapes drawn by the line renderer.

	public static void drawDot(float x, float y, float size, int color)
	{
		drawPoint(x, y, size, color);
	}

	public static void drawRing(int x, int y, float innerRadius, float outerRadius, int color, boolean smooth)
	{
		drawCircleRing(x, y, innerRadius, outerRadius, color, smooth);
	}

	public static void drawRect(float left, float top, float right, float bottom, int color, boolean smooth)
	{
		drawQuadOutline(left, top, right, bottom, color, smooth);
	}

	public static void drawLines(float[] points, float width, int color, boolean smooth)
	{
		drawLinesWidth(points, width, color, smooth);
	}

	public static void fillRect(float x1, float y1, float x2, float y2, int color)
	{
		ShapeRenderer2.drawRect(x1, y1, x2, y2, color);
	}

	/** ValueElement's name for the outline of its box. */
	public static void drawFilledRect(float x1, float y1, float x2, float y2, float width, int color)
	{
		drawOutline(x1, y1, x2, y2, width, color);
	}

	/** The box's four edges as lines of the given width. */
	public static void drawOutline(float x1, float y1, float x2, float y2, float width, int color)
	{
		// Every edge lists both of its endpoints, so each corner appears twice.
		drawLinesWidth(new float[] {x1, y1, x2, y1, x2, y1, x2, y2, x2, y2, x1, y2, x1, y2, x1, y1}, width, color, false);
	}
}
