/*
 * Implements a piston base that faces one of six directions and records in EXTENDED whether its
 * head is out. Placement and neighbour changes call checkForMove, which compares redstone power
 * against EXTENDED and queues block event 0 to extend or 1 to retract, with the facing index as
 * the parameter; receiveClientEvent later runs that event. Extension and sticky pulling go through
 * doMove, which asks ShapeSearcher which blocks to push and which to drop, then replaces each
 * pushed block with a moving-piston block that carries its old state. Collision and outline
 * queries share the inherited mutable bounds, so each query sets them before calling super.
 */
package unnamed;

import java.util.List;

public class BlockFrameCheck extends Block {

	public static final EnumProperty FACING;

	public static final BooleanProperty EXTENDED;

	/**
	 * Chooses the STICKY or DEFAULT piston type for the head and moving blocks, and decides
	 * whether retraction pulls the block beyond the head.
	 */
	private final boolean sticky;

	@Override
	public boolean isFullOpaque() {
		return false;
	}

	@Override
	public void addCollisionBoxesToList(World worldIn, BlockPos pos, BlockState state, AxisAlignedBox a, List<AxisAlignedBox> list, Entity entity) {
		// Collision is always a full cube, even when extended; this resets any trimmed bounds left
		// by onBlockWillBreak before super reads them.
		this.setBlockBounds(0F, 0F, 0F, 1F, 1F, 1F);
		super.addCollisionBoxesToList(worldIn, pos, state, a, list, entity);
	}

	/**
	 * Moves the line of blocks in front of the piston one step: along facing when extending, back
	 * toward the piston when retracting. Returns false when ShapeSearcher.search() fails, in which
	 * case the retraction case has already cleared the block in front.
	 */
	private boolean doMove(World world, BlockPos pos, Direction2 facing, boolean extending) {
		if (!extending) {
			// Retraction clears the head position in front of the base before the searcher is
			// built.
			world.setBlockToAir(pos.offsetOne(facing));
		}
		ShapeSearcher pushHelper = new ShapeSearcher(world, pos, facing, extending);
		// Both lists are taken before search() runs and are only read after it has returned true.
		List<? extends BlockPos> pushList = pushHelper.getVisited();
		List<? extends BlockPos> dropList = pushHelper.getEndPositions();

		if (!pushHelper.search()) {
			return false;
		} else {
			// size counts every affected position, and the two fill loops below write list from
			// the top index down. With 2 drops and 3 pushes, the dropped blocks land in indices 4
			// and 3, the pushed blocks in 2, 1 and 0, and size ends at 0 for the notify loops.
			int size = pushList.size() + dropList.size();
			Block[] list = new Block[size];
			// The step each pushed block takes: facing when extending, facing.getOpposite() when
			// retracting.
			Direction2 oppositeSide = extending ? facing : facing.getOpposite();

			/*
			 * Handle dropping items
			 */
			int k;
			for (k = dropList.size() - 1; k >= 0; --k) {
				BlockPos blockpos1 = (BlockPos)dropList.get(k);
				Block block1 = world.getBlockStateAt(blockpos1).getBlock();
				// Each drop-list block is dropped as an item and then cleared to air.
				block1.dropBlockAsItem(world, blockpos1, world.getBlockStateAt(blockpos1), 0);
				world.setBlockToAir(blockpos1);
				--size;
				list[size] = block1;
			}

			/*
			 * Replace the pushed blocks with moving pistons one step further.
			 */
			for (k = pushList.size() - 1; k >= 0; --k) {
				BlockPos blockpos1 = (BlockPos)pushList.get(k);
				BlockState state = world.getBlockStateAt(blockpos1);
				Block block1 = state.getBlock();
				block1.getMetaFromState(state);
				// The old spot is cleared before the moving-piston block is written one step along
				// oppositeSide. Its block entity keeps the original state and the move direction,
				// and flag 4 is passed to each of these writes.
				world.setBlockToAir(blockpos1);
				blockpos1 = blockpos1.offsetOne(oppositeSide);
				world.setBlockStateFlags(blockpos1, Blocks.MOVING_PISTON.getDefaultState().withProperty(FACING, facing), 4);
				world.setTileEntity(blockpos1, BlockPistonMoving.createPistonEntity(state, facing, extending, false));
				--size;
				list[size] = block1;
			}

			BlockPos blockpos3 = pos.offsetOne(facing);
			// On extension the head position gets a moving-piston block whose entity carries a
			// piston-head state with the same facing and sticky type.
			if (extending) {
				PistonTypeEnum pistontype = this.sticky ? PistonTypeEnum.STICKY : PistonTypeEnum.DEFAULT;
				BlockState piston = Blocks.PISTON_HEAD.getDefaultState().withProperty(PistonHeadBlock.FACING, facing).withProperty(PistonHeadBlock.TYPE, pistontype);
				BlockState pistonExt = Blocks.MOVING_PISTON.getDefaultState().withProperty(BlockPistonMoving.facing, facing).withProperty(BlockPistonMoving.type, this.sticky ? PistonTypeEnum.STICKY : PistonTypeEnum.DEFAULT);
				world.setBlockStateFlags(blockpos3, pistonExt, 4);
				world.setTileEntity(blockpos3, BlockPistonMoving.createPistonEntity(piston, facing, true, false));
			}

			// Neighbour notifications run only after every block has been placed, reading list
			// upward from index 0 as size climbs back to its starting count.
			for (k = dropList.size() - 1; k >= 0; --k) {
				world.notifyNeighborsOfBlock(dropList.get(k), list[size++]);
			}

			for (k = pushList.size() - 1; k >= 0; --k) {
				world.notifyNeighborsOfBlock(pushList.get(k), list[size++]);
			}

			// The head position and the base are notified last, and only on extension.
			if (extending) {
				world.notifyNeighborsOfBlock(blockpos3, Blocks.PISTON_HEAD);
				world.notifyNeighborsOfBlock(pos, this);
			}

			return true;
		}
	}

	@Override
	public AxisAlignedBox getSelectedBoundingBox(World worldIn, BlockPos pos, BlockState state) {
		// Recomputes the outline from the current world state before super reads the shared
		// bounds, so an extended piston is selected without its front quarter.
		this.onBlockWillBreak((WorldView)worldIn, pos);
		return super.getSelectedBoundingBox(worldIn, pos, state);
	}

	@Override
	public BlockState getActualStateForRender(BlockState state) {
		// Rendering ignores the given state and always uses the default state turned to face UP,
		// with EXTENDED false.
		return this.getDefaultState().withProperty(FACING, Direction2.UP);
	}

	/**
	 * Only decides whether the power level calls for a move and queues the event;
	 * receiveClientEvent does the work.
	 */
	private void checkForMove(World worldIn, BlockPos pos, BlockState state) {
		Direction2 facing = state.getValue(FACING);
		boolean powered = this.isIndirectlyPowered(worldIn, pos, facing);

		if (powered && !state.getValue(EXTENDED)) {
			// Extension is queued only when a trial ShapeSearcher pass succeeds, so a blocked
			// piston schedules nothing.
			if (new ShapeSearcher(worldIn, pos, facing, true).search()) {
				worldIn.addBlockEvent(pos, this, 0, facing.getIndex());
			}
		} else if (!powered && state.getValue(EXTENDED)) {
			// EXTENDED is cleared at once, before event 1 runs, so later checks while the
			// retraction is pending match neither branch and queue nothing.
			worldIn.setBlockStateFlags(pos, state.withProperty(EXTENDED, false), 2);
			worldIn.addBlockEvent(pos, this, 1, facing.getIndex());
		}
	}

	/**
	 * Runs event 0 (extend) or event 1 (retract) queued by checkForMove, where p is the facing
	 * index. Returns false when a move is cancelled or cannot happen, and true otherwise,
	 * including for any other event id.
	 */
	@Override
	public boolean receiveClientEvent(World worldIn, BlockPos pos, BlockState state, int eventID, int p) {
		Direction2 facing = state.getValue(FACING);

		// On the server the power is checked again, since it may have changed between queueing and
		// running. A retraction that finds power restored sets EXTENDED back to true, and an
		// extension that finds no power is dropped.
		if (!worldIn.isRemote) {
			boolean powered = this.isIndirectlyPowered(worldIn, pos, facing);

			if (powered && eventID == 1) {
				worldIn.setBlockStateFlags(pos, state.withProperty(EXTENDED, true), 2);
				return false;
			}

			if (!powered && eventID == 0) {
				return false;
			}
		}

		if (eventID == 0) {
			if (!this.doMove(worldIn, pos, facing, true)) {
				return false;
			}

			// EXTENDED is set only after doMove succeeds, and the sound pitch falls between 0.6
			// and 0.85.
			worldIn.setBlockStateFlags(pos, state.withProperty(EXTENDED, true), 2);
			worldIn.playSound((double)pos.getX() + 0.5D, (double)pos.getY() + 0.5D, (double)pos.getZ() + 0.5D, Exceptions.strings[0x639b & 0xbba], 0.5F,
					worldIn.rand.nextFloat() * 0.25F + 0.6F);
		} else if (eventID == 1) {
			// Any piston movement still running in front is finished before the base itself
			// becomes a moving block.
			BlockEntityBase chunk = worldIn.getBlockEntity(pos.offsetOne(facing));

			if (chunk instanceof MovingPistonEntity) {
				((MovingPistonEntity)chunk).finishMove();
			}

			worldIn.setBlockStateFlags(pos, Blocks.MOVING_PISTON.getDefaultState().withProperty(BlockPistonMoving.facing, facing).withProperty(BlockPistonMoving.type, this.sticky ? PistonTypeEnum.STICKY : PistonTypeEnum.DEFAULT), 3);
			// p is the facing index passed by checkForMove. As long as that index fits in the low
			// three bits, getStateFromMeta gives that facing with EXTENDED false.
			worldIn.setTileEntity(pos, BlockPistonMoving.createPistonEntity(this.getStateFromMeta(p), facing, false, true));

			if (this.sticky) {
				// bPos is two steps along facing, the block just beyond the head.
				BlockPos bPos = pos.addXYZ(facing.getOffsetX() * 2, facing.getOffsetY() * 2, facing.getOffsetZ() * 2);
				Block block = worldIn.getBlockStateAt(bPos).getBlock();
				boolean flag1 = false;

				if (block == Blocks.MOVING_PISTON) {
					BlockEntityBase c = worldIn.getBlockEntity(bPos);

					if (c instanceof MovingPistonEntity) {
						MovingPistonEntity p1 = (MovingPistonEntity)c;

						// A block still being pushed out in the same direction is finished in
						// place and is then not pulled back.
						if (p1.getFacing() == facing && p1.isExtending()) {
							p1.finishMove();
							flag1 = true;
						}
					}
				}

				// Pulls the block back only when it is not air, can move toward the piston without
				// destroying, and has material meta 0 or is a piston.
				if (!flag1 && block.getMaterial() != Material2.AIR && canPushBlock(block, worldIn, bPos, facing.getOpposite(), false)
						&& (block.getMaterialMeta() == 0 || block == Blocks.PISTON || block == Blocks.STICKY_PISTON)) {
					this.doMove(worldIn, pos, facing, false);
				}
			} else {
				// A non-sticky piston only removes its head.
				worldIn.setBlockToAir(pos.offsetOne(facing));
			}

			// The retraction sound pitch falls between 0.6 and 0.75.
			worldIn.playSound((double)pos.getX() + 0.5D, (double)pos.getY() + 0.5D, (double)pos.getZ() + 0.5D, Exceptions.strings[0x139b & ~0x1c64], 0.5F,
					worldIn.rand.nextFloat() * 0.15F + 0.6F);
		}

		return true;
	}

	/**
	 * Packs the facing index into the low three bits and EXTENDED into bit 8. For example, facing
	 * index 3 extended gives 3 | 8 = 11, which getFacing and getStateFromMeta decode back to
	 * facing 3 with EXTENDED true.
	 */
	@Override
	public int getMetaFromState(BlockState state) {
		int i = 0;
		i = i | state.getValue(FACING).getIndex();

		if (state.getValue(EXTENDED)) {
			i |= 8;
		}

		return i;
	}

	/**
	 * Checks for power in early-exit order: first the five neighbours other than the front, then
	 * the DOWN side of this position, then the neighbours of the block above, skipping its DOWN
	 * neighbour because that is this block.
	 */
	private boolean isIndirectlyPowered(World world, BlockPos pos, Direction2 exclusion) {
		for (Direction2 facing : Direction2.values()) {
			if (facing != exclusion && world.isSidePowered(pos.offsetOne(facing), facing)) {
				return true;
			}
		}

		if (world.isSidePowered(pos, Direction2.DOWN)) {
			return true;
		} else {
			BlockPos pos0 = pos.above();
			for (Direction2 facing : Direction2.values()) {
				if (facing != Direction2.DOWN && world.isSidePowered(pos0.offsetOne(facing), facing)) {
					return true;
				}
			}

			return false;
		}
	}

	@Override
	public void onBlockDestroyedBy(World worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
		// Sets FACING from the placing entity with flag 2, which requires a non-null placer;
		// checkForMove then runs on the state passed in.
		worldIn.setBlockStateFlags(pos, state.withProperty(FACING, getFacingFromEntity(worldIn, pos, placer)), 2);
		if (!worldIn.isRemote) {
			this.checkForMove(worldIn, pos, state);
		}
	}

	@Override
	public void onBlockBreak(World worldIn, BlockPos pos, BlockState state) {
		// Skipped while a block entity exists at pos.
		if (!worldIn.isRemote && worldIn.getBlockEntity(pos) == null) {
			this.checkForMove(worldIn, pos, state);
		}
	}

	/**
	 * Picks the facing from where the entity stands. Within 2 blocks on both x and z, an eye more
	 * than 2 above the block's y gives UP and an eye below it gives DOWN; otherwise the result is
	 * the opposite of the entity's horizontal direction. Example: for a block at y 64 with the
	 * entity close by, an eye at 66.6 gives UP, while an eye at 65 falls through to the horizontal
	 * rule.
	 */
	public static Direction2 getFacingFromEntity(World worldIn, BlockPos clickedBlock, LivingEntity entityIn) {
		if (MathHelper.abs((float)entityIn.posX - clickedBlock.getX()) < 2.0F
				&& MathHelper.abs((float)entityIn.posZ - clickedBlock.getZ()) < 2.0F) {
			double eyeY = entityIn.posY + entityIn.getEyeHeight();

			if (eyeY - clickedBlock.getY() > 2.0D) {
				return Direction2.UP;
			}

			if (clickedBlock.getY() - eyeY > 0.0D) {
				return Direction2.DOWN;
			}
		}

		return entityIn.getHorizontalDirection().getOpposite();
	}

	@Override
	public void onNeighborBlockChange(World worldIn, BlockPos pos, BlockState state, Block neighborBlock) {
		if (!worldIn.isRemote) {
			this.checkForMove(worldIn, pos, state);
		}
	}
	
	/**
	 * The low three bits are the facing index; values 6 and 7 map to null.
	 */
	public static Direction2 getFacing(int meta) {
		int i = meta & 7;
		return i > 5 ? null : Direction2.fromIndex(i);
	}

	/**
	 * Sets the outline bounds. When extended, a quarter is cut from the side facing the head, so
	 * facing UP leaves y 0..0.75; otherwise the bounds are a full cube. The bounds are shared, so
	 * the next reader sees this result.
	 */
	@Override
	public void onBlockWillBreak(WorldView world, BlockPos pos) {
		BlockState state = world.getBlockStateAt(pos);
		if (state.getBlock() == this && state.getValue(EXTENDED)) {
			Direction2 facing = state.getValue(FACING);
			if (facing != null) {
				switch (facing) {
					case DOWN: {
						this.setBlockBounds(0F, 0.25F, 0F, 1F, 1F, 1F);
						break;
					} case EAST: {
						this.setBlockBounds(0F, 0F, 0F, 0.75F, 1F, 1F);
						break;
					} case NORTH: {
						this.setBlockBounds(0F, 0F, 0.25F, 1F, 1F, 1F);
						break;
					} case SOUTH: {
						this.setBlockBounds(0F, 0F, 0F, 1F, 1F, 0.75F);
						break;
					} case UP: {
						this.setBlockBounds(0F, 0F, 0F, 1F, 0.75F, 1F);
						break;
					} case WEST: {
						this.setBlockBounds(0.25F, 0F, 0F, 1F, 1F, 1F);
						break;
					} default: {
					}
				}
			}
		} else {
			this.setBlockBounds(0F, 0F, 0F, 1F, 1F, 1F);
		}
	}

	/**
	 * Refuses bedrock, positions outside the world border, y below 0 or above build height minus
	 * 1, and a push off the bottom or top layer in that direction. Non-piston blocks with hardness
	 * -1 or material meta 2 are refused, material meta 1 returns destroyBlocks, and pistons are
	 * refused when their world state at pos is extended. Anything else can move unless it is a
	 * BlockContainer. Example: y = buildHeight - 1 with facing UP gives false.
	 */
	public static boolean canPushBlock(Block blockIn, World worldIn, BlockPos pos, Direction2 facing, boolean destroyBlocks) {
		if (blockIn == Blocks.BEDROCK) {
			return false;
		} else if (!worldIn.getWorldBorder().contains(pos)) {
			return false;
		} else if (pos.getY() >= 0 && (facing != Direction2.DOWN || pos.getY() != 0)) {
			if (pos.getY() <= worldIn.getBuildHeight() - 1 && (facing != Direction2.UP || pos.getY() != worldIn.getBuildHeight() - 1)) {
				if (blockIn != Blocks.PISTON && blockIn != Blocks.STICKY_PISTON) {
					if (blockIn.getBlockHardness(worldIn, pos) == -1.0F) {
						return false;
					}

					if (blockIn.getMaterialMeta() == 2) {
						return false;
					}

					if (blockIn.getMaterialMeta() == 1) {
						return destroyBlocks;
					}
				} else if (worldIn.getBlockStateAt(pos).getValue(EXTENDED)) {
					return false;
				}

				return !(blockIn instanceof BlockContainer);
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public void onBlockPlaced() {
		// Resets the shared bounds to a full cube.
		this.setBlockBounds(0F, 0F, 0F, 1F, 1F, 1F);
	}

	@Override
	public BlockState getStateForPlacement(World worldIn, BlockPos pos, Direction2 facing, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
		// A newly placed piston always starts retracted, with its facing chosen by
		// getFacingFromEntity.
		return this.getDefaultState().withProperty(FACING, getFacingFromEntity(worldIn, pos, placer)).withProperty(EXTENDED, Boolean.valueOf(false));
	}

	@Override
	protected StateContainer createStateContainer() {
		return new StateContainer(this, FACING, EXTENDED);
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	/**
	 * The default state faces NORTH and is not extended; isSticky fixes the piston type used in
	 * every move.
	 */
	public BlockFrameCheck(boolean isSticky) {
		super(Material2.PISTON);
		this.setDefaultState(
				this.stateContainer
				.getDefaultState()
				.with(FACING, Direction2.NORTH)
				.with(EXTENDED, false)
				);
		this.sticky = isSticky;
		this.setSoundType(SOUND_STONE);
		this.setHardness(0.5F);
		this.setCreativeTab(ItemType.REDSTONE);
	}

	@Override
	public BlockState getStateFromMeta(int meta) {
		// Bit 8 gives EXTENDED, and the low bits go through getFacing, which yields null for 6 and
		// 7.
		return this.getDefaultState().withProperty(FACING, getFacing(meta)).withProperty(EXTENDED, (meta & 8) > 0);
	}

	static {
		// Both properties are created when the class initialises, before any constructor builds
		// its state container from them.
		FACING   = EnumProperty.createAll(Lang.strings[0x8fe & 0x10bb]);
		EXTENDED = BooleanProperty.of(Exceptions.strings[0x23bc & 0x43dd]);
	}
	

	/** The same as canPushBlock (the push search's name for it). */
	public static boolean canMove(Block blockIn, World worldIn, BlockPos pos, Direction2 facing, boolean destroyBlocks) {
		return canPushBlock(blockIn, worldIn, pos, facing, destroyBlocks);
	}
}
