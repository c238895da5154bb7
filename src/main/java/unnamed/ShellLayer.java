/*
 * For a sheep that is neither sheared nor invisible, binds the fur texture, tints it with the
 * fleece colour, copies the main model's state into the wool model, animates it and renders it;
 * otherwise nothing is drawn.
 */
package unnamed;

/**
 * The sheep's fleece, drawn in the fleece colour unless the sheep is sheared.
 */
public class ShellLayer implements RenderLayer<LivingEntity> {
    private static final ResourceLocation furTexture = new ResourceLocation(Tokens.of(ShellLayer.class, 0));
    private final ShellRenderer renderer;
    private final SheepWoolModel woolModel = new SheepWoolModel();

    public ShellLayer(ShellRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void doRenderLayer(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The layer must only be attached to a sheep renderer, because any other entity here
        // throws ClassCastException.
        Sheep sheep = (Sheep) entity;

        if (!sheep.isSheared() && !sheep.isInvisible()) {
            this.renderer.bindTexture(furTexture);
            float[] colour = Sheep.getColorRgb(sheep.getColor());
            GlStateManager.color(colour[0], colour[1], colour[2]);
            // Copied before setLivingAnimations, so the pose is worked out on the main model's
            // settings.
            this.woolModel.setModelAttributes(this.renderer.getMainModel());
            this.woolModel.setLivingAnimations(sheep, limbSwing, limbSwingAmount, partialTicks);
            this.woolModel.render(sheep, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        }
    }

    @Override
    public boolean shouldCombineTextures() {
        return true;
    }
}
