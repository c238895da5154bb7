/*
 * Renders entities of type T, a Spider subtype, with a LivingSkinModel and an
 * EnchantmentTableRenderer layer. getMaxRotation always returns 180 and every entity shares one
 * texture; both overrides use unchecked casts to T.
 */
package unnamed;

public class LivingSkinRenderer<T extends Spider> extends MobRenderer4 {
	private static final ResourceLocation defaultTexture;

	public LivingSkinRenderer(final RenderManager manager) {
		super(manager, new LivingSkinModel(), 1.0F);
		this.addLayer(new EnchantmentTableRenderer(this));
	}

	protected float getSkinAngle(final T entity) {
		return 180.0F;
	}

	protected ResourceLocation getSkinTexture(final T entity) {
		return LivingSkinRenderer.defaultTexture;
	}

	@Override
	protected float getMaxRotation(final LivingEntity entity) {
		return this.getSkinAngle((T) entity);
	}

	@Override
	protected ResourceLocation getEntityTexture(final Entity entity) {
		return this.getSkinTexture((T) entity);
	}

	static {
		defaultTexture = new ResourceLocation(GameStringTable.strings[0x232e & 0x57fa]);
	}
}
