package unnamed;

public class BlazeRenderer extends MobRenderer4 {
    private static final ResourceLocation blazeTexture;
    
    static {
        blazeTexture = new ResourceLocation(ClassNameTable.strings[0xa12 & 0x6479]);
    }
    
    public BlazeRenderer(final RenderManager renderManager, final EntityModel model, final float float5) {
        super(renderManager, model, float5);
        this.addLayer(new BlazeLayer(this));
    }
    
    /**
     * float2 blends prevSquishFactor toward squishFactor. Example with size 1: a blended 0 gives n 1 and sizes (1, 1, 1);
     * a blended 1.5 gives n 0.5 and sizes (0.5, 2, 0.5).
     */
    protected void scaleBlaze(final Slime entityBlaze, final float float2) {
        final float dx = entityBlaze.getSize();
        // interpolated squish factor: stretches vertically while narrowing horizontally
        final float n = 1.0f / ((entityBlaze.prevSquishFactor + (entityBlaze.squishFactor - entityBlaze.prevSquishFactor) * float2) / (dx * 0.5f + 1.0f) + 1.0f);
        GlStateManager.scale(n * dx, 1.0f / n * dx, n * dx);
    }
    
    protected ResourceLocation getBlazeTexture(final Slime entityBlaze) {
        return BlazeRenderer.blazeTexture;
    }
    
    public void doRender(final Slime entityBlaze, final double d2, final double d3, final double d4, final float float5, final float n) {
        // shadowSize is a renderer field shared by all blazes, so it is recomputed every frame; size
        // 2 gives 0.5.
        this.shadowSize = 0.25f * entityBlaze.getSize();
        super.render(entityBlaze, d2, d3, d4, float5, n);
    }
    
    @Override
    protected void preRender(final LivingEntity entity, final float n) {
        this.scaleBlaze((Slime)entity, n);
    }
    
    @Override
    protected ResourceLocation getEntityTexture(final Entity entity) {
        return this.getBlazeTexture((Slime)entity);
    }
    
    /**
     * All three render entry points route to doRender; any non-Slime throws ClassCastException.
     */
    @Override
    public void render(final LivingEntity entity, final double n, final double n2, final double n3, final float n4, final float n5) {
        this.doRender((Slime)entity, n, n2, n3, n4, n5);
    }
    
    @Override
    public void render(final AbstractMonster abstractMonster, final double n, final double n2, final double n3, final float n4, final float n5) {
        this.doRender((Slime)abstractMonster, n, n2, n3, n4, n5);
    }
    
    @Override
    public void render(final Entity entity, final double n, final double n2, final double n3, final float n4, final float n5) {
        this.doRender((Slime)entity, n, n2, n3, n4, n5);
    }
}
