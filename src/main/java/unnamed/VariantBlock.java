/*
 * Base for blocks whose single state property is a NameProvider. Each subclass picks a
 * NameCategory through getVariant, and a VariantMatchPredicate limits the property to that
 * category's values. Metadata, harvest level and creative sub-blocks all come from a value's
 * getMeta.
 */
package unnamed;

import java.util.List;

public abstract class VariantBlock extends DecorBlock
{
	protected EnumProperty2<NameProvider> variantProperty;

	@Override
	public PushReaction getMaterial() {
        return PushReaction.NORMAL;
    }

	public abstract NameCategory getVariant();

	@Override
	public int getHarvestLevel(BlockState blockState) {
		return blockState.getValue(this.getVariantProperty()).getMeta();
	}

	@Override
	public BlockState getStateFromMeta(int meta) {
		// NameProvider.byMeta turns metadata back into a value of this block's category.
		// getMetaFromState reverses it.
		return this.getDefaultState().withProperty(this.getVariantProperty(), NameProvider.byMeta(this.getVariant(), meta));
	}

	@Override
	public void getSubBlocks(Item item, ItemType creativeTabs, List<ItemStack> list) {
		for (NameProvider variant : NameProvider.byCategory(this.getVariant())) {
			list.add(new ItemStack(item, 1, variant.getMeta()));
		}
	}

	@Override
	protected StateContainer createStateContainer() {
		return new StateContainer(this, this.getVariantProperty());
	}

	@Override
	public int getMetaFromState(BlockState blockState) {
		return blockState.getValue(this.getVariantProperty()).getMeta();
	}

	public PropertyValues<NameProvider> getVariantProperty() {
        // Created on first use and then reused. The constructor's default state and
        // createStateContainer must both see the same instance, limited to this block's category.
        if (this.variantProperty == null) {
            this.variantProperty = EnumProperty2.create(BlockStringTable.strings[0x5173 & 0xa71], NameProvider.class, new VariantMatchPredicate(this));
        }
		return this.variantProperty;
	}

	protected VariantBlock() {
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(this.getVariantProperty(), this.getVariant() == NameCategory.SECONDARY ? NameProvider.SECONDARY_1 : NameProvider.PRIMARY_1));
	}

}
