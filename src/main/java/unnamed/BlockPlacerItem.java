/*
 * Places one fixed block from an item used on a block face. It follows the same path as BlockItem,
 * but always uses metadata 0 and checks permission before the empty-stack check. After a
 * successful set it reuses BlockItem.setBlockEntityData and the block's onBlockDestroyedBy hook,
 * plays the place sound and takes one item.
 */
package unnamed;

public class BlockPlacerItem extends Item {
    /**
     * Set once in the constructor, and the only block this item can place.
     */
    private final Block block;

    @Override
    public boolean onItemUseOnBlock(ItemStack itemstack, PlayerEntity entityhuman, World world, BlockPos blockposition, Direction2 enumdirection, float f, float f1, float f2) {
        BlockState iblockdata = world.getBlockState(blockposition);
        Block block1 = iblockdata.getBlock();
        // A snow layer below 1 keeps the clicked position and treats the face as UP. Other blocks
        // that do not accept placement move the target to the neighbour.
        if (block1 == Blocks.SNOW_LAYER && iblockdata.getValue(SnowBlock.LAYERS) < 1) {
            enumdirection = Direction2.UP;
        } else if (!block1.canConnectTo(world, blockposition)) {
            blockposition = blockposition.offsetOne(enumdirection);
        }

        // Permission is checked before the stack count, so both failures return false without
        // touching the world.
        if (!entityhuman.canPlayerEditBlock(blockposition, enumdirection, itemstack)) {
            return false;
        } else if (itemstack.count == 0) {
            return false;
        } else if (world.mayPlace(this.block, blockposition, false, enumdirection, null, itemstack) && world.setBlockStateWithFlags(blockposition, this.block.getStateForPlacement(world, blockposition, enumdirection, f, f1, f2, 0, entityhuman), 3)) {
            iblockdata = world.getBlockState(blockposition);
            // Block entity data and the placement callback run only if the position still holds
            // this block after the set.
            if (iblockdata.getBlock() == this.block) {
                BlockItem.setBlockEntityData(world, entityhuman, blockposition, itemstack);
                iblockdata.getBlock().onBlockDestroyedBy(world, blockposition, iblockdata, entityhuman, itemstack);
            }

            // The sound plays at the block centre. Volume is (hardness + 1) / 2 and pitch is
            // resistance × 0.8, so 1.0 and 1.0 give volume 1.0 and pitch 0.8.
            world.playSound((double) ((float) blockposition.getX() + 0.5F), (double) ((float) blockposition.getY() + 0.5F), (double) ((float) blockposition.getZ() + 0.5F), this.block.soundType.getDisplayName(), (this.block.soundType.getVolume() + 1.0F) / 2.0F, this.block.soundType.getPitch() * 0.8F);
            // One item is used only after the set succeeds.
            --itemstack.count;
            return true;
        } else {
            return false;
        }
    }

    public BlockPlacerItem(Block block) {
        this.block = block;
    }
}
