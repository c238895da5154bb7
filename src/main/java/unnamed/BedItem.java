/*
 * Places a two-block bed when an item is used on a block's top face, and does so on the server
 * only. The foot goes into the clicked block if its canConnectTo check passes, or into the block
 * above otherwise. The head goes one step along the player's yaw. Both spots must pass the edit
 * check, be free, and have solid ground below. The foot state is set first, and the head state is
 * set only if the foot placement succeeded.
 */
package unnamed;

/**
 * Places a bed on the top face of a block: the foot at the target and the head one step in the
 * direction the player faces. Both halves need room and solid ground.
 */
public class BedItem extends Item {
    public BedItem() {
        this.setCreativeTab(ItemType.DECORATIONS);
    }

    @Override
    public boolean onItemUseOnBlock(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction2 side, float hitX, float hitY, float hitZ) {
        // The client reports success and leaves the placing to the server.
        if (world.isRemote) {
            return true;
        } else if (side != Direction2.UP) {
            return false;
        }
        // When the clicked block passes canConnectTo, the bed takes its space. Otherwise the foot
        // moves up one block to sit on top of it, and that upper block then has to be air.
        boolean replaceable = world.getBlockState(pos).getBlock().canConnectTo(world, pos);
        if (!replaceable) {
            pos = pos.up();
        }
        // The head lies one block toward the facing, and the same facing is stored in the state,
        // so the bed's orientation follows where the player looks.
        Direction2 facing = Direction2.fromAngle(player.rotationYaw);
        BlockPos headPos = pos.offsetOne(facing);
        if (player.canPlayerEditBlock(pos, side, stack) && player.canPlayerEditBlock(headPos, side, stack)) {
            boolean headReplaceable = world.getBlockState(headPos).getBlock().canConnectTo(world, headPos);
            boolean footFree = replaceable || world.isAirBlock(pos);
            boolean headFree = headReplaceable || world.isAirBlock(headPos);
            if (footFree && headFree && World.isTopSolid(world, pos.down()) && World.isTopSolid(world, headPos.down())) {
                BlockState foot = Blocks.BED.getDefaultState().withProperty(DoorBlock2.OPEN, Boolean.FALSE).withProperty(DoorBlock2.ITEM_PROP, facing).withProperty(DoorBlock2.HALF, DoorHalf.LOWER);
                if (world.setBlockState(pos, foot, 3)) {
                    // The head reuses the foot state with HALF switched to UPPER, so both halves
                    // share facing and OPEN.
                    world.setBlockState(headPos, foot.withProperty(DoorBlock2.HALF, DoorHalf.UPPER), 3);
                }
                --stack.count;
                return true;
            }
        }
        return false;
    }
}
