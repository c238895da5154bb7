/*
 * Dispenses one item as a thrown projectile. The inherited final dispense calls the dispenseItem
 * override below, then the sound and smoke hooks, and subclasses only supply the projectile
 * through createProjectile.
 */
package unnamed;

public abstract class AbstractThrowableDispenseBehavior extends ProjectileDispenseBehavior {
    protected float getThrowHeight() {
        return 6.0F;
    }

    protected float getThrowVelocity() {
        return 1.1F;
    }

    @Override
    protected void playSound(BlockSource source) {
        source.getWorld().playEvent(1002, source.getBlockPos(), 0);
    }

    @Override
    public ItemStack dispenseItem(BlockSource source, ItemStack stack) {
        World world = source.getWorld();
        Coordinates iposition = DispenserBlock.getDispensePosition(source);
        Direction2 direction = DispenserBlock.getFacing(source.getMetadata());
        PositionListener iprojectile = this.createProjectile(world, iposition);
        // The heading is the facing offset with 0.1 added to Y, so even a horizontal facing throws
        // slightly upward; the last two arguments come from the overridable velocity and height
        // getters.
        iprojectile.setThrowableHeading((double)direction.getOffsetX(), (double)((float)direction.getOffsetY() + 0.1F), (double)direction.getOffsetZ(), this.getThrowVelocity(), this.getThrowHeight());
        // The cast requires createProjectile to return an Entity, otherwise this throws
        // ClassCastException.
        world.spawnEntity((Entity)iprojectile);
        // Unlike the base dispenseItem, the projectile is not built from the split-off item; the
        // passed stack is shrunk by one and returned.
        stack.split(1);
        return stack;
    }

    protected abstract PositionListener createProjectile(World worldIn, Coordinates position);
}
