package unnamed;

import java.util.Random;

public class PhantomRenderer
extends MobRenderer4 {

	private static final ResourceLocation PHANTOM_TEXTURE;
	/**
	 * One Random per renderer, shared across all entities it draws.
	 */
	private final Random random;
	private final PlayerModel2 playerModel;

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getTexture((Enderman)entity);
	}

	@Override
	public void renderMob(AbstractMonster entity, double d, double d2, double d3, float f, float f2) {
		this.doRender((Enderman)entity, d, d2, d3, f, f2);
	}

	@Override
	public void render(Entity entity, double d, double d2, double d3, float f, float f2) {
		this.doRender((Enderman)entity, d, d2, d3, f, f2);
	}

	protected ResourceLocation getTexture(Enderman enderman) {
		return PHANTOM_TEXTURE;
	}

	public PhantomRenderer(RenderManager renderManager) {
		super(renderManager, new PlayerModel2(0.0f), 0.5f);
		this.random = new Random();
		this.playerModel = (PlayerModel2)this.model;
		// Both layers are added after the model is cast and stored.
		this.addLayer(new LayerEnchantGlintAlt(this));
		this.addLayer(new LayerEyes(this));
	}

	public void doRender(Enderman enderman, double d, double d2, double d3, float f, float f2) {
		// Holding is true for any carried block whose material is not AIR.
		this.playerModel.isHoldingItem = enderman.getCarriedState().getBlock().getMaterial() != Material2.AIR;
		this.playerModel.isSneaking = enderman.isScreaming();
		if (enderman.isScreaming()) {
			// jitter the rendered position while screaming
			double d4 = 0.02;
			d += this.random.nextGaussian() * d4;
			d3 += this.random.nextGaussian() * d4;
		}
		super.renderMob(enderman, d, d2, d3, f, f2);
	}

	@Override
	public void renderLiving(LivingEntity entity, double d, double d2, double d3, float f, float f2) {
		this.doRender((Enderman)entity, d, d2, d3, f, f2);
	}

	static {
		PHANTOM_TEXTURE = new ResourceLocation(Strings2.strings[0x515a & 0x95b]);
	}
}
