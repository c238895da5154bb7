/*
 * Formats one property-to-value map entry as the property name, a separator and the property's own
 * name for the value; AbstractState.toString applies it to each entry. A null entry yields a fixed
 * string.
 */
package unnamed;

import com.google.common.base.Function;

import java.util.Map;

final class EntryToStringFunction implements Function {

    public String formatEntry(Map.Entry entry) {
        if (entry == null) return Strings2.strings[0x4c2e & ~0x6fc9];
        else {
            PropertyValues key = (PropertyValues) entry.getKey();
            return key.getPropertyName() + Strings2.strings[0x177 & 0x4027] + key.getName((Comparable) entry.getValue());
        }
    }

    @Override
    public Object apply(Object input) {
        return this.formatEntry((Map.Entry) input);
    }
}
