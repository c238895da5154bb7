/*
 * Renders an EntityBlaze with a SlimeModel scaled up the same on every axis. It picks between two
 * textures depending on whether the entity is on fire.
 */
package unnamed;

public class RenderCreeper extends MobRenderer4
{
    private static final ResourceLocation normalTexture = new ResourceLocation(Exceptions.strings[0xbdc & 0x799]);
    private static final ResourceLocation chargedTexture = new ResourceLocation(Exceptions.strings[0x139f & 0xb99]);

    @Override
    protected void preRender(LivingEntity entity, float partialTicks)
    {
        this.prepareScale((EntityBlaze)entity, partialTicks);
    }

    public RenderCreeper(RenderManager renderManager)
    {
        super(renderManager, new SlimeModel(), 0.5F);
    }

    @Override
    protected ResourceLocation getTexture(Entity entity)
    {
        return this.getTexture((EntityBlaze)entity);
    }

    /**
     * Because f is fixed at 1, both factors are (8 + 1) / 2 = 4.5, so the model is scaled 4.5
     * times on every axis. The colour is then reset to opaque white.
     */
    protected void prepareScale(EntityBlaze blaze, float partialTicks)
    {
        float f = 1.0F;
        float heightScale = (8.0F + f) / 2.0F;
        float widthScale = (8.0F + 1.0F / f) / 2.0F;
        GlStateManager.scale(widthScale, heightScale, widthScale);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    }

    protected ResourceLocation getTexture(EntityBlaze blaze)
    {
        // A burning entity gets chargedTexture, and any other gets normalTexture.
        return blaze.isOnFire() ? chargedTexture : normalTexture;
    }
}
