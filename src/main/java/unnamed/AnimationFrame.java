/*
 * Per-frame record holding a strip index, a duration in ticks, and a mutable tick counter that
 * AnimatedTexture advances.
 */
package unnamed;

public class AnimationFrame {
   public final int index;
   public final int frameTime;
   public int ticksRemaining = 0;

   public AnimationFrame(int index, int frameTime) {
      this.index = index;
      this.frameTime = frameTime;
   }
}
