/*
 * Holds an id, an enabled flag and a tick counter, and every instance adds itself to the static
 * ALL_TOGGLES list when constructed. advance adds one tick, and tick consumes one, returning false
 * once none remain.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class Toggle2 {
    private int tickCounter;
    public final static List<Toggle2> ALL_TOGGLES = Lists.newArrayList();
    private boolean enabled;
    private final int id;

    public boolean isEnabled() {
        return this.enabled;
    }

    private void reset() {
        this.tickCounter = 0;
        this.enabled = false;
    }

    public boolean tick() {
        if (this.tickCounter == 0) {
            return false;
        } else {
            this.tickCounter -= 1;
            return true;
        }
    }

    public Toggle2(int id) {
        this.id = id;
        ALL_TOGGLES.add(this);
    }

    public int getId() {
        return this.id;
    }

    public void setEnabled(int ticks, boolean displaying) {
        this.enabled = displaying;
    }

    public void advance() {
        this.tickCounter += 1;
    }
}
