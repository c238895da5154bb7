package unnamed;

public class Config implements BlockSource {

	/**
	 * Stand-in for strings that the code hides here: each entry is a neutral token made of the
	 * class name and its index.
	 */
	public static String[] strings = new String[278];
	static {
		for (int n = 0; n < strings.length; n++) {
			strings[n] = "Config." + n;
		}
	}

	private final World world;
	private final BlockPos pos;

	/**
	 * Unchecked cast: T is erased, so a wrong type fails with ClassCastException where the caller
	 * uses the result.
	 */
	public <T extends BlockEntityBase> T getTileEntity() {
		return (T) this.world.getBlockEntity(this.pos);
	}

	public double getX() {
		// Coordinates are the block centre, at +0.5 on each axis.
		return (double) this.pos.getX() + 0.5;
	}

	public double getY() {
		return (double) this.pos.getY() + 0.5;
	}

	public double getZ() {
		return (double) this.pos.getZ() + 0.5;
	}

	public World getWorld() {
		return this.world;
	}

	public int getMetadata() {
		BlockState blockState = this.world.getBlockStateAt(this.pos);
		// Metadata comes from the block's own getMetaFromState for its current state.
		return blockState.getBlock().getMetaFromState(blockState);
	}

	public BlockPos getBlockPos() {
		return this.pos;
	}

	public Config(World world, BlockPos blockPos) {
		this.world = world;
		this.pos = blockPos;
	}

}
