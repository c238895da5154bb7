/*
 * An item in the REDSTONE creative tab whose use on a block places redstone wire, either at the
 * clicked block or at its neighbour on the clicked face.
 */
package unnamed;

public class RedstoneItem extends Item {
    public RedstoneItem() {
        this.setCreativeTab(ItemType.REDSTONE);
    }

    @Override
    public boolean onItemUseOnBlock(ItemStack itemstack, PlayerEntity entityhuman, World world, BlockPos blockposition, Direction2 enumdirection, float hitX, float hitY, float hitZ) {
        // If the clicked block accepts placement, the wire goes into that position. Otherwise it
        // goes into the neighbour on the clicked face.
        BlockPos blockposition1 = world.getBlockState(blockposition).getBlock().canConnectTo(world, blockposition) ? blockposition : blockposition.offsetOne(enumdirection);
        // The checks run in turn: the player may edit the position, the world allows placing
        // there, and REDSTONE_WIRE.isSideSolid accepts it. Only when all pass is one item used and
        // the wire's default state set; any failure returns false with the stack untouched.
        if (!entityhuman.canPlayerEditBlock(blockposition1, enumdirection, itemstack)) {
            return false;
        } else if (!world.mayPlace(world.getBlockState(blockposition1).getBlock(), blockposition1, false, enumdirection, null, itemstack)) {
            return false;
        } else if (Blocks.REDSTONE_WIRE.isSideSolid(world, blockposition1)) {
            --itemstack.count;
            world.setBlockState(blockposition1, Blocks.REDSTONE_WIRE.getDefaultState());
            return true;
        } else {
            return false;
        }
    }
}
