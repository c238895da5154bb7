/*
 * Ends the effect by running the shared attribute removal and then lowering current health to the
 * maximum health, so health does not stay above the maximum once the effect is removed.
 */
package unnamed;

public class AbsorptionEffect extends StatusEffect2 {
    @Override
    public void removeAttributes(final LivingEntity entity, final AttributeMap attributes, final int amplifier) {super.removeAttributes(entity, attributes, amplifier);
    if (entity.getHealth() > entity.getMaxHealth()) {
        entity.setHealth(entity.getMaxHealth());
    }
    }
    
    public AbsorptionEffect(final int id, final ResourceLocation registryName, final boolean beneficial, final int color) {
        super(id, registryName, beneficial, color);
    }
}
