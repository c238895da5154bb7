/*
 * Holds a fixed record of a block event: a position, a block, an event id and a parameter. All
 * four are set once in the constructor and read through getters. Equality compares every field,
 * positions by equals and blocks by identity.
 */
package unnamed;

public class BlockEventData
{
    private final int eventId;

    /**
     * The coordinates of the block.
     */
    private final BlockPos pos;
    private final Block block;
    private final int eventParam;

    public BlockPos getPos()
    {
        return this.pos;
    }

    public int getEventParam()
    {
        return this.eventParam;
    }

    /**
     * The argument order differs from the field order: eventParam comes third and eventId fourth,
     * so callers must not swap them.
     */
    public BlockEventData(BlockPos pos, Block block, int eventParam, int eventId)
    {
        this.pos = pos;
        this.eventParam = eventParam;
        this.eventId = eventId;
        this.block = block;
    }

    public int getEventId()
    {
        return this.eventId;
    }

    @Override
    public String toString()
    {
        // Joins the position, parameter, id and block, in that order, between label strings taken
        // from shared string tables.
        return Exceptions.strings[0x3b4f & 0x4347] + this.pos + Exceptions.strings[0x4379 & 0x3f4e] + this.eventParam + Lang.strings[0x277c & 0x11ed] + this.eventId + Lang.strings[~0x3693 & 0x5fc] + this.block;
    }

    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof BlockEventData))
        {
            return false;
        }
        else
        {
            BlockEventData data = (BlockEventData)other;
            return this.pos.equals(data.pos) && this.eventParam == data.eventParam && this.eventId == data.eventId && this.block == data.block;
        }
    }

    public Block getBlock()
    {
        return this.block;
    }
}
