/*
 * Drops every non-empty stack of a container into the world at an entity's or a block's position.
 * Each stack is broken into DroppedItem entities of 10 to 30 items. All pieces of one stack spawn
 * at one random offset with small random motion.
 */
package unnamed;

import java.util.Random;

public class ItemDropper {
    private static final Random RANDOM = new Random();

    private static void dropInventory(World world, double x, double y, double z, IContainerInventory container) {
        for (int i = 0; i < container.getSizeInventory(); ++i) {
            ItemStack itemstack = container.getStackInSlot(i);

            if (itemstack != null) {
                dropStack(world, x, y, z, itemstack);
            }
        }
    }
    public static void dropInventory(World world, Entity damageSource, IContainerInventory container) {
        dropInventory(world, damageSource.posX, damageSource.posY, damageSource.posZ, container);
    }
    public static void dropInventory(World world, BlockPos position, IContainerInventory container) {
        dropInventory(world, position.getX(), position.getY(), position.getZ(), container);
    }
    private static void dropStack(World world, double x, double y, double z, ItemStack stack) {
        // Each offset lies between 0.1 and 0.9, which keeps the drops inside the block's unit
        // cube.
        float offsetX = RANDOM.nextFloat() * 0.8F + 0.1F;
        float offsetY = RANDOM.nextFloat() * 0.8F + 0.1F;
        float offsetZ = RANDOM.nextFloat() * 0.8F + 0.1F;

        // Splits the stack into randomly sized item entities until it is empty
        while (stack.count > 0) {
            // nextInt(21) + 10 gives 10 to 30, and the last piece takes whatever is left; for
            // example, 64 might split as 25, 30 and 9.
            int i = RANDOM.nextInt(21) + 10;

            if (i > stack.count) {
                i = stack.count;
            }

            // Reduces the container's own stack, so it ends at a count of zero rather than being
            // removed from the container.
            stack.count -= i;
            DroppedItem entityItem = new DroppedItem(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(stack.getItem(), i, stack.getDamage()));

            if (stack.hasTag()) {
                // Gives each piece its own copy of the stack's tag.
                entityItem.getItem().setTag((CompoundTag) stack.getTag().copy());
            }

            float motionScale = 0.05F;
            entityItem.motionX = RANDOM.nextGaussian() * motionScale;
            // Adds an upward bias of about 0.2 to the vertical motion.
            entityItem.motionY = RANDOM.nextGaussian() * motionScale + 0.20000000298023224D;
            entityItem.motionZ = RANDOM.nextGaussian() * motionScale;
            world.spawnEntity(entityItem);
        }
    }
}
