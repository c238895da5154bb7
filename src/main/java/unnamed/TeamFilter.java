/*
 * Compares a living entity's team name with the stored name, inverted when negated. An entity
 * without a team is compared under a fixed default name from the string table.
 */
package unnamed;

import com.google.common.base.Predicate;

final class TeamFilter implements Predicate {
   final String teamName;
   final boolean negated;

   @Override
   public boolean apply(Object arg) {
      return this.matchesTeam((Entity)arg);
   }

   TeamFilter(String teamName, boolean negated) {
      this.teamName = teamName;
      this.negated = negated;
   }

   public boolean matchesTeam(Entity entity) {
      // Non-living entities fail even when the filter is negated.
      if (!(entity instanceof LivingEntity)) {
         return false;
      } else {
         LivingEntity cmp = (LivingEntity)entity;
         Element team = cmp.getTeam();
         String name = team == null ? Strings2.strings[0x290 & 0x7076] : team.getName();
         return name.equals(this.teamName) != this.negated;
      }
   }
}
