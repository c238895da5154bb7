/*
 * Polls queued Availability tasks on one minimum-priority thread that the single shared instance
 * starts when it is built, and loops forever. enqueue adds a task unless an equal one is already
 * queued. waitForIdle blocks until as many tasks have finished as were queued.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

public class BackgroundRunner implements Runnable {
    private static final BackgroundRunner INSTANCE = new BackgroundRunner();
    private final List<Availability> pending = Collections.synchronizedList(Lists.newArrayList());
    private volatile boolean flushing;
    private volatile long queuedCount;
    private volatile long finishedCount;

    private BackgroundRunner() {
        Thread thread = new Thread(this, StringTable.strings[~0x4dd8 & 0x22a]);
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    @Override
    public void run() {
        while (true) {
            processPending();
        }
    }

    public void enqueue(Availability task) {
        if (!pending.contains(task)) {
            queuedCount++;
            pending.add(task);
        }
    }

    private void processPending() {
        for (int i = 0; i < pending.size(); i++) {
            // a task that reports false is done and leaves the queue
            if (!pending.get(i).isAvailable()) {
                // Stepping i back after the removal keeps the next task from being skipped. For
                // example, removing index 2 of 5 moves the old index 3 into slot 2, which is
                // checked next.
                pending.remove(i--);
                finishedCount++;
            }

            try {
                // Each task checked costs a 10 ms pause, so ten tasks take about 100 ms per pass.
                // While waitForIdle runs, flushing drops the pause to 0.
                Thread.sleep(flushing ? 0L : 10L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        // With nothing queued, each pass sleeps 25 ms instead of spinning.
        if (pending.isEmpty()) {
            try {
                Thread.sleep(25L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }

    public void waitForIdle() throws InterruptedException {
        flushing = true;

        // Both counters only grow, so equality means each enqueued task has reported false.
        while (queuedCount != finishedCount) {
            Thread.sleep(10L);
        }

        flushing = false;
    }

    public static BackgroundRunner getInstance() {
        return INSTANCE;
    }
}
