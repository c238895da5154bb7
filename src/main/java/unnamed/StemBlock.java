/*
 * Describes a growing stem with AGE from 0 to 7, which is also its metadata, and a FACING that is
 * worked out from the world and never stored. On a random tick, with light of at least 9 above it,
 * it may gain one age. At age 7 it instead tries to place its fruit block in one random horizontal
 * neighbor, but only if that spot is air on FARMLAND, SUPPORT_B or SUPPORT_C and no fruit is
 * already next to it. Bonemeal adds several ages at once, capped at 7. When broken, it drops seeds
 * that match the fruit block, with more seeds likely the older it is.
 */
package unnamed;

import java.util.Random;

public class StemBlock extends BushBlock implements Growable {
    /**
     * A range of 0 to 7 fits within metadata, so getMetaFromState and getStateFromMeta use AGE
     * with no packing.
     */
    public static final IntegerProperty AGE = IntegerProperty.create(Strings2.strings[0x2fb & ~0x1246], 0, 7);
    public static final EnumProperty FACING = EnumProperty.createFiltered(Strings2.strings[0x60ba & 0x18ba], new FacingNotDownPredicate());
    /**
     * This block decides which seed item is used and which neighbor counts as grown fruit.
     */
    private final Block fruitBlock;

    @Override
    public boolean canUseBonemeal(World world, Random random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public Item getItem(World world, BlockPos pos) {
        return this.getFruitItem();
    }

    // Faces toward an adjacent fruit block, if there is one
    @Override
    public BlockState getActualState(BlockState state, WorldView view, BlockPos pos) {
        // FACING resets to UP each time. It then points to the first horizontal neighbor holding
        // the fruit, in Plane.HORIZONTAL order.
        BlockState blockstate = state.withProperty(FACING, Direction2.UP);
        for (Object direction2 : Plane.HORIZONTAL) {
            if (view.getBlockState(pos.offset((Direction2) direction2)).getBlock() == this.fruitBlock) {
                blockstate = blockstate.withProperty(FACING, (Direction2) direction2);
                break;
            }
        }
        return blockstate;
    }

    @Override
    public void onBlockWillBreak(WorldView view, BlockPos pos) {
        BlockState blockState = view.getBlockState(pos);
        // The height is (age*2 + 2)/16: age 0 gives 0.125 and age 7 gives 1.0. The bounds are
        // stored on the shared block instance, so they reflect the last position measured.
        this.maxY = (float) (blockState.getValue(AGE) * 2 + 2) / 16f;
        float halfWidth = 0.125f;
        this.setBlockBounds(0.5f - halfWidth, 0.0f, 0.5f - halfWidth, 0.5f + halfWidth, (float) this.maxY, 0.5f + halfWidth);
    }

    @Override
    public BlockState getStateFromMeta(int i) {
        return this.getDefaultState().withProperty(AGE, i);
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
        super.updateTick(world, pos, state, random);
        // Growth is only tried when the light at the block above is 9 or more.
        if (world.getLightValue(pos.up()) >= 9) {
            float growthChance = CropBlock3.getGrowthChance(this, world, pos);
            // The chance per tick is 1 in (int)(25 / growthChance) + 1. For example, growthChance = 5 gives 1 in 6, and
            // any growthChance above 25 gives a bound of 1, so it always passes.
            if (random.nextInt((int) (25.0f / growthChance) + 1) == 0) {
                int age = state.getValue(AGE);
                if (age < 7) {
                    state = state.withProperty(AGE, age + 1);
                    // Flag 2 is used when storing the new age.
                    world.setBlockState(pos, state, 2);
                } else {
                    // A fruit already beside the stem ends the attempt, so a stem never feeds two
                    // fruits at once.
                    for (Direction2 direction2 : (Iterable<Direction2>) Plane.HORIZONTAL) {
                        if (world.getBlockState(pos.offset(direction2)).getBlock() == this.fruitBlock) {
                            return;
                        }
                    }
                    // Only one random horizontal neighbor is tried each tick. If that spot fails
                    // the checks, nothing is placed until a later tick.
                    BlockPos blockPos2 = pos.offset(Plane.HORIZONTAL.getRandomDirection(random));
                    Block baseBlock = world.getBlockState(blockPos2.down()).getBlock();
                    if (world.getBlockState(blockPos2).getBlock().material == Material2.AIR && (baseBlock == Blocks.FARMLAND || baseBlock == Blocks.SUPPORT_B || baseBlock == Blocks.SUPPORT_C)) {
                        world.setBlockState(blockPos2, this.fruitBlock.getDefaultState());
                    }
                }
            }
        }
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(AGE);
    }

    @Override
    public void onBlockPlaced() {
        float halfWidth = 0.125f;
        this.setBlockBounds(0.5f - halfWidth, 0.0f, 0.5f - halfWidth, 0.5f + halfWidth, 0.25f, 0.5f + halfWidth);
    }

    protected StemBlock(Block baseBlock) {
        // A new stem starts at age 0 and faces UP, and getActualState replaces that facing.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(AGE, 0).withProperty(FACING, Direction2.UP));
        this.fruitBlock = baseBlock;
        // Random ticks are turned on so that updateTick can run growth.
        this.setRandomTicks(true);
        float halfWidth = 0.125f;
        this.setBlockBounds(0.5f - halfWidth, 0.0f, 0.5f - halfWidth, 0.5f + halfWidth, 0.25f, 0.5f + halfWidth);
        this.setCreativeTab(null);
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos blockPos, BlockState blockState, float chance, int fortune) {
        // The superclass drops are handled first, and then the extra seed rolls follow.
        super.dropBlockAsItemWithChance(world, blockPos, blockState, chance, fortune);
        if (!world.isRemote) {
            Item item = this.getFruitItem();
            if (item != null) {
                int age = blockState.getValue(AGE);
                for (int i = 0; i < 3; ++i) {
                    // nextInt(15) gives 0 to 14, and a seed drops when the roll is at most the
                    // age. That is a chance of (age+1)/15 on each of three tries: age 0 gives 1/15
                    // and age 7 gives 8/15.
                    if (world.rand.nextInt(15) > age) continue;
                    this.spawnAsEntity(world, blockPos, new ItemStack(item));
                }
            }
        }
    }

    @Override
    protected boolean isValidGround(Block baseBlock) {
        // Only FARMLAND supports a stem, although the fruit may also be placed on the two SUPPORT
        // blocks.
        return baseBlock == Blocks.FARMLAND;
    }

    @Override
    public boolean canGrowBlock(World world, BlockPos pos, BlockState state, boolean isClient) {
        // Growth is allowed until age 7, which matches the cap in grow.
        return state.getValue(AGE) != 7;
    }

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random random, int fortune) {
        // The stem itself never drops through this method; seeds come only from
        // dropBlockAsItemWithChance.
        return null;
    }

    // Tint shifts with age: red rises, green falls, blue rises slightly
    @Override
    public int getRenderColor(BlockState blockState) {
        if (blockState.getBlock() != this) {
            return super.getRenderColor(blockState);
        }
        int age = blockState.getValue(AGE);
        // Age 0 gives 0x00FF00. Age 7 gives red 224, green 199 and blue 28, which is 0xE0C71C.
        int red = age * 32;
        int green = 255 - age * 8;
        int blue = age * 4;
        return red << 16 | green << 8 | blue;
    }

    protected Item getFruitItem() {
        // Any other fruit block maps to null, and in that case dropBlockAsItemWithChance skips its
        // seed rolls.
        return this.fruitBlock == Blocks.FRUIT_BLOCK_A ? Items.pumpkinSeeds : (this.fruitBlock == Blocks.FRUIT_BLOCK_B ? Items.melonSeeds : null);
    }

    public void grow(World world, BlockPos pos, BlockState state) {
        // The random step comes from MathHelper.randomInRange(2, 5) and the sum is capped at 7.
        // For example, age 5 plus 4 is 9, which becomes 7.
        int n = state.getValue(AGE) + MathHelper.randomInRange(world.rand, 2, 5);
        world.setBlockState(pos, state.withProperty(AGE, Math.min(7, n)), 2);
    }

    @Override
    public void growBlock(World world, Random random, BlockPos blockPos, BlockState blockState) {
        this.grow(world, blockPos, blockState);
    }

    @Override
    public int getColorMultiplier(WorldView view, BlockPos pos, int n) {
        // The color at this position is the age tint of whatever state the view holds there.
        return this.getRenderColor(view.getBlockState(pos));
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, AGE, FACING);
    }
}
