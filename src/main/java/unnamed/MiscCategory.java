/*
 * Named GameObject with no settings; its constructor stores the newest instance statically.
 */
package unnamed;

public class MiscCategory extends GameObject {
   public static MiscCategory instance;

   public MiscCategory() {
      super(
         StringConstants.strings[~0x3218 & 0x68e6 & (0x64ec & 0x6fc)],
         0x6212 & 0x39
      );
      instance = this;
   }
}
