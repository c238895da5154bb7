package unnamed;

public class ExperienceOrbRenderer
extends Renderer2 {

	private static final ResourceLocation ORB_TEXTURE;

	public void doRender(ExperienceOrb orb, double d, double d2, double d3, float f, float f2) {
		int n;
		GlStateManager.pushMatrix();
		GlStateManager.translate((float)d, (float)d2, (float)d3);
		this.bindEntityTexture(orb);
		int n2 = orb.getIconIndex();
		// The icon index picks a 16-pixel cell in a 4 × 4 grid on a 64-pixel texture. Example:
		// index 5 gives column 1, row 1, so u and v both run 0.25 to 0.5.
		float f3 = (float)(n2 % 4 * 16 + 0) / 64.0f;
		float f4 = (float)(n2 % 4 * 16 + 16) / 64.0f;
		float f5 = (float)(n2 / 4 * 16 + 0) / 64.0f;
		float f6 = (float)(n2 / 4 * 16 + 16) / 64.0f;
		float f7 = 1.0f;
		float f8 = 0.5f;
		float f9 = 0.25f;
		int n3 = orb.getLightColor(f2);
		// The light value packs two 16-bit halves. Example: 0x00F000F0 splits into 240 and 240.
		int n4 = n3 % 65536;
		int n5 = n3 / 65536;
		GlCompat.multiTexCoord2f(GlCompat.texture1UnitConst, (float)n4 / 1.0f, (float)n5 / 1.0f);
		GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
		// The color cycle runs at half the tick rate.
		float f10 = ((float)orb.ticksExisted + f2) / 2.0f;
		// Red swings 0 to 255. Blue swings 0 to 51 and is offset by 4π/3. Green defaults to 255.
		int n6 = (int)((MathHelper.sin(f10 + 0.0f) + 1.0f) * 0.5f * 255.0f);
		int n8 = (int)((MathHelper.sin(f10 + 4.1887903f) + 1.0f) * 0.1f * 255.0f);
		// These turns face the quad toward the camera.
		GlStateManager.rotate(180.0f - this.renderManager.renderYaw, 0.0f, 1.0f, 0.0f);
		GlStateManager.rotate(-this.renderManager.renderPitch, 1.0f, 0.0f, 0.0f);
		GlStateManager.scale(0.3f, 0.3f, 0.3f);
		RenderContext context = RenderContext.getSharedContext();
		VertexBuilder builder = context.getBuffer();
		builder.begin(7, DefaultVertexFormats.positionTexColorNormalPadFormat);
		int n9 = n6;
		int n10 = 255;
		n = n8;
		if (DisplayManager.isAnisotropic()) {
			int n11 = WorldColors.getTemperatureColor(f10);
			// A negative value means no custom color, so the defaults stay.
			if (n11 >= 0) {
				n9 = n11 >> 16 & 255;
				n10 = n11 >> 8 & 255;
				n = n11 & 255;
			}
		}
		// The quad is 1 wide, centered on X, and spans Y from −0.25 to 0.75. Alpha is 128. The
		// bottom vertices take the larger v.
		builder.vertex3d(0.0f - f8, 0.0f - f9, 0.0).put2d(f3, f6).color4(n9, n10, n, 128).putVec3(0.0f, 1.0f, 0.0f).nextVertex();
		builder.vertex3d(f7 - f8, 0.0f - f9, 0.0).put2d(f4, f6).color4(n9, n10, n, 128).putVec3(0.0f, 1.0f, 0.0f).nextVertex();
		builder.vertex3d(f7 - f8, 1.0f - f9, 0.0).put2d(f4, f5).color4(n9, n10, n, 128).putVec3(0.0f, 1.0f, 0.0f).nextVertex();
		builder.vertex3d(0.0f - f8, 1.0f - f9, 0.0).put2d(f3, f5).color4(n9, n10, n, 128).putVec3(0.0f, 1.0f, 0.0f).nextVertex();
		context.uploadBuffer();
		GlStateManager.enableTexture2D();
		GlStateManager.disableRescaleNormal();
		GlStateManager.popMatrix();
		super.render(orb, d, d2, d3, f, f2);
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
	public void render(Entity entity, double d, double d2, double d3, float f, float f2) {
		this.doRender((ExperienceOrb)entity, d, d2, d3, f, f2);
	}

	protected ResourceLocation getTexture(ExperienceOrb orb) {
		return ORB_TEXTURE;
	}

	static {
		ORB_TEXTURE = new ResourceLocation(Strings.strings[0x4060 & ~0x670b]);
	}
}
