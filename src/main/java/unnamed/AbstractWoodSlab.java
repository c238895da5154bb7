/*
 * Wooden slab base whose state holds a wood type in the age property and, for half slabs, a bottom
 * or top half. Metadata packs the wood type in the low three bits and the top half in bit 8.
 * isFull() decides whether the half property exists, so the constructor, state container and both
 * metadata methods check it before touching typeProperty. Drops and the block's item are always
 * the wood slab item.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public abstract class AbstractWoodSlab extends SlabBlock2 {
	public static final EnumProperty2<WoodType> age = EnumProperty2.create(Strings2.strings[~0x182c & 0x1d3],WoodType.class);
	@Override
	public int getHarvestLevel(BlockState state) {
		return state.get(age).getMeta();
	}

	@Override
	public String getVariantName(int meta) {
		return super.getUnlocalizedName()+StringTable.strings[0x54f1 & 0x79]+WoodType.fromMeta(meta).getUnlocalizedName();
	}

	@Override
	public Item getItem(World world,BlockPos pos) {
		return Item.getByKey(Blocks.WOOD_SLAB);
	}

	@Override
	public MapColor getMapColor(BlockState state) {
		return state.get(age).getMapColor();
	}

	@Override
	public void getSubBlocks(Item item,ItemType tab,List<ItemStack> list) {
		// Double slab items get no creative entries; any other item gets one stack per wood type,
		// with damage set to that type's meta.
		if(item!=Item.getByKey(Blocks.DOUBLE_WOOD_SLAB)) {
			WoodType[] types;
			int count = (types = WoodType.values()).length;

			for(int index = 0;index<count;++index) {
				WoodType type = types[index];
				list.add(new ItemStack(item,1,type.getMeta()));
			}
		}

	}

	@Override
	public Object getPickStack(ItemStack stack) {
		return WoodType.fromMeta(stack.getDamage()&7);
	}

	@Override
	public int getMetaFromState(BlockState state) {
		// Example: wood meta 2 on a top half gives 2 | 8 = 10; getStateFromMeta(10) reads 10 & 7 =
		// 2 and sees bit 8 set, so it picks TOP.
		int i = 0 | state.get(age).getMeta();
		if(!this.isFull()&&state.get(this.typeProperty)==SlabType.TOP) {
			i |= 8;
		}

		return i;
	}

	@Override
	public Item getItemDroppedWithFortune(BlockState state, Random rand, int fortune) {
		return Item.getByKey(Blocks.WOOD_SLAB);
	}

	@Override
	public BlockState getStateFromMeta(int meta) {
		BlockState state = this.getDefaultState().with(age,WoodType.fromMeta(meta&7));
		if(!this.isFull()) {
			state = state.with(this.typeProperty,(meta&8)==0?SlabType.BOTTOM:SlabType.TOP);
		}

		return state;
	}

	@Override
	protected StateContainer createStateContainer() {
		// Full slabs have no half property, so reading typeProperty on them would fail.
		return this.isFull()?new StateContainer(this,age):new StateContainer(this,this.typeProperty,age);
	}

	public AbstractWoodSlab() {
		super(Material2.WOOD);
		BlockState state = this.stateContainer.getDefaultState();
		if(!this.isFull()) {
			state = state.with(this.typeProperty,SlabType.BOTTOM);
		}

		this.setDefaultState(state.with(age,WoodType.DEFAULT));
		this.setCreativeTab(ItemType.BUILDING_BLOCKS);
	}

   @Override
   public PropertyValues<?> getBlockEntityType() {
      return age;
   }
}
