/*
 * Dispenses by ejecting a single item from the stack as a dropped item entity. dispense is final
 * and fixes the order: item first, then sound, then smoke. Subclasses change the behavior only
 * through dispenseItem, playSound and playSmokeEffect, and the facing always comes from the source
 * metadata through DispenserBlock.
 */
package unnamed;

public class ProjectileDispenseBehavior implements DispenseBehavior {
    private int getDispenseOffset(Direction2 facing) {
        // For X and Z offsets in -1..1 this yields 0..8; an X offset of 1 with a Z offset of 0
        // gives 2 + 1 * 3 = 5.
        return facing.getOffsetX() + 1 + (facing.getOffsetZ() + 1) * 3;
    }

    @Override
    public final ItemStack dispense(BlockSource source, ItemStack stack) {
        ItemStack itemstack = this.dispenseItem(source, stack);
        this.playSound(source);
        this.playSmokeEffect(source, DispenserBlock.getFacing(source.getMetadata()));
        return itemstack;
    }

    protected void playSmokeEffect(BlockSource source, Direction2 facing) {
        source.getWorld().playEvent(2000, source.getBlockPos(), this.getDispenseOffset(facing));
    }

    public static void launchProjectile(World worldIn, ItemStack stack, int speed, Direction2 facing, Coordinates position) {
        double spawnX = position.getX();
        double spawnY = position.getY();
        double spawnZ = position.getZ();

        if (facing.getAxis() == Axis.Y) {
            spawnY = spawnY - 0.125D;
        } else {
            spawnY = spawnY - 0.15625D;
        }

        DroppedItem entityitem = new DroppedItem(worldIn, spawnX, spawnY, spawnZ, stack);
        double horizontalSpeed = worldIn.random.nextDouble() * 0.1D + 0.2D;
        entityitem.motionX = facing.getOffsetX() * horizontalSpeed;
        entityitem.motionY = 0.20000000298023224D;
        entityitem.motionZ = facing.getOffsetZ() * horizontalSpeed;
        // The jitter is nextGaussian scaled by 0.0075 per unit of speed, so dispenseItem's speed
        // of 6 scales it by 0.045 on each axis.
        entityitem.motionX += worldIn.random.nextGaussian() * 0.007499999832361937D * speed;
        entityitem.motionY += worldIn.random.nextGaussian() * 0.007499999832361937D * speed;
        entityitem.motionZ += worldIn.random.nextGaussian() * 0.007499999832361937D * speed;
        worldIn.spawnEntity(entityitem);
    }

    protected void playSound(BlockSource source) {
        source.getWorld().playEvent(1000, source.getBlockPos(), 0);
    }

    protected ItemStack dispenseItem(BlockSource source, ItemStack stack) {
        Direction2 direction = DispenserBlock.getFacing(source.getMetadata());
        Coordinates iposition = DispenserBlock.getDispensePosition(source);
        // One item is split off and launched, and the returned stack is the reduced remainder.
        ItemStack itemstack = stack.split(1);
        launchProjectile(source.getWorld(), itemstack, 6, direction, iposition);
        return stack;
    }
}
