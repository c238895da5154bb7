package unnamed;

/**
 * One extra pass a living renderer draws over its model (armor, held items, glow). Layers
 * implement one of the three drawing names and one of the three flag names; each default hands
 * over to the next.
 */
public interface RenderLayer<T extends LivingEntity> {
    default void doRenderLayer(T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.render(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    default void render(T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.renderOverlay(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    default void renderOverlay(T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
    }

    /**
     * True when the hurt tint should also colour this layer.
     */
    default boolean shouldCombineTextures() {
        return this.isSpecialRender();
    }

    default boolean isSpecialRender() {
        return this.isDisabled();
    }

    default boolean isDisabled() {
        return false;
    }
}
