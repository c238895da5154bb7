/*
 * Holds an integer x, y, z block position in three final fields.
 */
package unnamed;

public class BlockPos2 {
   public final int blockX;
   public final int blockY;
   public final int blockZ;

   public BlockPos2(int x, int y, int z) {
      this.blockX = x;
      this.blockY = y;
      this.blockZ = z;
   }
}
