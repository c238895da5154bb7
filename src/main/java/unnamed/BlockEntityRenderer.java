/*
 * Base class for block entity renderers. Each renderer gets a dispatcher through setDispatcher and
 * reads the world, texture manager and font renderer from it, so getWorld and getFontRenderer need
 * that call first. Subclasses draw in renderTileEntity and use destroyStages for the crack
 * overlay.
 */
package unnamed;

public abstract class BlockEntityRenderer<T extends BlockEntityBase> {
    /**
     * Ten overlay textures indexed by destroyStage. Subclasses index this array whenever
     * destroyStage is 0 or more, so valid stages run from 0 to 9.
     */
    protected static final ResourceLocation[] destroyStages = new ResourceLocation[]{new ResourceLocation(EffectStrings.strings[0x2a1 & 0x2ab1]), new ResourceLocation(EffectStrings.strings[~0x7515 & 0x16a2]), new ResourceLocation(EffectStrings.strings[0x3bb & 0x36a3]), new ResourceLocation(EffectStrings.strings[0x2ea4 & 0x13e6]), new ResourceLocation(EffectStrings.strings[~0x3c12 & 0x2eb5]), new ResourceLocation(EffectStrings.strings[0x2a6 & ~0x6d09]), new ResourceLocation(EffectStrings.strings[0x3ef & 0x2aa7]), new ResourceLocation(EffectStrings.strings[0x16eb & ~0x7c57]), new ResourceLocation(EffectStrings.strings[0x1ae9 & ~0x7d46]), new ResourceLocation(EffectStrings.strings[0x22ba & 0x47ae])};
    protected EntityRenderDispatcher dispatcher;


    public void setDispatcher(EntityRenderDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    protected World getWorld() {
        return this.dispatcher.world;
    }

    /**
     * Does nothing while the dispatcher has no texture manager; the dispatcher sets one in
     * prepare.
     */
    protected void bindTexture(ResourceLocation location) {
        TextureManager texturemanager = this.dispatcher.textureManager;

        if (texturemanager != null) {
            texturemanager.bindTexture(location);
        }
    }

    public abstract void renderTileEntity(T chunkIn, double x, double y, double z, float partialTicks, int destroyStage);

    public boolean isGlobalRenderer() {
        return false;
    }

    public FontRenderer2 getFontRenderer() {
        return this.dispatcher.getFontRenderer();
    }


}
