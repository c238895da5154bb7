/*
 * Adds 4 absorption per level while the effect is applied and subtracts the same amount on
 * removal, so an apply and a remove with the same amplifier cancel; amplifier 2 gives 4 * 3 = 12.
 */
package unnamed;

public class HealthBoostEffect extends StatusEffect2 {
    @Override
    public void applyAttributes(final LivingEntity entity, final AttributeMap attributes, final int amplifier) {
        entity.setAbsorptionAmount(entity.getAbsorptionAmount() + 4 * (amplifier + 1));
        super.applyAttributes(entity, attributes, amplifier);
    }
    
    protected HealthBoostEffect(final int id, final ResourceLocation registryName, final boolean beneficial, final int color) {
        super(id, registryName, beneficial, color);
    }
    
    @Override
    public void removeAttributes(final LivingEntity entity, final AttributeMap attributes, final int amplifier) {
        entity.setAbsorptionAmount(entity.getAbsorptionAmount() - 4 * (amplifier + 1));
        super.removeAttributes(entity, attributes, amplifier);
    }
}
