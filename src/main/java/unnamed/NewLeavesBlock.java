/*
 * Leaves for the wood types NewLogBlock's VARIANT allows, packing the wood and two flags into meta
 * and back. onGrowth can drop an apple from dark oak, and only the two wood items appear in the
 * creative list.
 */
package unnamed;

import java.util.List;

/**
 * The second leaves: acacia and dark oak, at meta 0 and 1. Meta holds the wood (low bit), 4 when
 * the leaves do not decay and 8 while a decay check is pending.
 */
public class NewLeavesBlock extends BlockMushroom {
    /**
     * Reuses NewLogBlock's filtered property, so leaves and logs accept the same wood values.
     */
    public static final EnumProperty2<WoodType> VARIANT = NewLogBlock.VARIANT;

    public NewLeavesBlock() {
        // New leaves start as acacia with both growthPending and growable set.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(VARIANT, WoodType.ACACIA).withProperty(growthPending, true).withProperty(growable, true));
    }

    /** Dark oak leaves drop an apple one time in chance. */
    @Override
    protected void onGrowth(World world, BlockPos pos, BlockState state, int chance) {
        // Random.nextInt needs chance above 0; chance 1 always drops, and chance 20 drops about
        // one time in twenty.
        if (state.getValue(VARIANT) == WoodType.DARK_OAK && world.rand.nextInt(chance) == 0) {
            spawnAsEntity(world, pos, new ItemStack(Items.apple, 1, 0));
        }
    }

    @Override
    public void getSubBlocks(Item item, ItemType tab, List<ItemStack> list) {
        list.add(new ItemStack(item, 1, 0));
        list.add(new ItemStack(item, 1, 1));
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Example: meta 13 is 8 + 4 + 1, giving wood byMetadata(5), growable false and
        // growthPending true; meta 0 gives wood 4 with growable true and growthPending false.
        return this.getDefaultState().withProperty(VARIANT, WoodType.byMetadata(4 + (meta & 1))).withProperty(growable, (meta & 4) == 0).withProperty(growthPending, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        // Wood metadata 4 or 5 becomes bit 0 or 1, then the flags are ORed on; this undoes
        // getStateFromMeta, so meta 13 comes back as 13.
        int meta = state.getValue(VARIANT).getMetadata() - 4;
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
        // Returns the wood bit alone, 0 or 1, without the flag bits.
        return state.getValue(VARIANT).getMetadata() - 4;
    }

    @Override
    public WoodType getVariant(int meta) {
        // Ignores the flag bits, so meta 1, 5, 9 and 13 all give byMetadata(5).
        return WoodType.byMetadata(4 + (meta & 1));
    }
}
