/*
 * Wheat-style crop block with an AGE of 0 to 7 that grows on farmland and drops seeds, or its
 * mature item at age 7. Random ticks in updateTick need light 9 or more above the block, then
 * advance AGE by one with odds set by getGrowthChance. That method scores the farmland under and
 * around the block and halves the score when the same block grows next to it. Bonemeal goes
 * through growBlock to grow, which adds several stages at once. AGE is also the block's meta, so
 * getMetaFromState and getStateFromMeta map 0 to 7 directly.
 */
package unnamed;

import java.util.Random;

public class CropBlock3 extends BushBlock implements Growable {
    /**
     * Stage from 0 to 7, where 7 is mature; canGrowBlock, grow, the drop methods and updateTick
     * all test against that 7.
     */
    public static final IntegerProperty AGE = IntegerProperty.create(Strings2.strings[~0x4346 & 0x1b9], 0, 7);

    // Growth is slowed when the same block grows next to it in rows or diagonals.
    protected static float getGrowthChance(Block block, World world, BlockPos pos) {
        // Starts at 1 and adds a score for each of the nine soil cells under pos and around it.
        // Moist farmland everywhere gives the best case: 1 + 3 + 8 × 0.75 = 10.
        float chance = 1.0F;
        Vec3i soil = pos.down();

        boolean diagonal;
        for(int x1 = -1; x1 <= 1; ++x1) {
            for(int z1 = -1; z1 <= 1; ++z1) {
                float cellChance = 0.0F;
                BlockState soilState = world.getBlockStateAt(soil.addXYZ(x1, 0, z1));
                // A cell that is not farmland scores 0, dry farmland scores 1, and farmland with
                // moisture above 0 scores 3.
                if (soilState.getBlock() == ObjectRegistry.FARMLAND) {
                    cellChance = 1.0F;
                    int moisture = soilState.get(Farmland.moisture).intValue();
                    if (moisture > 0) {
                        cellChance = 3.0F;
                    }
                }

                // The eight cells around the centre count a quarter, so moist farmland there adds
                // 0.75 and dry farmland adds 0.25.
                if (x1 != 0 || z1 != 0) {
                    cellChance /= 4.0F;
                }

                chance += cellChance;
            }
        }

        Vec3i eastPos = pos.north();
        Vec3i upPos = pos.south();
        Vec3i downPos = pos.west();
        Vec3i southPos = pos.east();
        // One flag per axis, pos.west()/pos.east() and pos.north()/pos.south(); the same block on
        // both axes halves the chance.
        boolean neighborsDownSouth = block == world.getBlockStateAt(downPos).getBlock() || block == world.getBlockStateAt(southPos).getBlock();
        boolean neighborsEastUp = block == world.getBlockStateAt(eastPos).getBlock() || block == world.getBlockStateAt(upPos).getBlock();
        if (neighborsDownSouth && neighborsEastUp) {
            chance /= 2.0F;
        } else {
            // Only checked when the two axes are not both occupied, so the chance is halved at
            // most once. The four probes are the corner cells around pos.
            diagonal = block == world.getBlockStateAt(downPos.north()).getBlock() || block == world.getBlockStateAt(southPos.north()).getBlock() || block == world.getBlockStateAt(southPos.south()).getBlock() || block == world.getBlockStateAt(downPos.south()).getBlock();
            if (diagonal) {
                chance /= 2.0F;
            }
        }

        return chance;
    }

    protected CropBlock3() {
        this.setDefaultState(this.stateContainer.getDefaultState().with(AGE, 0));
        this.setRandomTicks(true);
        float halfWidth = 0.5F;
        // halfWidth 0.5 gives the full 0 to 1 width, with a height of 0.25.
        this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 0.25F, 0.5F + halfWidth);
        this.setCreativeTab(null);
        this.setHardness(0.0F);
        this.setSoundType(SOUND_GRASS);
        this.setNotOpaque();
    }

    protected Item getMatureDrop() {
        return Items.wheat;
    }

    @Override
    public boolean canUseBonemeal(World world, Random rand, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void growBlock(World world, Random rand, BlockPos pos, BlockState state) {
        this.grow(world, pos, state);
    }

    public void grow(World world, BlockPos pos, BlockState state) {
        // Example: age 5 plus a roll of 3 gives 8, which is clamped to 7 below.
        int age = state.get(AGE) +  MathHelper.randomIntInRange(world.rand, 2, 5);
        if (age > 7) {
            age = 7;
        }

        world.setBlockState(pos, state.with(AGE, age), 2);
    }

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random rand, int fortune) {
        // Only age 7 yields the mature item; every earlier stage drops the seed item.
        return state.get(AGE) == 7 ? this.getMatureDrop() : this.getSeedItem();
    }

    @Override
    public Item getItem(World world, BlockPos pos) {
        return this.getSeedItem();
    }

    protected Item getSeedItem() {
        return Items.wheatSeeds;
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState state, float chance, int fortune) {
        // super gets fortune 0, so fortune only affects the extra seed rolls below.
        super.dropBlockAsItemWithChance(world, pos, state, chance, 0);
        if (!world.isRemote) {
            int age = state.get(AGE);
            if (age >= 7) {
                // Example: fortune 1 gives 4 attempts.
                int attempts = 3 + fortune;

                for(int attempt = 0; attempt < attempts; ++attempt) {
                    // nextInt(15) gives 0 to 14, and at age 7 the values 0 to 7 pass, so each
                    // attempt succeeds 8 times in 15.
                    if (world.rand.nextInt(15) <= age) {
                        spawnAsEntity(world, pos, new ItemStack(this.getSeedItem(), 1, 0));
                    }
                }
            }

        }
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.get(AGE);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().with(AGE, meta);
    }

    @Override
    public boolean canGrowBlock(World world, BlockPos pos, BlockState state, boolean isClient) {
        // Returns false only at age 7, the top of the AGE range.
        return state.get(AGE) < 7;
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random rand) {
        super.updateTick(world, pos, state, rand);
        // Random growth needs light level 9 or more at pos.up().
        if (world.getLightFromNeighbors(pos.up()) >= 9) {
            int age = state.get(AGE);
            if (age < 7) {
                float chance = getGrowthChance(this, world, pos);
                // The bound is 25 / chance truncated, plus 1. chance = 10 gives (int)2.5 + 1 = 3, so one
                // tick in 3. chance = 1 gives one tick in 26.
                if (rand.nextInt((int)(25.0F / chance) + 1) == 0) {
                    // Random growth advances a single stage per successful tick, unlike grow.
                    world.setBlockState(pos, state.with(AGE, age + 1), 2);
                }
            }
        }

    }

    @Override
    public boolean canBlockStay(World world, BlockPos pos, BlockState state) {
        // Placement needs raw light of 8 or more or a view of the sky, and farmland at pos.down().
        return (world.getRawLight(pos) >= 8 || world.canSeeSky(pos)) && this.isValidGround(world.getBlockStateAt(pos.down()).getBlock());
    }

    @Override
    protected boolean isValidGround(Block block) {
        return block == ObjectRegistry.FARMLAND;
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, AGE);
    }
}
