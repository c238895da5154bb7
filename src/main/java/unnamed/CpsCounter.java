package unnamed;

import com.google.common.collect.Lists;

import java.util.Queue;

/**
 * Sliding-window click counter. Each entry is an expiry time, and entries are added in time order,
 * so expired ones sit at the head.
 */
public class CpsCounter {

    private final Queue<Long> timestamps;

    public int getCount() {
        // Expired entries are dropped on read, so the count is only current when getCount is
        // called.
        while (!this.timestamps.isEmpty() && this.timestamps.peek() < System.currentTimeMillis()) {
            this.timestamps.remove();
        }
        return this.timestamps.size();
    }

    public CpsCounter click() {
        // each entry stores the time at which the click stops being counted
        this.timestamps.add(System.currentTimeMillis() + (0x4b0bf8L & 0xb995245e3a2413edL));
        return this;
    }

    public CpsCounter() {
        this.timestamps = Lists.newLinkedList();
    }

    /** The game loop's name for click: counts one attack or use press. */
    public CpsCounter increment() {
        return this.click();
    }
}
