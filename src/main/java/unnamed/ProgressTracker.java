/*
 * Each run first swaps in a ServerPinger for any pending address, then stores the result of one
 * measurement and sleeps one second. The fields are volatile, so another thread can post an
 * address or read the latency while a run is in progress. An address posted after the check at the
 * start of a run is taken up only by the next run.
 */
package unnamed;

/**
 * Measures the latency to the server the player is on, for the ping display. Each run takes up a
 * requested address (a new pinger for it), times one connect to the current one and rests a
 * second, so the display, which starts it again whenever it ended, measures about once a second.
 */
public class ProgressTracker implements Runnable {
    private volatile ServerPinger worker;
    private volatile String pendingPath;
    /** The last measured latency in milliseconds, -1 when the last connect failed. */
    private volatile int progress;

    @Override
    public void run() {
        // The field is read once into a local, so the null check and the pinger's construction see
        // the same value.
        String path = this.pendingPath;
        if (path != null) {
            this.worker = new ServerPinger(path);
            this.pendingPath = null;
        }

        ServerPinger pinger = this.worker;
        if (pinger != null) {
            // With no pinger set, the value keeps its previous result, and it starts at 0.
            this.progress = (int) pinger.measureLatency();
        }

        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            // The interrupt flag is set again, so the thread that runs this task can still see
            // that it was interrupted.
            Thread.currentThread().interrupt();
        }
    }

    public ServerPinger getWorker() {
        return this.worker;
    }

    public void setWorker(ServerPinger worker) {
        this.worker = worker;
    }

    /** The address ("host:port") a pinger is wanted for, until the next run takes it up. */
    public String getPendingPath() {
        return this.pendingPath;
    }

    public void setPendingPath(String pendingPath) {
        this.pendingPath = pendingPath;
    }

    public int getProgress() {
        return this.progress;
    }
}
