/*
 * Named abstract task with a running flag and two hooks, onStart and onTick, which subclasses
 * implement against a CompoundTag.
 */
package unnamed;

public abstract class Task {
   /**
    * Starts false and changes only through setRunning, either directly or through finish.
    */
   private boolean running;
   public final String name;

   public boolean isRunning() {
      return running;
   }

   public void finish() {
      this.setRunning(true);
   }

   public Task(String name) {
      this.name = name;
   }

   public void setRunning(boolean running) {
      this.running = running;
   }

   public abstract void onStart(CompoundTag tag);

   public abstract void onTick(CompoundTag tag);
}
