package unnamed;

public class StatComponent extends NamedZeroValueFunction {
    private final Stat statistic;

    /**
     * creates a stat component for the given statistic. the statName is the name of the statistic
     * @param stat the statistic to represent
     */
    public StatComponent(Stat stat) {
        // Reads statName, which the Stat constructor assigns before creating this component.
        super(stat.statName);
        this.statistic = stat;
    }
}
