/*
 * Accepts only NetworkPlayer entities whose interaction manager reports a game mode id equal to
 * the stored id; every other entity fails.
 */
package unnamed;

import com.google.common.base.Predicate;

final class ItemIdFilter implements Predicate {
   final int itemId;

   public boolean hasItemId(Entity entity) {
      if (!(entity instanceof NetworkPlayer)) {
         return false;
      } else {
         NetworkPlayer cmp = (NetworkPlayer)entity;
         return cmp.interactionManager.getGameMode().getId() == this.itemId;
      }
   }

   ItemIdFilter(int itemId) {
      this.itemId = itemId;
   }

   @Override
   public boolean apply(Object arg) {
      return this.hasItemId((Entity)arg);
   }
}
