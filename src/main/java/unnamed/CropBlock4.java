/*
 * Grass that spreads and decays on random ticks, tints itself by biome and reports SNOWY from the
 * block above. updateTick runs only on the server and hands the work to the static spreadOrDecay,
 * passing this block's default state as the spread state and plain dirt as the decayed one, so
 * other spreading blocks can use the same rules. growBlock answers bone meal with random walks
 * over connected grass. The state container holds SNOWY, but getMetaFromState stores nothing.
 */
package unnamed;

import java.util.Random;

/**
 * The grass block. In light of 9 or more it spreads to plain dirt nearby that has light of 4 or
 * more above it; without enough light it turns back into dirt. It drops dirt, shows snowy sides
 * under snow, and bone meal grows tall grass and flowers around it.
 */
public class CropBlock4 extends Block implements Growable {
    /**
     * The same property object as DirtBlock's, so states of either block are read with one key.
     */
    public static final BooleanProperty SNOWY = DirtBlock.SNOWY;

    public CropBlock4() {
        super(Material2.GRASS);
        // SNOWY starts false; getActualState works out the real value from the block above each
        // time the state is viewed.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(SNOWY, false));
        // Without random ticks updateTick would never run, and the grass would neither spread nor
        // decay.
        this.setRandomTicks(true);
        this.setCreativeTab(ItemType.BUILDING_BLOCKS);
    }

    @Override
    public BlockState getActualState(BlockState state, WorldView view, BlockPos pos) {
        Block above = view.getBlockState(pos.up()).getBlock();
        return state.withProperty(SNOWY, above == Blocks.SNOW_BLOCK || above == Blocks.SNOW_LAYER);
    }

    @Override
    public int getBlockColor() {
        return GrassColorizer.getColor(0.5D, 1.0D);
    }

    @Override
    public int getRenderColor(BlockState state) {
        return this.getBlockColor();
    }

    @Override
    public int getColorMultiplier(WorldView view, BlockPos pos, int layer) {
        // Colour comes from the biome at this position, so grass tints change across biome
        // borders, unlike the fixed lookup in getBlockColor.
        return view.getBiome(pos).getGrassColorAt(pos);
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random rand) {
        // Clients skip the tick, so only the server changes blocks here.
        if (!world.isRemote) {
            spreadOrDecay(world, pos, rand, this.getDefaultState(), Blocks.DIRT.getDefaultState());
        }
    }

    /**
     * A random tick of grass or mycelium (spread): under a dark, light-blocking block it turns to
     * decayed; in light of 9 or more it tries four times to spread to plain dirt nearby that has
     * light of 4 or more and no light-blocking block above it.
     */
    static void spreadOrDecay(World world, BlockPos pos, Random rand, BlockState spread, BlockState decayed) {
        BlockPos up = pos.up();
        // Decay needs both light below 4 and a block above with opacity over 2, so a dark but
        // transparent block above leaves the grass alone. Light from 4 to 8 does nothing at all
        // that tick.
        if (world.getLightFromNeighbors(up) < 4 && world.getBlockState(up).getBlock().getLightOpacity() > 2) {
            world.setBlockState(pos, decayed);
        } else if (world.getLightFromNeighbors(up) >= 9) {
            // Four independent tries per tick; the same target may be picked twice.
            for (int i = 0; i < 4; ++i) {
                // Offsets run -1 to 1 in x and z and -3 to 1 in y, so a try can reach three blocks
                // below or one above. For example, nextInt results 2, 0 and 1 give (+1, -3, 0).
                BlockPos target = pos.addXYZ(rand.nextInt(3) - 1, rand.nextInt(5) - 3, rand.nextInt(3) - 1);
                BlockState targetState = world.getBlockState(target);
                Block above = world.getBlockState(target.up()).getBlock();
                // Only the plain dirt variant takes grass. The target also needs light of 4 or
                // more above it and a block above with opacity 2 or less.
                if (targetState.getBlock() == Blocks.DIRT && targetState.getValue(DirtBlock.VARIANT) == BlockNameProvider.DIRT
                        && world.getLightFromNeighbors(target.up()) >= 4 && above.getLightOpacity() <= 2) {
                    world.setBlockState(target, spread);
                }
            }
        }
    }

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random random, int fortune) {
        // Drops whatever plain dirt drops, with the same fortune.
        return Blocks.DIRT.getItemDroppedWithFortune(Blocks.DIRT.getDefaultState(), random, fortune);
    }

    @Override
    public boolean canGrowBlock(World world, BlockPos pos, BlockState state, boolean isClient) {
        return true;
    }

    @Override
    public boolean canUseBonemeal(World world, Random rand, BlockPos pos, BlockState state) {
        return true;
    }

    /** Scatters tall grass, and one time in eight a flower of the biome, over nearby grass. */
    @Override
    public void growBlock(World world, Random rand, BlockPos pos, BlockState state) {
        // Tall grass and flowers go in the air above grass, so every walk starts one block up.
        BlockPos start = pos.up();
        attempts:
        for (int i = 0; i < 128; ++i) {
            BlockPos at = start;
            // The walk takes i / 16 steps: attempts 0 to 15 stay at the start, and attempt 127
            // takes 7 steps.
            for (int j = 0; j < i / 16; ++j) {
                // The vertical step is mostly 0. With a = nextInt(3) - 1 and b = nextInt(3), (a *
                // b) / 2 rounds toward zero, so only a = -1, b = 2 gives -1 and a = 1, b = 2 gives
                // +1.
                at = at.addXYZ(rand.nextInt(3) - 1, (rand.nextInt(3) - 1) * rand.nextInt(3) / 2, rand.nextInt(3) - 1);
                // A walk that steps off this block type or into a normal cube is dropped, and the
                // outer loop moves on to the next attempt.
                if (world.getBlockState(at.down()).getBlock() != this || world.getBlockState(at).getBlock().isNormalCube()) {
                    continue attempts;
                }
            }
            // A spot filled by an earlier attempt is no longer air, so it is skipped rather than
            // overwritten.
            if (!world.isAirBlock(at)) {
                continue;
            }
            if (rand.nextInt(8) == 0) {
                FlowerType flower = world.getBiome(at).pickRandomFlower(rand, at);
                // Yellow flowers use YELLOW_FLOWER and every other colour uses RED_FLOWER. The
                // picked type is set on the state so the block shows that flower.
                FlowerBlock block = flower.getColor() == FlowerType.Color.YELLOW ? Blocks.YELLOW_FLOWER : Blocks.RED_FLOWER;
                BlockState flowerState = block.getDefaultState().withProperty(block.getTypeProperty(), flower);
                // Nothing is placed unless canBlockStay accepts the state at that spot; the same
                // test guards the tall grass below.
                if (block.canBlockStay(world, at, flowerState)) {
                    world.setBlockState(at, flowerState, 3);
                }
            } else {
                BlockState grass = Blocks.TALLGRASS.getDefaultState().withProperty(PlantVariantBlock.plantTypeProperty, PlantType.GRASS);
                if (Blocks.TALLGRASS.canBlockStay(world, at, grass)) {
                    world.setBlockState(at, grass, 3);
                }
            }
        }
    }

    @Override
    public OffsetType getOffsetType() {
        return OffsetType.CUTOUT_MIPPED;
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
