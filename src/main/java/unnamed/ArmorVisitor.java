/*
 * Adds up each visited enchantment's damage reduction against the preset source into total.
 */
package unnamed;

final class ArmorVisitor implements EnchantmentVisitor {
    public int total;
    public DamageSource source;

    @Override
    public void apply(Enchantment e, int level) {
        this.total += e.getDamageReduction(level, this.source);
    }
}
