package unnamed;

public class ScheduledTick implements Comparable
{
	private final Block block;
	public final BlockPos pos;
	public long delay;
	public int priority;
	/**
	 * Ids come from a static counter in creation order and break ties in compareOrder.
	 */
	private final long id = counter++;
	private static long counter;

	public ScheduledTick(BlockPos pos, Block blockobj)
	{
		this.pos = pos;
		this.block = blockobj;
	}

	public ScheduledTick withDelay(long delay)
	{
		this.delay = delay;
		return this;
	}

	public void setPriority(int t)
	{
		this.priority = t;
	}

	@Override
	public int hashCode()
	{
		// The hash uses only pos, which is consistent with equals because equal ticks share a
		// position.
		return this.pos.hashCode();
	}

	@Override
	public String toString()
	{
		return Block.getIdFromBlock(this.block) + Lang.strings[0x41f7 & ~0x50a0] + this.pos + Lang.strings[0x20d2 & 0xcf2] + this.delay + Lang.strings[0x10da & ~0x170d] + this.priority + Lang.strings[~0x6f28 & 0x2ed2] + this.id;
	}

	/**
	 * Compares scheduled ticks firstly by time, then by priority, and finally
	 * by order.
	 */
	public int compareOrder(ScheduledTick scheduled)
	{
		// Orders by lower delay, then lower priority, then lower id. Distinct ticks never compare
		// equal.
		return this.delay < scheduled.delay ? -1 : (this.delay > scheduled.delay ? 1 : (this.priority != scheduled.priority ? this.priority - scheduled.priority : (this.id < scheduled.id ? -1 : (this.id > scheduled.id ? 1 : 0))));
	}

	/**
	 * Equality check first looks at the equality of this object's and the
	 * given object's position and then at the equality of the blocks of these
	 * two objects.
	 */
	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof ScheduledTick))
		{
			return false;
		}
		else
		{
			ScheduledTick scheduledtick = (ScheduledTick)object;
			// Equality ignores delay and priority, so two ticks can be equal while compareTo
			// orders them apart.
			return this.pos.equals(scheduledtick.pos) && Block.isSameOrAssociated(this.block, scheduledtick.block);
		}
	}

	public Block getBlock()
	{
		return this.block;
	}

	@Override
	public int compareTo(Object paramObject)
	{
		// Comparing with anything other than a ScheduledTick throws ClassCastException.
		return this.compareOrder((ScheduledTick)paramObject);
	}
}
