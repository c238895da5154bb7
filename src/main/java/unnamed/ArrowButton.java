/*
 * A setting widget that draws only a two-segment arrow, pointing left or right. Its shade depends
 * on whether it is enabled and hovered, and the onChange callback it receives is only handed on to
 * the SettingWidget base. The empty overrides replace the inherited background and label drawing
 * with nothing.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.lwjgl.opengl.GL11;

public class ArrowButton extends SettingWidget {
	private final boolean flipped;

	public ArrowButton(int baseX, int baseY, int width, int height, boolean flipped, SettingBuilder setting, BiConsumer onChange) {
		super(baseX, baseY, width, height, setting, onChange, null);
		this.flipped = flipped;
	}

	@Override
	public void renderBackground(float alpha) {
	}

	@Override
	protected void renderLabel() {
	}

	@Override
	public void render(float alpha) {
		// Disabled, hovered and idle states each pass a different value to getSkyLight.
		ColorUtils.drawColorRect(!this.enabled ? WorldRenderer.getSkyLight(80) : (this.hovered ? WorldRenderer.getSkyLight(255) : WorldRenderer.getSkyLight(150)));
		GlStateManager.enableBlend();
		GL11.glLineWidth(2);
		GL11.glEnable(GL11.GL_LINE_SMOOTH);
		// two segments forming a chevron; flipped points it right
		GL11.glBegin(GL11.GL_LINES);
		// Unflipped with width 10 and height 12, the tip is at (x+2, y+6) and the ends at (x+6,
		// y+1) and (x+6, y+11).
		GL11.glVertex2i(this.getX() + (this.flipped ? 4 : this.width - 4), this.getY() + 1);
		GL11.glVertex2i(this.getX() + (this.flipped ? this.width - 2 : 2), this.getY() + this.height / 2);
		GL11.glVertex2i(this.getX() + (this.flipped ? this.width - 2 : 2), this.getY() + this.height / 2);
		GL11.glVertex2i(this.getX() + (this.flipped ? 4 : this.width - 4), this.getY() + this.height - 1);
		GL11.glEnd();
		GlStateManager.disableBlend();

	}

	@Override
	public void tick() {
		super.tick();
	}
}
