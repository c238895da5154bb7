/*
 * Holds one cell of a layout grid as a plain data record. The constructor stores the grid position
 * under three field names, and the neighbour and opening arrays each have a second name for the
 * same array.
 */
package unnamed;

/**
 * One room cell of a monument's layout grid: its links to the cells on each of its six sides,
 * which of those sides have an opening, and whether a piece has already claimed it. Pieces and
 * placement rules read the same arrays under two names each.
 */
public class LayoutNode {
    /** Position of the cell in the layout grid. */
    public final int index;
    /** The same position under the names the rooms read it by (index / 25 is the floor). */
    public final int depth;
    public final int extent;
    /** The neighbouring cell on each side, by Direction2 index; null at the edge. */
    public final LayoutNode[] neighbors = new LayoutNode[6];
    /**
     * This is the same array object as neighbors, not a copy: setting children[i] sets
     * neighbors[i].
     */
    public final LayoutNode[] children = this.neighbors;
    /** Whether the side, by Direction2 index, opens into its neighbour. */
    public final boolean[] openings = new boolean[6];
    /**
     * This is the same array object as openings, so writes through doors show in openings.
     */
    public final boolean[] doors = this.openings;
    /** Set once a piece covers this cell. */
    public boolean used;

    public LayoutNode(int index) {
        this.index = index;
        this.depth = index;
        this.extent = index;
    }
}
