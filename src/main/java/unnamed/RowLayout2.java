/*
 * Places the i-th of count items along one axis from start, moving forward or, after
 * toggleReversed, backward, with spacing between neighbours.
 */
package unnamed;

public class RowLayout2
{
	private final int spacing;
	private boolean reversed = false;
	private final int totalSize;
	private final int start;
	private final int count;

	public RowLayout2 toggleReversed()
	{
		reversed = !reversed;
		return this;
	}

	public RowLayout2(int start, int totalSize, int spacing, int count)
	{
		this.start = start;
		this.totalSize = totalSize;
		this.spacing = spacing;
		this.count = count;
	}

	public int offsetAt(int i)
	{
		if(totalSize != -1)
		{
			// Item size is (totalSize - gaps) / count in integer division. With start 10, total
			// 100, spacing 5 and count 3 the item size is 30, so item 2 sits at 10 + 60 + 10 = 80.
			return reversed ?
			        (start - (totalSize - (spacing * (count - 1))) / count * i) - (i * spacing) :
			        (start + (totalSize - (spacing * (count - 1))) / count * i) + (i * spacing);
		}
		else
		{
			// Without totalSize, the step per item is count plus spacing.
			return reversed ?
					start - (i * (this.count + this.spacing)) : start + (i * (this.count + this.spacing));
		}
	}

	public int computeStart()
	{
		return (totalSize - (spacing * (count - 1))) / count;
	}

	public RowLayout2(int start, int spacing, int count)
	{
		this(start, -1, spacing, count);
	}
}
