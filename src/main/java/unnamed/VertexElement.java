/*
 * Describes one vertex attribute by data type, usage, index and component count; its size in bytes
 * is the type's byte size times the count. When a non-zero index comes with a usage other than UV,
 * the constructor logs a warning and stores UV instead. equals and hashCode compare all four
 * fields.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class VertexElement {
    private static final Logger logger = LogManager.getLogger();
    private final VertexAttribType type;
    private final VertexUsage usage;
    private final int index;
    private final int count;

    public VertexElement(int index, VertexAttribType type, VertexUsage usage, int count) {
        // For example, index 1 with COLOR is stored as UV with index 1.
        if (!this.isValidForUsage(index, usage)) {

            logger.warn(StringPool.strings[0x22ee & ~0x3413]);
            this.usage = VertexUsage.UV;
        } else {
            this.usage = usage;
        }

        this.type = type;
        this.index = index;
        this.count = count;
    }

    // only UV elements may use an index other than 0
    private boolean isValidForUsage(int index, VertexUsage usage) {
        return index == 0 || usage == VertexUsage.UV;
    }

    public final VertexAttribType getType() {
        return this.type;
    }

    public final VertexUsage getUsage() {
        return this.usage;
    }

    public final int getIndex() {
        return this.index;
    }

    public String toString() {
        // Joins the count, usage name and type name with two fixed strings.
        return this.count + StringPool.strings[0x3ed & 0x417c] + this.usage.getName() + StringPool.strings[0x716c & ~0x7692] + this.type.getName();
    }

    public final boolean isPosition() {
        return this.usage == VertexUsage.POSITION;
    }

    public final int getSize() {
        // A type of 4 bytes with count 3 gives 12.
        return this.type.getByteSize() * this.count;
    }

    public final int getCount() {
        return this.count;
    }

    public boolean equals(Object o1) {
        if (this == o1)
            return true;
        if (o1 == null || getClass() != o1.getClass())
            return false;
        VertexElement z = (VertexElement) o1;
        return this.count == z.count && this.index == z.index && this.type == z.type && this.usage == z.usage;
    }

    /**
     * Combines the fields with the usual multiply-by-31 scheme, over the same fields that equals
     * compares.
     */
    public int hashCode() {
        int i = this.type.hashCode();
        i = 31 * i + this.usage.hashCode();
        i = 31 * i + this.index;
        i = 31 * i + this.count;
        return i;
    }
}
