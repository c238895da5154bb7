/*
 * Builds a VariantKey whose name is the block's registry name or one chosen property's value name,
 * plus an optional suffix. Its properties string leaves out that property and any ignored ones.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class PropertyStateMapper extends AbstractStateMapper {
    private final PropertyValues<?> property;
    private final List<PropertyValues<?>> ignoredProperties;
    private final String suffix;

    @Override
    protected VariantKey getModelFor(BlockState state) {
        String string;
        // Works on a copy, so the state's own map stays unchanged and the property order is kept.
        Map map = Maps.newLinkedHashMap(state.getProperties());
        if (this.property == null) {
            string = Block.REGISTRY.getNameForObject(state.getBlock()).toString();
        } else {
            // remove both reads the value and drops the entry, so the chosen property does not
            // also appear in the properties string.
            string = ((PropertyValues)this.property).getName((Comparable)map.remove(this.property));
        }
        if (this.suffix != null) {
            string = string + this.suffix;
        }
        for (PropertyValues propertyValues : this.ignoredProperties) {
            map.remove(propertyValues);
        }
        return new VariantKey(string, this.propertiesToString(map));
    }

    PropertyStateMapper(PropertyValues<?> property, String suffix, List<PropertyValues<?>> list) {
        this.property = property;
        this.suffix = suffix;
        this.ignoredProperties = list;
    }
}
