/*
 * Properties that remember the order in which keys were first put, so keys and keySet iterate in
 * insertion order.
 */
package unnamed;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

public class OrderedProperties extends Properties {

    private final Set<Object> insertionOrder = new LinkedHashSet<>();

    @Override
    public synchronized Object put(Object key, Object value) {
        // Putting an existing key again keeps its original position, because LinkedHashSet ignores
        // duplicates.
        insertionOrder.add(key);
        return super.put(key, value);
    }

    @Override
    public synchronized Enumeration<Object> keys() {
        return Collections.enumeration(keySet());
    }

    @Override
    public Set<Object> keySet() {
        Set<Object> innerRet = super.keySet();
        // Prunes keys that are no longer in the underlying table, which changes the order set
        // itself, and then returns a read-only view of it.
        insertionOrder.retainAll(innerRet);
        return Collections.unmodifiableSet(insertionOrder);
    }

}
