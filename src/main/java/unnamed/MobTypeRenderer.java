/*
 * Picks a texture for Fox entities, the only per-entity logic here, with model and other
 * constructor arguments supplied by the caller. getEntityTexture casts to Fox and calls
 * getTypeTexture, which checks the mob's name with formatting stripped and only then switches on
 * getFoxType. Eight locations are built once in the static block.
 */
package unnamed;

public class MobTypeRenderer extends MobRenderer4 {
    private static final ResourceLocation textureTypeOne;
    private static final ResourceLocation textureTypeTwo;
    private static final ResourceLocation textureTypeThree;
    private static final ResourceLocation textureTypeFour;
    private static final ResourceLocation textureTypeFive;
    private static final ResourceLocation textureDefault;
    private static final ResourceLocation textureNamed;
    private static final ResourceLocation textureTypeNinetyNine;
    
    static {
        textureTypeOne = new ResourceLocation(StringConstants.strings[0x737d & 0x37b]);
        textureTypeTwo = new ResourceLocation(StringConstants.strings[~0x6c85 & 0x4fff]);
        textureTypeFour = new ResourceLocation(StringConstants.strings[~0x6c80 & 0x43fb]);
        textureTypeFive = new ResourceLocation(StringConstants.strings[~0x3c83 & 0x1bfc]);
        // textureTypeThree is assigned after Four and Five; the order has no effect since all
        // eight are set before any instance exists.
        textureTypeThree = new ResourceLocation(StringConstants.strings[0x77d & 0x23ff]);
        textureDefault = new ResourceLocation(StringConstants.strings[0x13f8 & 0x437e]);
        textureNamed = new ResourceLocation(StringConstants.strings[0xf7e & ~0x7c01]);
        textureTypeNinetyNine = new ResourceLocation(StringConstants.strings[0x577f & 0x23ff]);
    }
    
    public MobTypeRenderer(final RenderManager renderManager, final EntityModel model, final float float5) {
        super(renderManager, model, float5);
    }
    
    protected ResourceLocation getTypeTexture(final Fox fox) {
        final String s = ChatColor.stripFormatting(fox.getName());
        // a specially named mob gets its own texture regardless of type
        if (s != null && s.equals(StringConstants.strings[0x2377 & ~0x7488])) {
            return MobTypeRenderer.textureNamed;
        }
        // Types 1 to 5 and 99 each map to their own texture; any other value, such as 0, 7 or a
        // negative, falls to the default branch and returns textureDefault.
        switch (fox.getFoxType()) {
            default: {
                return MobTypeRenderer.textureDefault;
            }
            case 1: {
                return MobTypeRenderer.textureTypeOne;
            }
            case 2: {
                return MobTypeRenderer.textureTypeTwo;
            }
            case 3: {
                return MobTypeRenderer.textureTypeThree;
            }
            case 4: {
                return MobTypeRenderer.textureTypeFour;
            }
            case 5: {
                return MobTypeRenderer.textureTypeFive;
            }
            case 99: {
                return MobTypeRenderer.textureTypeNinetyNine;
            }
        }
    }
    
    @Override
    protected ResourceLocation getEntityTexture(final Entity entity) {
        return this.getTypeTexture((Fox)entity);
    }
}
