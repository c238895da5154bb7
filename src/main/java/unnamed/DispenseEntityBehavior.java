/*
 * Dispenses minecart entities onto rails. It places the spawn point 1.125 blocks out from the
 * dispenser face and picks a vertical offset from the rail in front, or from the rail one block
 * below an air block there. With neither present it hands the stack to a plain projectile
 * dispense. After spawning, it copies the stack's name to the cart when isBroken reports true and
 * takes one item off the stack.
 */
package unnamed;

final class DispenseEntityBehavior extends ProjectileDispenseBehavior {

    private final ProjectileDispenseBehavior defaultBehavior = new ProjectileDispenseBehavior();

    @Override
    public ItemStack dispenseItem(BlockSource source, ItemStack stack) {
        Direction2 facing = DispenserBlock.getFacing(source.getMetadata());
        World world = source.getWorld();
        // The 1.125 factor puts the cart past the dispenser's face. For example, facing east with
        // offsetX 1 gives x = source.getX() + 1.125. The y value is floored so the offsets below
        // are measured from the block's base.
        double x = source.getX() + facing.getOffsetX() * 1.125D;
        double y = Math.floor(source.getY()) + facing.getOffsetY();
        double z = source.getZ() + facing.getOffsetZ() * 1.125D;
        BlockPos pos = source.getBlockPos().offsetOne(facing);
        BlockState state = world.getBlockState(pos);
        RailShape railShape = state.getBlock() instanceof BlockRailBase ? state.getValue(((BlockRailBase) state.getBlock()).getStateProperty()) : RailShape.DEFAULT;
        double yOffset;
        // A rail directly in front lifts the cart 0.6 on a slope and 0.1 on flat track.
        if (BlockRailBase.isPoweredBlock(state)) {
            if (railShape.isAscending()) {
                yOffset = 0.6D;
            } else {
                yOffset = 0.1D;
            }
        } else {
            // A non-rail target proceeds only if it is air and the block below it is a rail.
            if (state.getBlock().getMaterial() != Material2.AIR || !BlockRailBase.isPoweredBlock(world.getBlockState(pos.down()))) {
                return defaultBehavior.dispense(source, stack);
            }
            BlockState state2 = world.getBlockState(pos.down());
            RailShape railShape2 = state2.getBlock() instanceof BlockRailBase ? state2.getValue(((BlockRailBase) state2.getBlock()).getStateProperty()) : RailShape.DEFAULT;
            // A rail one block down puts the cart below the target block: -0.4 on an ascending
            // rail, unless facing down, and -0.9 otherwise. With floored y 64 and offsetY 0, that
            // gives 63.1 on flat track.
            if (facing != Direction2.DOWN && railShape2.isAscending()) {
                yOffset = -0.4D;
            } else {
                yOffset = -0.9D;
            }
        }
        // The cast holds because this behavior is only registered by MinecartItem's
        // constructor.
        MinecartBase minecart = MinecartBase.create(world, x, y + yOffset, z, ((MinecartItem) stack.getItem()).entityType);
        if (stack.isBroken()) {
            minecart.setCustomNameTag(stack.getName());
        }
        world.spawnEntityInWorld(minecart);
        // The count drops only after the entity is spawned, and the same stack object is returned.
        --stack.count;
        return stack;
    }

    @Override
    protected void playSound(BlockSource source) {
        source.getWorld().playEvent(1000, source.getBlockPos(), 0);
    }
}
