/*
 * Places a two-block door from an item. onItemUseOnBlock accepts only the top face, may move up
 * one cell, and checks edit rights and support before calling placeDoor. placeDoor picks the hinge
 * side from the blocks beside the door and builds one state with facing and hinge. It writes the
 * lower half and then the upper half, and only after that notifies neighbours. The BlockPos
 * overload converts to Vec3i and delegates.
 */
package unnamed;

public class DoorItem extends Item
{
    /**
     * The door block this item places, set once in the constructor.
     */
    private final Block blockRegistry;
    
    /**
     * Places the lower half at pos and the upper half at pos.up(), with both halves sharing the
     * same facing and hinge.
     */
    /** The item's own use passes the clicked block position. */
    public static void placeDoor(final World world, final BlockPos pos, final Direction2 facing, final Block blockRegistry) {
        placeDoor(world, new Vec3i(pos), facing, blockRegistry);
    }

    public static void placeDoor(final World world, final Vec3i pos, final Direction2 facing, final Block blockRegistry) {
        // vec3i1 is the cell clockwise of the facing and vec3i2 the cell counter-clockwise; each
        // side is checked at door height and one block above.
        final Vec3i vec3i1 = pos.offsetOne(facing.rotateClockwise());
        final Vec3i vec3i2 = pos.offsetOne(facing.rotateCounterClockwise());
        // i and j count normal cubes on the counter-clockwise and clockwise sides,
        // checking both halves' heights.
        final int i = (world.getBlockState(vec3i2).getBlock().isBlockNormalCube() ? 1 : 0) + (world.getBlockState(vec3i2.up()).getBlock().isBlockNormalCube() ? 1 : 0);
        final int j = (world.getBlockState(vec3i1).getBlock().isBlockNormalCube() ? 1 : 0) + (world.getBlockState(vec3i1.up()).getBlock().isBlockNormalCube() ? 1 : 0);
        final boolean flag = world.getBlockState(vec3i2).getBlock() == blockRegistry || world.getBlockState(vec3i2.up()).getBlock() == blockRegistry;
        final boolean flag2 = world.getBlockState(vec3i1).getBlock() == blockRegistry || world.getBlockState(vec3i1.up()).getBlock() == blockRegistry;
        // Example: two normal cubes on the clockwise side and none on the other give j = 2 and i =
        // 0, so the hinge is RIGHT. A matching door on both sides falls through to this cube
        // count.
        boolean flag3 = false;
        // The hinge is RIGHT when only the counter-clockwise side has the same door, or when the
        // clockwise side has more normal cubes. Otherwise it is LEFT.
        if (flag && !flag2) {
            flag3 = true;
        }
        else if (j > i) {
            flag3 = true;
        }
        final Vec3i vec3i3 = pos.up();
        final BlockState iblockstate1 = blockRegistry.getDefaultState().withProperty(DoorBlock.FACING, facing).withProperty(DoorBlock.HINGE, flag3 ? DoorHinge.RIGHT : DoorHinge.LEFT);
        // Both halves come from the same base state, so their facing and hinge always match and
        // only HALF differs; both are written with flag 2.
        world.setBlockState(pos, iblockstate1.withProperty(DoorBlock.HALF, DoorHalf.LOWER), 2);
        world.setBlockState(vec3i3, iblockstate1.withProperty(DoorBlock.HALF, DoorHalf.UPPER), 2);
        // Neighbours are notified only after both halves exist.
        world.notifyNeighbors(pos, blockRegistry);
        world.notifyNeighbors(vec3i3, blockRegistry);
    }
    
    public DoorItem(final Block registry2) {
        this.blockRegistry = registry2;
        this.setCreativeTab(ItemType.REDSTONE);
    }
    
    @Override
    public boolean onItemUseOnBlock(final ItemStack stack, final PlayerEntity playerIn, final World worldIn, BlockPos pos, final Direction2 side, final float hitX, final float hitY, final float hitZ) {
        // A door can be placed only from the top face.
        if (side != Direction2.UP) {
            return false;
        }
        final BlockState state1 = worldIn.getBlockState(pos);
        final Block block = state1.getBlock();
        // If the clicked block cannot connect, placement moves one block along side.
        if (!block.canConnectTo(worldIn, pos)) {
            // side is always UP at this point, so this moves the door one cell up from a block
            // that fails canConnectTo.
            pos = pos.offsetOne(side);
        }
        if (!playerIn.canPlayerEditBlock(pos, side, stack)) {
            return false;
        }
        // The door block's isSideSolid must pass at the chosen pos, or nothing is placed and the
        // stack is unchanged.
        if (!this.blockRegistry.isSideSolid(worldIn, pos)) {
            return false;
        }
        // The facing comes from the player's yaw through Direction2.fromAngle.
        placeDoor(worldIn, pos, Direction2.fromAngle(playerIn.rotationYaw), this.blockRegistry);
        final ItemStack itemStack = stack;
        // One item is used only when the door was placed.
        --itemStack.count;
        return true;
    }
}
