package unnamed;

public class AlignmentUtils
{
	/**
	 * TOP_CENTER, MIDDLE_LEFT and BOTTOM_LEFT shift start back by half the size. TOP_RIGHT,
	 * MIDDLE_CENTER and BOTTOM_CENTER shift it by the full size. Other anchors leave it unchanged.
	 */
	public static int offsetForAlignment(GameObject obj, int start, int size)
	{
		switch(obj.getPlacement().getAnchor())
		{
			case TOP_CENTER:
			case MIDDLE_LEFT:
			case BOTTOM_LEFT:
				// The cast truncates toward zero, so size 7 shifts by 3.
				return start - ((int)(size / 2.0));
			case TOP_RIGHT:
			case MIDDLE_CENTER:
			case BOTTOM_CENTER:
				return start - size;
		}
		return start;
	}

	/**
	 * Top-row anchors give half of initial, middle-row ones all of it, the rest 0.
	 */
	public static int halfSizeForAlignment(GameObject obj, int initial)
	{
		switch(obj.getPlacement().getAnchor())
		{
			case TOP_LEFT:
			case TOP_CENTER:
			case TOP_RIGHT:
				return (int)(initial / 2.0);
			case MIDDLE_LEFT:
			case MIDDLE_CENTER:
			case MIDDLE_RIGHT:
				return initial;
		}

		return 0;
	}

	/**
	 * Returns the shift offsetForAlignment subtracts, for the same anchor groups.
	 */
	public static int sizeOffsetForAlignment(GameObject obj, int size)
	{
		switch(obj.getPlacement().getAnchor())
		{
			case TOP_CENTER:
			case MIDDLE_LEFT:
			case BOTTOM_LEFT:
				return ((int)(size / 2.0));
			case TOP_RIGHT:
			case MIDDLE_CENTER:
			case BOTTOM_CENTER:
				return size;
		}

		return 0;
	}

	/**
	 * Same row grouping as halfSizeForAlignment, subtracted from start.
	 */
	public static int subtractForAlignment(GameObject obj, int start, int size)
	{
		switch(obj.getPlacement().getAnchor())
		{
			case TOP_LEFT:
			case TOP_CENTER:
			case TOP_RIGHT:
				return start - ((int)(size / 2.0));
			case MIDDLE_LEFT:
			case MIDDLE_CENTER:
			case MIDDLE_RIGHT:
				return start - size;
		}

		return start;
	}
}
