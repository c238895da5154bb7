/*
 * Renders Chicken entities through MobRenderer4 with the model and shadow size RenderManager
 * passes in, adds a SquidLayer, and returns one shared texture for every instance.
 */
package unnamed;

public class SquidRenderer2 extends MobRenderer4 {

  private static final ResourceLocation texture =
      new ResourceLocation(
          Strings.strings[0x12de & 0x42de]);

  @Override
  protected ResourceLocation getEntityTexture(Entity entity) {
    return this.getTexture((Chicken) entity);
  }

  protected ResourceLocation getTexture(Chicken entity) {
    return texture;
  }

  public SquidRenderer2(RenderManager renderManagerIn,
      EntityModel modelBaseIn, float shadowSizeIn) {
    super(renderManagerIn, modelBaseIn, shadowSizeIn);
    this.addLayer(new SquidLayer(this));
  }
}
