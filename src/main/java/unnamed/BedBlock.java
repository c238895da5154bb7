/*
 * Implements a two-block plant-like block whose lower FOOT half carries the type and whose upper
 * HEAD half is kept paired with it. canBlockStay checks for the partner, checkAndDropBlock clears
 * whichever half is left behind, and setBedParts and onBlockDestroyedBy write the HEAD above a
 * position. The types EMPTY and SPECIAL behave apart from all others: they can be replaced, cannot
 * be grown, take the grass color blend, and drop wool when sheared. Other types drop the block
 * item and can be grown.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Two-part bed. FOOT stores bedType and has its partner at pos.up(). HEAD copies bedType from
 * pos.down().
 */
public class BedBlock extends BushBlock implements Growable
{
    public static final EnumProperty2 <BedPart> part;
    public static final EnumProperty2 <Direction2> facing;
    public static final EnumProperty2 <BedType> bedType;
    
    @Override
    public boolean isReplaceable(final World world, final BlockPos pos) {
        // Any other block at pos counts as replaceable.
        final BlockState state = world.getBlockStateAt(pos);
        if (state.getBlock() != this) {
            return true;
        }
        // The type comes through getActualState, so a HEAD is judged by the FOOT below it.
        final BedType type = this.getActualState(state, world, pos).getValue(BedBlock.bedType);
        return type == BedType.EMPTY || type == BedType.SPECIAL;
    }
    
    @Override
    public void harvestBlock(final World world, final PlayerEntity player, final BlockPos pos, final BlockState state, final BlockEntityBase tileEntity) {
        // Normal harvesting runs unless every test passes: server side, shears held, a FOOT being
        // broken, and fillBedDrops succeeding. fillBedDrops is evaluated last because of
        // short-circuiting, so its wool drop happens only after all the other tests pass.
        if (world.isRemote || player.getActiveItemStack() == null || player.getActiveItemStack().getItem() != Items.shears || state.getValue(BedBlock.part) != BedPart.FOOT || !this.fillBedDrops(world, pos, state, player)) {
            super.harvestBlock(world, player, pos, state, tileEntity);
        }
    }
    
    @Override
    public int getHarvestLevel(final BlockState state) {
        // A HEAD or a SPECIAL type gives 0. Any other FOOT gives its type's meta, so a type with
        // meta 2 gives 2.
        return (state.getValue(BedBlock.part) == BedPart.HEAD || state.getValue(BedBlock.bedType) == BedType.SPECIAL) ? 0 : state.getValue(BedBlock.bedType).getMeta();
    }
    
    private boolean fillBedDrops(final World world, final BlockPos pos, final BlockState state, final PlayerEntity player) {
        final BedType type = state.getValue(BedBlock.bedType);
        // Only EMPTY and SPECIAL produce shear drops: a stat bump and two wool, WHITE for SPECIAL
        // and RED for EMPTY. Any other type spawns nothing and returns false, so harvestBlock
        // falls back to the normal drop.
        if (type == BedType.EMPTY || type == BedType.SPECIAL) {
            player.addStat(StatList.blockStats[Block.getIdFromBlock(this)]);
            final int i = ((type == BedType.SPECIAL) ? DyeColor.WHITE : DyeColor.RED).getMeta();
            spawnAsEntity(world, pos, new ItemStack(Blocks.WOOL, 2, i));
            return true;
        }
        return false;
    }
    
    @Override
    public boolean canUseBonemeal(final World worldIn, final Random random, final BlockPos pos, final BlockState state) {
        return true;
    }
    
    @Override
    public boolean canBlockStay(final World world, final BlockPos pos, final BlockState state) {
        // A HEAD needs this block directly below it.
        if (state.getValue(BedBlock.part) == BedPart.HEAD) {
            return world.getBlockStateAt(pos.down()).getBlock() == this;
        }
        // A FOOT needs this block above it, and the parent check receives the state from above,
        // not the FOOT's own state.
        final BlockState state2 = world.getBlockStateAt(pos.up());
        return state2.getBlock() == this && super.canBlockStay(world, pos, state2);
    }
    
    @Override
    public int getMetaFromState(final BlockState state) {
        // A HEAD sets bit 3 and stores its facing index in bits 0-1, so facing index 2 gives 10. A
        // FOOT stores its type's meta, which must stay below 8 for getStateFromMeta to read it
        // back as a FOOT.
        return (state.getValue(BedBlock.part) == BedPart.HEAD) ? (0x8 | state.getValue(BedBlock.facing).getHorizontalIndex()) : state.getValue(BedBlock.bedType).getMeta();
    }
    
    @Override
    public boolean canGrowBlock(final World world, final BlockPos pos, final BlockState state, final boolean isClient) {
        // getBedType returns EMPTY when pos holds another block, so that position is refused along
        // with EMPTY and SPECIAL types.
        final BedType bedType = this.getBedType((WorldView) world, pos);
        return bedType != BedType.SPECIAL && bedType != BedType.EMPTY;
    }
    
    public BedBlock() {
        super(Material2.CLOTH);
        // The default is a NORTH-facing FOOT of type NORTH's partner, NORMAL, so placing the
        // default gives an ordinary growable lower half.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(BedBlock.bedType, BedType.NORMAL).withProperty(BedBlock.part, BedPart.FOOT).withProperty(BedBlock.facing, Direction2.NORTH));
        this.setHardness(0.0f);
        this.setSoundType(SOUND_GRASS);
        this.setUnlocalizedName(Texts.strings[0xfe7 & 0x42df]);
    }
    
    @Override
    public PushReaction getPushReaction() {
        return PushReaction.DESTROY;
    }
    
    @Override
    protected void checkAndDropBlock(final World world, final BlockPos pos1, final BlockState state) {
        // Both positions are worked out from whichever half failed: pos3 is the FOOT and pos2 is
        // the HEAD. Each one still holding this block is cleared, the HEAD with flags 2 and the
        // FOOT with flags 3. An item drops only when the failing block was the FOOT, and it uses
        // that block's own state.
        if (!this.canBlockStay(world, pos1, state)) {
            final boolean flag = state.getValue(BedBlock.part) == BedPart.HEAD;
            final BlockPos pos2 = flag ? pos1 : pos1.up();
            final BlockPos pos3 = flag ? pos1.down() : pos1;
            final Block block1 = flag ? this : world.getBlockStateAt(pos2).getBlock();
            final Block block2 = flag ? world.getBlockStateAt(pos3).getBlock() : this;
            if (block1 == this) {
                world.setBlockState(pos2, Blocks.AIR.getDefaultState(), 2);
            }
            if (block2 == this) {
                world.setBlockState(pos3, Blocks.AIR.getDefaultState(), 3);
                if (!flag) {
                    this.dropBlockAsItem(world, pos3, state, 0);
                }
            }
        }
    }
    
    @Override
    protected StateContainer createStateContainer() {
        // The state container holds three properties: part, bedType and facing.
        return new StateContainer(this, new PropertyValues[] { BedBlock.part, BedBlock.bedType, BedBlock.facing });
    }
    
    @Override
    public Item getItemDroppedWithFortune(final BlockState state, final Random rand, final int fortune) {
        // A HEAD never drops anything, so each pair yields at most one drop, from its FOOT.
        if (state.getValue(BedBlock.part) == BedPart.HEAD) {
            return null;
        }
        final BedType type = state.getValue(BedBlock.bedType);
        // EMPTY drops nothing. SPECIAL drops a feather when rand.nextInt(8) is 0, a 1-in-8 chance.
        // Every other type drops this block's item.
        return (type == BedType.EMPTY) ? null : ((type == BedType.SPECIAL) ? ((rand.nextInt(8) == 0) ? Items.feather : null) : Item.getByKey(this));
    }
    
    @Override
    public BlockState getStateFromMeta(final int meta) {
        // Bit 3 selects a HEAD, which keeps the default type and facing; the facing bits that
        // getMetaFromState wrote are not read back here. A FOOT takes its type from bits 0-2, so
        // meta 3 gives BedType.fromMeta(3) and meta 10 gives a NORTH-facing HEAD.
        return ((meta & 0x8) > 0) ? this.getDefaultState().withProperty(BedBlock.part, BedPart.HEAD) : this.getDefaultState().withProperty(BedBlock.part, BedPart.FOOT).withProperty(BedBlock.bedType, BedType.fromMeta(meta & 0x7));
    }
    
    @Override
    public void onBlockWillBreak(final WorldView worldView, final BlockPos pos) {
        // The bounds are reset to a full block regardless of the half or the type.
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
    }
    
    /**
     * FOOT goes at startPos and HEAD at startPos.up(), using the same flags.
     */
    public void setBedParts(final World world, final BlockPos startPos, final BedType type, final int flags) {
        // The HEAD is written with the default type because its type is read from the FOOT below
        // through getActualState.
        world.setBlockState(startPos, this.getDefaultState().withProperty(BedBlock.part, BedPart.FOOT).withProperty(BedBlock.bedType, type), flags);
        world.setBlockState(startPos.up(), this.getDefaultState().withProperty(BedBlock.part, BedPart.HEAD), flags);
    }

    /** The same as setBedParts (the tall grass grows into the double plant through it). */
    public void placeFlowers(final World world, final BlockPos startPos, final BedType type, final int flags) {
        this.setBedParts(world, startPos, type, flags);
    }
    
    public BedType getBedType(final WorldView blockView, final BlockPos pos) {
        final BlockState iblockstate = blockView.getBlockStateAt(pos);
        // getActualState makes a HEAD report its FOOT's type. Any other block at pos reads as
        // EMPTY.
        return (iblockstate.getBlock() == this) ? this.getActualState(iblockstate, blockView, pos).getValue(BedBlock.bedType) : BedType.EMPTY;
    }
    
    @Override
    public int getColorMultiplier(final WorldView blockView, final BlockPos pos, final int defaultColor) {
        final BedType type = this.getBedType(blockView, pos);
        // EMPTY and SPECIAL, including positions holding another block, return the grass blend for
        // pos. Other types return the fixed 16777215, and defaultColor is never used.
        return (type == BedType.SPECIAL || type == BedType.EMPTY) ? ColorBlend.blendGrass(blockView, pos) : 16777215;
    }
    
    @Override
    public void getSubBlocks(final Item itemIn, final ItemType tab, final List<ItemStack> list) {
        // One stack is listed per BedType, with damage equal to that type's meta.
        for (final BedType type : BedType.values()) {
            list.add(new ItemStack(itemIn, 1, type.getMeta()));
        }
    }
    
    @Override
    public boolean isSideSolid(final World world, final BlockPos pos) {
        // The HEAD needs air at pos.up().
        return super.isSideSolid(world, pos) && world.isAirBlock(pos.up());
    }
    
    @Override
    public int getDamageValue(final World world, final BlockPos pos) {
        // The damage value is the type's meta, read through getBedType so that a HEAD answers for
        // its FOOT.
        return this.getBedType((WorldView) world, pos).getMeta();
    }
    
    @Override
    public void growBlock(final World world, final Random rand, final BlockPos pos, final BlockState state) {
        // Growing leaves the blocks untouched and spawns one stack of this block, with damage
        // equal to the type's meta at pos.
        spawnAsEntity(world, pos, new ItemStack(this, 1, this.getBedType((WorldView) world, pos).getMeta()));
    }
    
    @Override
    public void onBlockDestroyedBy(final World world, final BlockPos pos, final BlockState state, final LivingEntity entity, final ItemStack stack) {
        // A default HEAD is written above pos with flags 2, replacing whatever was there. Its type
        // comes later from the block below.
        world.setBlockState(pos.up(), this.getDefaultState().withProperty(BedBlock.part, BedPart.HEAD), 2);
    }
    
    @Override
    public BlockState getActualState(BlockState state, final WorldView blockView, final BlockPos pos) {
        // If the block below is not this block, the HEAD keeps its stored default type.
        if (state.getValue(BedBlock.part) == BedPart.HEAD) {
            final BlockPos pos2 = pos.down();
            final BlockState blockState2 = blockView.getBlockStateAt(pos2);
            if (blockState2.getBlock() == this) {
                state = state.withProperty(BedBlock.bedType, blockState2.getValue(BedBlock.bedType));
            }
        }
        return state;
    }
    
    @Override
    public void onEntityCollided(final World world, final BlockPos pos, final BlockState state, final PlayerEntity player) {
        // This branch handles a HEAD with this block below. A creative player clears the FOOT
        // without drops.
        if (state.getValue(BedBlock.part) == BedPart.HEAD) {
            if (world.getBlockStateAt(pos.down()).getBlock() == this) {
                if (!player.abilities.isCreativeMode) {
                    final BlockState blockState = world.getBlockStateAt(pos.down());
                    final BedType type = blockState.getValue(BedBlock.bedType);
                    // For ordinary types a non-creative player destroys the FOOT with drops.
                    if (type != BedType.EMPTY && type != BedType.SPECIAL) {
                        world.destroyBlock(pos.down(), true);
                    }
                    else if (!world.isRemote) {
                        if (player.getActiveItemStack() != null && player.getActiveItemStack().getItem() == Items.shears) {
                            // fillBedDrops gets the HEAD position with the FOOT's state, so the
                            // wool appears at the HEAD.
                            this.fillBedDrops(world, pos, blockState, player);
                            world.setBlockToAir(pos.down());
                        }
                        else {
                            world.destroyBlock(pos.down(), true);
                        }
                    }
                    else {
                        world.setBlockToAir(pos.down());
                    }
                }
                else {
                    world.setBlockToAir(pos.down());
                }
            }
        }
        else if (player.abilities.isCreativeMode && world.getBlockStateAt(pos.up()).getBlock() == this) {
            world.setBlockState(pos.up(), Blocks.AIR.getDefaultState(), 2);
        }
        super.onEntityCollided(world, pos, state, player);
    }
    
    static {
        // facing reuses BaseDoorBlock.ITEM_PROP rather than creating its own property, so both
        // classes compare the same property object.
        bedType = EnumProperty2.create(Lang.strings[~0x4c28 & 0x49f3], BedType.class);
        part = EnumProperty2.create(Labels.strings[0x13fe & 0xbfe], BedPart.class);
        facing = BaseDoorBlock.ITEM_PROP;
    }
}
