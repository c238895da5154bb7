/*
 * Orders counters by ascending value and breaks ties by display name in reverse case-insensitive
 * order, so "b" comes before "a"; the raw compare casts both arguments to Counter.
 */
package unnamed;

import java.util.Comparator;

final class CounterComparator implements Comparator {
   @Override
   public int compare(Object value1, Object value2) {
      return this.compareCounters((Counter)value1, (Counter)value2);
   }

   public int compareCounters(Counter value1, Counter value2) {
      return value1.getValue() > value2.getValue()
         ? 1
         : (
            value1.getValue() < value2.getValue()
               ? -1
               : value2.getDisplayName().compareToIgnoreCase(value1.getDisplayName())
         );
   }
}
