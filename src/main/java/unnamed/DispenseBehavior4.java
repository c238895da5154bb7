/*
 * Chooses per stack how a potion leaves the dispenser. When PotionItem.isEnchanted passes for the
 * stack's damage, a one-off throwable behaviour makes a ThrownPotion; otherwise the plain
 * behaviour held in a field takes the stack.
 */
package unnamed;

/**
 * Potions: a splash potion (damage bit 16384) is thrown, carrying a copy of the stack; a drinkable
 * one comes out as an item.
 */
final class DispenseBehavior4 implements DispenseBehavior {
    private final ProjectileDispenseBehavior plain = new ProjectileDispenseBehavior();

    @Override
    public ItemStack dispense(BlockSource source, final ItemStack stack) {
        if (PotionItem.isEnchanted(stack.getDamage())) {
            // A new anonymous behaviour is built on every call so that it can capture this stack
            // for the projectile.
            return new AbstractThrowableDispenseBehavior() {
                @Override
                protected PositionListener createProjectile(World world, Coordinates position) {
                    // The projectile gets stack.copy() rather than the stack the dispenser keeps.
                    return new ThrownPotion(world, position.getX(), position.getY(), position.getZ(), stack.copy());
                }
            }.dispense(source, stack);
        }

        return this.plain.dispense(source, stack);
    }
}
