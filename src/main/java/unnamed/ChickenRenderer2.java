/*
 * Renders Skeleton entities with a SkeletonModel, a HeldItemLayer and a ChickenHeadLayer armour
 * layer. The skeleton type drives both preRender scaling and texture choice, so one check decides
 * size and look together. getEntityTexture and getMobTexture both route to getChickenTexture, so
 * the two lookups cannot disagree.
 */
package unnamed;

public class ChickenRenderer2 extends MobRenderer5
{
    private static final ResourceLocation chickenTexture;
    private static final ResourceLocation chickenBabyTexture;
    
    static {
        chickenTexture = new ResourceLocation(Strings2.strings[~0x7777 & 0x67ce]);
        chickenBabyTexture = new ResourceLocation(Strings2.strings[0x2289 & 0x488d]);
    }
    
    public ChickenRenderer2(final RenderManager renderManager) {
        super(renderManager, new SkeletonModel(), 0.5f);
        this.addLayer(new HeldItemLayer(this));
        // Passes itself twice: once as the owning ChickenRenderer2 and once as the LivingRenderer
        // the armour layer is attached to.
        this.addLayer(new ChickenHeadLayer(this, this));
    }
    
    /**
     * getSkeletonType() == 1 sets 1.2 on all axes and also selects the baby texture; any other value keeps the
     * default size.
     */
    protected void scaleChicken(final Skeleton dc, final float float2) {
        if (dc.getSkeletonType() == 1) {
            final float n = 1.2f;
            GlStateManager.scale(n, n, n);
        }
    }
    
    protected ResourceLocation getChickenTexture(final Skeleton entityChicken) {
        return (entityChicken.getSkeletonType() == 1) ? ChickenRenderer2.chickenBabyTexture : ChickenRenderer2.chickenTexture;
    }
    
    @Override
    public void transformHeldItem() {
        // Offsets the held item by 0.09375 on x and 0.1875 on y, with no rotation or scale.
        GlStateManager.translate(0.09375f, 0.1875f, 0.0f);
    }
    
    @Override
    protected void preRender(final LivingEntity entity, final float n) {
        this.scaleChicken((Skeleton)entity, n);
    }
    
    @Override
    protected ResourceLocation getEntityTexture(final Entity entity) {
        // Both casts throw ClassCastException for any entity that is not a Skeleton.
        return this.getChickenTexture((Skeleton)entity);
    }
    
    @Override
    protected ResourceLocation getMobTexture(final AbstractMonster aa) {
        return this.getChickenTexture((Skeleton)aa);
    }
}
