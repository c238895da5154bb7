/*
 * Dimension provider that supplies only its save folder and display name from string tables,
 * taking all other behaviour from WorldProvider.
 */
package unnamed;

public class OverworldProvider extends WorldProvider {
   @Override
   public String getSaveFolder() {
      return Strings2.strings[~0x3eef & 0x2010];
   }

   @Override
   public String getDisplayName() {
      return StringTable2.strings[0x228e & 0x29e];
   }
}
