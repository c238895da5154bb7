/*
 * Uses the name of the DirtBlock.VARIANT value as the model name and the remaining properties as
 * the variant string.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

class NamedPropertyProvider extends AbstractStateMapper
{
	final BlockStateMapper outer;
	
	NamedPropertyProvider(BlockStateMapper mapper)
	{
		this.outer = mapper;
	}

	@Override
	protected VariantKey getModelFor(BlockState state)
	{
		Map properties = Maps.newLinkedHashMap(state.getProperties());
		BlockNameProvider variant = (BlockNameProvider) properties.remove(DirtBlock.VARIANT);
		String str = DirtBlock.VARIANT.getName(variant);
		// SNOWY is kept only for PODZOL; for every other variant it is dropped, so states that
		// differ only in SNOWY share a key.
		if (BlockNameProvider.PODZOL != state.getValue(DirtBlock.VARIANT)) {
			properties.remove(DirtBlock.SNOWY);
		}
		return new VariantKey(str, propertiesToString(properties));
	}
}
