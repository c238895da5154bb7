/*
 * Forwards each enchantment to onUserHurt, using the user and target that applyEnchantmentEffects
 * stores before traversal.
 */
package unnamed;

final class ItemEnchantmentApplier implements EnchantmentVisitor
{
    public LivingEntity user;
    public Entity target;

    @Override
    public void apply(Enchantment enchantment, int level) 
    {
        enchantment.onUserHurt(this.user, this.target, level);
    }
}
