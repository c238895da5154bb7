package unnamed;

/**
 * An immutable block coordinate; all three fields are final and set once.
 */
public class BlockPos2 {
   public final int blockX;
   public final int blockY;
   public final int blockZ;

   public BlockPos2(int var1, int var2, int var3) {
      this.blockX = var1;
      this.blockY = var2;
      this.blockZ = var3;
   }
}
