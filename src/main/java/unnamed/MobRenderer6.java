/*
 * Renders MushroomCow entities with the model and shadow size RenderManager passes in, adds a
 * MushroomLayer on top, and returns one shared texture for every instance.
 */
package unnamed;

public class MobRenderer6 extends MobRenderer4 {

  private static final ResourceLocation texture =
      new ResourceLocation(
          (ColorStrings.strings[0x4757 & ~0x7c28]));

  protected ResourceLocation getTexture(MushroomCow entity) {
    return texture;
  }

  public MobRenderer6(RenderManager manager,
      EntityModel model, float shadowSize) {
    super(manager, model, shadowSize);
    this.addLayer(new MushroomLayer(this));
  }

  @Override
  protected ResourceLocation getEntityTexture(Entity entity) {
    return this.getTexture((MushroomCow) entity);
  }
}
