/*
 * Directional block that checks for block structures around it and turns a completed one into a
 * creature. Four patterns are built lazily from string rows and cached in fields. The head and
 * full patterns back canSpawnAt, while spawnGolem, run by onBlockBreak after the parent's
 * handling, tries the arm pattern and then the body pattern. A match is replaced by soul sand, the
 * creature is spawned with 120 particles, and breakBlock is then called over the same positions.
 */
package unnamed;

import com.google.common.base.Predicate;

public class GolemSpawnerBlock extends BaseDoorBlock
{
    /**
     * Each pattern field stays null until its getter builds it on first use.
     */
    private BlockPattern headPattern;
    private BlockPattern bodyPattern;
    private BlockPattern armPattern;
    /**
     * Used by the '^' cells of the body and arm patterns; it matches pumpkins and carved pumpkins.
     */
    private static final Predicate<BlockState> BLOCK_MATCHER = new PatternBlockPredicate();
    private BlockPattern fullPattern;

    public boolean canSpawnAt(World world, BlockPos pos)
    {
        // Only the head and full patterns are tested here; spawnGolem uses the arm and body
        // patterns.
        return this.getHeadPattern().find(world, pos) != null || this.getFullPattern().find(world, pos) != null;
    }

    @Override
	protected StateContainer createStateContainer()
    {
        return new StateContainer(this, ITEM_PROP);
    }

    protected BlockPattern getFullPattern()
    {
        if (this.fullPattern == null)
        {
            // '#' cells must be snow blocks and '~' cells soul sand.
            this.fullPattern = BlockPatternBuilder.start().aisle(StringTable.strings[~0x7193 & 0x3066], Strings2.strings[0x2de7 & ~0x6c43], StringTable.strings[0x10f5 & 0x86d]).where('#', CachedBlockInfo.matching(BlockStatePredicate.of(Blocks.SNOW_BLOCK))).where('~', CachedBlockInfo.matching(BlockStatePredicate.of(Blocks.SOUL_SAND))).build();
        }

        return this.fullPattern;
    }

    protected BlockPattern getBodyPattern()
    {
        if (this.bodyPattern == null)
        {
            // '^' uses BLOCK_MATCHER, with '#' and '~' as in the full pattern.
            this.bodyPattern = BlockPatternBuilder.start().aisle(StringTable.strings[0x34e6 & ~0x3d89], Strings2.strings[0x35a4 & 0x1be], StringTable.strings[0x6475 & 0x1067]).where('^', CachedBlockInfo.matching(BLOCK_MATCHER)).where('#', CachedBlockInfo.matching(BlockStatePredicate.of(Blocks.SNOW_BLOCK))).where('~', CachedBlockInfo.matching(BlockStatePredicate.of(Blocks.SOUL_SAND))).build();
        }

        return this.bodyPattern;
    }

    @Override
	public int getMetaFromState(BlockState state)
    {
        // Meta is the facing's index; getStateFromMeta reverses it with byIndex.
        return state.getValue(ITEM_PROP).getIndex();
    }

    @Override
	public void onBlockBreak(World world, BlockPos pos, BlockState state)
    {
        super.onBlockBreak(world, pos, state);
        this.spawnGolem(world, pos);
    }

    @Override
	public BlockState getStateForPlacement(World world, BlockPos pos, Direction2 facing, float hitX, float hitY, float hitZ, int meta, LivingEntity placer)
    {
        // The block faces back toward the placer; placer is dereferenced, so it cannot be null
        // here.
        return this.getDefaultState().withProperty(ITEM_PROP, placer.getHorizontalFacing().getOpposite());
    }

    protected GolemSpawnerBlock()
    {
        super(Material2.GOURD, MapColor.ORANGE);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(ITEM_PROP, Direction2.NORTH));
        this.setRandomTicks(true);
        this.setCreativeTab(ItemType.DECORATIONS);
    }

    protected BlockPattern getHeadPattern()
    {
        if (this.headPattern == null)
        {
            // '#' cells must be iron blocks.
            this.headPattern = BlockPatternBuilder.start().aisle(Strings2.strings[0x214d & 0x4b], Strings2.strings[0x2197 & 0x1da7], Strings2.strings[0x7fa7 & 0x187]).where('#', CachedBlockInfo.matching(BlockStatePredicate.of(Blocks.IRON_BLOCK))).build();
        }

        return this.headPattern;
    }

    @Override
	public boolean isSideSolid(World world, BlockPos pos)
    {
        // True only when the block now at pos has a replaceable material and the block below pos
        // has a solid top.
        return world.getBlockState(pos).getBlock().material.isReplaceable() && World.isTopSolid(world, pos.down());
    }

    // Clears a completed pattern and spawns the matching entity in its place.
    private void spawnGolem(World world, BlockPos pos)
    {
        PatternMatch blockpattern$patternhelper;

        // The arm pattern is tried first, so when both could match, only it is used.
        if ((blockpattern$patternhelper = this.getArmPattern().find(world, pos)) != null)
        {
            for (int i = 0; i < this.getArmPattern().getHeight(); ++i)
            {
                // Column 0 is overwritten with soul sand using flag 2 before the creature appears,
                // and the last loop calls breakBlock on the same positions.
                world.setBlockState(blockpattern$patternhelper.getInfo(0, i, 0).getPos(), Blocks.SOUL_SAND.getDefaultState(), 2);
            }

            SnowGolem entityirongolem = new SnowGolem(world);
            // The creature stands at row 2 of column 0, centred in x and z and 0.05 above that
            // block's base.
            BlockPos blockpos1 = blockpattern$patternhelper.getInfo(0, 2, 0).getPos();
            entityirongolem.setLocationAndAngles((double)blockpos1.getX() + 0.5D, (double)blockpos1.getY() + 0.05D, (double)blockpos1.getZ() + 0.5D, 0.0F, 0.0F);
            world.spawnEntity(entityirongolem);

            for (int i1 = 0; i1 < 120; ++i1)
            {
                // Particles fill a 1 x 2.5 x 1 box starting at that block.
                world.spawnParticle(ParticleType.EXPLOSION_NORMAL, (double)blockpos1.getX() + world.random.nextDouble(), (double)blockpos1.getY() + world.random.nextDouble() * 2.5D, (double)blockpos1.getZ() + world.random.nextDouble(), 0.0D, 0.0D, 0.0D);
            }

            for (int j1 = 0; j1 < this.getArmPattern().getHeight(); ++j1)
            {
                world.breakBlock(blockpattern$patternhelper.getInfo(0, j1, 0).getPos(), Blocks.SOUL_SAND);
            }
        }
        else
        {
            PatternMatch blockpattern$patternhelper1;

            if ((blockpattern$patternhelper1 = this.getBodyPattern().find(world, pos)) != null)
            {
                // Every cell in the width by height grid is overwritten, not just one column.
                for (int k = 0; k < this.getBodyPattern().getWidth(); ++k)
                {
                    for (int j = 0; j < this.getBodyPattern().getHeight(); ++j)
                    {
                        world.setBlockState(blockpattern$patternhelper1.getInfo(k, j, 0).getPos(), Blocks.SOUL_SAND.getDefaultState(), 2);
                    }
                }

                // Row 2 of the middle column, index 1, is the spawn spot.
                BlockPos blockpos = blockpattern$patternhelper1.getInfo(1, 2, 0).getPos();
                ShooterCreature entitysnowman = new ShooterCreature(world);
                entitysnowman.setAngryFlag(true);
                entitysnowman.setLocationAndAngles((double)blockpos.getX() + 0.5D, (double)blockpos.getY() + 0.05D, (double)blockpos.getZ() + 0.5D, 0.0F, 0.0F);
                world.spawnEntity(entitysnowman);

                for (int l1 = 0; l1 < 120; ++l1)
                {
                    // Particles here reach 3.9 blocks up.
                    world.spawnParticle(ParticleType.SMOKE_LARGE, (double)blockpos.getX() + world.random.nextDouble(), (double)blockpos.getY() + world.random.nextDouble() * 3.9D, (double)blockpos.getZ() + world.random.nextDouble(), 0.0D, 0.0D, 0.0D);
                }

                for (int i2 = 0; i2 < this.getBodyPattern().getWidth(); ++i2)
                {
                    for (int j2 = 0; j2 < this.getBodyPattern().getHeight(); ++j2)
                    {
                        world.breakBlock(blockpattern$patternhelper1.getInfo(i2, j2, 0).getPos(), Blocks.SOUL_SAND);
                    }
                }
            }
        }
    }

    protected BlockPattern getArmPattern()
    {
        if (this.armPattern == null)
        {
            // '^' uses BLOCK_MATCHER and '#' iron blocks.
            this.armPattern = BlockPatternBuilder.start().aisle(StringTable.strings[~0x219c & 0x73], Strings2.strings[0x11d7 & 0x98f], Strings2.strings[0x187 & 0x2187]).where('^', CachedBlockInfo.matching(BLOCK_MATCHER)).where('#', CachedBlockInfo.matching(BlockStatePredicate.of(Blocks.IRON_BLOCK))).build();
        }

        return this.armPattern;
    }

    @Override
	public BlockState getStateFromMeta(int meta)
    {
        return this.getDefaultState().withProperty(ITEM_PROP, Direction2.byIndex(meta));
    }
}
