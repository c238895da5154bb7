/*
 * Holds an objective: a fixed internal name and criterion, plus a display name and category that
 * can change. The display name starts as the internal name and the category as the criterion's
 * own. Each setter stores its value and then calls the registry's onObjectiveChanged, so the
 * registry sees the new state.
 */
package unnamed;

public class CounterDefinition {
   private final String internalName;
   private String displayName;
   private final Scoreboard registry;
   private final Criteria function;
   private Orientation category;

   public void setCategory(Orientation category) {
      this.category = category;
      this.registry.onObjectiveChanged(this);
   }

   public String getDisplayName() {
      return this.displayName;
   }

   public String getInternalName() {
      return this.internalName;
   }

   public Scoreboard getRegistry() {
      return this.registry;
   }

   public void setDisplayName(String displayName) {
      this.displayName = displayName;
      this.registry.onObjectiveChanged(this);
   }

   public CounterDefinition(Scoreboard registry,
      String internalName, Criteria function) {
      this.registry = registry;
      this.internalName = internalName;
      this.function = function;
      this.displayName = internalName;
      this.category = function.getCategory();
   }

   public Criteria getFunction() {
      return this.function;
   }

   public Orientation getCategory() {
      return this.category;
   }
}
