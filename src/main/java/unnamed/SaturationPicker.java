/*
 * A field that picks saturation on x and value on y, each 0 to 100, for a hue the caller passes to
 * render. It is drawn as one smooth-shaded polygon from four corner colours, with a 2-pixel point
 * marking the pick. Dragging is applied in onDrag through the base updateHover, which render calls
 * first. The range passed to the base is unused because onDrag clamps to literal bounds.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class SaturationPicker extends Widget {
	public int pickY;
	public int pickX;

	@Override
	public void onDrag(int mouseX, int mouseY) {
		// pickX is a raw pixel offset clamped to 0..100. It spans the whole field only when the
		// width is 100, as in the colour panel.
		this.pickX = MathHelper.clamp(mouseX - this.getX(), 0, 100);
		// y is scaled by height with the top at 100. With height 48 and the pointer 24 rows down,
		// (48 - 24) * 100 / 48 = 50.
		this.pickY = MathHelper.clamp((this.height - (mouseY - this.getY())) * 100 / this.height, 0, 100);
	}

	public void render(int hue, int mouseX, int mouseY) {
		this.updateHover(mouseX, mouseY);

		GlStateManager.enableBlend();
		// Texturing is off so the corner colours show directly. GL_SMOOTH interpolates them across
		// the polygon.
		GlStateManager.disableTexture();
		GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
		GlStateManager.shadeModel(GL11.GL_SMOOTH);
		// black at the bottom, white at the top left, the full hue at the top right
		GL11.glBegin(GL11.GL_POLYGON);
		GL11.glColor4f(0.0F, 0.0F, 0.0F, 1.0F);
		GL11.glVertex2f(this.getX(), this.getY() + this.height);
		GL11.glVertex2f(this.getX() + this.width, this.getY() + this.height);
		ColorUtils.setGlColor(ColorUtils.hsvToRgb(hue, 100, 100), 1);
		GL11.glVertex2f(this.getX() + this.width, this.getY());
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glVertex2f(this.getX(), this.getY());
		GL11.glEnd();
		RenderContext context = RenderContext.getSharedContext();
		VertexBuilder buffer = context.getBuffer();
		// The point size is restored to 1 after the marker so later point drawing is unaffected.
		GL11.glPointSize(2);
		buffer.begin(GL11.GL_POINTS, DefaultVertexFormats.positionFormat);
		buffer.vertex3d(this.getX() + this.pickX, this.getY() + this.height - (float)this.pickY * this.height / 100, 0D)
			  .nextVertex();
		context.uploadBuffer();
		GL11.glPointSize(1);

		ColorUtils.drawRoundedOutline(this.getX() - 0.72602737F * 0.6886793F, this.getY() - 0.060000002F * 3.3333333F, this.getX() + this.width + 0.10714286F * 3.7333333F, this.getY() + this.height + 0.48615387F * 0.8227848F, 2, 0.53763443F * 2.79F, new Color(200, 200, 200, 255).getRGB());
	}

	public SaturationPicker(int baseX, int baseY, int width, int height) {
		super(baseX, baseY, width, height, -1, -1);
	}
}
