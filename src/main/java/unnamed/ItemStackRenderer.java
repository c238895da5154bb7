/*
 * Draws a dropped item as a bobbing, spinning group of up to five model copies, sized by stack
 * count. renderItemStack sets blend and alpha state. drawStackLayers positions and rotates the
 * group and returns the copy count. Each copy is then drawn either jittered at half size or
 * stacked along z, depending on model.hasSpawn(). The atlas's blur mipmap is switched off while
 * drawing when the texture binds, and restored afterwards.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;

public class ItemStackRenderer extends Renderer2 {

	private final Random random = new Random();
	private final ItemRenderer2 itemRenderer;

	public void renderItemStack(DroppedItem entity, double x, double y, double z, float yaw, float partialTicks) {
		MobRenderer2 entityPositionColorRender = MobRenderer2.instance;
		// When active, this renderer takes over the whole draw; the base renderer call is skipped
		// too.
		if (entityPositionColorRender.isActive()) {
			entityPositionColorRender.renderEntity(entity, x, y, z);
			return;
		}
		boolean blur = false;
		ItemStack stack = entity.getItem();
		// Reseeding makes the jitter offsets identical every frame, so the copies hold still.
		this.random.setSeed(187L);
		if (isBlurredItem(entity)) {
			GameClient2.getInstance().getTextureManager().getTexture(this.getItemTexture(entity)).setBlurMipmap(false, false);
			blur = true;
		}

		GlStateManager.enableRescaleNormal();
		GlStateManager.alphaFunc(GL11.GL_GREATER, 0.1F);
		GlStateManager.enableBlend();
		GlStateManager.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
		GlStateManager.pushMatrix();
		WorldProvider2 model = this.itemRenderer.getModelManager().getItemModel(stack);
		int offsets = drawStackLayers(entity, x, y, z, partialTicks, model);

		for (int offset = 0; offset < offsets; ++offset) {
			if (model.hasSpawn()) {
				GlStateManager.pushMatrix();
				// Every copy after the first is nudged by up to ±0.15 on each axis before the
				// half-size scale.
				if (offset > 0) {
					GlStateManager.translate((random.nextFloat() * 2.0F - 1.0F) * 0.15F,
							(random.nextFloat() * 2.0F - 1.0F) * 0.15F,
							(random.nextFloat() * 2.0F - 1.0F) * 0.15F);
				}

				GlStateManager.scale(0.5F, 0.5F, 0.5F);
				model.getWorld().applyTransform(DisplayPosition.GROUND);
				this.itemRenderer.renderModelLayers(stack, model);
				GlStateManager.popMatrix();
			} else {
				GlStateManager.pushMatrix();
				model.getWorld().applyTransform(DisplayPosition.GROUND);
				this.itemRenderer.renderModelLayers(stack, model);
				GlStateManager.popMatrix();
				// Only z moves, by 0.046875 times the ground z scale, so these copies stack front
				// to back.
				GlStateManager.translate(0.0F * model.getWorld().ground.scale.x, 0.0F
						* model.getWorld().ground.scale.y, 0.046875F * model.getWorld().ground.scale.z);
			}
		}

		GlStateManager.popMatrix();
		GlStateManager.disableRescaleNormal();
		GlStateManager.disableBlend();
		isBlurredItem(entity);
		// Restores the blur setting only if it was changed above.
		if (blur) {
			GameClient2.getInstance().getTextureManager().getTexture(this.getItemTexture(entity)).restoreLastBlurMipmap();
		}

		super.renderEntity(entity, x, y, z, yaw, partialTicks);
	}

	@Override
	public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
		// Only DroppedItem entities are accepted; any other type fails the cast.
		this.renderItemStack((DroppedItem) entity, x, y, z, yaw, partialTicks);
	}

	public ItemStackRenderer(RenderManager renderManagerIn, ItemRenderer2 itemRendererIn) {
		super(renderManagerIn);
		this.itemRenderer = itemRendererIn;
		this.shadowSize = 0.15F;
		this.shadowOpaque = 0.75F;
	}

	private int getStackSizeLevel(ItemStack stack) {
		// Maps count to copies: 2..16 gives 2, 17..32 gives 3, 33..48 gives 4, and above 48 gives
		// 5. A count of 1, zero or a negative count gives 1.
		int level = 1;
		if (stack.count > 48) {
			level = 5;
		} else if (stack.count > 32) {
			level = 4;
		} else if (stack.count > 16) {
			level = 3;
		} else if (stack.count > 1) {
			level = 2;
		}

		return level;
	}

	/** Binds the item's texture (the atlas); true once bound, so its mipmap blur may be changed. */
	private boolean isBlurredItem(DroppedItem entity) {
		return this.bindEntityTexture(entity);
	}

	protected ResourceLocation getItemTexture(DroppedItem entity) {
		return SpriteAtlas.atlasLocation;
	}

	private int drawStackLayers(DroppedItem entity, double x, double y, double z, float partialTicks, WorldProvider2 model) {
		ItemStack stack = entity.getItem();
		// No item means zero copies, but the caller still restores state and calls the base
		// renderer.
		if (stack.getItem() == null) {
			return 0;
		}

		boolean fancy = model.hasSpawn();
		int size = getStackSizeLevel(stack);

		// Bob height is sin((age + partialTicks) / 10 + spin) * 0.1 + 0.1, which ranges over
		// 0..0.2, plus a quarter of the ground transform's y scale.
		GlStateManager.translate((float) x, (float) y + (MathHelper.sin((entity.getAge() + partialTicks) / 10.0F + entity.spin) * 0.1F + 0.1F) + 0.25F * model.getWorld().getTransform(DisplayPosition.GROUND).scale.y, (float) z);
		if (fancy || GameClient2.getInstance().options != null) {
			// Converts radians to degrees; the spin grows by one radian every 20 ticks.
			GlStateManager.rotate(((entity.getAge() + partialTicks) / 20.0F + entity.spin) * 57.295776F, 0.0F, 1.0F, 0.0F);
		}

		if (!fancy) {
			// Centres the z stack. With 5 copies it shifts back 0.09375, so copies spaced 0.046875
			// apart land at -0.09375..0.09375 when the ground z scale is 1.
			GlStateManager.translate(-0.0F * (size - 1) * 0.5F, -0.0F * (size - 1) * 0.5F, -0.046875F * (size - 1) * 0.5F);
		}

		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
		return size;
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getItemTexture((DroppedItem) entity);
	}
}
