/*
 * Fixed sound template with a selection weight. Each getValue builds a new SoundSettings from the
 * template, so the pitch and volume changes in WeightedEntryPool.roll act on that new object, not
 * on the stored one.
 */
package unnamed;

public class TemplateEntry implements IIndexedValue {

    private final SoundSettings template;
    private final int weight;

    TemplateEntry(SoundSettings sound, int weight) {
        this.template = sound;
        this.weight = weight;
    }

    public SoundSettings copy() {
        return new SoundSettings(this.template);
    }

    @Override
    public Object getValue() {
        return this.copy();
    }

    @Override
    public int getIndex() {
        return this.weight;
    }

}
