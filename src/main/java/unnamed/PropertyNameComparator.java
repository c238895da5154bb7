/*
 * Orders properties alphabetically by property name; StateContainer sorts its properties with it,
 * which fixes their order in each state's value map and in state enumeration.
 */
package unnamed;

import java.util.Comparator;

class PropertyNameComparator implements Comparator {
    final StateContainer owner;

    public int compareNames(PropertyValues first, PropertyValues second) {
        return first.getPropertyName().compareTo(second.getPropertyName());
    }

    PropertyNameComparator(StateContainer container) {
        this.owner = container;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return this.compareNames((PropertyValues) o1, (PropertyValues) o2);
    }
}
