/*
 * Sums each visited enchantment's damage bonus against the preset mob into total.
 */
package unnamed;

final class DamageVisitor implements EnchantmentVisitor {
    public float total;
    public EntityMob source;

    @Override
    public void apply(Enchantment e, int level) {
        this.total += e.getDamageBonus(level, this.source);
    }
}
