/*
 * Per-row callbacks that EntryList3 calls to draw a row and to pass it clicks, drags and its extra
 * per-row hook, with the row index first.
 */
package unnamed;

public interface EntryRenderer
{
    void renderEntry(final int p0, final int p1, final int p2, final int p3, final int p4, final int p5, final int p6, final boolean p7);
    
    boolean clickEntry(final int p0, final int p1, final int p2, final int p3, final int p4, final int p5);
    
    void releaseEntry(final int p0, final int p1, final int p2);
    
    void dragEntry(final int p0, final int p1, final int p2, final int p3, final int p4, final int p5);
}
