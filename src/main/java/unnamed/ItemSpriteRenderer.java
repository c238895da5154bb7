/*
 * Draws an entity as a flat item sprite: render builds an ItemStack via getItemStackFor and has
 * the item renderer draw it in GROUND position at half size, turned by the render manager's view
 * yaw and pitch. Subclasses override getItemStackFor to change the stack; the default uses
 * itemIcon, count 1 and 0 as the third argument.
 */
package unnamed;

public class ItemSpriteRenderer<T extends Entity> extends Renderer2<T> {
	private final ItemRenderer2 itemRenderer;
	protected final Item itemIcon;

	@Override
	public void render(final T entity, final double x, final double y, final double z, final float yaw,
			final float partialTicks) {
		GlStateManager.pushMatrix();
		GlStateManager.translate((float) x, (float) y, (float) z);
		GlStateManager.enableRescaleNormal();
		GlStateManager.scale(0.5F, 0.5F, 0.5F);
		// Negated yaw then pitch turn the sprite toward the viewing angle, so it faces the camera
		// from any side.
		GlStateManager.rotate(-this.renderManager.renderYaw, 0.0F, 1.0F, 0.0F);
		GlStateManager.rotate(this.renderManager.renderPitch, 1.0F, 0.0F, 0.0F);
		this.bindTexture(SpriteAtlas.atlasLocation);
		this.itemRenderer.renderItemWithModel(this.getItemStackFor(entity), DisplayPosition.GROUND);
		GlStateManager.disableRescaleNormal();
		// popMatrix undoes the translate, scale and rotations before the base render runs with the
		// untouched matrix.
		GlStateManager.popMatrix();
		super.render(entity, x, y, z, yaw, partialTicks);
	}

	@Override
	protected ResourceLocation getEntityTexture(final Entity entity) {
		return SpriteAtlas.atlasLocation;
	}

	public ItemStack getItemStackFor(final T entity) {
		return new ItemStack(this.itemIcon, 1, 0);
	}

	public ItemSpriteRenderer(final RenderManager renderManagerIn, final Item itemIn,
			final ItemRenderer2 itemRendererIn) {
		super(renderManagerIn);
		this.itemIcon = itemIn;
		this.itemRenderer = itemRendererIn;
	}
}
