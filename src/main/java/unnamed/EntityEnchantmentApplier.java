/*
 * Forwards each enchantment to onTargetDamaged, using the user and target that applyPostAttack
 * stores before traversal.
 */
package unnamed;

final class EntityEnchantmentApplier implements EnchantmentVisitor
{
    public LivingEntity user;
    public Entity target;

    @Override
    public void apply(Enchantment enchantment, int level)
    {
        enchantment.onTargetDamaged(this.user, this.target, level);
    }
}
