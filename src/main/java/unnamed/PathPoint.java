/*
 * A grid node for PathFinder: fixed x, y and z with a precomputed hash, plus the mutable search
 * state (costs, cameFrom, closed flag and heap index) that the search and the heap write directly.
 */
package unnamed;

public class PathPoint {
	public final int z;
	float gCost;
	public final int y;
	private final int hash;
	public final int x;
	float hCost;
	/**
	 * -1 means the node is not in the heap; isInHeap tests for this.
	 */
	int heapIndex = -1;
	public boolean closed;
	PathPoint cameFrom;
	float fCost;

	public float distanceTo(PathPoint other)
	{
		float deltaX = (float)(other.x - x);
		float deltaY = (float)(other.y - y);
		float deltaZ = (float)(other.z - z);
		return MathHelper.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
	}

	@Override
	public int hashCode()
	{
		return hash;
	}

	public PathPoint(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.hash = packHash(x, y, z);
	}

	// Packs the low bits of y, x and z plus the sign bits of x and z into one int
	public static int packHash(int x, int y, int z) {
		// Example: (1, 2, 3) gives 2 | 256 | 50331648 = 50331906.
		return y & 255 | (x & 32767) << 8 | (z & 32767) << 24 | (x < 0 ? Integer.MIN_VALUE : 0) | (z < 0 ? 32768 : 0);
	}

	@Override
	public String toString() {
		return x + Strings2.table[0xd2 & 0x40d2] + y + Strings2.table[0x50d7 & 0x21f2] + z;
	}

	public float distanceToSqr(PathPoint other)
	{
		float deltaX = (float)(other.x - x);
		float deltaY = (float)(other.y - y);
		float deltaZ = (float)(other.z - z);
		return deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof PathPoint)) {
			return false;
		} else {
			PathPoint other = (PathPoint) o;
			// The hash check only rejects quickly; the coordinates decide, so points whose packed
			// bits collide are still told apart.
			return hash == other.hash && x == other.x && y == other.y && z == other.z;
		}
	}

	public boolean isInHeap()
	{
		return heapIndex >= 0;
	}
}
