/*
 * Forwards animation callbacks to its MobRenderer. Bone points go to computeTransform with the
 * entity MobRenderer set beforehand, and setVisible sets firstPersonView. getModel reads the
 * current definition, so it follows a model swap.
 */
package unnamed;

public class RenderContextAdapter implements Renderer {
    public MobRenderer renderer;
    public LivingEntity entity;

    public RenderContextAdapter(MobRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public Vec4 render(ModelBone bone, float x, float y, float z, float partialTicks) {
        return this.renderer.computeTransform(this.entity, bone, x, y, z, partialTicks);
    }

    @Override
    public void setVisible(boolean visible) {
        this.renderer.firstPersonView = visible;
    }

    @Override
    public ModelFile getModel() {
        return this.renderer.definition.source;
    }
}
