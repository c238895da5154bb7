/*
 * run loops over the client's listeners field directly and runs each task. On a RuntimeException
 * it logs the error, calls cancel on that task and moves on to the next one. An Error is not
 * caught and ends the loop.
 */
package unnamed;

/**
 * The client's scheduler tick: runs each queued task once. A task that throws is logged and
 * taken off the queue, so the scheduler keeps running the others.
 */
class PendingTaskRunner implements Runnable {
    private final GameClient client;

    PendingTaskRunner(GameClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        for (ScheduledTask task : this.client.listeners) {
            try {
                task.run();
            } catch (RuntimeException e) {
                this.client.getLogger().error("Scheduled task failed", e);
                task.cancel();
            }
        }
    }
}
