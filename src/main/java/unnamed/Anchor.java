package unnamed;

/**
 * The nine points of the screen an on-screen element is placed from: a column (left, centre,
 * right) and a row (top, middle, bottom). The element's stored offset is added to the point.
 * The constants' names do not tell their points: each stands where AlignmentUtils (first commit)
 * shifts it, by half or all of the element's size, so the element is centred on, or ends at, the
 * point. For x all TOP_* shift by half the width (centre column), MIDDLE_* by all of it (right
 * column), BOTTOM_* not at all (left column); for y TOP_CENTER, MIDDLE_LEFT and BOTTOM_LEFT shift
 * by half the height (middle row), TOP_RIGHT, MIDDLE_CENTER and BOTTOM_CENTER by all of it
 * (bottom row), the other three not at all (top row).
 */
public enum Anchor {

	TOP_LEFT(1, 0),
	TOP_CENTER(1, 1),
	TOP_RIGHT(1, 2),
	MIDDLE_LEFT(2, 1),
	MIDDLE_CENTER(2, 2),
	MIDDLE_RIGHT(2, 0),
	BOTTOM_LEFT(0, 1),
	BOTTOM_CENTER(0, 2),
	BOTTOM_RIGHT(0, 0);

	/** New elements start at the top left corner. */
	public static final Anchor DEFAULT = BOTTOM_RIGHT;
	/** Taken by snapping when no anchor is nearer. */
	public static final Anchor FALLBACK = BOTTOM_RIGHT;
	/** The scoreboard sits at the middle of the right edge. */
	public static final Anchor SCOREBOARD = MIDDLE_LEFT;
	/** The two sides a sidebar's buttons line up on (SidebarPanel only tells them apart). */
	public static final Anchor LEFT = MIDDLE_LEFT;
	public static final Anchor RIGHT = MIDDLE_RIGHT;

	/** 0, 1 or 2: left/top, centre/middle, right/bottom. */
	private final int column;
	private final int row;

	Anchor(final int column, final int row) {

		this.column = column;
		this.row = row;
	}

	/** The point's x on a screen this wide. */
	public float getX(final int width) {

		return width * column / 2.0F;
	}

	/** The point's y on a screen this high. */
	public float getY(final int height) {

		return height * row / 2.0F;
	}

	public int scaleWidth(final int width) {

		return (int) getX(width);
	}

	public int scaleHeight(final int height) {

		return (int) getY(height);
	}
}
