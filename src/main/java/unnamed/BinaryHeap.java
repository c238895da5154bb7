/*
 * A binary min-heap of PathPoint nodes ordered by fCost, stored in a growable array whose slot
 * numbers are mirrored into each point's heapIndex field. add places a point at the end and calls
 * siftUp, and poll takes the root, moves the last element to the top and calls siftDown. updateKey
 * calls whichever of the two fits the cost change. Because heapIndex always matches the point's
 * slot, updateKey can find the point directly without searching.
 */
package unnamed;

public class BinaryHeap {
	/**
	 * Number of live slots; heap[0..size-1] keeps every parent's fCost at or below its children's.
	 */
	private int size;
	private PathPoint[] heap;

	public BinaryHeap() {
		this.heap = new PathPoint[1024];
		this.size = 0;
	}

	public boolean isEmpty() {
		return this.size == 0;
	}

	/**
	 * Leaves the element out of the array while the cheaper child is promoted into the hole, then
	 * writes it once into the final hole, updating heapIndex for every point that moved.
	 */
	private void siftDown(int index) {
		final PathPoint point = this.heap[index];
		final float cost = point.fCost;
		while (true) {
			final int left = 1 + (index << 1);
			final int right = left + 1;
			if (left >= this.size) {
				break;
			}
			final PathPoint leftPoint = this.heap[left];
			final float leftCost = leftPoint.fCost;
			PathPoint rightPoint;
			float rightCost;
			if (right >= this.size) {
				rightPoint = null;
				// A missing right child counts as infinitely costly, so the left child is picked.
				rightCost = Float.POSITIVE_INFINITY;
			} else {
				rightPoint = this.heap[right];
				rightCost = rightPoint.fCost;
			}
			// When both children cost the same, the right child is the one compared and promoted.
			if (leftCost < rightCost) {
				if (leftCost >= cost) {
					break;
				}
				this.heap[index] = leftPoint;
				leftPoint.heapIndex = index;
				index = left;
			} else {
				if (rightCost >= cost) {
					break;
				}
				this.heap[index] = rightPoint;
				rightPoint.heapIndex = index;
				index = right;
			}
		}
		this.heap[index] = point;
		point.heapIndex = index;
	}

	/**
	 * The point must already be in the heap. A lower cost can only break order with the parent and
	 * a higher one only with the children, so one sift direction is enough.
	 */
	public void updateKey(final PathPoint point, final float cost) {
		final float oldCost = point.fCost;
		point.fCost = cost;
		if (cost < oldCost) {
			this.siftUp(point.heapIndex);
		} else {
			this.siftDown(point.heapIndex);
		}
	}

	/**
	 * Precondition: the heap is not empty, so check isEmpty first. A heapIndex of -1 marks the
	 * point as out of the heap, which lets add accept it again.
	 */
	public PathPoint poll() {
		final PathPoint first = this.heap[0];
		this.heap[0] = this.heap[--this.size];
		this.heap[this.size] = null;
		if (this.size > 0) {
			this.siftDown(0);
		}
		first.heapIndex = -1;
		return first;
	}

	private void siftUp(int index) {
		final PathPoint point = this.heap[index];
		final float cost = point.fCost;
		while (index > 0) {
			// Subtraction binds before the shift, giving (index - 1) / 2; for example, slots 3 and
			// 4 both have parent 1.
			final int parent = index - 1 >> 1;
			final PathPoint parentPoint = this.heap[parent];
			if (cost >= parentPoint.fCost) {
				break;
			}
			this.heap[index] = parentPoint;
			parentPoint.heapIndex = index;
			index = parent;
		}
		this.heap[index] = point;
		point.heapIndex = index;
	}

	public PathPoint add(final PathPoint point) {
		// A non-negative heapIndex means the point is already queued, so adding it twice throws.
		if (point.heapIndex >= 0) {
			throw new IllegalStateException(Strings.strings[0x17e & 0x6df]);
		}
		if (this.size == this.heap.length) {
			// Doubles the capacity when the array is full, for example from 1024 to 2048 slots.
			final PathPoint[] grown = new PathPoint[this.size << 1];
			System.arraycopy(this.heap, 0, grown, 0, this.size);
			this.heap = grown;
		}
		final PathPoint[] heap = this.heap;
		final int size = this.size;
		heap[size] = point;
		point.heapIndex = size;
		++this.size;
		this.siftUp(this.size - 1);
		return point;
	}

	/**
	 * Only resets the count; array slots and the heapIndex values of the points are left
	 * unchanged.
	 */
	public void clear() {
		this.size = 0;
	}
}
