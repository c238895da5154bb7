package unnamed;

public class RenderSkull extends Renderer2
{
    private static final ResourceLocation texture = new ResourceLocation(EffectStrings.strings[0x77b & 0x23f2]);
    private final SkullModel model = new SkullModel();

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
        GlState.pushMatrix();
        GlState.disableLighting();
        GlState.translate((float)x, (float)y, (float)z);
        // Passed as the model's unit scale, so 16 model units make one world unit.
        float f = 0.0625F;
        GlState.enableRescaleNormal();
        // The negative X and Y scale mirrors the model. Rescale-normal and normalize keep normals
        // unit length after scaling.
        GlState.scale(-1.0F, -1.0F, 1.0F);
        GlState.enableNormalize();
        this.setupEntity(itemFrame);
        // All animation arguments are zero, so the model is always drawn in its rest pose.
        this.model.render(itemFrame, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, f);
        GlState.disableBlend();
        super.renderGeneric(itemFrame, x, y, z, yaw, partialTicks);
    }
}
