/*
 * Wraps a Runnable so it can be added to and removed from the client's listeners collection.
 * isQueued, requeue and cancel all act on that one collection, and run only passes control to the
 * wrapped work.
 */
package unnamed;

/**
 * Work that the client's scheduler runs every millisecond while it is queued, such as a list's
 * scroll animation. It starts unqueued; requeue puts it on the client's set and cancel takes it
 * off, also from inside its own run.
 */
public class ScheduledTask implements Runnable {
    private final GameClient client;
    private final Runnable work;

    public ScheduledTask(GameClient client, Runnable work) {
        this.client = client;
        this.work = work;
    }

    public boolean isQueued() {
        return this.client.listeners.contains(this);
    }

    public void requeue() {
        this.client.listeners.add(this);
    }

    public void cancel() {
        this.client.listeners.remove(this);
    }

    @Override
    public void run() {
        this.work.run();
    }
}
