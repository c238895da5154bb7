/*
 * A skull block with a FACING and an OPEN flag packed into metadata, backed by a SkullBlockEntity
 * whose skull type drives drops and summoning. Normal drops are turned off;
 * onBlockDestroyedByPlayer drops a skull item itself unless OPEN is set, which a creative player's
 * onEntityCollided or a summon sets. Two lazily built BlockPatterns of soul sand, air and skulls
 * are matched around a skull: canSpawnItemAt tests one, and trySpawnGolem matches the one with
 * skull cells, clears it and spawns a SkullSpittingBoss. Bounds live on the shared block and are
 * set per facing before a selection box is taken.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.Random;

public class GolemBlock extends ConnectableBlock {

	/**
	 * Matches the '^' cells of the portal pattern; assigned in the static initializer.
	 */
	private static final Predicate<CachedBlockInfo> FRAME_PREDICATE;
	/**
	 * Built on first use by getSpawnPattern and reused after that; null until then.
	 */
	private BlockPattern spawnPattern;
	private BlockPattern portalPattern;
    public static final EnumProperty FACING = EnumProperty.createAll(Lang.strings[0x8ba & 0x54ba]);
    public static final BooleanProperty OPEN = BooleanProperty.of(LocaleStrings.strings[~0x6a24 & 0x41fb]);
    
	protected GolemBlock() {
		super(Material2.CIRCUITS);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(GolemBlock.FACING, Direction2.NORTH)
                .<Boolean>withProperty(GolemBlock.OPEN, false));
        // Floor-standing bounds, a half-block cube centred on the cell; onBlockWillBreak reuses
        // these for any facing that is not horizontal.
        this.setBlockBounds(0.25f, 0.0f, 0.25f, 0.75f, 0.5f, 0.75f);
	}
	
    @Override
    public Item getItem(final World world, final BlockPos pos) {
        return Items.skull;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isFullOpaque() {
       return false;
    }

	@Override
	public int getMetaFromState(BlockState state) {
		int meta = 0;
        // The facing index fills the low three bits and OPEN sets bit 0x8; e.g. facing index 3
        // with OPEN true gives 3 | 8 = 11. getStateFromMeta splits the same bits.
        meta |= state.getValue(FACING).getIndex();
        if (state.getValue(GolemBlock.OPEN)) {
            meta |= 0x8;
        }
        return meta;
	}
	
    @Override
    public BlockState getStateForPlacement(final World world, final BlockPos pos, final Direction2 side, final float rX, final float rY, final float rZ, final int meta, final LivingEntity placer) {
        // The skull takes the placer's horizontal facing, so it is never up or down here, and it
        // always starts with OPEN false.
        return this.getDefaultState().withProperty(GolemBlock.FACING, placer.getHorizontalFacing())
                .<Boolean>withProperty(GolemBlock.OPEN, false);
    }
    
	@Override
	public void onBlockDestroyedByPlayer(World world, BlockPos pos, BlockState state) {
        if (!world.isRemote) {
            // An OPEN skull drops nothing; otherwise one skull item is dropped, its damage being
            // the skull type returned by getWeakPower.
            if (!state.<Boolean>getValue(GolemBlock.OPEN)) {
                final BlockEntityBase blockEntity = world.getBlockEntity(pos);
                if (blockEntity instanceof SkullBlockEntity) {
                    final SkullBlockEntity skull = (SkullBlockEntity)blockEntity;
                    final ItemStack stack = new ItemStack(Items.skull, 1, this.getWeakPower(world, pos));
                    // Only skull type 3 with a profile gets a fresh tag, with the profile written
                    // under a compound key.
                    if (skull.getSkullType() == 3 && skull.getPlayerProfile() != null) {
                        stack.setTag(new CompoundTag());
                        final CompoundTag profileTag = new CompoundTag();
                        ProfileNbtUtil.profileToNbt(profileTag, skull.getPlayerProfile());
                        stack.getTag().put(EffectStrings.strings[0x425e & 0x40e], profileTag);
                    }
                    this.spawnAsEntity(world, pos, stack);
                }
            }
            // super runs on the server whether or not a skull was dropped.
            super.onBlockDestroyedByPlayer(world, pos, state);
        }
    }

	
	@Override
    public BlockEntityBase createContainer(final World world, final int meta) {
        return new SkullBlockEntity();
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, GolemBlock.FACING, GolemBlock.OPEN);
    }

    @Override
    public BlockState getStateFromMeta(final int meta) {
        return this.getDefaultState().withProperty(GolemBlock.FACING, Direction2.byIndex(meta & 0x7))
                .<Boolean>withProperty(GolemBlock.OPEN, (meta & 0x8) > 0);
    }

	@Override
    public String getLocalizedName() {
        return I18n.translate(LocaleStrings.strings[~0x6606 & 0x41dd]);
    }
	
	/**
	 * Left empty so the ordinary drop path adds nothing; the skull drop comes only from
	 * onBlockDestroyedByPlayer.
	 */
	@Override
	public void dropBlockAsItemWithChance(final World world, final BlockPos pos, final BlockState state, final float chance, final int fortune) {
    }
	
	@Override
	public void onBlockWillBreak(final WorldView world, final BlockPos pos) {
        // Each horizontal facing gets a box raised to y 0.25 to 0.75 against one side: NORTH z 0.5
        // to 1, SOUTH z 0 to 0.5, WEST x 0.5 to 1, EAST x 0 to 0.5. These bounds are stored on the
        // block object, which every position shares.
        switch (world.getBlockStateAt(pos).getValue(GolemBlock.FACING)) {
            case NORTH: {
                this.setBlockBounds(0.25f, 0.25f, 0.5f, 0.75f, 0.75f, 1.0f);
                break;
            }
            case SOUTH: {
                this.setBlockBounds(0.25f, 0.25f, 0.0f, 0.75f, 0.75f, 0.5f);
                break;
            }
            case WEST: {
                this.setBlockBounds(0.5f, 0.25f, 0.25f, 1.0f, 0.75f, 0.75f);
                break;
            }
            case EAST: {
                this.setBlockBounds(0.0f, 0.25f, 0.25f, 0.5f, 0.75f, 0.75f);
                break;
            }
            default: {
                this.setBlockBounds(0.25f, 0.0f, 0.25f, 0.75f, 0.5f, 0.75f);
                break;
            }
        }
    }
	
	@Override
    public AxisAlignedBox getSelectedBoundingBox(final World world, final BlockPos pos, final BlockState state) {
        // Sets the bounds for this position first; without it super would use the bounds left by
        // whichever skull was measured last.
        this.onBlockWillBreak((WorldView) world, pos);
        return super.getSelectedBoundingBox(world, pos, state);
    }
	
	@Override
    public void onEntityCollided(final World world, final BlockPos pos, BlockState state, final PlayerEntity player) {
        // For a creative player, OPEN is set with update flag 4 and the new state is passed on to
        // super, so no skull item is dropped from that state.
        if (player.abilities.isCreativeMode) {
            state = state.<Boolean>withProperty(GolemBlock.OPEN, true);
            world.setBlockState(pos, state, 4);
        }
        super.onEntityCollided(world, pos, state, player);
    }

	protected BlockPattern getSpawnPattern() {
		if (this.spawnPattern == null) {
			// Three aisle rows come from string tables; '#' cells must be soul sand and '~' cells
			// air.
			this.spawnPattern = BlockPatternBuilder.start().aisle(LocaleStrings.strings[0x66 & ~0x4f90], Lang.strings[0x1a4 & ~0x7a10], ColorStrings.strings[0x465 & 0x1867])
					.where('#', CachedBlockInfo.matching(BlockStatePredicate.of(Blocks.SOUL_SAND)))
					.where('~', CachedBlockInfo.matching(BlockStatePredicate.of(Blocks.AIR)))
					.build();
		}
		return this.spawnPattern;
	}
	
    public boolean canSpawnItemAt(final World world, final BlockPos pos, final ItemStack item) {
        // Needs item damage 1, y of at least 2, a difficulty other than peaceful and the server
        // side, and only then searches for the spawn pattern around pos.
        return item.getDamage() == 1 && pos.getY() >= 2
                && world.getDifficulty() != Difficulty.PEACEFUL && !world.isRemote
                && this.getSpawnPattern().find(world, pos) != null;
    }

	protected BlockPattern getPortalPattern() {
		if (this.portalPattern == null) {
			// Built like the spawn pattern, plus '^' cells that FRAME_PREDICATE requires to hold
			// type-1 skulls.
			this.portalPattern = BlockPatternBuilder.start().aisle(LocaleStrings.strings[0x1db & 0x23da], Lang.strings[0xda4 & 0x3a5], ColorStrings.strings[0xe5 & 0x4675])
					.where('#', CachedBlockInfo.matching(BlockStatePredicate.of(Blocks.SOUL_SAND)))
					.where('^', GolemBlock.FRAME_PREDICATE)
					.where('~', CachedBlockInfo.matching(BlockStatePredicate.of(Blocks.AIR)))
					.build();
		}
		return this.portalPattern;
	}
	
    @Override
    public Item getItemDroppedWithFortune(final BlockState state, final Random random, final int fortune) {
        return Items.skull;
    }

	@Override
    public int getWeakPower(final World world, final BlockPos pos) {
        final BlockEntityBase blockEntity = world.getBlockEntity(pos);
        // The skull type of the block entity, used as the damage of the dropped skull item; falls
        // back to super when no SkullBlockEntity is there.
        return (blockEntity instanceof SkullBlockEntity) ? ((SkullBlockEntity)blockEntity).getSkullType() : super.getWeakPower(world, pos);
    }

	public void trySpawnGolem(final World world, final BlockPos pos, final SkullBlockEntity skull) {
        // Same gate as canSpawnItemAt, but it reads the placed skull's type instead of an item's
        // damage.
        if (skull.getSkullType() == 1 && pos.getY() >= 2
                && world.getDifficulty() != Difficulty.PEACEFUL && !world.isRemote) {
            final BlockPattern pattern = this.getPortalPattern();
            final PatternMatch match = pattern.find(world, pos);
            if (match != null) {
                // Sets OPEN with flag 2 on the three cells of row 0 before any cell is cleared.
                for (int i = 0; i < 3; ++i) {
                    final CachedBlockInfo headInfo = match.getInfo(i, 0, 0);
                    world.setBlockState(headInfo.getPos(), headInfo.getState().<Boolean>withProperty(GolemBlock.OPEN, true), 2);
                }
                // Replaces every cell of the width by height match with air, also with flag 2.
                for (int i = 0; i < pattern.getWidth(); ++i) {
                    for (int j = 0; j < pattern.getHeight(); ++j) {
                        final CachedBlockInfo info = match.getInfo(i, j, 0);
                        world.setBlockState(info.getPos(), Blocks.AIR.getDefaultState(), 2);
                    }
                }
                // basePos is the middle cell of row 0; the boss goes to the middle cell of row 2,
                // centred in x and z and raised 0.55.
                final BlockPos basePos = match.getInfo(1, 0, 0).getPos();
                final SkullSpittingBoss boss = new SkullSpittingBoss(world);
                final BlockPos spawnPos = match.getInfo(1, 2, 0).getPos();
                // Yaw is 0 when the match faces along the X axis and 90 otherwise; renderYawOffset
                // gets the same value.
                boss.setLocationAndAngles(spawnPos.getX() + 0.5, spawnPos.getY() + 0.55, spawnPos.getZ() + 0.5, (match.getForwardFacing().getAxis() == Axis.X) ? 0.0f : 90.0f, 0.0f);
                boss.renderYawOffset = ((match.getForwardFacing().getAxis() == Axis.X) ? 0.0f : 90.0f);
                boss.startSpawnSequence();
                // Each player within 50 blocks of the boss box in every direction gets the
                // achievement before the boss is spawned.
                for (final PlayerEntity player : world.getEntitiesWithinAABB(PlayerEntity.class, boss.getEntityBoundingBox().grow(50.0, 50.0, 50.0))) {
                    player.triggerAchievement(Achievements.spawnWither);
                }
                world.spawnEntity(boss);
                // 120 particles spread over one block in x and z and 3.9 blocks in y, starting two
                // below basePos.
                for (int j = 0; j < 120; ++j) {
                    world.spawnParticle(ParticleType.SUMMON, basePos.getX() + world.rand.nextDouble(), basePos.getY() - 2 + world.rand.nextDouble() * 3.9, basePos.getZ() + world.rand.nextDouble(), 0.0, 0.0, 0.0, new int[0]);
                }
                // Neighbours are notified only once every cell is air and the boss is in the
                // world.
                for (int j = 0; j < pattern.getWidth(); ++j) {
                    for (int k = 0; k < pattern.getHeight(); ++k) {
                        final CachedBlockInfo info = match.getInfo(j, k, 0);
                        world.notifyNeighbors(info.getPos(), Blocks.AIR);
                    }
                }
            }
        }
    }
	
	
	
	static {
		FRAME_PREDICATE = new PortalFramePredicate();
	}
	

    /** The same as trySpawnGolem: a skull placed by hand may complete the pattern. */
    public void onSkullPlaced(final World world, final BlockPos pos, final SkullBlockEntity skull) {
        this.trySpawnGolem(world, pos, skull);
    }
}
