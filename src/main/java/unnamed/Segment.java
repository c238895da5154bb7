/*
 * One layer's fixed data, its state and its level count, plus a mutable start level that
 * SegmentTable.updateOffsets fills in. toString and fromString convert to and from a short text
 * form: "count*id", or just "id" for one level, where id is the state's numeric id.
 */
package unnamed;

/**
 * One layer of a flat world: a block state repeated for a number of levels, starting at the level
 * its settings worked out for it.
 */
public class Segment
{
    private final BlockState state;
    private final int length;
    /**
     * 0 until updateOffsets runs.
     */
    private int start;

    public Segment(int length, Block block)
    {
        this(length, block.getDefaultState());
    }

    public Segment(int length, BlockState state)
    {
        this.length = length;
        this.state = state;
    }

    public BlockState getBlockState()
    {
        return this.state;
    }

    public int getLength()
    {
        return this.length;
    }

    public int getStart()
    {
        return this.start;
    }

    public void setStart(int start)
    {
        this.start = start;
    }

    /**
     * The text form: the state id, after the count and a star when more than one level.
     */
    @Override
    public String toString()
    {
        String id = String.valueOf(Block.getStateId(this.state));
        return this.length > 1 ? this.length + "*" + id : id;
    }

    /**
     * Reads the text form; null when it is not a layer.
     */
    public static Segment fromString(String text)
    {
        try
        {
            int star = text.indexOf('*');
            // "3*7" gives length 3 and id 7. "7" has no star, so the length is 1 and substring(0)
            // keeps the whole text.
            int length = star < 0 ? 1 : Integer.parseInt(text.substring(0, star).trim());
            int id = Integer.parseInt(text.substring(star + 1).trim());
            BlockState state = Block.getStateById(id);
            // Zero or negative counts are refused, as is an id for which the lookup gives no
            // state.
            return length > 0 && state != null ? new Segment(length, state) : null;
        }
        catch (RuntimeException e)
        {
            // Bad numbers and null text both throw RuntimeExceptions that land here, so any
            // unreadable entry yields null instead of an error.
            return null;
        }
    }
}
