/*
 * Places a half-slab item and joins two matching halves into the double block. Both
 * onItemUseOnBlock and canPlaceOnSide read the stack's variant through fromBlock.getPickStack.
 * They check the clicked block first and then the neighbour on the clicked face; setBlock does the
 * neighbour merge. Only when no merge applies does the parent BlockItem place a new half.
 */
package unnamed;

/**
 * Half-block item that merges into toBlock when it meets a fromBlock of the same variant.
 */
public class SlabItem extends BlockItem {
    /**
     * fromBlock is the half slab that can be merged into; toBlock is the double block that
     * replaces it.
     */
    private final SlabBlock2 fromBlock;
    private final SlabBlock2 toBlock;

    @Override
    public int getItemBurnTime(int i) {
        // Returns its argument unchanged.
        return i;
    }

    /**
     * Converts only a fromBlock whose variant is the same object. It returns true once matched,
     * even if the space is blocked or the set fails, so the caller does not fall back to normal
     * placement.
     */
    private boolean setBlock(ItemStack itemstack, World world, BlockPos blockposition, Object object) {
        BlockState iblockdata = world.getBlockState(blockposition);
        if (iblockdata.getBlock() == this.fromBlock) {
            // Reads the variant property that fromBlock reports through getBlockEntityType.
            Comparable comparable = iblockdata.getValue(this.fromBlock.getBlockEntityType());
            // Variants are compared by reference, not with equals.
            if (comparable == object) {
                BlockState iblockdata1 = this.toBlock.getDefaultState().withProperty((PropertyValues) this.fromBlock.getBlockEntityType(), comparable);
                // Both the toBlock's collision box at the spot must be free and the state set with
                // flag 3 must succeed before the sound plays and one item is used.
                if (world.isUnobstructed(this.toBlock.getCollisionBox(world, blockposition, iblockdata1)) && world.setBlockStateWithFlags(blockposition, iblockdata1, 3)) {
                    // The sound plays at the block centre, at the average of the sound type's
                    // volume and 1, and at 0.8 of its pitch.
                    world.playSound((double) ((float) blockposition.getX() + 0.5F), (double) ((float) blockposition.getY() + 0.5F), (double) ((float) blockposition.getZ() + 0.5F), this.toBlock.soundType.getDisplayName(), (this.toBlock.soundType.getVolume() + 1.0F) / 2.0F, this.toBlock.soundType.getPitch() * 0.8F);
                    --itemstack.count;
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public boolean canPlaceOnSide(World world, BlockPos blockposition, Direction2 enumdirection, PlayerEntity entityhuman, ItemStack itemstack) {
        BlockPos blockposition2 = blockposition;
        PropertyValues iblockstate = this.fromBlock.getBlockEntityType();
        // The variant the held stack would place, compared by reference below.
        Object object = this.fromBlock.getPickStack(itemstack);
        BlockState iblockdata = world.getBlockState(blockposition);
        if (iblockdata.getBlock() == this.fromBlock) {
            int flag;
            // flag is 1 for a top half and 0 otherwise.
            if (iblockdata.getValue(SlabBlock2.typeProperty) == SlabType.TOP) {
                flag = 1;
            } else {
                flag = 0;
            }

            // Allowed when clicking the top of a bottom half or the bottom of a top half with the
            // same variant.
            if ((enumdirection == Direction2.UP && flag == 0 || enumdirection == Direction2.DOWN && flag != 0) && object == iblockdata.getValue(iblockstate)) {
                return true;
            }
        }

        BlockState iblockdata1 = world.getBlockState(blockposition.offsetOne(enumdirection));
        // Also allowed when the neighbour on the face is a fromBlock of the same variant;
        // otherwise the parent rule decides.
        return iblockdata1.getBlock() == this.fromBlock && object == iblockdata1.getValue(iblockstate) ? true : super.canPlaceOnSide(world, blockposition2, enumdirection, entityhuman, itemstack);
    }

    @Override
    public boolean onItemUseOnBlock(ItemStack itemstack, PlayerEntity entityhuman, World world, BlockPos blockposition, Direction2 enumdirection, float hitX, float hitY, float hitZ) {
        // An empty stack cannot place.
        if (itemstack.count == 0) {
            return false;
        } else if (!entityhuman.canPlayerEditBlock(blockposition.offsetOne(enumdirection), enumdirection, itemstack)) {
            return false;
        } else {
            Object object = this.fromBlock.getPickStack(itemstack);
            BlockState iblockdata = world.getBlockState(blockposition);
            if (iblockdata.getBlock() == this.fromBlock) {
                PropertyValues iblockstate = this.fromBlock.getBlockEntityType();
                Comparable comparable = iblockdata.getValue(iblockstate);
                SlabType blockstepabstract_enumslabhalf = iblockdata.getValue(SlabBlock2.typeProperty);
                // Merges in place only on the open face of a matching half. Otherwise it tries the
                // neighbour, then normal placement.
                if ((enumdirection != Direction2.UP || blockstepabstract_enumslabhalf != SlabType.BOTTOM) && (enumdirection != Direction2.DOWN || blockstepabstract_enumslabhalf != SlabType.TOP) || comparable != object) {
                    // For example, clicking the north face of a matching bottom half makes the
                    // first clause true, so the code tries a merge at the neighbour and then
                    // normal placement. Clicking its up face skips this branch and merges in
                    // place.
                    return this.setBlock(itemstack, world, blockposition.offsetOne(enumdirection), object) ? true : super.onItemUseOnBlock(itemstack, entityhuman, world, blockposition, enumdirection, hitX, hitY, hitZ);
                }

                // The double block keeps the clicked half's variant, which equals the stack's
                // variant at this point.
                BlockState iblockdata1 = this.toBlock.getDefaultState().withProperty(iblockstate, comparable);
                if (world.isUnobstructed(this.toBlock.getCollisionBox(world, blockposition, iblockdata1)) && world.setBlockStateWithFlags(blockposition, iblockdata1, 3)) {
                    world.playSound((double) ((float) blockposition.getX() + 0.5F), (double) ((float) blockposition.getY() + 0.5F), (double) ((float) blockposition.getZ() + 0.5F), this.toBlock.soundType.getDisplayName(), (this.toBlock.soundType.getVolume() + 1.0F) / 2.0F, this.toBlock.soundType.getPitch() * 0.8F);
                    --itemstack.count;
                }

                // Reports true for a matching half even when the merge was blocked.
                return true;
            } else {
                // The clicked block is not a half of this kind, so the code tries a merge at the
                // neighbour first, then normal placement.
                return this.setBlock(itemstack, world, blockposition.offsetOne(enumdirection), object) ? true : super.onItemUseOnBlock(itemstack, entityhuman, world, blockposition, enumdirection, hitX, hitY, hitZ);
            }
        }
    }

    @Override
    public String getRawName(ItemStack itemstack) {
        // The name comes from the variant for the damage value.
        return this.fromBlock.getVariantName(itemstack.getDamage());
    }

    public SlabItem(Block block, SlabBlock2 fromBlock, SlabBlock2 toBlock) {
        super(block);
        this.fromBlock = fromBlock;
        this.toBlock = toBlock;
        // With subtypes on and no damage bar, the damage value carries the variant that
        // getPickStack and getRawName read.
        this.setMaxDamage(0);
        this.setHasSubtypes(true);
    }
}
