/*
 * Keeps one score under a CounterDefinition and reports every effective change to its Scoreboard
 * through setValue, which calls onScoreChanged. When the definition's function is dynamic, only
 * recalculate may replace the value from a player list, and add, subtract and increment throw
 * IllegalStateException. Otherwise callers move the value by deltas, and the alias methods at the
 * end route to the same code.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

public class Counter {
   /**
    * Starts true so the first setValue notifies the registry even when the value stays 0; every
    * notification clears it, and after that only real changes notify.
    */
   private boolean dirty;
   private boolean hidden;
   private final String displayName;
   private final Scoreboard registry;
   private int value;
   /**
    * Ascending by value, with equal values ordered by display name in reverse case-insensitive
    * order.
    */
   public static final Comparator<Counter> COMPARATOR = new CounterComparator();
   private final CounterDefinition definition;

   public int getValue() {
      return this.value;
   }

   public String getDisplayName() {
      return this.displayName;
   }

   public Scoreboard getRegistry() {
      return this.registry;
   }

   public boolean isHidden() {
      return this.hidden;
   }

   public void setHidden(boolean value) {
      this.hidden = value;
   }

   /**
    * Accepted for any function, including non-dynamic ones; NamedZeroValueFunction, for example,
    * returns 0, so recalculating with it resets the score.
    */
   public void recalculate(List<PlayerEntity> players) {
      this.setValue(
         this.definition.getFunction().calculate(players)
      );
   }

   public void subtract(int delta) {
      if (this.definition.getFunction().isDynamic()) {
         throw new IllegalStateException(y.q[0x175e & ~0x74a6]);
      } else {
         this.setValue(this.getValue() - delta);
      }
   }

   public void increment() {
      if (this.definition.getFunction().isDynamic()) {
         throw new IllegalStateException(y.q[~0x3ca7 & 0x7fc]);
      } else {
         this.add(1);
      }
   }

   public void setValue(int value) {
      int previous = this.value;
      this.value = value;
      if (previous != value || this.dirty) {
         this.dirty = false;
         this.getRegistry().onScoreChanged(this);
      }
   }

   public Counter(Scoreboard registry,
      CounterDefinition definition, String displayName) {
      this.registry = registry;
      this.definition = definition;
      this.displayName = displayName;
      this.dirty = true;
   }

   public CounterDefinition getDefinition() {
      return this.definition;
   }

   public void add(int delta) {
      if (this.definition.getFunction().isDynamic()) {
         throw new IllegalStateException(y.q[0x3358 & ~0x34a7]);
      } else {
         this.setValue(this.getValue() + delta);
      }
   }

   /*
    * The names other classes call these members by.
    */

   public int getScore() {
      return this.getValue();
   }

   public void setScore(int value) {
      this.setValue(value);
   }

   public void incrementScore(int delta) {
      this.add(delta);
   }

   /** One more, as a death counts. */
   public void refresh() {
      this.increment();
   }

   public void update(List<PlayerEntity> players) {
      this.recalculate(players);
   }
}
