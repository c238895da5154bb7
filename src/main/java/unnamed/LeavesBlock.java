package unnamed;

import java.util.List;

/**
 * The first leaves: oak, spruce, birch and jungle. Meta holds the wood (low two bits), 4 when the
 * leaves do not decay (placed by a player) and 8 while a decay check is pending.
 */
public class LeavesBlock extends BlockMushroom {
    public static final EnumProperty2<WoodType> VARIANT = LogBlock.VARIANT;
    public static final BooleanProperty CHECK_DECAY = growthPending;

    public LeavesBlock() {
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(VARIANT, WoodType.OAK).withProperty(growthPending, true).withProperty(growable, true));
    }

    /** Oak leaves drop an apple one time in chance. */
    @Override
    protected void onGrowth(World world, BlockPos pos, BlockState state, int chance) {
        if (state.getValue(VARIANT) == WoodType.OAK && world.rand.nextInt(chance) == 0) {
            spawnAsEntity(world, pos, new ItemStack(Items.apple, 1, 0));
        }
    }

    /** Jungle leaves drop a sapling half as often. */
    @Override
    protected int getSpreadChance(BlockState state) {
        return state.getValue(VARIANT) == WoodType.JUNGLE ? 40 : super.getSpreadChance(state);
    }

    @Override
    public void getSubBlocks(Item item, ItemType tab, List<ItemStack> list) {
        for (int meta = 0; meta < 4; ++meta) {
            list.add(new ItemStack(item, 1, meta));
        }
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(VARIANT, WoodType.byMetadata(meta & 3)).withProperty(growable, (meta & 4) == 0).withProperty(growthPending, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        int meta = state.getValue(VARIANT).getMetadata();
        if (!state.getValue(growable)) {
            meta |= 4;
        }
        if (state.getValue(growthPending)) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, VARIANT, growthPending, growable);
    }

    @Override
    public int getHarvestLevel(BlockState state) {
        return state.getValue(VARIANT).getMetadata();
    }

    @Override
    public WoodType getVariant(int meta) {
        return WoodType.byMetadata(meta & 3);
    }
}
