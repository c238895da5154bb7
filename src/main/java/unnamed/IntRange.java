/*
 * An immutable closed integer interval whose bounds are put in order on construction, so the order
 * of the arguments does not matter.
 */
package unnamed;

public class IntRange {
	
	private final int low,high;

	public int getLow() {
		return low;
	}

	public boolean contains(int value) {
		// Both ends are inclusive: IntRange(5, 2) contains 2, 3, 4 and 5.
		return value >= low && value <= high;
	}

	public int getHigh() {
		return high;
	}

	public IntRange(int vertex1, int vertex2) {
		low = Math.min(vertex1, vertex2);
		high = Math.max(vertex1, vertex2);
	}
	
	@Override
	public String toString(){
		return ArgStrings.strings[0xbf9 & ~0x1c06]+low+ArgStrings.strings[0x23fa & 0x4ffa]+high;
	}

}
