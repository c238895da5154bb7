/*
 * Base for state mappers: getStateMap asks the subclass's getModelFor for a VariantKey for each
 * valid state of a block and records it in an insertion-ordered map. propertiesToString turns a
 * property-to-value map into the text part of such a key. The map returned is the results field
 * itself, so entries from blocks mapped earlier stay in it.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public abstract class AbstractStateMapper
implements StateMapper {
    protected Map<BlockState, VariantKey> results = Maps.newLinkedHashMap();

    public String propertiesToString(Map<PropertyValues, Comparable> map) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<PropertyValues, Comparable> entry : map.entrySet()) {
            if (stringBuilder.length() != 0) {
                // The separator goes only between pairs, never before the first one.
                stringBuilder.append(Strings2.strings[0x76f & 0x216c]);
            }
            PropertyValues propertyValues = entry.getKey();
            Comparable comparable = entry.getValue();
            stringBuilder.append(propertyValues.getPropertyName());
            stringBuilder.append(Strings2.strings[~0x6648 & 0x227]);
            stringBuilder.append(propertyValues.getName(comparable));
        }
        // A state with no properties gets a fixed string from Strings2 rather than empty text.
        if (stringBuilder.length() == 0) {
            stringBuilder.append(Strings2.strings[0x22d3 & 0xac1]);
        }
        return stringBuilder.toString();
    }

    protected abstract VariantKey getModelFor(BlockState state);

    @Override
    public Map<BlockState, VariantKey> getStateMap(Block baseBlock) {
        for (BlockState blockState : baseBlock.getStateContainer().getValidStates()) {
            this.results.put(blockState, this.getModelFor(blockState));
        }
        return this.results;
    }
}
