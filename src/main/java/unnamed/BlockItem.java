/*
 * Wraps a block as an item, with creative listing and names deferring to the block.
 * onItemUseOnBlock picks a target, checks the count, edit permission and world placement rules,
 * and sets the block. It then copies any block entity data from the stack and calls the block's
 * onBlockDestroyedBy hook. setBlockEntityData is static, so BlockPlacerItem reuses it.
 * canPlaceOnSide repeats the target choice without placing anything.
 */
package unnamed;

import java.util.List;

/**
 * The item form of a block. Using it on a block face places its block there, with the metadata
 * that getMetadata gives for the stack's damage.
 */
public class BlockItem extends Item {
    /**
     * Fixed at construction; every placement and name comes from it.
     */
    protected final Block block;

    public BlockItem(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return this.block;
    }

    /** The item is listed on its block's creative tab, one stack per variant the block lists. */
    @Override
    public ItemType getCreativeTab() {
        return this.block.getCreativeTab();
    }

    @Override
    public void getSubItems(Item item, ItemType tab, List<ItemStack> items) {
        this.block.getSubBlocks(item, tab, items);
    }

    /**
     * Plain block items always place metadata 0. Items with variants override this to pass the
     * damage on.
     */
    public int getMetadata(int damage) {
        return 0;
    }

    /**
     * Returns this so the call can be chained.
     */
    public BlockItem setBlockTranslationKey(String key) {
        super.setTranslationKey(key);
        return this;
    }

    /**
     * A block item is named after its block.
     */
    @Override
    public String getTranslationKey() {
        return this.block.getUnlocalizedName();
    }

    @Override
    public String getRawName(ItemStack stack) {
        return this.block.getUnlocalizedName();
    }

    @Override
    public boolean onItemUseOnBlock(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction2 side, float hitX, float hitY, float hitZ) {
        BlockState clicked = world.getBlockState(pos);
        Block clickedBlock = clicked.getBlock();
        // A snow layer below 1 is placed into as if its top was clicked. Other blocks that do not
        // accept placement move the target to the neighbour on the clicked face.
        if (clickedBlock == Blocks.SNOW_LAYER && clicked.getValue(SnowBlock.LAYERS) < 1) {
            side = Direction2.UP;
        } else if (!clickedBlock.canConnectTo(world, pos)) {
            pos = pos.offsetOne(side);
        }

        // An empty stack fails before any permission or world check.
        if (stack.count == 0) {
            return false;
        } else if (!player.canPlayerEditBlock(pos, side, stack)) {
            return false;
        } else if (world.mayPlace(this.block, pos, false, side, null, stack)) {
            int meta = this.getMetadata(stack.getDamage());
            // The stack's damage picks the metadata through getMetadata, which is 0 for plain
            // block items.
            BlockState state = this.block.getStateForPlacement(world, pos, side, hitX, hitY, hitZ, meta, player);
            if (world.setBlockStateWithFlags(pos, state, 3)) {
                // The state is read back because what the world holds after the set can differ
                // from the state passed in.
                state = world.getBlockState(pos);
                // The stored block entity data and the placement callback apply only when the
                // position still holds this block after the set.
                if (state.getBlock() == this.block) {
                    setBlockEntityData(world, player, pos, stack);
                    this.block.onBlockDestroyedBy(world, pos, state, player, stack);
                }
                // Plays at the block centre with volume (v + 1) / 2 and pitch p × 0.8, so a sound
                // type with volume 1 and pitch 1 plays at 1.0 and 0.8.
                world.playSound((double) ((float) pos.getX() + 0.5F), (double) ((float) pos.getY() + 0.5F), (double) ((float) pos.getZ() + 0.5F), this.block.soundType.getDisplayName(), (this.block.soundType.getVolume() + 1.0F) / 2.0F, this.block.soundType.getPitch() * 0.8F);
                --stack.count;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The check made before a placement is sent: the target is found the same way
     * onItemUseOnBlock finds it, and the world must accept this block there.
     */
    public boolean canPlaceOnSide(World world, BlockPos pos, Direction2 side, PlayerEntity player, ItemStack stack) {
        Block clickedBlock = world.getBlockState(pos).getBlock();
        // Here any snow layer turns the face to UP, whatever its layer count.
        if (clickedBlock == Blocks.SNOW_LAYER) {
            side = Direction2.UP;
        } else if (!clickedBlock.canConnectTo(world, pos)) {
            pos = pos.offsetOne(side);
        }
        return world.mayPlace(this.block, pos, false, side, null, stack);
    }

    public boolean canUseOnBlock(World world, BlockPos pos, Direction2 side, PlayerEntity player, ItemStack stack) {
        return this.canPlaceOnSide(world, pos, side, player, stack);
    }

    /**
     * Copies the stack's stored block entity compound onto the block entity at pos, keeping that
     * entity's own position. Returns true only when the entity's data changed.
     */
    public static boolean setBlockEntityData(World world, PlayerEntity player, BlockPos pos, ItemStack stack) {
        // Only a compound (NBT type 10) under the stack's block entity key is used. Without it
        // nothing changes and false is returned.
        if (stack.hasTag() && stack.getTag().hasType(Labels.strings[0x30f & 0x2b0f], 10)) {
            BlockEntityBase blockEntity = world.getBlockEntity(pos);
            if (blockEntity != null) {
                CompoundTag current = new CompoundTag();
                // The entity's current data is written out first, so keys the stack lacks keep
                // their values.
                blockEntity.writeToNbt(current);
                // The copy keeps the state from before the merge for the change test.
                CompoundTag before = (CompoundTag) current.copy();
                current.merge(stack.getTag().getCompound(Labels.strings[0x30f & 0x2b0f]));
                // The position keys are written back after the merge, so coordinates stored on the
                // stack never move the entity.
                current.putInt(Strings2.strings[0x288b & 0x40ab], pos.getX());
                current.putInt(Strings2.strings[0x70cd & ~0x7b40], pos.getY());
                current.putInt(Strings2.strings[~0x7f30 & 0x429f], pos.getZ());
                // Equal data means the merge changed nothing, so the entity is neither reloaded
                // nor marked dirty, and false is returned.
                if (!current.equals(before)) {
                    blockEntity.readFromNbt(current);
                    blockEntity.markDirty();
                    return true;
                }
            }
        }
        return false;
    }
}
