/*
 * Draws AbstractMonster subclasses: each inherited render entry point casts to T and calls
 * doRender, which draws the body through LivingRenderer and then the leash. The leash runs from a
 * point beside the mob to a point near its holder as two crossed triangle strips with a downward
 * sag. Frustum culling also keeps a mob whose leash holder's box is visible, and name tags follow
 * getMaxRotation's rule.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public abstract class MobRenderer4<T extends AbstractMonster> extends LivingRenderer {
	private double lerp(double start, double stop, double amount) {
		return start + (stop - start) * amount;
	}

	public void setLightmap(T entity, float partialTicks) {
		int i = entity.getBrightnessForRender(partialTicks);
		// Brightness packs two 16-bit halves: 0x00F000F0 gives j 240 and k 240, sent as texture
		// coordinates on the second texture unit.
		int j = i % 65536;
		int k = i / 65536;
		GlCompat.multiTexCoord2f(GlCompat.texture1UnitConst, (float) j / 1.0F, (float) k / 1.0F);
	}

	@Override
	public void renderGeneric(Entity n, double x, double y, double z, float yaw, float partialTicks) {
		this.doRender((T) n, x, y, z, yaw, partialTicks);
	}

	protected void renderFishingLine(T entitylivingbaseIn, double x, double y, double z, float yaw, float partialTicks) {
		// Skipped only when a GL display is active during the shadow pass.
		if(!DisplayManager.isGlDisplayActive() || !AttribLocations.isShadowPass) {
			Entity entity = entitylivingbaseIn.getLeashHolder();
			if(entity != null) {
				// Lowers the attachment by half of (1.6 - height), e.g. height 0.6 lowers it
				// by 0.5.
				y -= (1.6D - (double)entitylivingbaseIn.height) * 0.5D;
				RenderContext ctx = RenderContext.getSharedContext();
				VertexBuilder buf = ctx.getBuffer();
				// Holder yaw and pitch are interpolated with half the partial tick and converted
				// from degrees to radians.
				double playerY = this.lerp(entity.prevRotationYaw, entity.rotationYaw, (double)(partialTicks * 0.5F)) * 0.01745329238474369D;
				double playerP = this.lerp(entity.prevRotationPitch, entity.rotationPitch, (double)(partialTicks * 0.5F)) * 0.01745329238474369D;
				double playerCosY = Math.cos(playerY);
				double playerSinY = Math.sin(playerY);
				double playerSinP = Math.sin(playerP);
				// For a hanging holder the offsets are fixed: no horizontal shift, and a 0.5 rise
				// from the negated -1 pitch sine.
				if(entity instanceof AbstractHangingEntity) {
					playerCosY = 0.0D;
					playerSinY = 0.0D;
					playerSinP = -1.0D;
				}

				double playerCosP = Math.cos(playerP);
				// Holder end: the interpolated position shifted 0.7 and 0.5 along yaw-based axes,
				// at 0.7 of eye height minus half the pitch sine and 0.25.
				double playerX = this.lerp(entity.prevPosX, entity.posX, (double)partialTicks) - playerCosY * 0.7D - playerSinY * 0.5D * playerCosP;
				double playerY2 = this.lerp(entity.prevPosY + (double)entity.getEyeHeight() * 0.7D, entity.posY + (double)entity.getEyeHeight() * 0.7D, (double)partialTicks) - playerSinP * 0.5D - 0.25D;
				double playerZ = this.lerp(entity.prevPosZ, entity.posZ, (double)partialTicks) - playerSinY * 0.7D + playerCosY * 0.5D * playerCosP;
				// Mob end sits width × 0.4 out along the body yaw plus 90 degrees; the same shift
				// moves the render origin x and z.
				double bodyYaw = this.lerp(entitylivingbaseIn.prevRenderYawOffset, entitylivingbaseIn.renderYawOffset, (double)partialTicks) * 0.01745329238474369D + 1.5707963267948966D;
				playerCosY = Math.cos(bodyYaw) * (double)entitylivingbaseIn.width * 0.4D;
				playerSinY = Math.sin(bodyYaw) * (double)entitylivingbaseIn.width * 0.4D;
				double leashedX = this.lerp(entitylivingbaseIn.prevPosX, entitylivingbaseIn.posX, (double)partialTicks) + playerCosY;
				double leashedY = this.lerp(entitylivingbaseIn.prevPosY, entitylivingbaseIn.posY, (double)partialTicks);
				double leashedZ = this.lerp(entitylivingbaseIn.prevPosZ, entitylivingbaseIn.posZ, (double)partialTicks) + playerSinY;
				x += playerCosY;
				z += playerSinY;
				double deltaX = (float)(playerX - leashedX);
				double deltaY = (float)(playerY2 - leashedY);
				double deltaZ = (float)(playerZ - leashedZ);
				GlStateManager.pushState();
				GlStateManager.enableBlend();
				GlStateManager.disableTexture();
				if(DisplayManager.isGlDisplayActive()) {
					AttribLocations.setupLeashState();
				}

				int segments = 1;
				double thickness = 0.025D;
				buf.begin(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.positionColorFormat);

				// 25 vertex pairs with k from 0 to 1; height adds deltaY × (k² + k)/2, running 0
				// to 1, plus (24 - j1)/18 + 0.125, so the start is about 1.46 above y and the end
				// is deltaY + 0.125 above it.
				for(int j1 = 0; j1 <= 24; ++j1) {
					float r = 0.5F;
					float g = 0.4F;
					float b = 0.3F;
					// Even steps darken by 0.7, giving 0.35, 0.28, 0.21 against 0.5, 0.4, 0.3,
					// which bands the rope.
					if(j1 % 2 == 0) {
						r *= 0.7F;
						g *= 0.7F;
						b *= 0.7F;
					}

					float k1 = (float)j1 / 24.0F;
					buf.vertex3d(x + deltaX * k1 + 0.0D, y + deltaY * (k1 * k1 + k1) * 0.5D + ((float)(24 - j1) / 18.0F + 0.125F), z + deltaZ * k1).color(r, g, b, 1.0F).nextVertex();
					buf.vertex3d(x + deltaX * k1 + thickness, y + deltaY * (k1 * k1 + k1) * 0.5D + ((float)(24 - j1) / 18.0F + 0.125F) + thickness, z + deltaZ * k1).color(r, g, b, 1.0F).nextVertex();
				}

				// Each strip is uploaded before the next begin reuses the shared buffer.
				ctx.uploadBuffer();
				// This strip offsets its paired vertex in x and z instead of x and y, so the two
				// 0.025-wide strips lie in crossing planes.
				buf.begin(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.positionColorFormat);

				for(int s = 0; s <= 24; ++s) {
					float r = 0.5F;
					float g = 0.4F;
					float b = 0.3F;
					if(s % 2 == 0) {
						r *= 0.7F;
						g *= 0.7F;
						b *= 0.7F;
					}

					float k2 = (float)s / 24.0F;
					buf.vertex3d(x + deltaX * k2 + 0.0D, y + deltaY * (k2 * k2 + k2) * 0.5D + ((float)(24 - s) / 18.0F + 0.125F) + thickness, z + deltaZ * k2).color(r, g, b, 1.0F).nextVertex();
					buf.vertex3d(x + deltaX * k2 + thickness, y + deltaY * (k2 * k2 + k2) * 0.5D + ((float)(24 - s) / 18.0F + 0.125F), z + deltaZ * k2 + thickness).color(r, g, b, 1.0F).nextVertex();
				}

				ctx.uploadBuffer();

				if(DisplayManager.isGlDisplayActive()) {
					AttribLocations.resetLeashState();
				}

				GlStateManager.disableBlend();
				GlStateManager.enableCull();
				GlStateManager.popAttributes();
			}
		}

	}

	@Override
	public void render(LivingEntity ac, double x, double y, double z, float yaw, float partialTicks) {
		this.doRender((T) ac, x, y, z, yaw, partialTicks);
	}

	@Override
	public boolean isInViewFrustum(Entity n, Frustum frustum, double x, double y, double z) {
		return this.isInViewFrustumOrLeashed((T) n, frustum, x, y, z);
	}

	/**
	 * The leash-holder test runs only when the entity's own box fails the frustum test.
	 */
	public boolean isInViewFrustumOrLeashed(T entity, Frustum frustum, double x, double y, double z) {
		if(super.isInViewFrustum(entity, frustum, x, y, z)) {
			return true;
		}
		else {
			// a leashed entity is also drawn when its leash holder is visible
			if(entity.isLeashed() && entity.getLeashHolder() != null) {
				return frustum.isBoxInFrustum(entity.getLeashHolder().getBoundingBox());
			}

			return false;
		}
	}
	public MobRenderer4(RenderManager manager, EntityModel model, float radiusShadowIn) {
		super(manager, model, radiusShadowIn);
	}

	/**
	 * && binds tighter than ||, so this reads getAlwaysRenderNameTag() || (hasCustomName() && pointed
	 * entity).
	 */
	protected boolean getMaxRotation(T entity) {
		return super.shouldRenderName(entity) && (entity.getAlwaysRenderNameTag() || entity.hasCustomName() && entity == this.renderManager.pointedEntity);
	}

	@Override
	protected boolean shouldRender(Entity vi) {
		// shouldRender and shouldRenderName both use the same getMaxRotation rule.
		return this.getMaxRotation((T) vi);
	}

	public void doRender(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
		super.render(entity, x, y, z, entityYaw, partialTicks);
		this.renderFishingLine(entity, x, y, z, entityYaw, partialTicks);
	}

	@Override
	protected boolean shouldRenderName(LivingEntity ac) {
		return this.getMaxRotation((T) ac);
	}

	/**
	 * Other names the renderers below use for doRender.
	 */
	public void renderMob(AbstractMonster entity, double x, double y, double z, float entityYaw, float partialTicks) {
		this.doRender((T) entity, x, y, z, entityYaw, partialTicks);
	}

	public void render(AbstractMonster entity, double x, double y, double z, float entityYaw, float partialTicks) {
		this.doRender((T) entity, x, y, z, entityYaw, partialTicks);
	}
}
