/*
 * Turns a selector string into a list of entities. The string must match selectorPattern, and
 * parseParams turns its parameter part into a string map that every later step reads. For each
 * world source, a list of Guava predicates is built from that map, and collectEntities queries the
 * world with their conjunction. sortAndLimit then orders, narrows and cuts the merged result. The
 * position from parseVector is shared by the distance filters, the query boxes and the distance
 * sort, while the patterns and source keys are static and built once at class load.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EntitySelector2 {
   /**
    * Keys whose presence makes selectSources use only the sender's server instead of every level.
    */
   private static final Set<String> sourceKeys;
   private static final Pattern selectorPattern;
   private static final Pattern paramPattern;
   private static final Pattern paramPairPattern;

   /**
    * Returns the single match, or null when the selector yields no entity or more than one.
    */
   public static <T extends Entity> T findSingle(CommandSender sender, String selector, Class<? extends T> type) {
      List list = selectEntities(sender, selector, type);
      return list.size() == 1 ? (T)list.get(0) : null;
   }

   public static NetworkPlayer findPlayer(CommandSender sender, String selector) {
      return findSingle(sender, selector, NetworkPlayer.class);
   }

   public static <T extends Entity> List<T> selectEntities(CommandSender sender, String selector, Class<? extends T> type) {
      Matcher selectorMatcher = selectorPattern.matcher(selector);
      // Both a pattern match and the level-1 permission check are required; otherwise the result
      // is empty and no message is sent.
      if (selectorMatcher.matches() && sender.hasPermission(1, StringTable.strings[0x23f7 & 0x776])) {
         Map params = parseParams(selectorMatcher.group(2));
         // An invalid name has already produced an error message to the sender, so the empty
         // result here needs nothing more.
         if (!validateName(sender, params)) {
            return Collections.emptyList();
         } else {
            String selectorKey = selectorMatcher.group(1);
            // Coordinate parameters override the sender's position component by component; the
            // result is the origin for distance filters, boxes and sorting.
            BlockPos senderPos = parseVector(params, sender.getPosition());
            List sources = selectSources(sender, params);
            List result = Lists.newArrayList();

            // Null entries in the source list are skipped.
            for (Object world1 : sources) {
               World world = (World)world1;
               if (world != null) {
                  // The filter list is rebuilt for every source from the same parameters, so each
                  // world gets equal but separate predicate instances.
                  List filters = Lists.newArrayList();
                  filters.addAll(nameOrTypeFilters(params, selectorKey));
                  filters.addAll(levelFilters(params));
                  filters.addAll(itemFilters(params));
                  filters.addAll(teamFilters(params));
                  filters.addAll(scoreFilters(params));
                  filters.addAll(exactNameFilters(params));
                  filters.addAll(distanceFilters(params, senderPos));
                  filters.addAll(angleFilters(params));
                  result.addAll(collectEntities(params, type, filters, selectorKey, world, senderPos));
               }
            }

            // Results from all sources are merged before sorting and limiting, so the limit
            // applies across worlds, not per world.
            return sortAndLimit(result, params, sender, type, selectorKey, senderPos);
         }
      } else {
         return Collections.emptyList();
      }
   }

   /**
    * Checks only the shape of the string; no parameters are parsed and no permission is checked.
    */
   public static boolean matchesSelector(String selector) {
      return selectorPattern.matcher(selector).matches();
   }

   /**
    * Uses the same default-limit rule as sortAndLimit: two selector keys default to 0 (no limit)
    * and the rest to 1. Any limit other than 1, including a negative one, counts as multi-target.
    */
   public static boolean isMultiTarget(String selector) {
      Matcher selectorMatcher = selectorPattern.matcher(selector);
      if (!selectorMatcher.matches()) {
         return false;
      } else {
         Map params = parseParams(selectorMatcher.group(2));
         String selectorKey = selectorMatcher.group(1);
         int defaultLimit = !StringTable.strings[0x39c & 0x43c4].equals(selectorKey) && !StringTable.strings[0x1b27 & 0x365].equals(selectorKey) ? 1 : 0;
         int limit = intParam(params, StringTable.strings[~0x1c7a & 0x1385], defaultLimit);
         return limit != 1;
      }
   }

   /**
    * Joins the chat components of all selected entities into one, or returns null when nothing
    * matched.
    */
   public static TextComponent resolveTarget(CommandSender sender, String selector) {
      List entities = selectEntities(sender, selector, Entity.class);
      if (entities.isEmpty()) {
         return null;
      } else {
         List components = Lists.newArrayList();

         for (Object entity1 : entities) {
            Entity entity = (Entity)entity1;
            components.add(entity.createMessage());
         }

         return BaseCommand.joinComponents(components);
      }
   }

   /**
    * Strips a leading marker from the name parameter before asking EntityRegistry whether it is
    * valid; an absent parameter always passes.
    */
   private static <T extends Entity> boolean validateName(CommandSender sender, Map params) {
      String name = getParam(params, GameStringTable.strings[0x1b75 & 0x79]);
      if (name != null && name.startsWith(GameStringTable.strings[0xb7b & 0x437f])) {
         name = name.substring(1);
      }

      if (name != null && !EntityRegistry.isValidName(name)) {
         TranslatableComponent msg = new TranslatableComponent(StringTable.strings[0x7377 & ~0x7488], new Object[]{name});
         msg.getStyle().setColor(ChatColor.errorColor);
         sender.sendMessage(msg);
         return false;
      } else {
         return true;
      }
   }

   /**
    * When any source key is present, the list holds only the sender's server object; otherwise it
    * holds every entry of the game's levels array, in order.
    */
   private static List selectSources(CommandSender sender, Map params) {
      List result = Lists.newArrayList();
      if (hasSourceKey(params)) {
         result.add(sender.getServer());
      } else {
         Collections.addAll(result, GameBase.getInstance().levels);
      }

      return result;
   }

   private static boolean hasSourceKey(Map params) {
      for (Object name : sourceKeys) {
         if (params.containsKey(name)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Null input gives an empty map. Positional matches come first, and whatever follows the last
    * one is read as key/value pairs.
    */
   private static Map parseParams(String paramString) {
      Map result = Maps.newHashMap();
      if (paramString == null) {
         return result;
      } else {
         int index = 0;
         int lastEnd = -1;

         // the first unnamed values are stored under fixed positional keys
         Matcher pairMatcher;
         // lastEnd follows the end of every positional match, including matches past the fourth,
         // whose key stays null and whose value is dropped.
         for(pairMatcher = paramPattern.matcher(paramString); pairMatcher.find(); lastEnd = pairMatcher.end()) {
            String key = null;
            switch(index++) {
               case 0:
                  key = Strings2.strings[~0x6f74 & 0x6ab];
                  break;
               case 1:
                  key = Strings2.strings[0x408d & 0x98d];
                  break;
               case 2:
                  key = Strings2.strings[0x99f & 0x20cf];
                  break;
               case 3:
                  key = StringTable.strings[~0x7487 & 0x3f9];
            }

            String value = pairMatcher.group(1);
            // Empty positional values are not stored, so a blank slot leaves its key absent and
            // later lookups fall back to their defaults.
            if (key != null && value.length() > 0) {
               result.put(key, value);
            }
         }

         // With no positional match, lastEnd is -1 and the whole string is scanned for pairs. A
         // later pair with the same key as a positional value overwrites it.
         if (lastEnd < paramString.length()) {
            pairMatcher = paramPairPattern.matcher(lastEnd == -1 ? paramString : paramString.substring(lastEnd));

            while(pairMatcher.find()) {
               result.put(pairMatcher.group(1), pairMatcher.group(2));
            }
         }

         return result;
      }
   }

   /**
    * Missing or unparsable coordinates fall back to the matching component of the default
    * position.
    */
   private static BlockPos parseVector(Map params, BlockPos defaultPos) {
      return new BlockPos(intParam(params, Strings2.strings[0x88b & 0x8b], defaultPos.getX()), intParam(params, Strings2.strings[0x60dd & 0x18f], defaultPos.getY()), intParam(params, Strings2.strings[0xcaf & ~0x6d70], defaultPos.getZ()));
   }

   /**
    * A leading marker negates the tag test. A TagFilter is added when a name is given for either
    * of two selector keys. Otherwise, every key except the mode-0 key gets a TypeFilter, and the
    * mode-0 key gets no filter.
    */
   private static List nameOrTypeFilters(Map params, String selectorType) {
      List filters = Lists.newArrayList();
      String name = getParam(params, GameStringTable.strings[0x4a79 & 0x73]);
      boolean negated = name != null && name.startsWith(GameStringTable.strings[0x1b7b & ~0x5c84]);
      if (negated) {
         name = name.substring(1);
      }

      int mode = selectorType.equals(StringTable.strings[0xba5 & 0x4775]) ? 0 : 1;
      int typedSelector = selectorType.equals(StringTable.strings[0x277c & 0x378]) && name != null ? 1 : 0;
      if (name != null && selectorType.equals(StringTable.strings[~0x34ca & 0x13ed]) || typedSelector != 0) {
         filters.add(new TagFilter(name, negated));
      } else if (mode != 0) {
         filters.add(new TypeFilter());
      }

      return filters;
   }

   /**
    * Both bounds default to -1, which LevelRangeFilter treats as unbounded; the filter is added
    * only when at least one bound is given.
    */
   private static List levelFilters(Map params) {
      List filters = Lists.newArrayList();
      int min = intParam(params, StringTable.strings[0x779 & 0x43fd], -1);
      int max = intParam(params, StringTable.strings[0x37a & 0x13fa], -1);
      if (min > -1 || max > -1) {
         filters.add(new LevelRangeFilter(min, max));
      }

      return filters;
   }

   /**
    * The default is the default game mode's id, so asking for that id explicitly adds no filter
    * either.
    */
   private static List itemFilters(Map params) {
      List filters = Lists.newArrayList();
      int itemId = intParam(params, GameStringTable.strings[0x233e & 0x13b6], GameMode.defaultMode.getId());
      if (itemId != GameMode.defaultMode.getId()) {
         filters.add(new ItemIdFilter(itemId));
      }

      return filters;
   }

   /**
    * A leading marker negates the team test; with no team parameter, no filter is added.
    */
   private static List teamFilters(Map params) {
      List filters = Lists.newArrayList();
      String team = getParam(params, StringTable.strings[0x477b & ~0x5c80]);
      boolean negated = team != null && team.startsWith(GameStringTable.strings[~0x6480 & 0x37b]);
      if (negated) {
         team = team.substring(1);
      }

      if (team != null) {
         filters.add(new TeamFilter(team, negated));
      }

      return filters;
   }

   /**
    * Score bounds come from prefixed keys via parseScores; with no such key, no filter is added.
    */
   private static List scoreFilters(Map params) {
      List filters = Lists.newArrayList();
      Map scores = parseScores(params);
      if (scores.size() > 0) {
         filters.add(new ScoreFilter(scores));
      }

      return filters;
   }

   /**
    * Uses the same marker-and-negation rule as teamFilters, applied to an exact entity name.
    */
   private static List exactNameFilters(Map params) {
      List filters = Lists.newArrayList();
      String name = getParam(params, Strings2.strings[~0x5f88 & 0x87b]);
      boolean negated = name != null && name.startsWith(GameStringTable.strings[~0x7c00 & 0x137b]);
      if (negated) {
         name = name.substring(1);
      }

      if (name != null) {
         filters.add(new NameFilter(name, negated));
      }

      return filters;
   }

   /**
    * Both bounds default to -1 (unchecked). The squares are computed once here so that
    * DistanceFilter can compare squared distances directly.
    */
   private static List distanceFilters(Map params, BlockPos senderPos) {
      List filters = Lists.newArrayList();
      int minDistance = intParam(params, StringTable.strings[~0x7c03 & 0x5f7e], -1);
      int maxDistance = intParam(params, StringTable.strings[0x5f78 & ~0x7c81], -1);
      if (senderPos != null && (minDistance >= 0 || maxDistance >= 0)) {
         filters.add(new DistanceFilter(senderPos, minDistance, minDistance * minDistance, maxDistance, maxDistance * maxDistance));
      }

      return filters;
   }

   /**
    * Pitch and yaw each get a filter when either of their two keys is present. A missing bound
    * defaults to 0 or 359, and both ends pass through normalizeAngle, so a range from 300 to 30
    * wraps through 0.
    */
   private static List angleFilters(Map params) {
      List filters = Lists.newArrayList();
      if (params.containsKey(StringTable.strings[0x63ff & 0xb7d]) || params.containsKey(StringTable.strings[~0x7c81 & 0xf7e])) {
         int min = normalizeAngle(intParam(params, StringTable.strings[0x37d & ~0x7480], 0));
         int max = normalizeAngle(intParam(params, StringTable.strings[~0x3480 & 0x137e], 359));
         filters.add(new PitchRangeFilter(min, max));
      }

      if (params.containsKey(StringTable.strings[0x37f & 0x77f]) || params.containsKey(StringTable.strings[0x381 & ~0x3c6d])) {
         int min = normalizeAngle(intParam(params, StringTable.strings[0x37f & 0x477f], 0));
         int max = normalizeAngle(intParam(params, StringTable.strings[~0x5c5f & 0x43d8], 359));
         filters.add(new YawRangeFilter(min, max));
      }

      return filters;
   }

   /**
    * Chooses how to query one world. If any offset key is present, the box from expandBox is used.
    * Otherwise a non-negative radius gives a cube around the position, and without a radius the
    * selector key picks between all entities and players only.
    */
   private static List collectEntities(Map params, Class type, List filters, String selectorType, World world, BlockPos senderPos) {
      List entities = Lists.newArrayList();
      // The name parameter is read here only to decide typedSelector; the stripped value is not
      // used as a filter.
      String exactname = getParam(params, GameStringTable.strings[0x4879 & ~0x798e]);
      int shortBreak = 0;
      if (exactname != null && exactname.startsWith(GameStringTable.strings[0x7fb & ~0x6c84])) {
         exactname = exactname.substring(1);
      }

      // mode and typedSelector repeat the rules of nameOrTypeFilters, so the query kind matches
      // the filters built there.
      int mode = selectorType.equals(StringTable.strings[0x33a5 & 0x32f]) ? 0 : 1;
      int typedSelector = selectorType.equals(StringTable.strings[0x43f9 & 0x378]) && exactname != null ? 1 : 0;
      int dx = intParam(params, StringTable.strings[0x2781 & 0x3cf], 0);
      int dy = intParam(params, StringTable.strings[~0x5c7d & 0x38a], 0);
      int dz = intParam(params, StringTable.strings[0x3ab & ~0x7438], 0);
      int radius = intParam(params, StringTable.strings[0x63f8 & 0x379], -1);
      Predicate combined = com.google.common.base.Predicates.and(filters);
      // Every query except those for one specific selector key also requires the entity to be
      // alive.
      Predicate combinedAlive = Predicates.and(EntityPredicates.alive, combined);
      if (senderPos != null) {
         // set when the world holds few players compared to its entities
         shortBreak = world.players.size() < world.entities.size() / 16 ? 1 : 0;
         if (!params.containsKey(StringTable.strings[0x7a3 & 0x38d]) && !params.containsKey(StringTable.strings[0xba3 & 0x178a]) && !params.containsKey(StringTable.strings[0x783 & ~0x7458])) {
            if (radius >= 0) {
               // A radius of 2 around x = 10 gives x from 8 inclusive to 13 exclusive, a cube 2r+1
               // blocks wide.
               AxisAlignedBox box = new AxisAlignedBox(senderPos.getX() - radius, senderPos.getY() - radius, senderPos.getZ() - radius, senderPos.getX() + radius + 1, senderPos.getY() + radius + 1, senderPos.getZ() + radius + 1);
               // With the flag set and no typed selector, a full-world scan with the combined
               // filters replaces the box query.
               if (mode != 0 && shortBreak != 0 && typedSelector == 0) {
                  entities.addAll(world.findEntities(type, combinedAlive));
               } else {
                  entities.addAll(world.findEntitiesInBox(type, box, combinedAlive));
               }
            } else if (selectorType.equals(StringTable.strings[0x7f4 & 0x384])) {
               // Entities from this branch are not checked for being alive.
               entities.addAll(world.findEntities(type, combined));
            } else if (!selectorType.equals(GameStringTable.strings[0x1dfb & 0x1fb]) && (!selectorType.equals(StringTable.strings[~0x7884 & 0x4b7c]) || typedSelector != 0)) {
               entities.addAll(world.findPlayers(type, combinedAlive));
            } else {
               entities.addAll(world.findEntities(type, combinedAlive));
            }
         } else {
            AxisAlignedBox box = expandBox(senderPos, dx, dy, dz);
            if (mode != 0 && shortBreak != 0 && typedSelector == 0) {
               // The whole-world scan adds a BoundsFilter, so it returns the same entities the box
               // query would.
               entities.addAll(world.findEntities(type, Predicates.and(combinedAlive, new BoundsFilter(box))));
            } else {
               entities.addAll(world.findEntitiesInBox(type, box, combinedAlive));
            }
         }
      } else if (selectorType.equals(StringTable.strings[0x7bc & ~0x347b])) {
         entities.addAll(world.findEntities(type, combined));
      } else if (!selectorType.equals(GameStringTable.strings[0x11fb & 0x45fb]) && (!selectorType.equals(StringTable.strings[0x379 & ~0x7081]) || typedSelector != 0)) {
         entities.addAll(world.findPlayers(type, combinedAlive));
      } else {
         entities.addAll(world.findEntities(type, combinedAlive));
      }

      return entities;
   }

   // box from the position towards the given offsets, one block wide when an offset is zero
   private static AxisAlignedBox expandBox(BlockPos senderPos, int dx, int dy, int dz) {
      // Example: position (10, 64, 10) with offsets (-3, 0, 2) gives x from 7 to 11, y from 64 to
      // 65 and z from 10 to 13, all maxima exclusive.
      int negDx = dx < 0 ? 1 : 0;
      int negDy = dy < 0 ? 1 : 0;
      int negDz = dz < 0 ? 1 : 0;
      int minX = senderPos.getX() + (negDx != 0 ? dx : 0);
      int minY = senderPos.getY() + (negDy != 0 ? dy : 0);
      int minZ = senderPos.getZ() + (negDz != 0 ? dz : 0);
      int maxX = senderPos.getX() + (negDx != 0 ? 0 : dx) + 1;
      int maxY = senderPos.getY() + (negDy != 0 ? 0 : dy) + 1;
      int maxZ = senderPos.getZ() + (negDz != 0 ? 0 : dz) + 1;
      return new AxisAlignedBox(minX, minY, minZ, maxX, maxY, maxZ);
   }

   /**
    * Steps run in this order: sort or shuffle by selector key, possibly replace the list with the
    * sender, then cut to the limit. The distance sort needs senderPos, while the shuffle runs
    * regardless of it.
    */
   private static List sortAndLimit(List entities, Map params, CommandSender sender, Class type, String selectorType, BlockPos senderPos) {
      int defaultLimit = !selectorType.equals(StringTable.strings[0x3cc & ~0x5c7b]) && !selectorType.equals(StringTable.strings[0x132d & 0x47e7]) ? 1 : 0;
      int limit = intParam(params, StringTable.strings[0x385 & 0x73a5], defaultLimit);
      if (selectorType.equals(GameStringTable.strings[~0x6604 & 0x21fb]) || selectorType.equals(StringTable.strings[0x43a5 & 0x2bd4]) || selectorType.equals(StringTable.strings[0x43a5 & 0x3337])) {
         if (senderPos != null) {
            Collections.sort(entities, new PositionComparator(senderPos));
         }
      } else if (selectorType.equals(StringTable.strings[0x1378 & 0x437c])) {
         Collections.shuffle(entities);
      }

      Entity senderEntity = sender.getWorld();
      // When the sender is itself among the matches, is of the requested type and only one result
      // is wanted, it replaces the whole list, winning over closer or shuffled entities. This does
      // not happen for one selector key.
      if (senderEntity != null && type.isAssignableFrom(senderEntity.getClass()) && limit == 1 && entities.contains(senderEntity) && !StringTable.strings[0x237c & ~0x7c86].equals(selectorType)) {
         entities = Lists.newArrayList(new Entity[]{senderEntity});
      }

      if (limit != 0) {
         // a negative limit takes from the end of the list
         if (limit < 0) {
            Collections.reverse(entities);
         }

         // Example: a limit of -2 on [a, b, c] reverses the list to [c, b, a] and keeps [c, b]; a
         // limit of 0 skips this step and keeps everything.
         entities = entities.subList(0, Math.min(Math.abs(limit), entities.size()));
      }

      return entities;
   }

   /**
    * Returns null when the key is absent; the cast relies on parseParams storing only String
    * values.
    */
   private static String getParam(Map params, String key) {
      return (String)params.get(key);
   }

   /**
    * The default is used both when the key is missing and as the fallback passed to
    * MathHelper.parseIntOrDefault for the stored text.
    */
   private static int intParam(Map params, String key, int defaultValue) {
      return params.containsKey(key) ? MathHelper.parseIntOrDefault((String)params.get(key), defaultValue) : defaultValue;
   }

   /**
    * Each key that starts with the score prefix and is longer than it yields an entry named by the
    * rest of the key. Its value is parsed with a fallback of 1, and a key equal to the prefix
    * alone is ignored.
    */
   public static Map<String, Integer> parseScores(Map<String, String> params) {
      Map result = Maps.newHashMap();

      for (Object key1 : params.keySet()) {
         String key = (String)key1;
         if (key.startsWith(StringTable.strings[0xf86 & 0x539e]) && key.length() > StringTable.strings[0x3c6 & ~0x4458].length()) {
            String name = key.substring(StringTable.strings[~0x7879 & 0xbc6].length());
            result.put(name, MathHelper.parseIntOrDefault(params.get(key), 1));
         }
      }

      return result;
   }

   /**
    * Maps any int into 0..359: -90 gives 270, 370 gives 10, and 200 goes to -160 and then back to
    * 200.
    */
   public static int normalizeAngle(int angle) {
      int result = angle % 360;
      if (result >= 160) {
         result -= 360;
      }

      if (result < 0) {
         result += 360;
      }

      return result;
   }

   static {
      // Built once at class load and shared by every call; each call creates its own Matcher from
      // these patterns.
      sourceKeys = Sets.newHashSet(new String[]{Strings2.strings[0x418b & ~0x7f54], Strings2.strings[~0x7b20 & 0x718d], Strings2.strings[~0x3f60 & 0x88f], StringTable.strings[0xba1 & 0x2385], StringTable.strings[0xba2 & 0x3cb], StringTable.strings[~0x3c78 & 0x783], StringTable.strings[0x337c & ~0x7003], StringTable.strings[~0x6c86 & 0x77a]});
      selectorPattern = Pattern.compile(StringTable.strings[0xbcf & 0x47a7]);
      paramPattern = Pattern.compile(StringTable.strings[0x1398 & 0x43cc]);
      paramPairPattern = Pattern.compile(StringTable.strings[0x3f8d & ~0x3c66]);
   }
}
