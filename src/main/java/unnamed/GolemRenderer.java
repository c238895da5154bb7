/*
 * Renders Witch entities with a WitchModel and a GolemLayer, at 0.9375 scale. Every render
 * overload funnels into doRender, which first tells the model whether the witch holds a main-hand
 * item and then hands off to the base render; preRender applies the scale. Any entity that is not
 * a Witch throws ClassCastException at the casts.
 */
package unnamed;

public class GolemRenderer extends MobRenderer4
{
    private static final ResourceLocation golemTexture;
    
    static {
        golemTexture = new ResourceLocation(GameStringTable.strings[0x3ff & 0x270b]);
    }
    
    public GolemRenderer(final RenderManager renderManagerIn) {
        super(renderManagerIn, new WitchModel(0.0f), 0.5f);
        this.addLayer(new GolemLayer(this));
    }
    
    protected ResourceLocation getGolemTexture(final Witch entityVex) {
        return GolemRenderer.golemTexture;
    }
    
    @Override
    public void transformHeldItem() {
        // Lifts the held item by 0.1875 with no rotation or sideways offset.
        GlStateManager.translate(0.0f, 0.1875f, 0.0f);
    }
    
    public void doRender(final Witch entityVex, final double d2, final double d3, final double d4, final float float5, final float n) {
        ((WitchModel)this.model).holdingItem = (entityVex.getMainHandItem() != null);
        // holdingItem must be set before this call because one model serves every Witch this
        // renderer draws; without it the previous witch's value would carry over.
        super.render(entityVex, d2, d3, d4, float5, n);
    }
    
    protected void scaleGolem(final Witch entityVex, final float float2) {
        // 0.9375 is 15/16, applied on all three axes whatever the partial tick.
        final float n = 0.9375f;
        GlStateManager.scale(n, n, n);
    }
    
    @Override
    protected ResourceLocation getEntityTexture(final Entity entity) {
        return this.getGolemTexture((Witch)entity);
    }
    
    @Override
    public void render(final AbstractMonster abstractMonster, final double n, final double n2, final double n3, final float n4, final float n5) {
        this.doRender((Witch)abstractMonster, n, n2, n3, n4, n5);
    }
    
    @Override
    public void render(final LivingEntity entity, final double n, final double n2, final double n3, final float n4, final float n5) {
        this.doRender((Witch)entity, n, n2, n3, n4, n5);
    }
    
    @Override
    public void render(final Entity entity, final double n, final double n2, final double n3, final float n4, final float n5) {
        this.doRender((Witch)entity, n, n2, n3, n4, n5);
    }
    
    @Override
    protected void preRender(final LivingEntity entityLivingBase, final float n) {
        this.scaleGolem((Witch)entityLivingBase, n);
    }
}
