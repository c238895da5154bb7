/*
 * A layered block with 1 to 8 layers, whose layer count sets its bounds, selection box, drops and
 * metadata. After a neighbour change it drops and turns to air when the block below fails
 * isSideSolid. On a random tick it does the same when block light passes 11.
 */
package unnamed;

import java.util.Random;

public class SnowBlock extends Block {

	public static final IntegerProperty layers =
		IntegerProperty.create(Strings.strings[~0x6ca2 & 0x2b5f], 1, 8);
	/** The same property, under the name the block items read. */
	public static final IntegerProperty LAYERS = layers;

	public boolean isFullCube() {
		return false;
	}

	protected SnowBlock() {
		super(Material2.SNOW_PLANT);
		this.setDefaultState(this.stateContainer.getDefaultState().with(layers, 1));
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
		this.setRandomTicks(true);
		this.setCreativeTab(ItemType.DECORATIONS);
		// onBlockPlaced sets the height to zero, replacing the 0.125 bounds set just above.
		this.onBlockPlaced();
	}

	public Item getItemDroppedWithFortune(BlockState blockState2, Random rand, int m) {
		return Items.snowball;
	}

	public void harvestBlock(World world, PlayerEntity player, BlockPos pos, BlockState state, BlockEntityBase entity) {
		// Drops one more snowball than the layer count, e.g. 3 layers give 4, then clears the
		// block and records the stat.
		spawnAsEntity(world, pos, new ItemStack(Items.snowball, state.get(layers) + 1, 0));
		world.setBlockToAir(pos);
		player.addStat(StatList.blockStats[Block.getIdFromBlock(this)]);
	}

	public void onBlockPlaced() {
		this.setLayerHeight(0);
	}

	public BlockState getStateFromMeta(int meta) {
		// Uses the low three bits, so meta 0 to 7 maps to 1 to 8 layers and meta 9 gives 2;
		// getMetaFromState subtracts 1 back.
		return this.getDefaultState().with(layers, (meta & 7) + 1);
	}


	protected void setLayerHeight(int height) {
		// Height is counted in eighths of a block, e.g. 4 gives 0.5.
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, (float) height / 8.0F, 1.0F);
	}

	public boolean isFullOpaque() {
		return false;
	}

	/**
	 * Returns false after dropping and clearing; onNeighborBlockChange ignores the result.
	 */
	private boolean dropIfUnsupported(World world, BlockPos pos, BlockState blockState2) {
		if (!this.isSideSolid(world, pos)) {
			this.dropBlockAsItem(world, pos, blockState2, 0);
			world.setBlockToAir(pos);
			return false;
		} else {
			return true;
		}
	}

	public boolean canPlaceOn(WorldView worldView, BlockPos pos) {
		BlockState blockState2 = worldView.getBlockStateAt(pos);
		// Reads layers from the state at pos, so that state must have this property; true for 1 to
		// 4 layers.
		return blockState2.get(layers) < 5;
	}

	public boolean canConnectTo(World world, BlockPos pos) {
		BlockState blockState2 = world.getBlockStateAt(pos);
		return blockState2.get(layers) == 1;
	}

	public void onNeighborBlockChange(World world, BlockPos blockPos, BlockState blockState, Block
	neighborBlock) {
		this.dropIfUnsupported(world, blockPos, blockState);
	}

	public AxisAlignedBox getSelectedBoundingBox(World world, BlockPos blockPos, BlockState blockState) {
		// The top sits (layers - 1) / 8 above the block's base, so 1 layer gives zero height and 8
		// layers reach 0.875.
		int i = blockState.get(layers) - 1;
		return new AxisAlignedBox((double) blockPos.getX() + this.minX, (double) blockPos.getY() + this.minY, (double)
			blockPos.getZ() + this.minZ, (double) blockPos.getX() + this.maxX, (double) blockPos.getY() + (double)
			i * 0.125F, (double) blockPos.getZ() + this.maxZ);
	}

	public boolean isProvidingPowerTo(WorldView worldView, BlockPos blockPos, Direction2 direction) {
		// The UP face always returns true; other faces defer to the parent.
		return direction == Direction2.UP || super.isProvidingPowerTo(worldView, blockPos, direction);
	}

	public int quantityDropped(Random rand) {
		return 0;
	}

	public boolean isSideSolid(World world, BlockPos blockPos) {
		BlockState blockState2 = world.getBlockStateAt(blockPos.down());
		Block block = blockState2.getBlock();
		// Checks the block returned by down(). Ice and packed ice never support. Leaves always do.
		// Snow of this block with 7 or more layers does. Anything else must be both full-opaque
		// and made of solid material.
		return block != Blocks.ice && block != Blocks.packedIce ? (block.getMaterial() == Material2.LEAVES ? true : (block == this &&
			blockState2.get(layers) >= 7 ? true : block.isFullOpaque() && block.material
				.isSolid())) : false;
	}

	public void updateTick(World world, BlockPos blockPos, BlockState blockState, Random rand) {
		if (world.getLightFor(BlockInfo.BLOCK, blockPos) > 11) {
			this.dropBlockAsItem(world, blockPos, world.getBlockStateAt(blockPos), 0);
			world.setBlockToAir(blockPos);
		}

	}

	public void onBlockWillBreak(WorldView worldView, BlockPos blockPos) {
		BlockState blockState = worldView.getBlockStateAt(blockPos);
		// Bounds follow the full layer count, e.g. 8 layers give height 1.0.
		this.setLayerHeight(blockState.get(layers));
	}

	public int getMetaFromState(BlockState state) {
		return state.get(layers) - 1;
	}

	protected StateContainer createStateContainer() {
		return new StateContainer(this, layers);
	}

}
