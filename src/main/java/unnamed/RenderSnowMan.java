/*
 * Renders an EntitySlime with a supplied model, scaling it by a factor fixed per renderer. It adds
 * a held-item layer and a SnowManHeadLayer. The shadow size given to the parent is already
 * multiplied by that factor.
 */
package unnamed;

public class RenderSnowMan extends MobRenderer4
{
    private final float scale;
    private static final ResourceLocation texture = new ResourceLocation(Captions.strings[0x4198 & 0x25cc]);

    @Override
    protected void preRender(LivingEntity entity, float partialTicks)
    {
        this.scaleModel((EntitySlime)entity, partialTicks);
    }

    @Override
    protected ResourceLocation getTexture(Entity entity)
    {
        return this.getTexture((EntitySlime)entity);
    }

    @Override
    public void initRender()
    {
        // Lifts the model by 0.1875 along Y before it is drawn.
        GlStateManager.translate(0.0F, 0.1875F, 0.0F);
    }

    public RenderSnowMan(RenderManager renderManagerIn, EntityModel modelBaseIn, float shadowSizeIn, float scaleIn)
    {
        // For example, a shadow of 0.5 with a scale of 2 gives a parent shadow size of 1.0.
        super(renderManagerIn, modelBaseIn, shadowSizeIn * scaleIn);
        this.scale = scaleIn;
        this.addLayer(new HeldItemLayer(this));
        this.addLayer(new SnowManHeadLayer(this, this));
    }

    protected void scaleModel(EntitySlime entitylivingbaseIn, float partialTickTime)
    {
        GlStateManager.scale(this.scale, this.scale, this.scale);
    }

    protected ResourceLocation getTexture(EntitySlime entity)
    {
        return texture;
    }
}
