/*
 * Renders entities cast to Enderman with PlayerModel2. render, renderMob and renderLiving all go
 * to doRender. Before drawing, doRender sets the model's isHoldingItem from whether the carried
 * block's material is not AIR, and sets isSneaking from isScreaming. While screaming it also
 * nudges x and z by Gaussian noise, then calls super.renderMob. LayerEnchantGlintAlt and LayerEyes
 * are added in that order.
 */
package unnamed;

import java.util.Random;

public class PhantomRenderer
extends MobRenderer4 {

	private static final ResourceLocation PHANTOM_TEXTURE;
	/**
	 * One Random per renderer, reused on every frame.
	 */
	private final Random random;
	private final PlayerModel2 playerModel;

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getTexture((Enderman)entity);
	}

	@Override
	public void renderMob(AbstractMonster entity, double x, double y, double z, float entityYaw, float partialTicks) {
		this.doRender((Enderman)entity, x, y, z, entityYaw, partialTicks);
	}

	@Override
	public void render(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
		this.doRender((Enderman)entity, x, y, z, entityYaw, partialTicks);
	}

	protected ResourceLocation getTexture(Enderman enderman) {
		return PHANTOM_TEXTURE;
	}

	public PhantomRenderer(RenderManager renderManager) {
		super(renderManager, new PlayerModel2(0.0f), 0.5f);
		this.random = new Random();
		// The base model field cast to PlayerModel2, so flags set through it reach the model that
		// draws.
		this.playerModel = (PlayerModel2)this.model;
		this.addLayer(new LayerEnchantGlintAlt(this));
		this.addLayer(new LayerEyes(this));
	}

	public void doRender(Enderman enderman, double x, double y, double z, float entityYaw, float partialTicks) {
		// Both flags are written on every call, so state from one entity does not carry over to
		// the next entity drawn with this shared model.
		this.playerModel.isHoldingItem = enderman.getCarriedState().getBlock().getMaterial() != Material2.AIR;
		this.playerModel.isSneaking = enderman.isScreaming();
		if (enderman.isScreaming()) {
			// jitter the rendered position while screaming
			double jitter = 0.02;
			// Standard deviation 0.02 blocks on x and z only; y is left unchanged.
			x += this.random.nextGaussian() * jitter;
			z += this.random.nextGaussian() * jitter;
		}
		super.renderMob(enderman, x, y, z, entityYaw, partialTicks);
	}

	@Override
	public void renderLiving(LivingEntity entity, double x, double y, double z, float entityYaw, float partialTicks) {
		this.doRender((Enderman)entity, x, y, z, entityYaw, partialTicks);
	}

	static {
		PHANTOM_TEXTURE = new ResourceLocation(Strings2.strings[0x515a & 0x95b]);
	}
}
