package unnamed;

/**
 * A category with no settings that is active from construction and published through instance.
 */
public class RenderCategory extends GameObject {
   public static RenderCategory instance;
   /** instance under the name the game loop reads it by. */
   public static RenderCategory INSTANCE;

   public RenderCategory() {
      super(
         ArgStrings.strings[0xfff & ~0 & (~0x6404 & ~0x4c04)],
         ~0x4ff1 & 0x40f
      );
      instance = this;
      INSTANCE = this;
      this.setActive((0x1089 & 0x6f41) != 0);
   }
}
