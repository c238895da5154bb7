/*
 * Implements a thin pane that links to its four horizontal neighbours. Every shape and state comes
 * from the same isConnectedTo check on north, south, west and east: onBlockWillBreak sets the
 * outline, addCollisionBoxesToList adds thin boxes, and getActualState fills the four boolean
 * properties. Nothing is stored in metadata, so the properties are recomputed from the world on
 * each call. Whether an item drops depends on the constructor flag.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class PaneBlock2 extends Block {

	public static final BooleanProperty NORTH;
	public static final BooleanProperty EAST;
	public static final BooleanProperty SOUTH;
	public static final BooleanProperty WEST;

	/**
	 * Set from the constructor's canDrop; when false, getItemDroppedWithFortune returns null and
	 * the block drops no item.
	 */
	private final boolean canConnectToAll;

	@Override
	public OffsetType getOffsetType() {
		return OffsetType.XZ;
	}

	@Override
	public boolean isFullOpaque() {
		return false;
	}

	@Override
	public void onBlockPlaced() {
		this.setBlockBounds(0F, 0F, 0F, 1F, 1F, 1F);
	}

	@Override
	protected StateContainer createStateContainer() {
		return new StateContainer(this, NORTH, EAST, WEST, SOUTH);
	}

	@Override
	public int getMetaFromState(BlockState state) {
		// Always 0, because the four properties are derived from the neighbours in getActualState
		// and nothing needs storing.
		return 0;
	}

	@Override
	public Item getItemDroppedWithFortune(BlockState state, Random rand, int fortune) {
		return this.canConnectToAll ? super.getItemDroppedWithFortune(state, rand, fortune) : null;
	}

	/**
	 * Sets the outline bounds from four neighbour checks. Each axis starts as the centred strip
	 * 0.4375..0.5625. connectsWest/connectsEast widen x and connectsNorth/connectsSouth widen z.
	 */
	@Override
	public void onBlockWillBreak(WorldView worldIn, BlockPos pos) {
		float lowX = 0.4375F;
		float highX = 0.5625F;
		float lowZ = 0.4375F;
		float highZ = 0.5625F;
		boolean connectsNorth = this.isConnectedTo(worldIn.getBlockStateAt(pos.north()).getBlock());
		boolean connectsSouth = this.isConnectedTo(worldIn.getBlockStateAt(pos.south()).getBlock());
		boolean connectsWest = this.isConnectedTo(worldIn.getBlockStateAt(pos.west()).getBlock());
		boolean connectsEast = this.isConnectedTo(worldIn.getBlockStateAt(pos.east()).getBlock());

		// One side connected: stretch that axis to the matching edge, e.g. only connectsWest gives x
		// 0..0.5625. Both sides connected, or no neighbour connected at all, spans the full 0..1.
		if ((!connectsWest || !connectsEast) && (connectsWest || connectsEast || connectsNorth || connectsSouth)) {
			if (connectsWest) {
				lowX = 0F;
			} else if (connectsEast) {
				highX = 1F;
			}
		} else {
			lowX = 0F;
			highX = 1F;
		}

		if ((!connectsNorth || !connectsSouth) && (connectsWest || connectsEast || connectsNorth || connectsSouth)) {
			if (connectsNorth) {
				lowZ = 0F;
			} else if (connectsSouth) {
				highZ = 1F;
			}
		} else {
			lowZ = 0F;
			highZ = 1F;
		}

		this.setBlockBounds(lowX, 0F, lowZ, highX, 1F, highZ);
	}

	/**
	 * Properties come from the same four lookups as bounds and collision: north to NORTH, south to
	 * SOUTH, west to WEST, east to EAST.
	 */
	@Override
	public BlockState getActualState(BlockState state, WorldView worldIn, BlockPos pos) {
		return state
				.withProperty(NORTH, this.isConnectedTo(worldIn.getBlockStateAt(pos.north()).getBlock()))
				.withProperty(SOUTH, this.isConnectedTo(worldIn.getBlockStateAt(pos.south()).getBlock()))
				.withProperty(WEST, this.isConnectedTo(worldIn.getBlockStateAt(pos.west()).getBlock()))
				.withProperty(EAST, this.isConnectedTo(worldIn.getBlockStateAt(pos.east()).getBlock()))
				;
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	protected boolean isVisibleFullCube() {
		return true;
	}

	/**
	 * A neighbour connects when it is a normal cube, glass, iron bars, stained glass, or any
	 * PaneBlock2 including subclasses.
	 */
	public final boolean isConnectedTo(Block father) {
		return father.isNormalCube()
				|| father == Blocks.GLASS
				|| father == Blocks.IRON_BARS
				|| father == Blocks.STAINED_GLASS
				|| father instanceof PaneBlock2
				;
	}

	/**
	 * Subclasses pass the material and the drop flag; every side starts unconnected in the default
	 * state.
	 */
	protected PaneBlock2(Material2 materialIn, boolean canDrop) {
		super(materialIn);
		this.setDefaultState(this.stateContainer
				.getDefaultState()
				.with(NORTH, false)
				.with(EAST, false)
				.with(SOUTH, false)
				.with(WEST, false)
				);
		this.canConnectToAll = canDrop;
		this.setCreativeTab(ItemType.DECORATIONS);
	}

	@Override
	public boolean isProvidingPowerTo(WorldView worldIn, BlockPos pos, Direction2 side) {
		// Returns false when the block at pos is this same block, and otherwise defers to super.
		return worldIn.getBlockStateAt(pos).getBlock() != this && super.isProvidingPowerTo(worldIn, pos, side);
	}

	/**
	 * Adds up to two boxes 0.4375 to 0.5625 thick, one along x and one along z. An axis with both
	 * sides connected gets a full-length box and an axis with one side gets a half box ending at
	 * 0.5. An axis with neither side connected gets no box, unless the pane has no connections at
	 * all, when both full boxes form a cross. Example: with only north connected, just a z box
	 * from 0 to 0.5 is added.
	 */
	@Override
	public void addCollisionBoxesToList(World worldIn, BlockPos pos, BlockState state, AxisAlignedBox a, List<AxisAlignedBox> list, Entity entity) {
		boolean connectsNorth = this.isConnectedTo(worldIn.getBlockStateAt(pos.north()).getBlock());
		boolean connectsSouth = this.isConnectedTo(worldIn.getBlockStateAt(pos.south()).getBlock());
		boolean connectsWest = this.isConnectedTo(worldIn.getBlockStateAt(pos.west()).getBlock());
		boolean connectsEast = this.isConnectedTo(worldIn.getBlockStateAt(pos.east()).getBlock());

		if (connectsWest && connectsEast || !connectsWest && !connectsEast && !connectsNorth && !connectsSouth) {
			this.setBlockBounds(0F, 0F, 0.4375F, 1F, 1F, 0.5625F);
			super.addCollisionBoxesToList(worldIn, pos, state, a, list, entity);
		} else if (connectsWest) {
			this.setBlockBounds(0F, 0F, 0.4375F, 0.5F, 1F, 0.5625F);
			super.addCollisionBoxesToList(worldIn, pos, state, a, list, entity);
		} else if (connectsEast) {
			this.setBlockBounds(0.5F, 0F, 0.4375F, 1F, 1F, 0.5625F);
			super.addCollisionBoxesToList(worldIn, pos, state, a, list, entity);
		}

		if (connectsNorth && connectsSouth || !connectsWest && !connectsEast && !connectsNorth && !connectsSouth) {
			this.setBlockBounds(0.4375F, 0F, 0F, 0.5625F, 1F, 1F);
			super.addCollisionBoxesToList(worldIn, pos, state, a, list, entity);
		} else if (connectsNorth) {
			this.setBlockBounds(0.4375F, 0F, 0F, 0.5625F, 1F, 0.5F);
			super.addCollisionBoxesToList(worldIn, pos, state, a, list, entity);
		} else if (connectsSouth) {
			this.setBlockBounds(0.4375F, 0F, 0.5F, 0.5625F, 1F, 1F);
			super.addCollisionBoxesToList(worldIn, pos, state, a, list, entity);
		}
	}

	static {
		// Created when the class initialises, before any constructor uses them.
		NORTH = BooleanProperty.of(Lang.strings[0x31f9 & ~0x7e56]);
		EAST  = BooleanProperty.of(Lang.strings[0x1ef & 0xbba]);
		SOUTH = BooleanProperty.of(Lang.strings[0x7ab & 0x39eb]);
		WEST  = BooleanProperty.of(Lang.strings[0x3dac & ~0x3e52]);
	}

}
