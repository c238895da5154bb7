/*
 * Profiler breakdown row holding a name with its percent of the parent section and of the root;
 * natural order puts larger relativePercent first and breaks ties by descending name.
 */
package unnamed;

public final class ProfileEntry implements Comparable {
   public double globalPercent;
   public String name;
   public double relativePercent;

   /**
    * Keeps only the hash bits under 0xAAAAAA and adds 0x444444, so each byte stays between 0x44
    * and 0xEE and never carries into the next.
    */
   public int getColor() {
      return (this.name.hashCode()
            & 11184810) + 4473924;
   }

   public int compareByPercent(ProfileEntry other) {
      return other.relativePercent < this.relativePercent
         ? -1
         : (
            other.relativePercent > this.relativePercent
               ? 1
               : other.name.compareTo(this.name)
         );
   }

   public ProfileEntry(String name, double relativePercent,
      double globalPercent) {
      this.name = name;
      this.relativePercent = relativePercent;
      this.globalPercent = globalPercent;
   }

   @Override
   public int compareTo(Object value) {
      return this.compareByPercent((ProfileEntry)value);
   }
}
