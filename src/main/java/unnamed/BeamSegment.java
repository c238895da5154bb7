/*
 * Holds one stretch of the beacon beam: a fixed RGB color and a height in blocks, starting at 1
 * and grown by the scan.
 */
package unnamed;

public class BeamSegment {
   private final float[] color;
   private int height;

   public float[] getColor() {
      return this.color;
   }

   public int getHeight() {
      return this.height;
   }

   protected void grow() {
      ++this.height;
   }

   public BeamSegment(float[] color) {
      this.color = color;
      this.height = 1;
   }
}
