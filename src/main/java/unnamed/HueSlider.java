/*
 * A vertical hue bar over the range 0 to 360, with the top at 0. Its updateHover override also
 * draws the bar, the marker line and an outline, so a single per-frame call both renders it and,
 * through the base, applies a drag in progress.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class HueSlider extends Widget {
	public int hueValue;

	public HueSlider(int baseX, int baseY, int width, int height) {
		super(baseX, baseY, width, height, 0, 360);
	}

	@Override
	public void updateHover(int mouseX, int mouseY) {
		super.updateHover(mouseX, mouseY);
		// eight bands of 6 pixels, each a gradient between two hues
		for (int i = 0; i < 64; i += 8) {
			int color1 = ColorUtils.hsvToRgb(i * 360 / 64, 100, 100) | 0xFF000000;
			int color2 = ColorUtils.hsvToRgb((i + 8) * 360 / 64, 100, 100) | 0xFF000000;
			ColorUtils.drawGradientRect(this.getX(), this.getY() + i / 8 * 6, this.getX() + this.width, this.getY() + i / 8 * 6 + 6, color1, color1, color2, color2, 0);
		}

		GlStateManager.enableBlend();
		GlStateManager.setColor(1, 1, 1, 1);
		GL11.glLineWidth(1);
		RenderContext context = RenderContext.getSharedContext();
		VertexBuilder buffer = context.getBuffer();
		buffer.begin(GL11.GL_LINES, DefaultVertexFormats.positionFormat);
		buffer.vertex3d(this.baseX, this.baseY + (float)this.hueValue * this.height / this.maxValue, 0D)
			  .nextVertex();
		buffer.vertex3d(this.baseX + this.width, this.baseY + (float)this.hueValue * this.height / this.maxValue, 0D)
			  .nextVertex();
		context.uploadBuffer();

		ColorUtils.drawRoundedOutline(this.getX() - 0.7307692F * 0.68421054F, this.getY() - 8.0F * 0.025F, this.getX() + this.width + 0.42424244F * 0.94285715F, this.getY() + this.height + 0.2F * 2.0F, 2, 0.47142857F * 3.1818182F, new Color(200, 200, 200, 255).getRGB());
	}

	@Override
	public void onDrag(int mouseX, int mouseY) {
		// The offset below baseY is scaled to 0..360. With height 48, a pointer 12 rows down gives
		// 12 * 360 / 48 = 90.
		this.hueValue = MathHelper.clamp((mouseY - this.baseY) * this.maxValue / this.height, this.minValue, this.maxValue);
	}
}
