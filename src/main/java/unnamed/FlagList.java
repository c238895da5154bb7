/*
 * Holds a metadata section with two flags and a list of integer ids, all fixed at construction.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class FlagList implements Section {
   
   private final boolean enabled;
   private final boolean visible;
   
   public boolean isEnabled() {
      return this.enabled;
   }
   
   private final List<Integer> ids;
   
   /**
    * Callers get a read-only view. The list given to the constructor is kept as is, so later
    * changes made by its owner still show through.
    */
   public List<Integer> getIds() {
      return Collections.<Integer>unmodifiableList(ids);
   }

    public boolean isVisible() {
      return this.visible;
   }
   
   
   
   public FlagList(boolean enabled, boolean visible, List<Integer> ids) {
      this.enabled = enabled;
      this.visible = visible;
      this.ids = ids;
   }

}
