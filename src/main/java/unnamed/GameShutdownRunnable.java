/*
 * Runnable whose run() calls the owner's reloadResources() and does nothing else.
 */
package unnamed;

class GameShutdownRunnable implements Runnable {
   final GameClient2 owner;

   @Override
   public void run() {
      this.owner.reloadResources();
   }

   GameShutdownRunnable(GameClient2 owner) {
      this.owner = owner;
   }
}
