/*
 * Renders VariantAnimal entities, choosing one of four textures by variant and drawing tamed ones
 * smaller. preRenderCallback casts the entity and hands it to preRender, which runs the base
 * callback and then applies the scale. getEntityTexture likewise casts and defers to getTexture.
 */
package unnamed;

public class VariantRenderer extends MobRenderer4 {

  private static final ResourceLocation defaultTexture =
      new ResourceLocation(
          ColorStrings.strings[~0x6611 & 0x1ce]);
  private static final ResourceLocation texture1 =
      new ResourceLocation(
          ColorStrings.strings[0x61cf & 0xded]);
  private static final ResourceLocation texture2 =
      new ResourceLocation(
          ColorStrings.strings[~0x7e30 & 0x7cf]);
  private static final ResourceLocation texture3 =
      new ResourceLocation(
          ColorStrings.strings[~0x7e25 & 0x45d0]);

  /**
   * Tamed animals are drawn at 0.8 scale on all three axes, applied after the base callback runs.
   */
  protected void preRender(VariantAnimal larva,
      float partialTicks) {
    super.preRenderCallback(larva, partialTicks);

    if (larva.isTamed()) {
      GlStateManager.scale(0.8F, 0.8F, 0.8F);
    }
  }

  public VariantRenderer(RenderManager renderManagerIn,
      EntityModel modelBaseIn, float shadowSizeIn) {
    super(renderManagerIn, modelBaseIn, shadowSizeIn);
  }

  /**
   * Variants 1 to 3 have their own texture; 0 and any other value, such as 7 or -1, fall back to
   * the default.
   */
  protected ResourceLocation getTexture(VariantAnimal entity) {
    switch (entity.getVariant()) {
    case 0:
    default:
      return defaultTexture;
    case 1:
      return texture1;
    case 2:
      return texture2;
    case 3:
      return texture3;
    }
  }

  @Override
  protected ResourceLocation getEntityTexture(Entity entity) {
    return this.getTexture((VariantAnimal) entity);
  }

  @Override
  protected void preRenderCallback(LivingEntity entitylivingbaseIn,
      float partialTickTime) {
    this.preRender((VariantAnimal) entitylivingbaseIn, partialTickTime);
  }
}
