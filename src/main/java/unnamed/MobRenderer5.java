/*
 * A generic MobRenderer4 for a PlayerModel: it stores the model and a scale and adds a
 * LayerHeadItem on the model's head. The three-argument constructor also adds a HeldItemLayer.
 * Texture lookup runs getEntityTexture → getMobTexture → selectMobTexture → getTexture, and that
 * last step returns one fixed texture. Because each step is protected, a subclass can override any
 * of them.
 */
package unnamed;

public class MobRenderer5<T extends AbstractMonster>
extends MobRenderer4 {

	private static final ResourceLocation DEFAULT_TEXTURE;

	static {
		DEFAULT_TEXTURE = new ResourceLocation(Strings2.strings[0x20F8 & 0x42FC]);
	}

	protected PlayerModel model2;
	protected float modelScale;

	public MobRenderer5(RenderManager renderManager, PlayerModel model2, float shadowSize, float modelScale) {
		super(renderManager, model2, shadowSize);
		this.model2 = model2;
		this.modelScale = modelScale;
		this.addLayer(new LayerHeadItem(model2.bipedHead));
	}

	@Override
	public void initRender() {
		// Raises the model by 0.1875, which is 3/16 of a block.
		GlStateManager.translate(0.0f, 0.1875f, 0.0f);
	}

	protected ResourceLocation getTexture(T entity) {
		return DEFAULT_TEXTURE;
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getMobTexture((AbstractMonster)entity);
	}

	public MobRenderer5(RenderManager renderManager, PlayerModel model2, float shadowSize) {
		// Delegates with modelScale 1, so the head layer is added first and the held-item layer
		// after it.
		this(renderManager, model2, shadowSize, 1.0f);
		this.addLayer(new HeldItemLayer(this));
	}

	protected ResourceLocation getMobTexture(AbstractMonster entity) {
		return this.selectMobTexture(entity);
	}

	protected ResourceLocation selectMobTexture(AbstractMonster entity) {
		// The cast to T is unchecked under erasure, and getTexture ignores its argument.
		return this.getTexture((T)entity);
	}
}
