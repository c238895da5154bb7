/*
 * Item that spawns a cart of its stored type when used on a block passing isPoweredBlock, and
 * hooks every instance into the dispenser registry at construction. The cart is spawned on the
 * server side only, but the stack shrinks on both sides.
 */
package unnamed;

public class MinecartItem extends Item {
    private static final DispenseBehavior DISPENSE_BEHAVIOR = new DispenseEntityBehavior();
    final EnumMinecartType entityType;

    @Override
    public boolean onItemUseOnBlock(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction2 side, float hitX, float hitY, float hitZ) {
        BlockState state = world.getBlockState(pos);
        if (BlockRailBase.isPoweredBlock(state)) {
            if (!world.isRemote) {
                // A block that passes the check but is not a BlockRailBase falls back to
                // RailShape.DEFAULT, which is then tested for ascending like any other shape.
                RailShape railShape = state.getBlock() instanceof BlockRailBase ? state.getValue(((BlockRailBase) state.getBlock()).getStateProperty()) : RailShape.DEFAULT;
                double d = 0.0D;
                if (railShape.isAscending()) {
                    // Ascending rails lift the spawn by half a block: a rail at y 64 gives 64.5625
                    // instead of 64.0625.
                    d = 0.5D;
                }
                MinecartBase minecart = MinecartBase.create(world, pos.getX() + 0.5D, pos.getY() + 0.0625D + d, pos.getZ() + 0.5D, entityType);
                // When isBroken() is true, the stack's name becomes the cart's name tag.
                if (stack.isBroken()) {
                    minecart.setCustomNameTag(stack.getName());
                }
                world.spawnEntityInWorld(minecart);
            }
            // This runs whether or not isRemote is set, so the held count drops on both sides even
            // though only one side spawns the cart.
            stack.count--;
            return true;
        }
        return false;
    }

    /**
     * Every instance registers the same shared dispense behavior.
     */
    public MinecartItem(EnumMinecartType entityType) {
        this.maxStackSize = 1;
        this.entityType = entityType;
        setCreativeTab(ItemType.TRANSPORT);
        DispenserBlock.BEHAVIOR_REGISTRY.putObject(this, DISPENSE_BEHAVIOR);
    }
}
