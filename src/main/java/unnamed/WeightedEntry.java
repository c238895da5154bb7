/*
 * Base for entries chosen by WeightedRandom; weight decides each entry's share of the collection's
 * total weight.
 */
package unnamed;

public class WeightedEntry {
    protected int weight;

    public WeightedEntry(final int weight) {
        super();
        this.weight = weight;
    }
}
