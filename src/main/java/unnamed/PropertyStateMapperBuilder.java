/*
 * Collects a property, a suffix and properties to ignore, then builds a PropertyStateMapper. An
 * unset property or suffix stays null, which means the registry name is used and no suffix is
 * added.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

public class PropertyStateMapperBuilder {
    private PropertyValues<?> property;
    private final List<PropertyValues<?>> ignoredProperties = Lists.newArrayList();
    private String suffix;

    public PropertyStateMapperBuilder setSuffix(String string) {
        this.suffix = string;
        return this;
    }

    public PropertyStateMapper build() {
        // The ignore list is passed without copying, so ignoreProperties calls after build also
        // affect mappers already built.
        return new PropertyStateMapper(this.property, this.suffix, this.ignoredProperties);
    }

    public PropertyStateMapperBuilder setProperty(PropertyValues<?> property) {
        this.property = property;
        return this;
    }

    public PropertyStateMapperBuilder ignoreProperties(PropertyValues<?> ... properties) {
        Collections.addAll(this.ignoredProperties, properties);
        return this;
    }
}
