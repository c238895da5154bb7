/*
 * Nine anchor points as column and row indices from 0 to 2. Each step moves half the screen size
 * along its axis. Named aliases give the anchors used by default, by snapping, by the scoreboard
 * and by sidebars.
 */
package unnamed;

/**
 * The nine points of the screen an on-screen element is placed from: a column (left, centre,
 * right) and a row (top, middle, bottom), as the names say. The element's stored offset is added
 * to the point; AlignmentUtils then shifts centre-column elements back by half their width and
 * right-column ones by all of it (middle and bottom rows likewise by height), so each element is
 * centred on, or ends at, its point.
 */
public enum Anchor {

	TOP_LEFT(0, 0),
	TOP_CENTER(1, 0),
	TOP_RIGHT(2, 0),
	MIDDLE_LEFT(0, 1),
	MIDDLE_CENTER(1, 1),
	MIDDLE_RIGHT(2, 1),
	BOTTOM_LEFT(0, 2),
	BOTTOM_CENTER(1, 2),
	BOTTOM_RIGHT(2, 2);

	/** New elements start at the top left corner. */
	public static final Anchor DEFAULT = TOP_LEFT;
	/** Taken by snapping when no anchor is nearer. */
	public static final Anchor FALLBACK = TOP_LEFT;
	/** The scoreboard sits at the middle of the right edge. */
	public static final Anchor SCOREBOARD = MIDDLE_RIGHT;
	/** The two sides a sidebar's buttons line up on (SidebarPanel only tells them apart). */
	public static final Anchor LEFT = MIDDLE_LEFT;
	public static final Anchor RIGHT = MIDDLE_RIGHT;

	/** 0, 1 or 2: left/top, centre/middle, right/bottom. */
	private final int column;
	/**
	 * Same 0 to 2 scale as column, running top to bottom.
	 */
	private final int row;

	Anchor(final int column, final int row) {

		this.column = column;
		this.row = row;
	}

	/** The point's x on a screen this wide. */
	public float getX(final int width) {

		// width * column is multiplied as ints and then divided as a float, so odd widths keep the
		// half: width 855 in column 1 gives 427.5.
		return width * column / 2.0F;
	}

	/** The point's y on a screen this high. */
	public float getY(final int height) {

		return height * row / 2.0F;
	}

	public int scaleWidth(final int width) {

		// The cast truncates, so width 855 in the centre column gives 427 here.
		return (int) getX(width);
	}

	public int scaleHeight(final int height) {

		return (int) getY(height);
	}
}
