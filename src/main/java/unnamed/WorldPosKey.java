/*
 * Holds a final HoverAction named dimension and a TextComponent named position, and defines
 * equality, hashing and a text form over that pair.
 */
package unnamed;

public class WorldPosKey {
    private final TextComponent position;
    private final HoverAction dimension;

    @Override
    public String toString() {
        // The text form is a prefix, the dimension, a separator and the position, followed by a
        // closing quote and brace.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringPool.entries[~0x6aa7 & 0x11c]);
        stringBuilder.append(this.dimension);
        stringBuilder.append(StringBank.entries[0x10f0 & 0x2f61]);
        stringBuilder.append(this.position);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // dimension.hashCode() is called directly, so dimension must be non-null; a null position
        // adds 0.
        int n = this.dimension.hashCode();
        n = 31 * n + (this.position != null ? this.position.hashCode() : 0);
        return n;
    }

    public TextComponent getPosition() {
        return this.position;
    }

    public HoverAction getDimension() {
        return this.dimension;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }
        WorldPosKey other = (WorldPosKey)object;
        // dimension is compared by reference, while position uses equals, and two null positions
        // count as equal.
        if (this.dimension != other.dimension) {
            return false;
        }
        if (this.position != null) {
            return this.position.equals(other.position);
        }
        return other.position == null;
    }

    public WorldPosKey(HoverAction dimension, TextComponent position) {
        this.dimension = dimension;
        this.position = position;
    }
}
