/*
 * Names a model from the state's shape property value plus a fixed ArgStrings suffix, with the
 * variant string chosen only by the boolean flag property.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

class FacingNameProvider extends AbstractStateMapper
{
	final BlockStateMapper outer;
	
	FacingNameProvider(BlockStateMapper mapper)
	{
		this.outer = mapper;
	}

	@Override
	protected VariantKey getModelFor(BlockState state)
	{
		Map properties = Maps.newLinkedHashMap(state.getProperties());
		String str1 = AbstractShapeBlock.shapeProperty.getName((Registry) properties.remove(AbstractShapeBlock.shapeProperty));
		properties.remove(AbstractShapeBlock.flagProperty);
		// A true flag selects a StringTable entry and a false flag a Strings2 entry.
		String str2 = state.getValue(AbstractShapeBlock.flagProperty).booleanValue() ? StringTable.strings[
				0x611a & 0x13e] : Strings2.strings[0xadd & 0x42c3];
		return new VariantKey(str1 + ArgStrings.strings[
				0x37cc & 0x3ae], str2);
	}
}
