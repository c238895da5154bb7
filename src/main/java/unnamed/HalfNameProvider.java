/*
 * Names a model from the state's typeProperty2 value plus a fixed ArgStrings suffix, with the
 * variant string chosen only by AbstractTypedBlock.flagProperty.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

class HalfNameProvider extends AbstractStateMapper
{
	final BlockStateMapper outer;
	
	HalfNameProvider(BlockStateMapper mapper)
	{
		this.outer = mapper;
	}

	@Override
	protected VariantKey getModelFor(BlockState state)
	{
		Map properties = Maps.newLinkedHashMap(state.getProperties());
		String str1 = AbstractTypedBlock.typeProperty2.getName((TypedVariant) properties.remove(AbstractTypedBlock.typeProperty2));
		properties.remove(AbstractShapeBlock.flagProperty);
		// A true flag picks a StringTable entry and a false flag a Strings2 entry.
		String str2 = state.getValue(AbstractTypedBlock.flagProperty).booleanValue() ? StringTable.strings[
				~0x66e5 & 0x41be] : Strings2.strings[0x63c7 & 0xac1];
		return new VariantKey(str1 + ArgStrings.strings[
				0x479c & 0x23ac], str2);
	}
}
