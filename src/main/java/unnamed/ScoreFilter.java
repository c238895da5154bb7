/*
 * Accepts an entity only when every stored objective bound holds on the scoreboard of level 0; an
 * empty map accepts everything. Each key names an objective, and the value is an inclusive upper
 * bound unless the key marks it as a lower bound.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.Map;

final class ScoreFilter implements Predicate {
   final Map scores;

   public boolean matchesScores(Entity entity) {
      // The scoreboard is fetched again for each entity tested.
      Scoreboard scoreboard = GameBase.getInstance().getLevel(0).getScoreboard();

      for (Object o : this.scores.entrySet()) {
         Map.Entry entry = (Map.Entry)o;
         String key = (String)entry.getKey();
         // a key with the 4-character suffix gives a lower bound instead of an upper bound
         boolean negated = false;
         if (key.endsWith(Strings.strings[0x3ab & 0x37b]) && key.length() > 4) {
            negated = true;
            key = key.substring(0, key.length() - 4);
         }

         CounterDefinition objective = scoreboard.getObjective(key);
         // A missing objective or a missing score rejects the entity outright, whichever kind of
         // bound it is.
         if (objective == null) {
            return false;
         }

         // Players are looked up by name, and all other entities by their UUID string.
         String name = entity instanceof NetworkPlayer ? entity.getName() : entity.getUniqueId().toString();
         if (!scoreboard.hasScore(name, objective)) {
            return false;
         }

         int value = scoreboard.getOrCreateScore(name, objective).getScore();
         // With a stored value of 5, a score of 5 passes either kind of bound, 3 fails a lower
         // bound and 7 fails an upper bound.
         if (value < (Integer)entry.getValue() && negated) {
            return false;
         }

         if (value > (Integer)entry.getValue() && !negated) {
            return false;
         }
      }

      return true;
   }

   ScoreFilter(Map scores) {
      this.scores = scores;
   }

   @Override
   public boolean apply(Object arg) {
      return this.matchesScores((Entity)arg);
   }
}
