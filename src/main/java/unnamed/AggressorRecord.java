/*
 * Pairs an aggressor entity with the tick number at which it was last reported.
 */
package unnamed;

class AggressorRecord {
   public LivingEntity aggressor;
   public int lastSeenTick;

   AggressorRecord(LivingEntity aggressor, int lastSeenTick) {
      this.aggressor = aggressor;
      this.lastSeenTick = lastSeenTick;
   }
}
