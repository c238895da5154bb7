/*
 * Implements the head of an extended piston, facing one of six directions, with TYPE choosing
 * sticky or default and a SHORT flag. The head has two shapes that share the inherited mutable
 * bounds: a 0.25-thick plate on the facing side from setBaseBounds and an arm from setHeadBounds.
 * Collision adds both shapes, while the outline uses only the plate. The head depends on the
 * piston base one step behind it: it removes itself when that base is gone, forwards neighbour
 * changes to it, and when broken removes a base whose BlockFrameCheck.EXTENDED is set.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class PistonHeadBlock extends Block {

	public static final EnumProperty FACING;

	public static final EnumProperty2<PistonTypeEnum> TYPE;

	public static final BooleanProperty SHORT;

	/**
	 * Sets the arm box for each facing; it is used only by addCollisionBoxesToList, after the
	 * plate box.
	 */
	private void setHeadBounds(BlockState state) {
		switch (state.getValue(FACING)) {
			case DOWN: {
				this.setBlockBounds(0.375F, 0.25F, 0.375F, 0.625F, 1F, 0.625F);
				break;
			} case EAST: {
				this.setBlockBounds(0F, 0.375F, 0.25F, 0.75F, 0.625F, 0.75F);
				break;
			} case NORTH: {
				this.setBlockBounds(0.25F, 0.375F, 0.25F, 0.75F, 0.625F, 1F);
				break;
			} case SOUTH: {
				this.setBlockBounds(0.25F, 0.375F, 0F, 0.75F, 0.625F, 0.75F);
				break;
			} case UP: {
				this.setBlockBounds(0.375F, 0F, 0.375F, 0.625F, 0.75F, 0.625F);
				break;
			} case WEST: {
				this.setBlockBounds(0.375F, 0.25F, 0.25F, 0.625F, 0.75F, 1F);
				break;
			} default: {
			}
		}
	}

	@Override
	public boolean isProvidingPowerTo(WorldView worldIn, BlockPos pos, Direction2 side) {
		return true;
	}

	@Override
	public boolean isFullOpaque() {
		return false;
	}
	
	/**
	 * Picks the sticky or plain piston item from the TYPE stored at pos.
	 */
	@Override
	public Item getItem(World worldIn, BlockPos pos) {
		return worldIn.getBlockStateAt(pos).getValue(TYPE) == PistonTypeEnum.STICKY
				? Item.getByKey(Blocks.STICKY_PISTON)
				: Item.getByKey(Blocks.PISTON);
	}

	/**
	 * Bit 8 gives STICKY and the low bits give the facing through getFacing; SHORT is not encoded
	 * and stays at its default of false.
	 */
	@Override 
	public BlockState getStateFromMeta(int meta) {
		return this.getDefaultState().withProperty(FACING, getFacing(meta)).withProperty(TYPE, (meta & 8) > 0 ? PistonTypeEnum.STICKY : PistonTypeEnum.DEFAULT);
	}

	/**
	 * Collision is two boxes, plate then arm, and afterwards the bounds are reset to a full cube
	 * so no later reader sees the arm box.
	 */
	@Override 
	public void addCollisionBoxesToList(World worldIn, BlockPos pos, BlockState state, AxisAlignedBox a, List<AxisAlignedBox> list, Entity entity) {
		this.setBaseBounds(state);
		super.addCollisionBoxesToList(worldIn, pos, state, a, list, entity);
		this.setHeadBounds(state);
		super.addCollisionBoxesToList(worldIn, pos, state, a, list, entity);
		this.setBlockBounds(0F, 0F, 0F, 1F, 1F, 1F);
	}
	
	/**
	 * Packs the facing into the low three bits and STICKY into bit 8; for example, facing index 2
	 * sticky gives 10.
	 */
	@Override
	public int getMetaFromState(BlockState state) {
		int i = 0;
		i = i | state.getValue(FACING).getIndex();

		if (state.getValue(TYPE) == PistonTypeEnum.STICKY) {
			i |= 8;
		}

		return i;
	}
	
	public static Direction2 getFacing(int meta) {
		int i = meta & 7;
		return i > 5 ? null : Direction2.fromIndex(i);
	}

	@Override
	protected StateContainer createStateContainer() {
		return new StateContainer(this, FACING, TYPE, SHORT);
	}

	/**
	 * After the normal handling, looks one step behind the head; if a piston base there is still
	 * EXTENDED, it is dropped as an item and cleared.
	 */
	@Override
	public void onBlockDestroyedByPlayer(World worldIn, BlockPos pos, BlockState state) {
		super.onBlockDestroyedByPlayer(worldIn, pos, state);
		BlockPos blockpos1 = pos.offsetOne(state.getValue(FACING).getOpposite());
		BlockState blockstate1 = worldIn.getBlockStateAt(blockpos1);

		if ((blockstate1.getBlock() == Blocks.PISTON || blockstate1.getBlock() == Blocks.STICKY_PISTON)
				&& blockstate1.getValue(BlockFrameCheck.EXTENDED)) {
			blockstate1.getBlock().dropBlockAsItem(worldIn, blockpos1, blockstate1, 0);
			worldIn.setBlockToAir(blockpos1);
		}
	}

	@Override
	public boolean isSideSolid(World world, BlockPos pos) {
		return false;
	}

	/**
	 * Sets the plate box on the facing side, 0.25 thick; for example, UP gives y 0.75..1. A null
	 * facing leaves the bounds unchanged.
	 */
	public void setBaseBounds(BlockState state) {
		Direction2 facing = state.getValue(FACING);
		if (facing != null) {
			switch (facing) {
				case DOWN: {
					this.setBlockBounds(0F, 0F, 0F, 1F, 0.25F, 1F);
					break;
				} case EAST: {
					this.setBlockBounds(0.75F, 0F, 0F, 1F, 1F, 1F);
					break;
				} case NORTH: {
					this.setBlockBounds(0F, 0F, 0F, 1F, 1F, 0.25F);
					break;
				} case SOUTH: {
					this.setBlockBounds(0F, 0F, 0.75F, 1F, 1F, 1F);
					break;
				} case UP: {
					this.setBlockBounds(0F, 0.75F, 0F, 1F, 1F, 1F);
					break;
				} case WEST: {
					this.setBlockBounds(0F, 0F, 0F, 0.25F, 1F, 1F);
					break;
				} default: {
				}
			}
		}
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	/**
	 * The outline is just the plate.
	 */
	@Override
	public void onBlockWillBreak(WorldView world, BlockPos pos) {
		this.setBaseBounds(world.getBlockStateAt(pos));
	}

	@Override
	public int quantityDropped(Random random) {
		return 0;
	}

	@Override
	public boolean canPlaceBlockAt(World worldIn, BlockPos pos, Direction2 side) {
		return false;
	}

	/**
	 * A creative-mode player touching the head clears the piston base behind it, with no drop,
	 * before the normal handling.
	 */
	@Override
	public void onEntityCollided(World worldIn, BlockPos pos, BlockState state, PlayerEntity playerIn) {
		if (playerIn.abilities.isCreativeMode) {
			Direction2 facing = state.getValue(FACING);

			if (facing != null) {
				BlockPos blockpos1 = pos.offsetOne(facing.getOpposite());
				Block baseblock = worldIn.getBlockStateAt(blockpos1).getBlock();

				if (baseblock == Blocks.PISTON || baseblock == Blocks.STICKY_PISTON) {
					worldIn.setBlockToAir(blockpos1);
				}
			}
		}
		super.onEntityCollided(worldIn, pos, state, playerIn);
	}

	/**
	 * The default head faces NORTH, uses the plain type, and has SHORT false.
	 */
	public PistonHeadBlock() {
		super(Material2.PISTON);
		this.setDefaultState(
				this.stateContainer
				.getDefaultState()
				.with(FACING, Direction2.NORTH)
				.with(TYPE, PistonTypeEnum.DEFAULT)
				.with(SHORT, false)
				);
		this.setSoundType(SOUND_STONE);
		this.setHardness(0.5F);
	}
	
	/**
	 * Removes the head when the block behind it is not a piston; otherwise passes the change to
	 * that base with the base's own position and state.
	 */
	@Override
	public void onNeighborBlockChange(World worldIn, BlockPos pos, BlockState state, Block neighborBlock) {
		BlockPos blockpos1 = pos.offsetOne(state.getValue(FACING).getOpposite());
		BlockState blockstate1 = worldIn.getBlockStateAt(blockpos1);

		if (blockstate1.getBlock() != Blocks.PISTON && blockstate1.getBlock() != Blocks.STICKY_PISTON) {
			worldIn.setBlockToAir(pos);
		} else {
			blockstate1.getBlock().onNeighborBlockChange(worldIn, blockpos1, blockstate1, neighborBlock);
		}
	}

	static {
		// Created when the class initialises, before the constructor builds the state container
		// from them.
		FACING = EnumProperty.createAll(Lang.strings[~0x7341 & 0xbb]);
		TYPE   = EnumProperty2.create(Labels.strings[0x1679 & 0x6971], PistonTypeEnum.class);
		SHORT  = BooleanProperty.of(EffectStrings.strings[0x42bd & 0x72d]);
	}
	
}
