/*
 * Renders a timed mob with a segmented body model and a fixed default texture. getSizeFactor
 * returns a constant 180, which getShadowSize passes on. Subclasses can override both protected
 * getters.
 */
package unnamed;

public class MobRenderer3 extends MobRenderer4 {

	private static final ResourceLocation defaultTexture = new ResourceLocation(
			StringConstants.strings[~0x7d68 & 0x4096]);

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		// Entities must be EntityTimedMob; otherwise this cast and the one for shadow size fail.
		return getTexture((EntityTimedMob) entity);
	}

	public MobRenderer3(RenderManager renderManager) {
		super(renderManager, new SegmentedBodyModel(), 0.3F);
	}

	@Override
	protected float getShadowSize(LivingEntity livingEntity) {
		return getSizeFactor((EntityTimedMob) livingEntity);
	}

	protected ResourceLocation getTexture(EntityTimedMob entity) {
		return defaultTexture;
	}

	protected float getSizeFactor(EntityTimedMob entity) {
		return 180.0F;
	}

}
