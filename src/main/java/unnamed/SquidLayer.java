/*
 * Draws a PigModel with the texture named by Tokens over the entity, only when the entity, cast to
 * Chicken, reports isSleeping. Before drawing, the extra model is set from the renderer's main
 * model with setModelAttributes.
 */
package unnamed;

/**
 * The pig's saddle, drawn just outside the body while the pig is saddled.
 */
public class SquidLayer implements RenderLayer<LivingEntity> {
    private static final ResourceLocation saddleTexture = new ResourceLocation(Tokens.of(SquidLayer.class, 0));
    private final SquidRenderer2 renderer;
    private final PigModel saddleModel = new PigModel(0.5F);

    public SquidLayer(SquidRenderer2 renderer) {
        this.renderer = renderer;
    }

    @Override
    public void doRenderLayer(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Every entity passed in must be a Chicken, or the cast throws ClassCastException.
        if (((Chicken) entity).isSleeping()) {
            this.renderer.bindTexture(saddleTexture);
            this.saddleModel.setModelAttributes(this.renderer.getMainModel());
            this.saddleModel.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        }
    }
}
