/*
 * Maps a property to its name for StateContainer.toString, returning a fixed string for null.
 */
package unnamed;

import com.google.common.base.Function;

final class PropertyNameFunction implements Function<PropertyValues, String> {

    public String getName(PropertyValues property) {
        return property == null ? Strings2.strings[0x4e26 & ~0x6ed9] : property.getPropertyName();
    }

    @Override
    public String apply(PropertyValues input) {
        return getName(input);
    }
}
