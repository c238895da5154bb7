/*
 * Leaves-like block that decays when it is not linked to a log. Destroying one by a player marks
 * every leaves-material block in the surrounding 3x3x3 cube as growthPending. A random tick on a
 * block that is both growthPending and growable then spreads step counts out from logs over a
 * 9x9x9 grid. The block stays and clears the flag when a log lies within four leaf steps;
 * otherwise it drops and turns into air. Drops are a rare item from getItemDroppedWithFortune,
 * with fortune raising the odds, followed by the onGrowth hook.
 */
package unnamed;

import java.util.Random;

public abstract class BlockMushroom extends BlockLightTracker {

    public static final BooleanProperty growable = BooleanProperty.of(EffectStrings.strings[0x3ee9 & ~0x7c16]);
    public static final BooleanProperty growthPending = BooleanProperty.of(EffectStrings.strings[~0x5515 & 0x47eb]);
    /**
     * Set only by setOpaque; picks the CUTOUT_MIPPED render offset over SOLID.
     */
    protected boolean active;
    /**
     * 0 after setOpaque(true), 1 after setOpaque(false); written only by setOpaque.
     */
    protected int lightOpacity2;
    /**
     * A 32x32x32 scratch grid for updateTick, allocated on first use and kept between ticks on
     * this instance.
     */
    int[] distances;

    public BlockMushroom() {
        super(Material2.LEAVES, false);
        setRandomTicks(true);
        setCreativeTab(ItemType.DECORATIONS);
        setHardness(0.2F);
        setLightOpacity(1);
        setSoundType(SOUND_GRASS);
    }

    public void setOpaque(boolean opaque) {
        active = opaque;
        opaque2 = opaque;
        lightOpacity2 = opaque ? 0 : 1;
    }


    /**
     * Does nothing here; dropBlockAsItemWithChance passes it a grow time between 40 and 200, for
     * subclasses that override it.
     */
    protected void onGrowth(World world, BlockPos pos, BlockState state, int someThing) {

    }

    @Override
    public boolean isBlockNormalCube() {
        return false;
    }

    @Override
    public int quantityDropped(Random random) {
        // One drop in 20 on average, otherwise none.
        return random.nextInt(20) == 0 ? 1 : 0;
    }

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random random, int fortune) {
        return Item.getByKey(Blocks.SAPLING);
    }


    @Override
    public boolean isFullCube() {
        return !opaque2;
    }

    protected int getSpreadChance(BlockState state) {
        return 20;
    }


    @Override
    public void onBlockDestroyedByPlayer(World world, BlockPos pos, BlockState state) {
        int SOME = 1;
        int MANY = SOME + 1;

        int X = pos.getX();
        int Y = pos.getY();
        int Z = pos.getZ();
        // Neighbours are touched only when the cube of radius 2 is loaded, one more than the
        // radius of 1 walked below.
        if (world.isAreaLoaded(new BlockPos(X - MANY, Y - MANY, Z - MANY), new BlockPos(X + MANY, Y + MANY, Z + MANY))) {
            for (int x = -SOME; x <= SOME; ++x) {
                for (int y = -SOME; y <= SOME; ++y) {
                    for (int z = -SOME; z <= SOME; ++z) {
                        BlockPos distPos = pos.addXYZ(x, y, z);
                        BlockState neighbourState = world.getBlockState(distPos);

                        // This includes pos itself, and only leaves-material blocks not already
                        // pending are rewritten.
                        if (neighbourState.getBlock().getMaterial() == Material2.LEAVES && !neighbourState.getValue(growthPending)) {
                            world.setBlockState(distPos, neighbourState.withProperty(growthPending, Boolean.valueOf(true)), 4);
                        }
                    }
                }
            }
        }
    }

    private void destroyBlock(World world, BlockPos pos) {
        dropBlockAsItem(world, pos, world.getBlockState(pos), 0);
        world.setBlockToAir(pos);
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
        // Runs only on the server and only when both flags are true; otherwise the tick does
        // nothing.
        if (!world.isRemote && state.getValue(growthPending) && state.getValue(growable)) {
            int SOME = 4;
            int MANY = SOME + 1;
            int x = pos.getX();
            int y = pos.getY();
            int z = pos.getZ();

            int size = 32;
            int mid = size / 2;

            int sizeSquared = size * size;

            // The 9x9x9 region is overwritten on each tick that passes the load check, so the
            // array is allocated once and reused.
            if (distances == null) {
                distances = new int[size * size * size];
            }

            if (world.isAreaLoaded(new BlockPos(x - MANY, y - MANY, z - MANY), new BlockPos(x + MANY, y + MANY, z + MANY))) {
                MutableBlockVec vec = new MutableBlockVec();

                for (int x1 = -SOME; x1 <= SOME; ++x1) {
                    for (int y1 = -SOME; y1 <= SOME; ++y1) {
                        for (int z1 = -SOME; z1 <= SOME; ++z1) {

                            vec.set(x + x1, y + y1, z + z1);
                            BlockState neighbourState = world.getBlockState(vec);
                            Block neighbour = neighbourState.getBlock();

                            // Cell codes are 0 for a log, -2 for leaves not yet reached, and -1
                            // for anything else, which stops the spread. The index is (x1+16)*1024
                            // + (y1+16)*32 + z1+16; e.g. offset (1, 0, -1) gives 17935.
                            if (neighbour == Blocks.LOG || neighbour == Blocks.LOG2) {
                                distances[(x1 + mid) * sizeSquared + (y1 + mid) * size + z1 + mid] = 0;
                            } else if (neighbour.getMaterial() == Material2.LEAVES) {
                                distances[(x1 + mid) * sizeSquared + (y1 + mid) * size + z1 + mid] = -2;
                            } else {
                                distances[(x1 + mid) * sizeSquared + (y1 + mid) * size + z1 + mid] = -1;
                            }

                        }
                    }
                }

                // Pass dist turns each unreached leaves cell next to a cell holding dist-1 into
                // dist, so after four passes a leaves cell holds its step count to the nearest
                // log, up to 4. Neighbour offsets reach ±5, indices 11 to 21, inside the 32-wide
                // grid.
                for (int dist = 1; dist <= 4; ++dist) {
                    for (int x1 = -SOME; x1 <= SOME; ++x1) {
                        for (int y1 = -SOME; y1 <= SOME; ++y1) {
                            for (int z1 = -SOME; z1 <= SOME; ++z1) {

                                if (distances[(x1 + mid) * sizeSquared + (y1 + mid) * size + z1 + mid] == dist - 1) {
                                    if (distances[(x1 + mid - 1) * sizeSquared + (y1 + mid) * size + z1 + mid] == -2) {
                                        distances[(x1 + mid - 1) * sizeSquared + (y1 + mid) * size + z1 + mid] = dist;
                                    }

                                    if (distances[(x1 + mid + 1) * sizeSquared + (y1 + mid) * size + z1 + mid] == -2) {
                                        distances[(x1 + mid + 1) * sizeSquared + (y1 + mid) * size + z1 + mid] = dist;
                                    }

                                    if (distances[(x1 + mid) * sizeSquared + (y1 + mid - 1) * size + z1 + mid] == -2) {
                                        distances[(x1 + mid) * sizeSquared + (y1 + mid - 1) * size + z1 + mid] = dist;
                                    }

                                    if (distances[(x1 + mid) * sizeSquared + (y1 + mid + 1) * size + z1 + mid] == -2) {
                                        distances[(x1 + mid) * sizeSquared + (y1 + mid + 1) * size + z1 + mid] = dist;
                                    }

                                    if (distances[(x1 + mid) * sizeSquared + (y1 + mid) * size + (z1 + mid - 1)] == -2) {
                                        distances[(x1 + mid) * sizeSquared + (y1 + mid) * size + (z1 + mid - 1)] = dist;
                                    }

                                    if (distances[(x1 + mid) * sizeSquared + (y1 + mid) * size + z1 + mid + 1] == -2) {
                                        distances[(x1 + mid) * sizeSquared + (y1 + mid) * size + z1 + mid + 1] = dist;
                                    }
                                }

                            }
                        }
                    }
                }

            }

            // The centre index is 16*1024 + 16*32 + 16 = 16912. E.g. a log two leaf steps away
            // gives 2 and the block stays; a log five steps away leaves -2 and the block is
            // destroyed.
            int distToCenter = distances[mid * sizeSquared + mid * size + mid];

            if (distToCenter >= 0) {
                world.setBlockState(pos, state.withProperty(growthPending, Boolean.valueOf(false)), 4);
            } else {
                destroyBlock(world, pos);
            }
        }
    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, BlockState state, Random random) {
        // Drips with a 1 in 15 chance when the sky is visible from pos.up() and pos.down() is
        // not solid.
        if (world.canSeeSky(pos.up()) && !World.isSolidBlock(world, pos.down()) && random.nextInt(15) == 1) {
            // The drip starts at a random x and z inside the block, just below its bottom face.
            double x = (double) ((float) pos.getX() + random.nextFloat());
            double y = (double) pos.getY() - 0.05D;
            double z = (double) ((float) pos.getZ() + random.nextFloat());
            world.spawnParticle(ParticleType.DRIP_WATER, x, y, z, 0.0D, 0.0D, 0.0D, new int[0]);
        }
    }

    @Override
    public int getBlockColor() {
        return GrassColorizer.getColor(0.5D, 1.0D);
    }

    @Override
    public int getRenderColor(BlockState state) {
        return GrassColorizer.getDefaultColorTwo();
    }

    @Override
    public int getColorMultiplier(WorldView world, BlockPos pos, int meta) {
        return ColorBlend.blendFoliage(world, pos);
    }

    @Override
    public OffsetType getOffsetType() {
        return active ? OffsetType.CUTOUT_MIPPED : OffsetType.SOLID;
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState state, float chance, int fortune) {
        if (!world.isRemote) {
            int spreadChance = getSpreadChance(state);

            if (fortune > 0) {
                // Fortune subtracts 2 << fortune, floored at 10: fortune 1 gives 16, fortune 2
                // gives 12, and fortune 3 would give 4, so it becomes 10.
                spreadChance -= 2 << fortune;

                if (spreadChance < 10) {
                    spreadChance = 10;
                }
            }

            // With chance 1 in spreadChance, one item drops with metadata getHarvestLevel(state).
            if (world.rand.nextInt(spreadChance) == 0) {
                Item dropItem = getItemDroppedWithFortune(state, world.rand, fortune);
                spawnAsEntity(world, pos, new ItemStack(dropItem, 1, getHarvestLevel(state)));
            }

            int growTime = 200;

            if (fortune > 0) {
                // The same shape with 10 << fortune and a floor of 40: fortune 1 gives 180,
                // fortune 3 gives 120, and fortune 4 reaches exactly 40.
                growTime -= 10 << fortune;

                if (growTime < 40) {
                    growTime = 40;
                }
            }

            // onGrowth is called whether or not an item dropped.
            onGrowth(world, pos, state, growTime);
        }
    }

    /** The wood of the leaves at that meta (the leaves item names its stack by it). */
    public abstract WoodType getVariant(int meta);
}
