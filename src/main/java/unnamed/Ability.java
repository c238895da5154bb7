/*
 * Keeps a registry of named abilities (the key bindings that the getKeyCode-style aliases expose)
 * and tracks whether each is held and how many presses are still unhandled. Every constructed
 * instance adds itself to the static list, the id map and the description set, so those three
 * static collections are shared by all instances. Static setActive and addCharge route events by
 * id through the map, and callers read them back with isActive and consumeCharge. After ids are
 * changed with setId, rebuildRegistry must run before id-based lookups see the new ids.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class Ability implements Comparable {

   private final String name;
   private final int originalId;
   private final String description;
   private boolean active;
   private int charges;
   private int id;
   /**
    * Maps the current id to its ability. The constructor and rebuildRegistry fill it; setId alone
    * does not update it.
    */
   private static final IntHashMap<Ability> registry = new IntHashMap();
   public static final List<Ability> all = Lists.newArrayList();
   private static final Set<String> descriptions = Sets.newHashSet();


   private void reset() {
      this.charges = 0;
      this.active = false;
   }

   /**
    * An id of 0 is ignored, and an id with no registered ability is silently dropped.
    */
   public static void setActive(int id, boolean active) {
      if(id != 0) {
         Ability ability = registry.find(id);
         if(ability == null) {
            return;
         }

         ability.active = active;
      }

   }

   public static void addCharge(int id) {
      if(id != 0) {
         Ability ability = registry.find(id);
         if(ability == null) {
            return;
         }

         // Each call adds one pending press, so three calls before any consumeCharge let
         // consumeCharge return true three times.
         ++ability.charges;
      }

   }

   public void setId(int id) {
      this.id = id;
   }

   public int getId() {
      return this.id;
   }

   public String getDescription() {
      return this.description;
   }

   /**
    * Clears the map and reinserts every ability under its current id. If two abilities share an
    * id, the one later in the list is inserted last.
    */
   public static void rebuildRegistry() {
      registry.clear();
      Iterator iterator = all.iterator();

      while(iterator.hasNext()) {
         Ability ability = (Ability)iterator.next();
         registry.insert(ability.id, ability);
      }

   }

   public String getName() {
      return this.name;
   }

   @Override
   public int compareTo(Object other) {
      return this.compareByDescription((Ability)other);
   }

   public int getOriginalId() {
      return this.originalId;
   }

   /**
    * Returns true once per pending charge and never lets charges go below zero.
    */
   public boolean consumeCharge() {
      if(this.charges == 0) {
         return false;
      } else {
         --this.charges;
         return true;
      }
   }

   public boolean isActive() {
      return this.active;
   }

   public static void resetAll() {
      Iterator iterator = all.iterator();

      while(iterator.hasNext()) {
         Ability ability = (Ability)iterator.next();
         ability.reset();
      }

   }

   /**
    * Sorts by translated description first and breaks ties by translated name, so the order
    * depends on the active translations.
    */
   public int compareByDescription(Ability other) {
      int result = Translations.translate(this.description).compareTo(Translations.translate(other.description));
      if(result == 0) {
         result = Translations.translate(this.name).compareTo(Translations.translate(other.name));
      }

      return result;
   }

   public static Set<String> getDescriptions() {
      return descriptions;
   }

   public Ability(String name, int id, String description) {
      this.name = name;
      this.id = id;
      this.originalId = id;
      this.description = description;
      // Registration happens in the constructor, so creating an instance has static side effects
      // even if the object is then discarded.
      all.add(this);
      registry.insert(id, this);
      descriptions.add(description);
   }

   /** The key code, as the settings and screens call it: the same as getId. */
   public int getKeyCode() {
      return this.getId();
   }

   public void setKeyCode(int code) {
      this.setId(code);
   }

   /** Whether the key is held down now: the same as isActive. */
   public boolean isKeyDown() {
      return this.isActive();
   }

   /**
    * This reads the held state only. It does not consume a charge, unlike consumeCharge.
    */
   public boolean isPressed() {
      return this.isActive();
   }

   /** The binding's own name, which the options file keys it by. */
   public String getKeyDescription() {
      return this.getName();
   }
}
