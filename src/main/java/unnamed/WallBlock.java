/*
 * Wall block built from a base block, taking its material, hardness, sound and a third of its
 * explosion resistance. A variant enum is the whole metadata. Up and the four side flags are not
 * stored; getActualState and the bounds code derive side connections from canConnectToPane on each
 * neighbour. Bounds are a quarter-inset post that reaches out to each connected side. A straight
 * two-sided run narrows and lowers it to a strip 0.8125 high, and the selection box reuses these
 * bounds with maxY raised to 1.5.
 */
package unnamed;

import java.util.List;

public class WallBlock extends Block {
	public static final BooleanProperty up = BooleanProperty.of(StringTable.strings[0x1e61 & 0x37]);
	public static final BooleanProperty west = BooleanProperty.of(StringTable.strings[0x55ad & ~0x7e44]);
	public static final BooleanProperty east = BooleanProperty.of(StringTable.strings[0x1fe & ~0x3455]);
	public static final BooleanProperty north = BooleanProperty.of(StringTable.strings[~0x5c54 & 0x51eb]);
	public static final BooleanProperty south = BooleanProperty.of(StringTable.strings[0x5bac & ~0x5a43]);
	public static final EnumProperty2<ArmorNameProvider> variant = EnumProperty2.create(StringTable.strings[0x45d3 & 0x1d7],ArmorNameProvider.class);
	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public BlockState getActualState(BlockState state,WorldView world,BlockPos pos) {
		// Up is set when anything but air sits above. Each side flag is read from its own side.
		return state.with(up,Boolean.valueOf(!world.isAirBlock(pos.up()))).with(west,Boolean.valueOf(this.canConnectToPane(world,pos.west()))).with(east,Boolean.valueOf(this.canConnectToPane(world,pos.east()))).with(north,Boolean.valueOf(this.canConnectToPane(world,pos.north()))).with(south,Boolean.valueOf(this.canConnectToPane(world,pos.south())));
	}

	@Override
	public boolean canPlaceOn(WorldView world,BlockPos pos) {
		return false;
	}

	@Override
	public boolean isFullOpaque() {
		return false;
	}

	@Override
	public BlockState getStateFromMeta(int meta) {
		return this.getDefaultState().with(variant,ArmorNameProvider.fromMeta(meta));
	}

	@Override
	public void onBlockWillBreak(WorldView iblockaccess,BlockPos pos) {
		boolean connectsNorth = this.canConnectToPane(iblockaccess,pos.north());
		boolean connectsSouth = this.canConnectToPane(iblockaccess,pos.south());
		boolean connectsWest = this.canConnectToPane(iblockaccess,pos.west());
		boolean connectsEast = this.canConnectToPane(iblockaccess,pos.east());
		float lowX = 0.25F;
		float highX = 0.75F;
		float lowZ = 0.25F;
		float highZ = 0.75F;
		float height = 1.0F;
		if(connectsNorth) {
			lowZ = 0.0F;
		}

		if(connectsSouth) {
			highZ = 1.0F;
		}

		if(connectsWest) {
			lowX = 0.0F;
		}

		if(connectsEast) {
			highX = 1.0F;
		}

		// Example: north and south only give X 0.3125 to 0.6875, Z 0 to 1 and height 0.8125. North
		// and east give X 0.25 to 1, Z 0 to 0.75 and full height.
		if(connectsNorth&&connectsSouth&&!connectsWest&&!connectsEast) {
			height = 0.8125F;
			lowX = 0.3125F;
			highX = 0.6875F;
		}else if(!connectsNorth&&!connectsSouth&&connectsWest&&connectsEast) {
			height = 0.8125F;
			lowZ = 0.3125F;
			highZ = 0.6875F;
		}

		this.setBlockBounds(lowX,0.0F,lowZ,highX,height,highZ);
	}

   @Override
   public int getHarvestLevel(BlockState state) {
      return state.get(variant).getMeta();
   }

	@Override
	public void getSubBlocks(Item item,ItemType tab,List<ItemStack> list) {
		ArmorNameProvider[] values;
		int count = (values = ArmorNameProvider.values()).length;

		for(int index = 0;index<count;++index) {
			ArmorNameProvider value = values[index];
			list.add(new ItemStack(item,1,value.getMeta()));
		}

	}

	public WallBlock(Block base) {
		super(base.material);
		this.setDefaultState(this.stateContainer.getDefaultState().with(up,Boolean.valueOf(false)).with(west,Boolean.valueOf(false)).with(east,Boolean.valueOf(false)).with(north,Boolean.valueOf(false)).with(south,Boolean.valueOf(false)).with(variant,ArmorNameProvider.DEFAULT));
		this.setHardness(base.hardness);
		// Example: base resistance 30 gives 10.
		this.setExplosionResistance(base.explosionResistance/3.0F);
		this.setSoundType(base.soundType);
		this.setCreativeTab(ItemType.BUILDING_BLOCKS);
	}

	@Override
	public int getMetaFromState(BlockState state) {
		return state.get(variant).getMeta();
	}

	@Override
	public String getLocalizedName() {
		// The name always uses the DEFAULT variant, whatever the block state is.
		return TextUtil.translate(this.getUnlocalizedName()+StringTable.strings[0x71 & ~0x370a]+ArmorNameProvider.DEFAULT.getUnlocalizedName()+StringTable.strings[~0x6f2b & 0x22c4]);
	}

	@Override
	public boolean isProvidingPowerTo(WorldView world,BlockPos pos,Direction2 side) {
		// Every side but DOWN returns true; only DOWN asks the superclass.
		return side!=Direction2.DOWN||super.isProvidingPowerTo(world,pos,side);
	}

	public boolean canConnectToPane(WorldView world,BlockPos pos) {
		Block block = world.getBlockState(pos).getBlock();
		// Barriers never connect. Another block of this same wall or a FenceGate always does. Any
		// other block connects only when it is opaque, full and not glass.
		return block==Blocks.BARRIER?false : (block!=this&&!(block instanceof FenceGate)?block.material.isOpaque()&&block.isFullOpaque()&&block.material!=Material2.GLASS:true);
	}

	@Override
	protected StateContainer createStateContainer() {
		return new StateContainer(this,up,west,east,south,north,variant);
	}

   @Override
   public AxisAlignedBox getSelectedBoundingBox(World world, BlockPos pos, BlockState noSelection) {
      // The bounds are recomputed from the current neighbours first. maxY then stays 1.5 on this
      // block object until bounds are set again.
      this.onBlockWillBreak(world, pos);
      this.maxY = 1.5;
      return super.getSelectedBoundingBox(world, pos, noSelection);
   }
}
