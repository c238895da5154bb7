package unnamed;

import java.util.Random;

/**
 * Mycelium: like the grass block it spreads to plain dirt nearby in light of 9 or more and turns
 * back into dirt without light; it drops dirt, shows snowy sides under snow and gives off spores.
 */
public class MyceliumBlock extends Block {
    public static final BooleanProperty SNOWY = DirtBlock.SNOWY;

    public MyceliumBlock() {
        super(Material2.GRASS, MapColor.PURPLE);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(SNOWY, false));
        this.setRandomTicks(true);
        this.setCreativeTab(ItemType.BUILDING_BLOCKS);
    }

    @Override
    public BlockState getActualState(BlockState state, WorldView view, BlockPos pos) {
        Block above = view.getBlockState(pos.up()).getBlock();
        return state.withProperty(SNOWY, above == Blocks.SNOW_BLOCK || above == Blocks.SNOW_LAYER);
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random rand) {
        if (!world.isRemote) {
            CropBlock4.spreadOrDecay(world, pos, rand, this.getDefaultState(), Blocks.DIRT.getDefaultState().withProperty(DirtBlock.VARIANT, BlockNameProvider.DIRT));
        }
    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, BlockState state, Random rand) {
        super.randomDisplayTick(world, pos, state, rand);
        if (rand.nextInt(10) == 0) {
            world.spawnParticle(ParticleType.TOWN_AURA, pos.getX() + rand.nextFloat(), pos.getY() + 1.1F, pos.getZ() + rand.nextFloat(), 0.0D, 0.0D, 0.0D);
        }
    }

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random random, int fortune) {
        return Blocks.DIRT.getItemDroppedWithFortune(Blocks.DIRT.getDefaultState(), random, fortune);
    }

    /** SNOWY is read from the block above, never stored, so every state is meta 0. */
    @Override
    public int getMetaFromState(BlockState state) {
        return 0;
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, SNOWY);
    }
}
