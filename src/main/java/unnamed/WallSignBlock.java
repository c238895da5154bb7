package unnamed;

/**
 * Wall-mounted pane whose facing is limited to the four horizontal directions.
 */
public class WallSignBlock extends PaneBlock {
   public static final EnumProperty facing = EnumProperty.createFiltered(StringTable.strings[0x24fe & 0x3ba], Plane.HORIZONTAL);

   public WallSignBlock() {
      this.setDefaultState(this.stateContainer.getDefaultState().with(facing, Direction2.NORTH));
   }

	@Override
	public BlockState getStateFromMeta(int meta) {
		Direction2 direction = Direction2.fromHorizontalIndex(meta);
		// A vertical result is replaced by NORTH, so the state always holds a horizontal facing.
		if(direction.getAxis()==Axis.Y) {
			direction = Direction2.NORTH;
		}

		return this.getDefaultState().with(facing,direction);
	}

	@Override
	public int getMetaFromState(BlockState state) {
		// Meta is the horizontal index, the inverse of getStateFromMeta.
		return state.get(facing).getHorizontalIndex();
	}

	@Override
	protected StateContainer createStateContainer() {
		return new StateContainer(this,facing);
	}

	@Override
	public void onBlockWillBreak(WorldView world,BlockPos pos) {
		Direction2 direction = world.getBlockState(pos).get(facing);
		// The panel is 0.125 thick, spans y 0.28125 to 0.78125, and lies against the side picked
		// by facing. Bounds are reset to a full cube first, so any other value keeps a full cube.
		float minY = 0.28125F;
		float maxY = 0.78125F;
		float minEdge = 0.0F;
		float maxEdge = 1.0F;
		float thickness = 0.125F;
		this.setBlockBounds(0.0F,0.0F,0.0F,1.0F,1.0F,1.0F);
		switch(direction) {
		case NORTH:
			this.setBlockBounds(minEdge,minY,1.0F-thickness,maxEdge,maxY,1.0F);
			break;
		case EAST:
			this.setBlockBounds(0.0F,minY,minEdge,thickness,maxY,maxEdge);
			break;
		case WEST:
			this.setBlockBounds(1.0F-thickness,minY,minEdge,1.0F,maxY,maxEdge);
			break;
		case SOUTH:
			this.setBlockBounds(minEdge,minY,0.0F,maxEdge,maxY,thickness);
			break;
		default:
			break;
		}

	}

	@Override
	public void onNeighborBlockChange(World world, BlockPos pos, BlockState iblockstate, Block block) {
		// Drops unless the block behind it, opposite the facing, reports isToolRequired on its
		// material. The superclass handler still runs afterwards.
		if (!world.getBlockState(pos.offset((iblockstate.get(facing)).getOpposite())).getBlock().getMaterial().isToolRequired()) {
			this.dropBlockAsItem(world, pos, iblockstate, 0);
			world.setBlockToAir(pos);
		}

		super.onNeighborBlockChange(world, pos, iblockstate, block);
	}
}
