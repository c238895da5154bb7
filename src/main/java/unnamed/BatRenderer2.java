/*
 * Renders SnowGolem entities with a SnowGolemModel, one shared texture and an ItemFrameRenderer
 * layer. getEntityTexture casts each entity to SnowGolem and forwards to getBatTexture, so any
 * other entity type throws ClassCastException.
 */
package unnamed;

public class BatRenderer2 extends MobRenderer4
{
    private static final ResourceLocation batTexture;
    
    static {
        // Built once when the class initialises, so every SnowGolem drawn by any instance gets
        // this same location.
        batTexture = new ResourceLocation(Strings2.strings[0x461d & 0x2bbe]);
    }
    
    public BatRenderer2(final RenderManager renderManager) {
        super(renderManager, new SnowGolemModel(), 0.5f);
        this.addLayer(new ItemFrameRenderer(this));
    }
    
    @Override
    public SnowGolemModel getMainModel() {
        return this.getBatModel();
    }
    
    protected ResourceLocation getBatTexture(final SnowGolem entityBat) {
        return BatRenderer2.batTexture;
    }
    
    /**
     * The cast holds because the constructor always passes a SnowGolemModel; getMainModel delegates
     * here.
     */
    public SnowGolemModel getBatModel() {
        return (SnowGolemModel)super.getMainModel();
    }
    
    @Override
    protected ResourceLocation getEntityTexture(final Entity entity) {
        return this.getBatTexture((SnowGolem)entity);
    }
}
