/*
 * Draws an ExperienceOrb as a quad that faces the camera. The icon index selects a 16-pixel cell
 * on a 64-pixel sheet, and the light value is split into texture unit 1 coordinates. Vertex color
 * pulses with ticksExisted and is replaced by WorldColors.getTemperatureColor when
 * DisplayManager.isAnisotropic is true and that color is non-negative. render forwards to
 * doRender. The constructor sets a 0.15 shadow with 0.75 opacity.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ExperienceOrbRenderer
extends Renderer2 {

	private static final ResourceLocation ORB_TEXTURE;

	public void doRender(ExperienceOrb orb, double x, double y, double z, float entityYaw, float partialTicks) {
		int blue;
		GlStateManager.pushMatrix();
		GlStateManager.translate((float)x, (float)y, (float)z);
		this.bindEntityTexture(orb);
		int iconIndex = orb.getIconIndex();
		// Four cells per row. For example, iconIndex 6 is column 2 of row 1, giving u 0.5..0.75
		// and v 0.25..0.5.
		float minU = (float)(iconIndex % 4 * 16 + 0) / 64.0f;
		float maxU = (float)(iconIndex % 4 * 16 + 16) / 64.0f;
		float minV = (float)(iconIndex / 4 * 16 + 0) / 64.0f;
		float maxV = (float)(iconIndex / 4 * 16 + 16) / 64.0f;
		float width = 1.0f;
		float offsetX = 0.5f;
		float offsetY = 0.25f;
		int light = orb.getLightColor(partialTicks);
		// Splits the packed light into its low and high 16 bits; 15728880 gives lightU 240 and
		// lightV 240.
		int lightU = light % 65536;
		int lightV = light / 65536;
		GlCompat.multiTexCoord2f(GlCompat.texture1UnitConst, (float)lightU / 1.0f, (float)lightV / 1.0f);
		GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
		// colorTime advances 0.5 per tick.
		float colorTime = ((float)orb.ticksExisted + partialTicks) / 2.0f;
		// Red swings over 0..255. Blue swings over 0..51 with a phase lead of ≈4π/3 radians, and
		// green is fixed at 255.
		int pulseRed = (int)((MathHelper.sin(colorTime + 0.0f) + 1.0f) * 0.5f * 255.0f);
		int pulseBlue = (int)((MathHelper.sin(colorTime + 4.1887903f) + 1.0f) * 0.1f * 255.0f);
		// Undoing the camera yaw and pitch turns the quad to face the viewer.
		GlStateManager.rotate(180.0f - this.renderManager.renderYaw, 0.0f, 1.0f, 0.0f);
		GlStateManager.rotate(-this.renderManager.renderPitch, 1.0f, 0.0f, 0.0f);
		GlStateManager.scale(0.3f, 0.3f, 0.3f);
		RenderContext context = RenderContext.getSharedContext();
		VertexBuilder builder = context.getBuffer();
		builder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorNormalPadFormat);
		int red = pulseRed;
		int green = 255;
		blue = pulseBlue;
		if (DisplayManager.isAnisotropic()) {
			int customColor = WorldColors.getTemperatureColor(colorTime);
			// A negative result keeps the pulse color; otherwise its three low bytes become red,
			// green and blue.
			if (customColor >= 0) {
				red = customColor >> 16 & 255;
				green = customColor >> 8 & 255;
				blue = customColor & 255;
			}
		}
		// Before the 0.3 scale the quad spans x −0.5..0.5 and y −0.25..0.75, at alpha 128. The
		// bottom vertices take maxV, so the icon appears upright.
		builder.vertex3d(0.0f - offsetX, 0.0f - offsetY, 0.0).put2d(minU, maxV).color4(red, green, blue, 128).putVec3(0.0f, 1.0f, 0.0f).nextVertex();
		builder.vertex3d(width - offsetX, 0.0f - offsetY, 0.0).put2d(maxU, maxV).color4(red, green, blue, 128).putVec3(0.0f, 1.0f, 0.0f).nextVertex();
		builder.vertex3d(width - offsetX, 1.0f - offsetY, 0.0).put2d(maxU, minV).color4(red, green, blue, 128).putVec3(0.0f, 1.0f, 0.0f).nextVertex();
		builder.vertex3d(0.0f - offsetX, 1.0f - offsetY, 0.0).put2d(minU, minV).color4(red, green, blue, 128).putVec3(0.0f, 1.0f, 0.0f).nextVertex();
		context.uploadBuffer();
		GlStateManager.enableTexture2D();
		GlStateManager.disableRescaleNormal();
		GlStateManager.popMatrix();
		// Called after popMatrix, so the base class uses the untransformed position.
		super.render(orb, x, y, z, entityYaw, partialTicks);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getTexture((ExperienceOrb)entity);
	}

	public ExperienceOrbRenderer(RenderManager renderManager) {
		super(renderManager);
		this.shadowSize = 0.15f;
		this.shadowOpaque = 0.75f;
	}

	@Override
	public void render(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
		this.doRender((ExperienceOrb)entity, x, y, z, entityYaw, partialTicks);
	}

	protected ResourceLocation getTexture(ExperienceOrb orb) {
		return ORB_TEXTURE;
	}

	static {
		ORB_TEXTURE = new ResourceLocation(Strings.strings[0x4060 & ~0x670b]);
	}
}
