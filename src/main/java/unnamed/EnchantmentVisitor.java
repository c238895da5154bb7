/*
 * Callback that EnchantmentHelper invokes once for each known enchantment and level found on a
 * stack.
 */
package unnamed;

interface EnchantmentVisitor 
{
	void apply(Enchantment enchantment, int level);
}
