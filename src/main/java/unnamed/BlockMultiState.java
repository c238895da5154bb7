/*
 * Glass pane block whose states combine the four side flags with a DyeColor TYPE. Only TYPE is
 * stored in meta, through DyeColor.getMeta and DyeColor.fromMeta, so the side flags are not kept
 * in meta. Map color and harvest level are both read from the TYPE value. Breaking the block or
 * destruction by a player calls BeaconBlock.scheduleBelowUpdate for the position, but only when
 * world.isRemote is false.
 */
package unnamed;

import java.util.List;

public class BlockMultiState extends PaneBlock2 {
    public static final EnumProperty2<DyeColor> TYPE = EnumProperty2.of(Strings2.strings[0x1e7 & 0x39a3], DyeColor.class);

    @Override
    public MapColor getMapColor(BlockState state) {
        return state.getValue(TYPE).getColor();
    }

    @Override
    public void getSubBlocks(Item item, ItemType tab, List<ItemStack> list) {

        // Item meta here is the position in DyeColor.values(), counting from 0.
        for(int i = 0; i < DyeColor.values().length; ++i) {

            list.add(new ItemStack(item, 1, i));
        }

    }
    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(TYPE, DyeColor.fromMeta(meta));
    }
    @Override
    public void onBlockBreak(World world, BlockPos pos, BlockState state) {
        if (!world.isRemote) {
            BeaconBlock.scheduleBelowUpdate(world, pos);
        }

    }

    @Override
    public OffsetType getOffsetType() {
        return OffsetType.DEFAULT;
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(TYPE).getMeta();
    }

    @Override
    protected StateContainer createStateContainer() {
        // The side flags and TYPE declared here are exactly the properties that the constructor's
        // default state sets.
        return new StateContainer(this, NORTH, EAST, SOUTH, WEST, TYPE);
    }

    @Override
    public int getHarvestLevel(BlockState state) {
        return state.getValue(TYPE).getMeta();
    }

    public BlockMultiState() {
        super(Material2.GLASS, false);
        // The default state has no side connected and uses DyeColor.DEFAULT as its color.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(NORTH, false).withProperty(EAST, false).withProperty(WEST, false).withProperty(SOUTH, false).withProperty(TYPE, DyeColor.DEFAULT));
        this.setCreativeTab(ItemType.BUILDING_BLOCKS);
    }
    @Override
    public void onBlockDestroyedByPlayer(World world, BlockPos pos, BlockState state) {
        if (!world.isRemote) {
            BeaconBlock.scheduleBelowUpdate(world, pos);
        }

    }
}
