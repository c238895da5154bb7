/*
 * A vertical slider over the range 0 to 255, with its top meaning the maximum. Each render calls
 * updateHover first, which applies a drag in progress through onDrag. It then draws a textured
 * quad, a gradient in the colour it is given, a marker line at sliderPos and a rounded outline.
 * The colour picker panel seeds sliderPos from a colour's alpha and reads it back every frame.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class BrightnessSlider extends Widget {
	public int sliderPos = 255;

	public BrightnessSlider(int baseX, int baseY, int width, int height) {
		super(baseX, baseY, width, height, 0, 255);
	}

	@Override
	public void onDrag(int mouseX, int mouseY) {
		// The pointer's distance up from the bottom edge is scaled to the 0..255 range and
		// clamped. With height 48 and the pointer 12 below the top, (48 - 12) * 255 / 48 gives
		// 191.
		this.sliderPos = MathHelper.clamp((this.height - (mouseY - this.getY())) * this.maxValue / this.height, this.minValue, this.maxValue);
	}

	public void render(int color, int mouseX, int mouseY) {
		// updateHover runs before any drawing, so a drag moves the marker in the same frame.
		this.updateHover(mouseX, mouseY);

		// Blending is off for the textured quad and turned back on before the marker line.
		GlStateManager.disableBlend();
		GameClient2.getInstance().getTextureManager().bind(WorldRenderer.HUD_TEXTURE);
		RenderContext context = RenderContext.getSharedContext();
		VertexBuilder buffer = context.getBuffer();
		buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);

		buffer.vertex3d(this.getX(), this.getY() + this.height, 0D)
			  .put2d(0D, 90.0 * 0.044444444444444446)
			  .nextVertex();
		buffer.vertex3d(this.getX() + this.width, this.getY() + this.height, 0D)
			  .put2d(1.0 * 1.25, 2.1875 * 1.8285714285714285)
			  .nextVertex();
		buffer.vertex3d(this.getX() + this.width, this.getY(), 0D)
			  .put2d(0.6104651162790699 * 2.0476190476190474, 0D)
			  .nextVertex();
		buffer.vertex3d(this.getX(), this.getY(), 0D).put2d(0D, 0D).nextVertex();
		context.uploadBuffer();

		// fades from the opaque color at the top to its own alpha at the bottom
		ColorUtils.drawGradientRect(this.getX(), this.getY(), this.getX() + this.width, this.getY() + this.height, color | 0xFF000000, color | 0xFF000000, color, color, 0);

		GlStateManager.enableBlend();
		GlStateManager.setColor(1, 1, 1, 1);
		GL11.glLineWidth(1);
		buffer.begin(GL11.GL_LINES, DefaultVertexFormats.positionFormat);
		// The float cast keeps the marker's fractional position. A sliderPos of 255 puts the line
		// at the top edge and 0 puts it at the bottom.
		buffer.vertex3d(this.getX(), this.getY() + this.height - (float)this.sliderPos * this.height / this.maxValue, 0D)
			  .nextVertex();
		buffer.vertex3d(this.getX() + this.width, this.getY() + this.height - (float)this.sliderPos * this.height / this.maxValue, 0D)
			  .nextVertex();
		context.uploadBuffer();

		ColorUtils.drawRoundedOutline(this.getX() - 0.27173913F * 1.84F, this.getY() - 0.028985508F * 6.9F, this.getX() + this.width + 1.1184211F * 0.35764706F, this.getY() + this.height + 0.08461539F * 4.7272725F, 2, 1.5818182F * 0.94827586F, new Color(200, 200, 200, 255).getRGB());
	}
}
