/*
 * Places snow layers and stacks them onto an existing layer block. onItemUseOnBlock picks the
 * target, either the clicked block or the neighbour on the clicked face. It adds one layer when
 * the target is this block and the larger shape fits; otherwise the parent BlockItem places at
 * that target.
 */
package unnamed;

public class SnowItem extends BlockItem {
    public SnowItem(Block block) {
        super(block);
        this.setMaxDamage(0);
        this.setHasSubtypes(true);
    }

    @Override
    public int getItemBurnTime(int i) {
        // Returns its argument unchanged.
        return i;
    }

    @Override
    public boolean onItemUseOnBlock(ItemStack itemstack, PlayerEntity entityhuman, World world, BlockPos blockposition, Direction2 enumdirection, float hitX, float hitY, float hitZ) {
        if (itemstack.count == 0) {
            return false;
        } else if (!entityhuman.canPlayerEditBlock(blockposition, enumdirection, itemstack)) {
            return false;
        } else {
            BlockState iblockdata = world.getBlockState(blockposition);
            Block block = iblockdata.getBlock();
            // Starts as the clicked block and changes only when the clicked block does not accept
            // placement.
            BlockPos blockposition1 = blockposition;
            // Clicking the top of the placed block stacks onto it. In other cases a block that does not
            // accept placement moves the target to the neighbour.
            if (enumdirection != Direction2.UP || block != this.block) {
                if (!block.canConnectTo(world, blockposition)) {
                    blockposition1 = blockposition.offsetOne(enumdirection);
                    iblockdata = world.getBlockState(blockposition1);
                    block = iblockdata.getBlock();
                }
            }

            if (block == this.block) {
                // The current layer count of the target block.
                int i = iblockdata.getValue(SnowBlock.LAYERS);
                // Layers 7 or fewer gain one, so 3 becomes 4. At 8 the code falls through to
                // normal placement.
                if (i <= 7) {
                    BlockState iblockdata1 = iblockdata.withProperty(SnowBlock.LAYERS, i + 1);
                    AxisAlignedBox axisalignedbb = this.block.getCollisionBox(world, blockposition1, iblockdata1);
                    // A null collision box or a blocked space prevents growth. The block is set
                    // with flag 2.
                    if (axisalignedbb != null && world.isUnobstructed(axisalignedbb) && world.setBlockStateWithFlags(blockposition1, iblockdata1, 2)) {
                        // The sound plays at the block centre, at the average of the sound type's
                        // volume and 1, and at 0.8 of its pitch.
                        world.playSound((double) ((float) blockposition1.getX() + 0.5F), (double) ((float) blockposition1.getY() + 0.5F), (double) ((float) blockposition1.getZ() + 0.5F), this.block.soundType.getDisplayName(), (this.block.soundType.getVolume() + 1.0F) / 2.0F, this.block.soundType.getPitch() * 0.8F);
                        // One item is used only after the larger state has been set, so a blocked
                        // growth falls through to normal placement.
                        --itemstack.count;
                        return true;
                    }
                }
            }

            // The parent places at the resolved position, which may be the neighbour rather than
            // the clicked block.
            return super.onItemUseOnBlock(itemstack, entityhuman, world, blockposition1, enumdirection, hitX, hitY, hitZ);
        }
    }
}
