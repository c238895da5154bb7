/*
 * A mutable slot that pairs a JsonWritable value with an int index.
 */
package unnamed;

public class Holder {
    private JsonWritable value;
    private int index;

    public <T extends JsonWritable> T getValue() {
        // The cast is unchecked: a wrong T fails with ClassCastException only where the caller
        // uses the result.
        return (T) value;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setValue(JsonWritable value) {
        this.value = value;
    }
}
