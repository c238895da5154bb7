/*
 * Memoizes line-of-sight checks for one monster in a seen list and an unseen list. The first
 * canSee for an entity runs canEntityBeSeen inside a profiler section and records the answer;
 * later calls return the recorded answer until clear empties both lists.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class VisibilityCache {
   AbstractMonster owner;
   List<Entity> visibleCache = Lists.newArrayList();
   List<Entity> unseenCache = Lists.newArrayList();

   public VisibilityCache(AbstractMonster owner) {
      this.owner = owner;
   }

   public void clear() {
      visibleCache.clear();
      unseenCache.clear();
   }

   public boolean canSee(Entity entity) {
      // Lookups use List.contains, so each one is a linear scan using equals.
      if (visibleCache.contains(entity)) {
         return true;
      } else if (unseenCache.contains(entity)) {
         return false;
      } else {
         owner.world.profiler.startSection(Strings.strings[0x27af & 0x13af]);
         boolean visible = owner.canEntityBeSeen(entity);
         owner.world.profiler.endSection();
         if (visible) {
            visibleCache.add(entity);
         } else {
            unseenCache.add(entity);
         }

         return visible;
      }
   }
}
