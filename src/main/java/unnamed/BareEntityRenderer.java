/*
 * Renders an entity without a texture by drawing its bounding box and then handing off to the base
 * renderer.
 */
package unnamed;

public class BareEntityRenderer extends Renderer2<Entity> {

	public BareEntityRenderer(RenderManager renderManager) {
		super(renderManager);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return null;
	}

	@Override
	public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
		GlStateManager.pushMatrix();
		// The box offset is render position minus last-tick position. The push and pop keep any
		// matrix change away from the base renderer.
		this.renderOffsetBox(entity.getBoundingBox(), x - entity.lastTickPosX, y - entity.lastTickPosY, z - entity.lastTickPosZ);
		GlStateManager.popMatrix();
		super.renderEntity(entity, x, y, z, yaw, partialTicks);
	}
}
