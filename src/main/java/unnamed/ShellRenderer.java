/*
 * Renders Sheep entities with the model passed in, a ShellLayer and one static texture shared by
 * every Sheep; getEntityTexture casts, so any other entity type throws ClassCastException.
 */
package unnamed;

public class ShellRenderer extends MobRenderer4
{
    private static final ResourceLocation shellTexture = new ResourceLocation(ClassNameTable.strings[0xf67 & 0x3377]);
    
    public ShellRenderer(final RenderManager renderManager, final EntityModel model, final float float5) {
        super(renderManager, model, float5);
        this.addLayer(new ShellLayer(this));
    }
    
    protected ResourceLocation getShellTexture(final Sheep entitySheep) {
        return ShellRenderer.shellTexture;
    }
    
    @Override
    protected ResourceLocation getEntityTexture(final Entity entity) {
        return this.getShellTexture((Sheep)entity);
    }
}
