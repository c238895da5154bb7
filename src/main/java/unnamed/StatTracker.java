package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Tracks counts and data for stats.
 */
public class StatTracker {

    /**
     * A stat has no entry until setCount or setData first touches it. A missing entry reads as
     * count 0 and data null.
     */
    protected final Map<Stat, Holder> tallies = Maps.newConcurrentMap();

    /**
     * @param stat 
     * @return the count for the given statistic
     */
    public int getCount(Stat stat) {
        Holder indexer = this.tallies.get(stat);
        return indexer == null ? 0 : indexer.getIndex();
    }

    /**
     * Get how many locked ancestors lie between this statistic and an unlocked one
     * @param stat the statistic to check
     * @return the number of locked ancestors before an unlocked statistic or the root.
     */
    public int getDepth(TextWidget stat) {
        // Counts the locked ancestors above a locked stat, not the stat itself. If A and its
        // parent B are locked and the grandparent C is unlocked, A gets 1.
        if(this.isUnlocked(stat)) {
            return 0;
        }
        int depth = 0;
        TextWidget current = stat.parent;
        while(current != null && !this.isUnlocked(current)) {
            current = current.parent;
            ++depth;
        }
        return depth;
    }

    public boolean isUnlocked(TextWidget stat) {
        // Only a positive count unlocks, so zero or negative counts leave the stat locked.
        return this.getCount(stat) > 0;
    }

    public boolean isAvailable(TextWidget stat) {
        // A stat with no parent is always available.
        return stat.parent == null || this.isUnlocked(stat.parent);
    }

    /**
     * Set the count of a statistic for the given entity.
     * @param player the entity
     * @param stat the statistic
     * @param count the value to set
     */
    public void setCount(PlayerEntity player, Stat stat, int count) {
        Holder holder = this.tallies.get(stat);
        if(holder == null) {
            holder = new Holder();
            this.tallies.put(stat, holder);
        }

        holder.setIndex(count);
    }

    /**
     * Adds to the count of a statistic for the given entity
     * @param player the entity
     * @param stat the statistic
     * @param amount the value to add.
     */
    public void addCount(PlayerEntity player, Stat stat, int amount) {
        // The cast runs only for derived stats, which must therefore be TextWidgets. They count
        // only once their parent is unlocked.
        if(!stat.isDerived() || this.isAvailable((TextWidget) stat)) {
            // This is plain int addition, so a sum past Integer.MAX_VALUE wraps negative.
            this.setCount(player, stat, this.getCount(stat) + amount);
        }

    }

    public <T extends JsonWritable> T getData(Stat stat) {
        Holder wrapper = this.tallies.get(stat);
        return wrapper != null ? (T) wrapper.getValue() : null;
    }

    public <T extends JsonWritable>  T setData(Stat stat, T data) {
        Holder holder = this.tallies.get(stat);
        if(holder == null) {
            holder = new Holder();
            this.tallies.put(stat, holder);
        }
        holder.setValue(data);
        return data;
    }

    /*
     * The names other classes call these members by.
     */

    public int getValue(Stat stat) {
        return this.getCount(stat);
    }

    public <T extends JsonWritable> T setValue(Stat stat, T data) {
        return this.setData(stat, data);
    }

    public boolean hasUnlocked(TextWidget stat) {
        return this.isUnlocked(stat);
    }
}
