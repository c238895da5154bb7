/*
 * Picks one of five fixed VariantKeys from the state's FACING_PROPERTY value; all other properties
 * are ignored.
 */
package unnamed;

class FenceNameProvider extends AbstractStateMapper
{
	final BlockStateMapper outer;

	FenceNameProvider(BlockStateMapper mapper)
	{
		this.outer = mapper;
	}

	@Override
	protected VariantKey getModelFor(BlockState state)
	{
		FacingVariant variant = state.getValue(FacingVariantBlock.FACING_PROPERTY);
		// ALTERNATE, AXIS_Y, AXIS_X and AXIS_Z each have their own pair; any other constant falls
		// out of the switch to the last pair, and a null value throws NullPointerException.
		switch (variant)
		{
		case ALTERNATE:
			return new VariantKey(Strings2.strings[0x73c & 0x33e], Strings2.strings[0xec9 & 0x42d1]);
		case AXIS_Y:
			return new VariantKey(Strings2.strings[0x23fd & 0x133f], ClassNameTable.strings[
					0xb9 & 0x5dd9]);
		case AXIS_X:
			return new VariantKey(Strings2.strings[~0x7cc2 & 0x3bf], ClassNameTable.strings[
					~0x3621 & 0x30ba]);
		case AXIS_Z:
			return new VariantKey(Strings2.strings[~0x6c82 & 0x7bf], ClassNameTable.strings[
					0x439b & 0x14fb]);
		}
		return new VariantKey(Strings2.strings[0x73b & 0x3bf], Strings2.strings[
				0x16c1 & 0x2d9]);
	}
}
