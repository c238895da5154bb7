/*
 * A Stat whose registration also appends it to StatList.allStatList.
 */
package unnamed;

public class ListedStat extends Stat {
    public ListedStat(String statName, TextComponent resource) {
        super(statName, resource);
    }

    public ListedStat(String statName, TextComponent resource, NumberFormatter formatter) {
        super(statName, resource, formatter);
    }

    @Override
    public Stat register() {
        // super.register throws on a repeated name before the add, so allStatList only receives
        // stats that also went into statsByName.
        super.register();
        StatList.allStatList.add(this);
        return this;
    }
}
