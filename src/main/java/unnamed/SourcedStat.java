/*
 * A Stat tied to the Item it counts, also listed in Criteria.byKey under the prefix plus the
 * numeric item id.
 */
package unnamed;

public class SourcedStat extends Stat {
    private final Item source;

    public Item getSource() {
        return this.source;
    }

    public SourcedStat(String prefix, String name, TextComponent resource, Item source) {
        super(prefix + name, resource);
        this.source = source;
        int id = Item.getIdFromItem(source);
        // Item id 0 gets no id-keyed entry.
        if(id != 0) {
            Criteria.byKey.put(prefix + id, this.getObjective());
        }
    }
}
