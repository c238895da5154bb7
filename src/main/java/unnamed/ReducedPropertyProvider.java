/*
 * Keys the model on the block's registry name and its properties as text, leaving AGE out whenever
 * FACING is not UP.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

class ReducedPropertyProvider extends AbstractStateMapper
{
	final BlockStateMapper outer;
	
	ReducedPropertyProvider(BlockStateMapper mapper)
	{
		this.outer = mapper;
	}

	@Override
	protected VariantKey getModelFor(BlockState state)
	{
		Map properties = Maps.newLinkedHashMap(state.getProperties());
		// Any FACING other than UP makes AGE irrelevant to the key.
		if (state.getValue(StemBlock.FACING) != Direction2.UP) {
			properties.remove(StemBlock.AGE);
		}
		return new VariantKey(Block.REGISTRY.getNameForObject(
				state.getBlock()), propertiesToString(properties));
	}
}
