/*
 * Builds a vertex layout one element at a time. addElement records each element's starting byte
 * offset, remembers where the normal, colour and UV elements begin, and adds the element's size to
 * the running total. A second position element is rejected with a warning and leaves the format
 * unchanged. clear resets every list and offset so the format can be rebuilt.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class VertexFormat {
    private static final Logger logger = LogManager.getLogger();
    private final List<VertexElement> elements = Lists.newArrayList();
    /**
     * offsets.get(i) is the byte offset of elements.get(i); the two lists grow together.
     */
    private final List<Integer> offsets = Lists.newArrayList();
    private int size = 0;
    /**
     * -1 means there is no colour element. hasColorOffset tests for 0 or more, as hasNormalOffset
     * does for normalOffset.
     */
    private int colorOffset = -1;
    /**
     * Indexed by UV element index, and addElement inserts at that index. UV indexes must therefore
     * arrive in order from 0, since an index past the list's current size throws
     * IndexOutOfBoundsException.
     */
    private final List<Integer> uvOffsets = Lists.newArrayList();
    private int normalOffset = -1;

    public VertexFormat() {
    }

    public VertexFormat(VertexFormat vertexFormatIn) {
        this();

        for (int i = 0; i < vertexFormatIn.getElementCount(); ++i) {
            this.addElement(vertexFormatIn.getElement(i));
        }

        // Replaces the size summed by addElement with the source's value.
        this.size = vertexFormatIn.getSize();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            VertexFormat vertexformat = (VertexFormat) other;
            // Two formats are equal when size, elements and offsets all match. The normal, colour
            // and UV offsets are not compared on their own.
            return this.size != vertexformat.size ? false : (!this.elements.equals(vertexformat.elements) ? false : this.offsets.equals(vertexformat.offsets));
        } else {
            return false;
        }
    }

    public int hashCode() {
        int i = this.elements.hashCode();
        i = 31 * i + this.offsets.hashCode();
        i = 31 * i + this.size;
        return i;
    }

    public String toString() {
        String str = Lang.strings[0x2b1e & 0x12de] + this.elements.size() + Lang.strings[0x25f & 0x3f9f];

        for (int i = 0; i < this.elements.size(); ++i) {
            str = str + this.elements.get(i).toString();

            if (i != this.elements.size() - 1) {
                str = str + Lang.strings[0x449 & 0x1fd];
            }
        }

        return str;
    }

    private boolean hasPositionElement() {
        int i = this.elements.size();

        for (int j = 0; j < i; ++j) {
            VertexElement vertexelement = this.elements.get(j);

            if (vertexelement.isPosition()) {
                return true;
            }
        }

        return false;
    }

    public int getNormalOffset() {
        return this.normalOffset;
    }

    public int getColorOffset() {
        return this.colorOffset;
    }

    public List<VertexElement> getElements() {
        return this.elements;
    }

    public int getElementCount() {
        return this.elements.size();
    }

    public VertexElement getElement(int i) {
        return this.elements.get(i);
    }

    public VertexFormat addElement(VertexElement vertexElementIn) {
        // a format may hold only one position element
        if (vertexElementIn.isPosition() && this.hasPositionElement()) {
            logger.warn(Lang.strings[0xebf & 0x135d]);
            return this;
        } else {
            this.elements.add(vertexElementIn);
            // The offset stored is the size before this element is added.
            this.offsets.add(Integer.valueOf(this.size));

            switch (vertexElementIn.getUsage()) {
                case NORMAL:
                    this.normalOffset = this.size;
                    break;

                case COLOR:
                    this.colorOffset = this.size;
                    break;

                case UV:
                    // The UV case falls through to default, which does nothing.
                    this.uvOffsets.add(vertexElementIn.getIndex(), Integer.valueOf(this.size));

                default:
            }

            // With element sizes 12, 4 and 8, the offsets are 0, 12 and 16, and the size ends at
            // 24.
            this.size += vertexElementIn.getSize();
            return this;
        }
    }

    public void clear() {
        this.elements.clear();
        this.offsets.clear();
        this.colorOffset = -1;
        this.uvOffsets.clear();
        this.normalOffset = -1;
        this.size = 0;
    }

    public int getSize() {
        return this.size;
    }

    public int getIntSize() {
        // The size in 4-byte units, by integer division: 28 bytes give 7.
        return this.getSize() / 4;
    }

    public int getOffset(int i) {
        return this.offsets.get(i).intValue();
    }

    public int getUvOffset(int index) {
        return this.uvOffsets.get(index).intValue();
    }

    public boolean hasUvOffset(int index) {
        // True when index is below the number of UV offsets: with two recorded, indexes 0 and 1
        // are present.
        return this.uvOffsets.size() - 1 >= index;
    }

    public boolean hasNormalOffset() {
        return this.normalOffset >= 0;
    }

    public boolean hasColorOffset() {
        return this.colorOffset >= 0;
    }
}
