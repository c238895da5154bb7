/*
 * Plant block with one state property, a three-valued variant (LOWER, UPPER, TOP), stored as block
 * metadata through each value's own meta number. getStateFromMeta and getMetaFromState convert
 * between the two with DoublePlantType.byMeta and getMeta. The same number also serves as the
 * harvest level and as the damage value of the three stacks listed for the creative tab.
 */
package unnamed;

import java.util.List;

public class BlockDoublePlant extends Block {
	public static final int lowerHalfMeta = DoublePlantType.LOWER.getMeta();
	public static final int upperHalfMeta = DoublePlantType.UPPER.getMeta();
	public static final int topHalfMeta = DoublePlantType.TOP.getMeta();
	public static final EnumProperty2<DoublePlantType> variant = EnumProperty2.create(
			Strings2.table[0x21db & 0x59d7], DoublePlantType.class);

	public BlockDoublePlant() {
		super(Material2.PLANTS);
		setDefaultState(stateContainer.getBaseState()
				.withProperty(variant, DoublePlantType.LOWER));
		setCreativeTab(ItemType.BUILDING_BLOCKS);
	}

	@Override
	public BlockState getStateFromMeta(int meta) {
		return getDefaultState().withProperty(variant,
				DoublePlantType.byMeta(meta));
	}

	@Override
	public void getSubBlocks(Item itemIn, ItemType tab, List<ItemStack> list) {
		list.add(new ItemStack(itemIn, 1, lowerHalfMeta));
		list.add(new ItemStack(itemIn, 1, upperHalfMeta));
		list.add(new ItemStack(itemIn, 1, topHalfMeta));
	}

	@Override
	public int getHarvestLevel(BlockState state) {
		return state.getValue(variant).getMeta();
	}

	@Override
	public String getLocalizedName() {
		return I18n.translate(
				this.getUnlocalizedName() + Strings2.table[0x179 & 0x4F5]
						+ DoublePlantType.LOWER.getVariantName()
						+ Strings2.table[0x3C4 & 0x50EC]);
	}

	@Override
	public MapColor getMapColor(BlockState state) {
		// Only LOWER maps to cyan; UPPER and TOP both map to diamond.
		return state.getValue(variant) == DoublePlantType.LOWER ? MapColor.CYAN
				: MapColor.DIAMOND;
	}

	@Override
	protected StateContainer createStateContainer() {
		return new StateContainer(this, variant);
	}

	@Override
	public int getMetaFromState(BlockState state) {
		return state.getValue(variant).getMeta();
	}
}
