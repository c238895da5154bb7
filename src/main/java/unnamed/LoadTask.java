/*
 * Runnable run on the client that makes the given progress screen current; download blocks on it
 * before starting the fetch.
 */
package unnamed;

class LoadTask implements Runnable {

   @Override
   public void run() {
      this.executor.setScreen(this.resultHolder);
   }

   final ProgressScreen2 resultHolder;
   final FileCacheManager manager;
   final GameClient2 executor;

   LoadTask(FileCacheManager manager, GameClient2 executor, ProgressScreen2 resultHolder) {
      this.manager = manager;
      this.executor = executor;
      this.resultHolder = resultHolder;
   }
}
