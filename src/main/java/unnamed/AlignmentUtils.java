package unnamed;

public class AlignmentUtils
{
	/**
	 * MIDDLE_LEFT, MIDDLE_CENTER and MIDDLE_RIGHT shift start back by half the size. BOTTOM_LEFT,
	 * BOTTOM_CENTER and BOTTOM_RIGHT shift it by the full size. Other anchors leave it unchanged.
	 */
	public static int offsetForAlignment(GameObject obj, int start, int size)
	{
		switch(obj.getPlacement().getAnchor())
		{
			case MIDDLE_CENTER:
			case MIDDLE_LEFT:
			case MIDDLE_RIGHT:
				// The cast truncates toward zero, so size 7 shifts by 3.
				return start - ((int)(size / 2.0));
			case BOTTOM_RIGHT:
			case BOTTOM_LEFT:
			case BOTTOM_CENTER:
				return start - size;
		}
		return start;
	}

	/**
	 * Centre-column anchors give half of initial, right-column ones all of it, the rest 0.
	 */
	public static int halfSizeForAlignment(GameObject obj, int initial)
	{
		switch(obj.getPlacement().getAnchor())
		{
			case BOTTOM_CENTER:
			case TOP_CENTER:
			case MIDDLE_CENTER:
				return (int)(initial / 2.0);
			case TOP_RIGHT:
			case BOTTOM_RIGHT:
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
			case MIDDLE_CENTER:
			case MIDDLE_LEFT:
			case MIDDLE_RIGHT:
				return ((int)(size / 2.0));
			case BOTTOM_RIGHT:
			case BOTTOM_LEFT:
			case BOTTOM_CENTER:
				return size;
		}

		return 0;
	}

	/**
	 * Same column grouping as halfSizeForAlignment, subtracted from start.
	 */
	public static int subtractForAlignment(GameObject obj, int start, int size)
	{
		switch(obj.getPlacement().getAnchor())
		{
			case BOTTOM_CENTER:
			case TOP_CENTER:
			case MIDDLE_CENTER:
				return start - ((int)(size / 2.0));
			case TOP_RIGHT:
			case BOTTOM_RIGHT:
			case MIDDLE_RIGHT:
				return start - size;
		}

		return start;
	}
}
