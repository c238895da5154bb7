package unnamed;

public class BatRenderer2 extends MobRenderer4
{
    private static final ResourceLocation batTexture;
    
    static {
        batTexture = new ResourceLocation(Strings2.strings[0x461d & 0x2bbe]);
    }
    
    public BatRenderer2(final RenderManager renderManager) {
        super(renderManager, new BatModel(), 0.5f);
        this.addLayer(new ItemFrameRenderer(this));
    }
    
    @Override
    public EntityModel getMainModel() {
        return this.getBatModel();
    }
    
    protected ResourceLocation getBatTexture(final SnowGolem entityBat) {
        return BatRenderer2.batTexture;
    }
    
    /**
     * The cast holds because the constructor always passes a BatModel; getMainModel delegates
     * here.
     */
    public BatModel getBatModel() {
        return (BatModel)super.getMainModel();
    }
    
    @Override
    protected ResourceLocation getEntityTexture(final Entity entity) {
        return this.getBatTexture((SnowGolem)entity);
    }
}
