/*
 * Replaces the per-level amount with a fixed one and ignores the modifier's stored amount: 1.3 per
 * level, or -0.5 per level for weakness. Strength at amplifier 1 gets 1.3 * 2 = 2.6.
 */
package unnamed;

public class MovementSpeedEffect extends StatusEffect2
{
  @Override
  public double calculateAmount(final int newAmount, final AttributeModifier currentAttribute)
  {
      double newVal = 1.3D;
      if(this.id == StatusEffect2.weakness.id)
          newVal = -0.5f;
    return newVal * (newAmount + 1);
  }
  
  protected MovementSpeedEffect(final int id, final ResourceLocation registryName, final boolean beneficial, final int color) {
      super(id, registryName, beneficial, color);
  }
}
