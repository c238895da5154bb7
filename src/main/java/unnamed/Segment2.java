/*
 * Holds its owning TrackedEntry with a list of entries, a length and an offset, exposed only
 * through read-only getters.
 */
package unnamed;

import java.util.List;

public class Segment2 {

    final TrackedEntry owner;
    private List<SegmentEntry> entries;
    private int length;
    private int offset;
	
    public Segment2(final TrackedEntry owner) {
        super();
        this.owner = owner;
    }

    public int getOffset() {
        return this.offset;
    }

    public List<SegmentEntry> getEntries() {
        return this.entries;
    }

    public int getLength() {
        return this.length;
    }

}
