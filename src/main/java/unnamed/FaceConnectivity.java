/*
 * Keeps a square table of face-to-face connections in one BitSet at bit from + to × FACE_COUNT,
 * filled from flood-fill face sets and printed as a Y/n grid.
 */
package unnamed;

import java.util.BitSet;
import java.util.Set;

public class FaceConnectivity {
	private static final int FACE_COUNT = Direction2.values().length;
	private final BitSet connections;

	public FaceConnectivity() {
		this.connections = new BitSet(FACE_COUNT * FACE_COUNT);
	}

	public boolean isConnected(Direction2 from, Direction2 to) {
		return this.connections.get(from.ordinal() + to.ordinal() * FACE_COUNT);
	}

	/**
	 * Joins every pair in the set, each face with itself included.
	 */
	public void connectAll(Set<Direction2> faces) {
		for(Direction2 facing : faces) {
			for(Direction2 otherFacing : faces) {
				this.setConnected(facing, otherFacing, true);
			}
		}

	}

	public void setAll(boolean connected) {
		// BitSet.size() is rounded up to whole 64-bit words, so this covers at least every table
		// bit.
		this.connections.set(0, this.connections.size(), connected);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(' ');

		for(Direction2 from : Direction2.values()) {
			sb.append(' ').append(from.toString().toUpperCase().charAt(0));
		}

		sb.append('\n');

		for(Direction2 from : Direction2.values()) {
			sb.append(from.toString().toUpperCase().charAt(0));

			for(Direction2 to : Direction2.values()) {
				if(from == to) {
					// The diagonal takes a fixed entry from Strings2.strings instead of a Y/n
					// mark.
					sb.append(Strings2.strings[0x16b & 0x516b]);
				}
				else {
					boolean connected = this.isConnected(from, to);
					sb.append(' ').append(connected?'Y':'n');
				}
			}

			sb.append('\n');
		}

		return sb.toString();
	}

	public void setConnected(Direction2 from, Direction2 to, boolean connected) {
		// Both directions are written, keeping the table symmetric.
		this.connections.set(from.ordinal() + to.ordinal() * FACE_COUNT, connected);
		this.connections.set(to.ordinal() + from.ordinal() * FACE_COUNT, connected);
	}
}
