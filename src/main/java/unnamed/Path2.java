/*
 * A path made of a PathPoint array, a cursor index and a length that can be set below the array
 * size. getFinalNode and isFinished use length, not the array size. advance moves the cursor, and
 * getPosition turns a node into a world position offset by the entity's width.
 */
package unnamed;

public class Path2 {
	private int index;
	private int length;
	private final PathPoint[] nodes;

	public Vec3 getCurrentPosition(final Entity entity) {
		return this.getPosition(entity, this.index);
	}

	public Vec3 getPosition(final Entity entity, final int index) {
		// The offset is (int)(width + 1) · 0.5; for example, width 0.6 gives 0.5 and width 2.0
		// gives 1.5.
		final double x = this.nodes[index].x + (int) (entity.width + 1.0f) * 0.5;
		final double y = this.nodes[index].y;
		final double z = this.nodes[index].z + (int) (entity.width + 1.0f) * 0.5;
		return new Vec3(x, y, z);
	}

	public int getLength() {
		return this.length;
	}

	public int getIndex() {
		return this.index;
	}

	public void advance() {
		++this.index;
	}

	public void setLength(final int length) {
		this.length = length;
	}

	public PathPoint getNode(final int index) {
		return this.nodes[index];
	}

	public void setIndex(final int index) {
		this.index = index;
	}

	public boolean isAt(final Vec3 target) {
		final PathPoint last = this.getFinalNode();
		// Compares only the x and z of the final node with the target's coordinates truncated
		// toward zero; y is ignored.
		return last != null && last.x == (int) target.xCoord && last.z == (int) target.zCoord;
	}

	public boolean isSamePath(final Path2 other) {
		if (other == null) {
			return false;
		}
		// Compares the full arrays and ignores length and index.
		if (other.nodes.length != this.nodes.length) {
			return false;
		}
		for (int i = 0; i < this.nodes.length; ++i) {
			if (this.nodes[i].x != other.nodes[i].x || this.nodes[i].y != other.nodes[i].y || this.nodes[i].z != other.nodes[i].z) {
				return false;
			}
		}
		return true;
	}

	public PathPoint getFinalNode() {
		return (this.length > 0) ? this.nodes[this.length - 1] : null;
	}

	public boolean isFinished() {
		return this.index >= this.length;
	}

	public Path2(final PathPoint[] nodes) {
		this.nodes = nodes;
		this.length = nodes.length;
	}
}
