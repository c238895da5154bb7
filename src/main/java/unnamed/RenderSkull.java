/*
 * Draws an ItemFrameEntity with a SkullModel and a fixed texture, then runs the parent render. The
 * model is drawn inside a pushed matrix at the entity position, mirrored on X and Y, and at 1/16
 * scale per model unit. The matrix is popped before the parent call, so the parent sees none of
 * those transforms.
 */
package unnamed;

public class RenderSkull extends Renderer2
{
    private static final ResourceLocation texture = new ResourceLocation(EffectStrings.strings[0x77b & 0x23f2]);
    private final SkullModel model = new SkullModel(0.0F, true);

    protected ResourceLocation getTexture(ItemFrameEntity entity)
    {
        return texture;
    }

    @Override
    protected ResourceLocation getTexture(Entity entity)
    {
        return this.getTexture((ItemFrameEntity)entity);
    }

    @Override
    public void renderGeneric(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        this.renderSkull((ItemFrameEntity)entity, x, y, z, yaw, partialTicks);
    }

    public RenderSkull(RenderManager renderManager)
    {
        super(renderManager);
    }

    public void renderSkull(ItemFrameEntity itemFrame, double x, double y, double z, float yaw, float partialTicks)
    {
        GlStateManager.pushMatrix();
        GlStateManager.disableLighting();
        GlStateManager.translate((float)x, (float)y, (float)z);
        float scale = 0.0625F;
        GlStateManager.enableRescaleNormal();
        // A negative scale on both X and Y comes to the same thing as a 180-degree turn about Z.
        GlStateManager.scale(-1.0F, -1.0F, 1.0F);
        GlStateManager.enableNormalize();
        this.setupEntity(itemFrame);
        // Every animation argument is 0 and the per-unit scale is 0.0625, so 16 model units map to
        // one unit of space.
        this.model.render(itemFrame, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, scale);
        GlStateManager.disableBlend();
        GlStateManager.popMatrix();
        super.renderGeneric(itemFrame, x, y, z, yaw, partialTicks);
    }
}
