/*
 * preRender scales each Villager to 0.9375, or 0.46875 when its growing age is negative, and sets
 * shadowSize to match; getEntityTexture maps getVariant through a switch. Both casts throw
 * ClassCastException for any other entity type.
 */
package unnamed;

/**
 * Textures are chosen by the villager variant; the model's head part carries the head-item layer.
 */
public class SpiderRenderer extends MobRenderer4
{
    private static final ResourceLocation spiderTextureDefault;
    private static final ResourceLocation spiderTextureZero;
    private static final ResourceLocation spiderTextureOne;
    private static final ResourceLocation spiderTextureTwo;
    private static final ResourceLocation spiderTextureThree;
    private static final ResourceLocation spiderTextureFive;
    
    static {
        spiderTextureDefault = new ResourceLocation(StringTable2.strings[0x1bef & 0x637f]);
        spiderTextureZero = new ResourceLocation(StringTable2.strings[0xb78 & ~0x4c8d]);
        spiderTextureOne = new ResourceLocation(StringTable2.strings[0x5f71 & 0x375]);
        spiderTextureTwo = new ResourceLocation(StringTable2.strings[0x2372 & ~0x6c04]);
        spiderTextureThree = new ResourceLocation(StringTable2.strings[0x43f3 & ~0x5488]);
        spiderTextureFive = new ResourceLocation(StringTable2.strings[0x4374 & ~0x7809]);
    }
    
    public SpiderRenderer(final RenderManager renderManager) {
        super(renderManager, new AnimatedModel(0.0f), 0.5f);
        // getSpiderModel is usable here because the super constructor has already stored the
        // AnimatedModel.
        this.addLayer(new LayerHeadItem(this.getSpiderModel().head));
    }
    
    @Override
    public EntityModel getMainModel() {
        return this.getSpiderModel();
    }
    
    public AnimatedModel getSpiderModel() {
        // The cast holds because the constructor always supplies an AnimatedModel; getMainModel
        // returns this same instance.
        return (AnimatedModel)super.getMainModel();
    }
    
    protected ResourceLocation getSpiderTexture(final Villager entityVillager) {
        // Variants 0 to 4 each get their own texture; any other value, such as 5 or -1, returns
        // spiderTextureDefault.
        switch (entityVillager.getVariant()) {
            default: {
                return SpiderRenderer.spiderTextureDefault;
            }
            case 0: {
                return SpiderRenderer.spiderTextureZero;
            }
            case 1: {
                return SpiderRenderer.spiderTextureOne;
            }
            case 2: {
                return SpiderRenderer.spiderTextureTwo;
            }
            case 3: {
                return SpiderRenderer.spiderTextureThree;
            }
            case 4: {
                return SpiderRenderer.spiderTextureFive;
            }
        }
    }
    
    protected void scaleVillager(final Villager entityVillager, final float float2) {
        float n = 0.9375f;
        // younger entities are drawn at half size with a smaller shadow
        if (entityVillager.getGrowingAge() < 0) {
            n *= (float)0.5;
            // shadowSize is a renderer-wide field, so both branches must set it; otherwise an
            // adult drawn after a young one would keep 0.25.
            this.shadowSize = 0.25f;
        }
        else {
            this.shadowSize = 0.5f;
        }
        // Example: growing age -100 gives 0.9375 * 0.5 = 0.46875 on every axis; age 0 or above
        // keeps 0.9375.
        GlStateManager.scale(n, n, n);
    }
    
    @Override
    protected ResourceLocation getEntityTexture(final Entity entity) {
        return this.getSpiderTexture((Villager)entity);
    }
    
    @Override
    protected void preRender(final LivingEntity entityLivingBase, final float n) {
        this.scaleVillager((Villager)entityLivingBase, n);
    }
}
