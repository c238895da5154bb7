/*
 * Maps every state of its block to the same VariantKey, built from two fixed string-table entries
 * whatever the properties are.
 */
package unnamed;

class DefaultNameProvider extends AbstractStateMapper
{
	final BlockStateMapper outer;
	
	DefaultNameProvider(BlockStateMapper mapper)
	{
		this.outer = mapper;
	}

	@Override
	protected VariantKey getModelFor(BlockState state)
	{
		return new VariantKey(Strings2.strings[0x32fb & 0xfff],
				Strings2.strings[0x6e9 & 0x52d1]);
	}
}
