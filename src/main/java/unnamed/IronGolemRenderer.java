/*
 * Renders ChargingMob entities with a ModelBipedArms model, shadow size 0.5 and a fourth
 * constructor argument of 1.0. Both texture lookups cast to ChargingMob and return one shared
 * texture.
 */
package unnamed;

/**
 * Adds the held-item and armor layers on top of the arm model.
 */
public class IronGolemRenderer extends MobRenderer5 {

  private static final ResourceLocation texture =
      new ResourceLocation(
          (LocaleStrings.strings[~0x6892 & 0x1a9]));

  public IronGolemRenderer(RenderManager manager) {
    super(manager, new ModelBipedArms(), 0.5F, 1.0F);
    this.addLayer(new HeldItemLayer(this));
    this.addLayer(new ArmorLayer(this, this));
  }

  @Override
  protected ResourceLocation getEntityTexture(Entity entity) {
    return this.getTexture((ChargingMob) entity);
  }

  /**
   * Overload for the AbstractMonster parameter, routed to the ChargingMob version.
   */
  @Override
  protected ResourceLocation getTexture(AbstractMonster entity) {
    return this.getTexture((ChargingMob) entity);
  }

  protected ResourceLocation getTexture(ChargingMob entity) {
    return texture;
  }
}
