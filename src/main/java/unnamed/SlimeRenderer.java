/*
 * Renders AmbushingMob entities with a SilverfishModel and one shared texture. getMaxRotation
 * always returns 180 through getSlimeScale, whatever the entity's state, and both overrides cast
 * to AmbushingMob, so other entity types throw ClassCastException.
 */
package unnamed;

public class SlimeRenderer extends MobRenderer4 {
    private static final ResourceLocation slimeTexture;
    
    static {
        slimeTexture = new ResourceLocation(StringTable3.strings[0x2e6 & 0x2b2]);
    }
    
    public SlimeRenderer(final RenderManager renderManager) {
        super(renderManager, new SilverfishModel(), 0.3f);
    }
    
    protected ResourceLocation getSlimeTexture(final AmbushingMob entityLivingBase) {
        return SlimeRenderer.slimeTexture;
    }
    
    @Override
    protected float getMaxRotation(final LivingEntity entity) {
        return this.getSlimeScale((AmbushingMob)entity);
    }
    
    protected float getSlimeScale(final AmbushingMob entityLivingBaseIn) {
        return 180f;
    }
    
    @Override
    protected ResourceLocation getEntityTexture(final Entity entity) {
        return this.getSlimeTexture((AmbushingMob)entity);
    }
}
