/*
 * Tracks one run of edge faces of a single face type along one row or column. The inclusive start
 * and end bounds grow as pixels are added.
 */
package unnamed;

class FaceSpan {
	private int start;
	private final int fixed;
	private final FaceType faceType;
	private int end;

	public FaceSpan(FaceType faceType, int start, int fixed) {
		this.faceType = faceType;
		this.start = start;
		this.end = start;
		this.fixed = fixed;
	}

	public FaceType getFaceType() {
		return this.faceType;
	}

	public int getFixed() {
		return this.fixed;
	}

	public int getStart() {
		return this.start;
	}

	public int getEnd() {
		return this.end;
	}

	/**
	 * Only widens the bounds. From start 4, extend(2) gives 2..4, extend(7) gives 2..7, and
	 * extend(5) then changes nothing.
	 */
	public void extend(int position) {
		if (position < this.start) {
			this.start = position;
		} else if (position > this.end) {
			this.end = position;
		}

	}
}
